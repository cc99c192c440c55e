/*
 * Loads a video list and an image list from two JSON endpoints off the main thread and shows them
 * in a one-column list through Tap_CategoryVideoListAdapter. Creating the view starts the task,
 * whose onPreExecute shows a progress dialog the user can't cancel. doInBackground fills the
 * shared videos and thumbs fields. onPostExecute then posts, through the fragment's handler, a
 * runnable that attaches the adapter and closes the dialog. onDestroyView cancels the task, drops
 * pending handler callbacks and dismisses the dialog.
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

public class Tap_PopularFrag extends Fragment {
    private RecyclerView rcVideoList;
    private ArrayList<Tap_VideoModel> videos;
    private JSONArray thumbArray;
    private Tap_CategoryVideoListAdapter trendvideoListAdapter;
    private ArrayList<Tap_VideoThumbModel> thumbs;
    private JSONArray videoArray;

    Handler handler = new Handler();
    private ShowDialog showDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tap_frag_videos, container, false);
        rcVideoList = (RecyclerView) view.findViewById(R.id.rateus);
        rcVideoList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // Each new view gets new, empty lists, so a recreated view does not add to the previous
        // load's entries.
        videos = new ArrayList<>();
        videos.clear();
        thumbs = new ArrayList<>();
        thumbs.clear();
        // An AsyncTask can execute only once, so each view creates its own task.
        showDialog = new ShowDialog();
        showDialog.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is gone: its load may not fill it later, and its dialog closes now.
        showDialog.cancel(false);
        handler.removeCallbacksAndMessages(null);
        // progressDialog is already set here, because execute() runs onPreExecute on the main
        // thread before it returns.
        showDialog.progressDialog.dismiss();
    }

    private class ShowDialog extends AsyncTask {

        /**
         * The task owns the dialog. Both its delayed runnable and the fragment's onDestroyView
         * dismiss it.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Video List");
            progressDialog.setTitle("Please Wait");
            progressDialog.show();

        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected Object doInBackground(Object[] objects) {
            Tap_JSONParser tap_jsonParser = new Tap_JSONParser();
            // A null result skips this block and leaves videos empty. A JSONException stops the
            // loop but keeps the entries added before it.
            JSONObject jsonObject = tap_jsonParser.getJSONFromUrl(Tap_Constant.PopularVideo);
            if (jsonObject != null) {
                try {
                    videoArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < videoArray.length(); i++) {
                        // Each entry is prefixed with Tap_Constant.video_url to form the full
                        // address, and the raw entry is kept as the name.
                        videos.add(new Tap_VideoModel(Tap_Constant.video_url + videoArray.getString(i), videoArray.getString(i)));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Tap_JSONParser tap_jsonParser1 = new Tap_JSONParser();
            // This request does not depend on the first, so thumbnails can load even when the
            // video request failed, and the reverse.
            JSONObject jsonObject1 = tap_jsonParser1.getJSONFromUrl(Tap_Constant.PopularImages);
            if (jsonObject1 != null) {
                try {
                    thumbArray = jsonObject1.getJSONArray("data");

                    // Unlike the home list, nothing here filters entries by extension, so every
                    // entry in "data" becomes a thumbnail.
                    for (int i = 0; i < thumbArray.length(); i++) {
                        // Image entries use the same video_url prefix as the videos.
                        thumbs.add(new Tap_VideoThumbModel(Tap_Constant.video_url + thumbArray.getString(i), thumbArray.getString(i)));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The adapter is attached 3000 ms after loading ends, and the dialog is dismissed at
            // the same time.
            handler.postDelayed(new LoadAdapterRunnable(), 3000);
        }

        class LoadAdapterRunnable implements Runnable {
            @Override
            public void run() {
                // Both lists are handed over in the order received, without sorting.
                trendvideoListAdapter = new Tap_CategoryVideoListAdapter(3, videos, thumbs, getActivity());
                // The two lists can differ in length, because each one has as many entries as its
                // own response.
                rcVideoList.setAdapter(trendvideoListAdapter);
                progressDialog.dismiss();

            }
        }

    }

}
