/*
 * Fetches two JSON "data" arrays of strings on a background task, one from
 * Tap_Constant.PopularVideo and one from Tap_Constant.PopularImages. It turns every entry into a
 * model whose URL is Tap_Constant.video_url plus the entry, and shows both lists through
 * Money_CategoryVideoListAdapter in a one-column RecyclerView. onCreateView makes the lists and
 * starts ShowDialog. onPostExecute posts a runnable, 3000 ms later, that builds the adapter and
 * closes the dialog the task owns. No entry is filtered or sorted, so the lists keep the server's
 * order.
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

public class Money_PopularFrag extends Fragment {

    /**
     * Posts to the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler();
    private ShowDialog showDialog;

    private JSONArray videoArray;
    private JSONArray thumbArray;

    private RecyclerView rcVideoList;
    /**
     * Thumbnails and videos are filled on the worker thread. The runnable reads them on the main
     * thread only after the task ends.
     */
    private ArrayList<Money_VideoThumbModel> thumbs;
    private ArrayList<Money_VideoModel> videos;
    private Money_CategoryVideoListAdapter trendvideoListAdapter;


    public Money_PopularFrag() {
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


        // New lists for each view, so a recreated view starts empty.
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
         * Owned by the task. onDestroyView dismisses it through showDialog.
         */
        private ProgressDialog progressDialog;

        class ShowPopularListRunnable implements Runnable {
            public void run() {
                // Passes 3 as the first argument, where the trending list passes 1.
                trendvideoListAdapter = new Money_CategoryVideoListAdapter(3, videos, thumbs, getActivity());
                Money_PopularFrag.this.rcVideoList.setAdapter(Money_PopularFrag.this.trendvideoListAdapter);
                // The dialog closes only after the adapter is set.
                ShowDialog.this.progressDialog.dismiss();
            }
        }


        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(Money_PopularFrag.this.getActivity());
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Loading Video List");
            this.progressDialog.setTitle("Please Wait");
            this.progressDialog.show();
        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected Object doInBackground(Object[] objects) {
            // When this returns null the video pass is skipped and videos stays empty. The
            // thumbnail request still runs.
            JSONObject jsonObject = new Money_JSONParser().getJSONFromUrl(Tap_Constant.PopularVideo);
            if (jsonObject != null) {
                try {
                    videoArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < videoArray.length(); i++) {
                        // For an entry "a.mp4", the model gets Tap_Constant.video_url + "a.mp4"
                        // and the bare "a.mp4".
                        videos.add(new Money_VideoModel(Tap_Constant.video_url + videoArray.getString(i), videoArray.getString(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonObject = new Money_JSONParser().getJSONFromUrl(Tap_Constant.PopularImages);
            if (jsonObject != null) {
                try {
                    thumbArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < thumbArray.length(); i++) {
                        // Thumbnail URLs use the same video_url prefix as the videos.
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
            // Runs on the main thread. The list appears 3000 ms after loading ends.
            Money_PopularFrag.this.handler.postDelayed(new ShowPopularListRunnable(), 3000);
        }
    }

}
