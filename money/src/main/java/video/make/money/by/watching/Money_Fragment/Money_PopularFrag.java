package video.make.money.by.watching.Money_Fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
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
     * Handler binds to the thread that creates the fragment; the delayed adapter setup is posted
     * to it.
     */
    Handler handler = new Handler();
    private ShowDialog showDialog;

    private JSONArray user;
    private JSONArray user1;

    private RecyclerView rcVideoList;
    private ArrayList<Money_VideoThumbModel> modelClassForVideoLists1;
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


        // Fresh lists on each view creation, so a new fetch never adds to results from an earlier
        // one.
        videos = new ArrayList();
        videos.clear();
        modelClassForVideoLists1 = new ArrayList();
        modelClassForVideoLists1.clear();

        // One task per view creation loads both lists before the adapter is built.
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
        private ProgressDialog progressDialog;

        class ShowPopularListRunnable implements Runnable {
            public void run() {
                // This screen passes 3 as the first adapter argument, where the trending screen
                // passes 1.
                Money_PopularFrag.this.trendvideoListAdapter = new Money_CategoryVideoListAdapter(3, Money_PopularFrag.this.videos, Money_PopularFrag.this.modelClassForVideoLists1, Money_PopularFrag.this.getActivity());
                Money_PopularFrag.this.rcVideoList.setAdapter(Money_PopularFrag.this.trendvideoListAdapter);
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


        @RequiresApi(api = 19)
        protected Object doInBackground(Object[] objArr) {
            // Videos come from PopularVideo and thumbnails from PopularImages. Neither list is
            // filtered or sorted, so the server's order is kept.
            String str = Tap_Constant.PopularVideo;
            JSONObject parseFromTap = new Money_JSONParser().getJSONFromUrl(str);
            // A null response leaves the video list empty, and the image fetch still runs.
            if (parseFromTap != null) {
                try {
                    Money_PopularFrag.this.user = parseFromTap.getJSONArray("data");

                    for (int i = 0; i < Money_PopularFrag.this.user.length(); i++) {
                        StringBuilder videoUrl = new StringBuilder();
                        // The stored URL is video_url followed by the raw entry, while the raw
                        // entry alone becomes the name. For example, an entry "x" gives video_url
                        // + "x" as the URL and "x" as the name.
                        videoUrl.append(Tap_Constant.video_url);
                        videoUrl.append(Money_PopularFrag.this.user.getString(i));
                        String videoUrl1 = videoUrl.toString();
                        Money_PopularFrag.this.videos.add(new Money_VideoModel(videoUrl1, Money_PopularFrag.this.user.getString(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            parseFromTap = new Money_JSONParser().getJSONFromUrl(Tap_Constant.PopularImages);
            if (parseFromTap != null) {
                try {
                    Money_PopularFrag.this.user1 = parseFromTap.getJSONArray("data");

                    for (int i2 = 0; i2 < Money_PopularFrag.this.user1.length(); i2++) {
                        StringBuilder videoUrl = new StringBuilder();
                        videoUrl.append(Tap_Constant.video_url);
                        videoUrl.append(Money_PopularFrag.this.user1.getString(i2));
                        String videoUrl1 = videoUrl.toString();
                        // Thumbnails are built the same way as the videos: prefixed URL, raw entry
                        // as name.
                        Money_PopularFrag.this.modelClassForVideoLists1.add(new Money_VideoThumbModel(videoUrl1, Money_PopularFrag.this.user1.getString(i2)));

                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Object user) {
            super.onPostExecute(user);
            // Waits 3000 ms after both fetches end before building the adapter and closing the
            // dialog.
            Money_PopularFrag.this.handler.postDelayed(new ShowPopularListRunnable(), 3000);
        }
    }

}
