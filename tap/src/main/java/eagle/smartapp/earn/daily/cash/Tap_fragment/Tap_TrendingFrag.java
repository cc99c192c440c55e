/*
 * Loads the trending video list for this screen in the background and shows it in a one-column
 * RecyclerView. onCreateView builds empty video and thumb lists and starts a ShowDialog task. That
 * task shows a blocking progress dialog, fetches two JSON documents off the UI thread into those
 * lists, then posts a runnable that attaches the adapter three seconds later and closes the
 * dialog. onDestroyView cancels the task and drops any pending runnable, so the adapter is not
 * attached after the view is gone.
 */
package eagle.smartapp.earn.daily.cash.Tap_fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_adapter.Tap_CategoryVideoListAdapter;
import eagle.smartapp.earn.daily.cash.Tap_module.Tap_VideoModel;
import eagle.smartapp.earn.daily.cash.Tap_module.Tap_VideoThumbModel;
import eagle.smartapp.earn.daily.cash.Tap_parser.Tap_JSONParser;
import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tap_TrendingFrag extends Fragment {

     private RecyclerView rcVideoList;
     private ArrayList<Tap_VideoModel> videos;
     private ArrayList<Tap_VideoThumbModel> thumbs;
    /**
     * Hold the last parsed "data" arrays; only doInBackground writes them.
     */
    private JSONArray videoArray,thumbArray;
     private Tap_CategoryVideoListAdapter trendvideoListAdapter;

    /**
     * onPostExecute posts the delayed adapter runnable here, and onDestroyView clears it.
     */
    Handler handler = new Handler();
    /**
     * Kept as a field so onDestroyView can cancel the task and reach its progress dialog.
     */
    private ShowDialog showDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tap_frag_videos, container, false);

        rcVideoList = (RecyclerView) view.findViewById(R.id.rateus);
        // A span count of 1 makes the grid a single column.
        rcVideoList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        videos = new ArrayList<>();
        videos.clear();

        // For Thumb
        thumbs = new ArrayList<>();
        thumbs.clear();

        // An AsyncTask can execute only once, so each new view creates a fresh task.
        showDialog = new ShowDialog();
        showDialog.execute();

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is gone: its load may not fill it later, and its dialog closes now.
        showDialog.cancel(false);
        // Removes a SetAdapterRunnable still waiting out its delay, so it never touches the
        // detached RecyclerView.
        handler.removeCallbacksAndMessages(null);
        showDialog.progressDialog.dismiss();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread that fills the shared lists.
     */
    private class ShowDialog extends AsyncTask {

        ProgressDialog progressDialog;

        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            // Back and outside taps cannot close the dialog; only the runnable or onDestroyView
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Video List");
            progressDialog.setTitle("Please Wait");
            progressDialog.show();

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT) protected Object doInBackground(Object[] params) {

            Tap_JSONParser jsonParser = new Tap_JSONParser();

            // For Video
            JSONObject jsonObject = jsonParser.getJSONFromUrl(Tap_Constant.TrendingVideo);
            // A null result leaves videos empty, and the thumb fetch still runs.
            if (jsonObject != null) {
                try {
                    // A missing "data" key throws here, so the list stays empty; a failure partway
                    // keeps the entries already added.
                    videoArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < videoArray.length(); i++) {
                        // Each string is both the name and the path suffix, so "a.mp4" becomes
                        // path video_url + "a.mp4" with name "a.mp4".
                        videos.add(new Tap_VideoModel(Tap_Constant.video_url + videoArray.getString(i), videoArray.getString(i)));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //For Thumb

            JSONObject jsonObject1 = new Tap_JSONParser().getJSONFromUrl(Tap_Constant.TrendingImages);
            // Thumbs are built the same way, also prefixed with video_url. Their count can differ
            // from the video count.
            if (jsonObject1 != null) {
                try {
                    thumbArray = jsonObject1.getJSONArray("data");

                    for (int i = 0; i < thumbArray.length(); i++) {
                        thumbs.add(new Tap_VideoThumbModel(Tap_Constant.video_url + thumbArray.getString(i), thumbArray.getString(i)));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The adapter is attached 3000 ms after loading ends, and the dialog stays up until
            // then.
            handler.postDelayed(new SetAdapterRunnable(), 3000);
        }

        class SetAdapterRunnable implements Runnable {

            @Override
            public void run() {
                // Both lists go to the adapter as filled, even if one is empty.
                trendvideoListAdapter = new Tap_CategoryVideoListAdapter(1, videos, thumbs, getActivity());
                rcVideoList.setAdapter(trendvideoListAdapter);
                progressDialog.dismiss();
            }
        }
    }
}
