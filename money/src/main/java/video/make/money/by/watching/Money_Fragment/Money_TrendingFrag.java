/*
 * Fetches two JSON "data" arrays of strings on a background task, from Tap_Constant.TrendingVideo
 * and Tap_Constant.TrendingImages. It prefixes each entry with Tap_Constant.video_url to form
 * video and thumbnail models and shows both through Money_CategoryVideoListAdapter in a one-column
 * RecyclerView. onCreateView makes the lists and starts ShowDialog. Its onPostExecute posts a
 * runnable, 3000 ms later, that builds the adapter and closes the dialog the task owns. Entries
 * keep the order the server sends. None is filtered or sorted.
 */
package video.make.money.by.watching.Money_Fragment;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.make.money.by.watching.Money_adapter.Money_CategoryVideoListAdapter;
import video.make.money.by.watching.Money_module.Money_VideoModel;
import video.make.money.by.watching.Money_module.Money_VideoThumbModel;
import video.make.money.by.watching.Money_parser.Money_JSONParser;
import video.make.money.by.watching.Money_utils.Tap_Constant;

public class Money_TrendingFrag extends Fragment {

    /**
     * Created with the fragment, on the looper of the thread that builds it.
     */
    Handler handler = new Handler();
    private ShowDialog showDialog;

    private JSONArray videoArray;
    private JSONArray thumbArray;

    private RecyclerView rcVideoList;
    /**
     * Filled by doInBackground and read by the runnable posted after the task completes.
     */
    private ArrayList<Money_VideoThumbModel> thumbs;
    private ArrayList<Money_VideoModel> videos;
    private Money_CategoryVideoListAdapter trendvideoListAdapter;


    public Money_TrendingFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tap_frag_videos, container, false);

        rcVideoList = (RecyclerView) view.findViewById(R.id.rcVideoList);
        rcVideoList.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // Each new view gets fresh lists, so results from an earlier view are not kept.
        videos = new ArrayList<>();
        videos.clear();
        thumbs = new ArrayList<>();
        thumbs.clear();

        this.showDialog = new ShowDialog();
        this.showDialog.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is gone: its load may not fill it later, and its dialog closes now.
        this.showDialog.cancel(false);
        this.handler.removeCallbacksAndMessages(null);
        this.showDialog.progressDialog.dismiss();
    }

    private class ShowDialog extends AsyncTask {
        /**
         * Owned by the task. The fragment closes it through showDialog in onDestroyView.
         */
        private ProgressDialog progressDialog;

        class ShowTrendingListRunnable implements Runnable {
            public void run() {
                // Passes 1 as the first argument, where the popular list passes 3.
                trendvideoListAdapter = new Money_CategoryVideoListAdapter(1, videos, thumbs, getActivity());
                Money_TrendingFrag.this.rcVideoList.setAdapter(Money_TrendingFrag.this.trendvideoListAdapter);
                // Dismissed only after the adapter is in place.
                ShowDialog.this.progressDialog.dismiss();
            }
        }


        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(Money_TrendingFrag.this.getActivity());
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Loading Video List");
            this.progressDialog.setTitle("Please Wait");
            this.progressDialog.show();
        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected Object doInBackground(Object[] params) {
            // A null result skips the video pass and leaves videos empty. The thumbnail request
            // still runs.
            JSONObject jsonObject = new Money_JSONParser().getJSONFromUrl(Tap_Constant.TrendingVideo);
            if (jsonObject != null) {
                try {
                    videoArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < videoArray.length(); i++) {
                        // For an entry "b.mp4", the model gets Tap_Constant.video_url + "b.mp4"
                        // and the bare "b.mp4".
                        videos.add(new Money_VideoModel(Tap_Constant.video_url + videoArray.getString(i), videoArray.getString(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonObject = new Money_JSONParser().getJSONFromUrl(Tap_Constant.TrendingImages);
            if (jsonObject != null) {
                try {
                    thumbArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < thumbArray.length(); i++) {
                        // Thumbnails take the same video_url prefix as the videos.
                        thumbs.add(new Money_VideoThumbModel(Tap_Constant.video_url + thumbArray.getString(i), thumbArray.getString(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Runs on the main thread. The list is shown 3000 ms after loading finishes.
            Money_TrendingFrag.this.handler.postDelayed(new ShowTrendingListRunnable(), 3000);
        }
    }

}
