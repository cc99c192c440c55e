/*
 * Shows a grid of offers fetched by a Volley POST and rewards a tap on an offer's install button.
 * The response's "api" array fills three parallel lists (image, name, path) that share one index.
 * A grid click opens a dialog for that index. Its install button opens the path in a viewer, adds
 * install_point to the stored points, writes the new total to Firebase and prefs, and refreshes
 * the points text.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.annotation.SuppressLint;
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

import eagle.smartapp.earn.daily.cash.Tap_adapter.Tap_FyberOfferAdapter;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Pref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tap_FyberOfferActivity extends AppCompatActivity {

    GridView gridView;
    public static final String TAG_NAME = "name";
    public static final String TAG_IMAGE_URL = "image";
    InterstitialAd mInterstitialAd;

    private TextView btnPoint;
    /**
     * images, names and path stay index-aligned, and showInstallDial reads all three at one
     * position.
     */
    private ArrayList<String> images;
    private ArrayList<String> names;
    private ArrayList<String> path;
    Tap_Pref _pref;
    long point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        _pref = new Tap_Pref(this);
        gridView = (GridView) findViewById(R.id.gone);
        images = new ArrayList<>();
        names = new ArrayList<>();
        path = new ArrayList<>();
        // The response arrives asynchronously on the main thread, after onCreate has finished
        // assigning btnPoint.
        getData();


        btnPoint = (TextView) findViewById(R.id.btnInstall);

        findViewById(R.id.item_touch_helper_previous_elevation).setOnClickListener(new BackClickListener());

    }



    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    private void getData() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // Casting null to JSONObject selects the JSON-body constructor overload, and no request
        // body is sent.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Tap_Constant.DATA_URL_First,
                (JSONObject) null,
                new VolleyResponseListener(),
                new VolleyErrorListener()
        );

        requestQueue.add(jsonObjectRequest);
    }

    class VolleyResponseListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {

            Log.d("Responce11111 ", "> " + response);

            showGrid(response);
        }
    }

    // Volley Error Listener
    class VolleyErrorListener implements Response.ErrorListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onErrorResponse(VolleyError error) {
            // Every Volley failure, including a server error or timeout, shows this same message.
            Toast.makeText(Tap_FyberOfferActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }


    private void showGrid(JSONObject jsonObject) {

        JSONArray result = null;

        try {

            // A missing "api" key throws, the lists stay empty, and the grid still gets an empty
            // adapter.
            result = jsonObject.getJSONArray("api");

            for (int i = 0; i < result.length(); i++) {

                JSONObject jo = result.getJSONObject(i);

                // The adds run in this order, so an item missing "path" leaves images and names
                // one entry longer than path when the loop stops.
                images.add(jo.getString(TAG_IMAGE_URL));
                names.add(jo.getString(TAG_NAME));
                path.add(jo.getString("path"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter gets only images and names; path stays here for the install button.
        Tap_FyberOfferAdapter adapter = new Tap_FyberOfferAdapter(Tap_FyberOfferActivity.this, images, names);

        gridView.setAdapter(adapter);



        // Grid item clicks

        gridView.setOnItemClickListener(new ItemClickListener());

    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The adapter's getRealPosition maps the clicked grid position to the index used in
            // the three lists.
            showInstallDial(((Tap_FyberOfferAdapter) parent.getAdapter()).getRealPosition(position));

        }
    }

    private void showInstallDial(final int pos) {
        final Dialog dialog = new Dialog(Tap_FyberOfferActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.tap_dialog_fyberoffer);
        TextView txtName = (TextView) dialog.findViewById(R.id.time);
        txtName.setText(names.get(pos));

        dialog.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        ImageView img = (ImageView) dialog.findViewById(R.id.textinput_error);

        // The placeholder shows until the image URL finishes loading as a bitmap.
        Glide.with(Tap_FyberOfferActivity.this)
                .load(images.get(pos))
                .asBitmap()
                .placeholder(R.drawable.ic_loding)
                .into(img);

        TextView txtInstall = (TextView) dialog.findViewById(R.id.btnCancel);
        txtInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path string is opened with ACTION_VIEW; startActivity throws if no app can
                // handle that URI.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path.get(pos)));
                startActivity(browserIntent);
                // Points are added when the button is tapped, with no later check of an install.
                updatePoint();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void updatePoint() {
        // If prefs hold 100 and install_point is 50, then 150 becomes the new total.
        point = _pref.getPoint() + Tap_Constant.install_point;
        // Firebase stores the total under Point/<device id>/point. The write is asynchronous, and
        // the local save does not wait for it.
        FirebaseDatabase.getInstance().getReference().child("Point").child(_pref.getDeviceID()).child("point").setValue(point);
        _pref.savePoint(point);
        // The text is read back from prefs, so it shows the value just saved.
        btnPoint.setText(String.valueOf(_pref.getPoint()));
    }

    class EmptyAdListener extends AdListener {
        @Override
        public void onAdLoaded() {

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

}
