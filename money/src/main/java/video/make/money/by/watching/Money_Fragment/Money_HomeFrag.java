/*
 * Fetches a JSON "data" array of strings on a background task, keeps entries ending in ".mp4" as
 * videos and entries ending in ".jpg" as thumbnails, sorts each list by name and shows them in a
 * one-column RecyclerView through Money_VideoListAdapter. onCreateView makes both lists and starts
 * ShowDialog. doInBackground fills the lists, and onPostExecute posts a runnable, 3000 ms later,
 * that builds the adapter and closes the dialog the task owns. onDestroyView reaches that dialog
 * through the task made in onCreateView.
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
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.make.money.by.watching.Money_adapter.Money_VideoListAdapter;
import video.make.money.by.watching.Money_module.Money_VideoModel;
import video.make.money.by.watching.Money_parser.Money_JSONParser;

public class Money_HomeFrag extends Fragment {

    /**
     * Created with the fragment, so it posts to the looper of the thread that builds it.
     */
    Handler handler = new Handler();
    private ShowDialog showDialog;

    private JSONArray videoArray;
    private JSONArray thumbArray;
    private RecyclerView rcVideoList;
    /**
     * Filled on the worker thread and read by the runnable only after the task has finished.
     */
    private ArrayList<Money_VideoModel> videos;
    private ArrayList<Money_VideoModel> thumbs;
    private Money_VideoListAdapter videoListAdapter;

    public Money_HomeFrag() {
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

        // New lists on each view creation, so a recreated view does not add entries to earlier
        // results.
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
         * Owned by the task. The fragment reaches it through showDialog in onDestroyView.
         */
        private ProgressDialog progressDialog;

        class ShowVideoListRunnable implements Runnable {
            public void run() {
                // Writes each sorted thumbnail name to standard output.
                for (int i = 0; i < thumbs.size(); i++) {
                    System.out.println("List->" + thumbs.get(i).getStrVideoName());
                }
                videoListAdapter = new Money_VideoListAdapter(videos, thumbs, getActivity());
                Money_HomeFrag.this.rcVideoList.setAdapter(Money_HomeFrag.this.videoListAdapter);
                // Closes the dialog only once the adapter is set.
                ShowDialog.this.progressDialog.dismiss();
            }
        }


        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(Money_HomeFrag.this.getActivity());
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Loading Video List");
            this.progressDialog.setTitle("Please Wait");
            this.progressDialog.show();
        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected Object doInBackground(Object[] objects) {
            // When this returns null the pass is skipped and videos stays empty.
            JSONObject jsonObject = new Money_JSONParser().getJSONFromUrl("http://videos.example/app/FunnyVideo");
            if (jsonObject != null) {
                try {
                    videoArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < videoArray.length(); i++) {
                        // Each entry is passed twice, the same string for both constructor
                        // arguments. For example, "clip.mp4" is kept here, while "clip.jpg" is
                        // left for the thumbnail pass.
                        String videoUrl = videoArray.getString(i);
                        if (videoUrl.endsWith(".mp4")) {
                            videos.add(new Money_VideoModel(videoUrl, videoArray.getString(i)));
                        }
                    }
                    // String.compareTo orders by char value, so "B.mp4" sorts before "a.mp4". A
                    // JSONException inside the loop skips the sort and keeps the entries added up
                    // to that point.
                    Collections.sort(videos, new CustomComparator());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Both requests use the same address and read the same "data" array. The passes differ
            // only in the suffix they keep.
            jsonObject = new Money_JSONParser().getJSONFromUrl("http://videos.example/app/FunnyVideo");
            if (jsonObject != null) {
                try {
                    thumbArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < thumbArray.length(); i++) {
                        String thumbUrl = thumbArray.getString(i);
                        if (thumbUrl.endsWith(".jpg")) {
                            thumbs.add(new Money_VideoModel(thumbUrl, thumbArray.getString(i)));
                        }
                    }
                    Collections.sort(thumbs, new CustomComparator());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Runs on the main thread. The list appears 3000 ms after loading ends.
            Money_HomeFrag.this.handler.postDelayed(new ShowVideoListRunnable(), 3000);
        }
    }

    /**
     * Orders models by getStrVideoName, using String.compareTo.
     */
    public class CustomComparator implements Comparator<Money_VideoModel> {
        public int compare(Money_VideoModel o1, Money_VideoModel o2) {
            return o1.getStrVideoName().compareTo(o2.getStrVideoName());
        }
    }
}
