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

public class Money_TrendingFrag extends Fragment {

    /**
     * Handler binds to the thread that creates the fragment; the delayed adapter setup runs there.
     */
    Handler handler = new Handler();
    private ShowDialog showDialog;

    private JSONArray user;
    private JSONArray user1;

    private RecyclerView rcVideoList;
    private ArrayList<Money_VideoThumbModel> modelClassForVideoLists1;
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

        // The lists are reset on each view creation, so every fetch starts from empty.
        videos = new ArrayList();
        videos.clear();
        modelClassForVideoLists1 = new ArrayList();
        modelClassForVideoLists1.clear();

        // Each view creation starts a task that loads both lists before the adapter is set.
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

        class ShowTrendingListRunnable implements Runnable {
            public void run() {
                // This screen passes 1 as the first adapter argument, where the popular screen
                // passes 3.
                Money_TrendingFrag.this.trendvideoListAdapter = new Money_CategoryVideoListAdapter(1, Money_TrendingFrag.this.videos, Money_TrendingFrag.this.modelClassForVideoLists1, Money_TrendingFrag.this.getActivity());
                Money_TrendingFrag.this.rcVideoList.setAdapter(Money_TrendingFrag.this.trendvideoListAdapter);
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


        @RequiresApi(api = 19)
        protected Object doInBackground(Object[] objArr) {
            // Videos come from TrendingVideo and thumbnails from TrendingImages. Neither list is
            // filtered or sorted, so the server's order is kept.
            String str = Tap_Constant.TrendingVideo;
            JSONObject parseFromTap = new Money_JSONParser().getJSONFromUrl(str);
            // A null response leaves the video list empty, and the thumbnail fetch still runs.
            if (parseFromTap != null) {
                try {
                    Money_TrendingFrag.this.user = parseFromTap.getJSONArray("data");

                    for (int i = 0; i < Money_TrendingFrag.this.user.length(); i++) {
                        StringBuilder videoUrl = new StringBuilder();
                        // The URL is video_url plus the raw entry, and the raw entry alone is the
                        // name. For example, "y" gives video_url + "y" and the name "y".
                        videoUrl.append(Tap_Constant.video_url);
                        videoUrl.append(Money_TrendingFrag.this.user.getString(i));
                        String videoUrl1 = videoUrl.toString();
                        Money_TrendingFrag.this.videos.add(new Money_VideoModel(videoUrl1, Money_TrendingFrag.this.user.getString(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            parseFromTap = new Money_JSONParser().getJSONFromUrl(Tap_Constant.TrendingImages);
            if (parseFromTap != null) {
                try {
                    Money_TrendingFrag.this.user1 = parseFromTap.getJSONArray("data");

                    for (int i2 = 0; i2 < Money_TrendingFrag.this.user1.length(); i2++) {
                        StringBuilder videoUrl = new StringBuilder();
                        videoUrl.append(Tap_Constant.video_url);
                        videoUrl.append(Money_TrendingFrag.this.user1.getString(i2));
                        String videoUrl1 = videoUrl.toString();
                        // Thumbnails follow the same URL and name rule as the videos.
                        Money_TrendingFrag.this.modelClassForVideoLists1.add(new Money_VideoThumbModel(videoUrl1, Money_TrendingFrag.this.user1.getString(i2)));

                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Object user) {
            super.onPostExecute(user);
            // The adapter is set and the dialog dismissed 3000 ms after both fetches end.
            Money_TrendingFrag.this.handler.postDelayed(new ShowTrendingListRunnable(), 3000);
        }
    }

}
