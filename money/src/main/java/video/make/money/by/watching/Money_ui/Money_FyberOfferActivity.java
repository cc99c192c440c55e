/*
 * Loads an offer list with a Volley POST to Tap_Constant.DATA_URL_First, fills three parallel
 * lists from the response's api array and shows them in a grid through Money_FyberOfferAdapter.
 * Tapping a cell maps the grid position through the adapter's getRealPosition and opens a dialog
 * with that offer's name and image. The dialog's install button opens the offer's path with
 * ACTION_VIEW. It then adds Tap_Constant.install_point to the stored points, both in Firebase
 * under Point, device ID, point and in Tap_Pref. A failed request only shows a toast and leaves
 * the grid empty.
 */
package video.make.money.by.watching.Money_ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.make.money.by.watching.Money_adapter.Money_FyberOfferAdapter;
import video.make.money.by.watching.Money_utils.Tap_Constant;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_FyberOfferActivity extends AppCompatActivity {

    private TextView btnPoint;
    Tap_Pref _pref;
    public final static String TAG_IMAGE_URL = "image";
    public final static String TAG_NAME = "name";
    InterstitialAd mInterstitialAd;

    GridView gridView;

    /**
     * images, names and path share indexes: showGrid appends to all three for each JSON object,
     * and showInstallDial reads the same index from each.
     */
    private ArrayList<String> images;
    private ArrayList<String> names;
    private ArrayList<String> path;

    long point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_fyberoffer);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        _pref = new Tap_Pref(this);
        gridView = (GridView) findViewById(R.id.gridView);
        images = new ArrayList<>();
        names = new ArrayList<>();
        path = new ArrayList<>();
        // The request is asynchronous; its listeners run later on the main thread, after onCreate
        // has finished.
        getData();
        btnPoint = (TextView) findViewById(R.id.btnPoint);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
    }

    private void getData() {
        // A POST with no body; the response arrives in OfferResponseListener and any failure in
        // OfferErrorListener.
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.POST, Tap_Constant.DATA_URL_First, (JSONObject) null, new OfferResponseListener(), new OfferErrorListener());

        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    private void showGrid(JSONObject jsonObject) {
        // If an object lacks a key, parsing stops there, objects read before it stay in the lists,
        // and the grid is still built below.
        try {
            JSONArray array = jsonObject.getJSONArray("api");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                images.add(obj.getString(TAG_IMAGE_URL));
                names.add(obj.getString(TAG_NAME));
                path.add(obj.getString("path"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Money_FyberOfferAdapter adapter = new Money_FyberOfferAdapter(this, images, names);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener());

    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions are converted through the adapter before the lists are indexed.
            showInstallDial(((Money_FyberOfferAdapter) parent.getAdapter()).getRealPosition(position));
        }
    }

    private void showInstallDial(final int pos) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.tap_dialog_fyberoffer);

        // The title view is looked up by an id from the ads library's resources, not the app's.
        TextView title = (TextView) dialog.findViewById(com.facebook.ads.R.id.title);
        title.setText(names.get(pos));

        View ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView thumbnail = (ImageView) dialog.findViewById(R.id.thumbnail);
        Glide.with(this)
                .load(images.get(pos))
                .asBitmap()
                .placeholder(R.drawable.ic_loding)
                .into(thumbnail);

        TextView btnInstall = (TextView) dialog.findViewById(R.id.btnInstall);
        btnInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The offer's path string is parsed as a URI and handed to whatever app handles
                // ACTION_VIEW for it.
                intent.setData(Uri.parse(path.get(pos)));
                startActivity(intent);
                // Points are added only after startActivity returns, and on each press, with no
                // check for an offer already opened.
                updatePoint();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updatePoint() {
        // The new total is the stored total plus the award, so a stored 50 with an award of N
        // becomes 50 + N; the field keeps the last total computed here.
        point = _pref.getPoint() + Tap_Constant.install_point;
        // The Firebase write is not awaited; the local save and the label update go ahead whether
        // or not it succeeds.
        FirebaseDatabase.getInstance().getReference().child("Point").child(_pref.getDeviceID()).child("point").setValue(point);

        _pref.savePoint(point);
        // The label shows the value read back from Tap_Pref after saving.
        btnPoint.setText(String.valueOf(_pref.getPoint()));
    }

    class OfferResponseListener implements Response.Listener<JSONObject> {

        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.d("Responce11111 ", "> " + jsonObject);
            showGrid(jsonObject);
        }
    }

    class OfferErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Any Volley failure, including a server error or a timeout, shows this same message.
            Toast.makeText(Money_FyberOfferActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class InterstitialAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
        }

    }

}
