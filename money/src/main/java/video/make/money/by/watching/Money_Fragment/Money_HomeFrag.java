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
     * Handler binds to the looper of the thread that creates the fragment; the delayed adapter
     * setup runs there.
     */
    Handler handler = new Handler();
    private ShowDialog showDialog;

    private JSONArray user;
    private JSONArray user1;
    private RecyclerView rcVideoList;
    private ArrayList<Money_VideoModel> modelClassForVideoLists;
    private ArrayList<Money_VideoModel> modelClassForVideoLists1;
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

        // The lists are recreated on every view creation, so a repeated onCreateView starts the
        // fetch with empty lists.
        modelClassForVideoLists = new ArrayList();
        modelClassForVideoLists.clear();
        modelClassForVideoLists1 = new ArrayList();
        modelClassForVideoLists1.clear();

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

    /**
     * Fetches the same endpoint twice: the first pass builds the video list, the second the image
     * list. The adapter is set only after both finish.
     */
    private class ShowDialog extends AsyncTask {
        private ProgressDialog progressDialog;

        class ShowVideoListRunnable implements Runnable {
            public void run() {
                // Prints image names to standard output; it has no effect on what is displayed.
                for (int i = 0; i < Money_HomeFrag.this.modelClassForVideoLists1.size(); i++) {
                    System.out.println("List->" + ((Money_VideoModel) Money_HomeFrag.this.modelClassForVideoLists1.get(i)).getStrVideoName());
                }
                // Videos and images go to the adapter as two separate lists.
                Money_HomeFrag.this.videoListAdapter = new Money_VideoListAdapter(Money_HomeFrag.this.modelClassForVideoLists, Money_HomeFrag.this.modelClassForVideoLists1, Money_HomeFrag.this.getActivity());
                Money_HomeFrag.this.rcVideoList.setAdapter(Money_HomeFrag.this.videoListAdapter);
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


        @RequiresApi(api = 19)
        protected Object doInBackground(Object[] objArr) {
            String str = "http://videos.example/app/FunnyVideo";
            JSONObject parseFromTap = new Money_JSONParser().getJSONFromUrl(str);
            // A null response skips this pass, leaving the list empty. The second fetch still
            // runs.
            if (parseFromTap != null) {
                try {
                    Money_HomeFrag.this.user = parseFromTap.getJSONArray("data");

                    // Each array element is used as both URL and name. Only entries ending in
                    // ".mp4" are kept.
                    for (int i = 0; i < Money_HomeFrag.this.user.length(); i++) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(Money_HomeFrag.this.user.getString(i));
                        String videoUrl = stringBuilder.toString();
                        if (videoUrl.endsWith(".mp4")) {
                            Money_HomeFrag.this.modelClassForVideoLists.add(new Money_VideoModel(videoUrl, Money_HomeFrag.this.user.getString(i)));
                        }
                    }
                    // Both lists use the same sort key, so matching base names fall at the same
                    // index. For example, a.mp4 and b.mp4 sort to 0 and 1, as a.jpg and b.jpg do.
                    // This holds only when both sets share base names.
                    Collections.sort(Money_HomeFrag.this.modelClassForVideoLists, new CustomComparator());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            parseFromTap = new Money_JSONParser().getJSONFromUrl("http://videos.example/app/FunnyVideo");
            if (parseFromTap != null) {
                try {
                    Money_HomeFrag.this.user1 = parseFromTap.getJSONArray("data");

                    for (int i2 = 0; i2 < Money_HomeFrag.this.user1.length(); i2++) {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(Money_HomeFrag.this.user1.getString(i2));
                        String videoUrl = stringBuilder2.toString();
                        // This pass keeps only entries ending in ".jpg".
                        if (videoUrl.endsWith(".jpg")) {
                            Money_HomeFrag.this.modelClassForVideoLists1.add(new Money_VideoModel(videoUrl, Money_HomeFrag.this.user1.getString(i2)));
                        }
                    }
                    Collections.sort(Money_HomeFrag.this.modelClassForVideoLists1, new CustomComparator());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Object user) {
            super.onPostExecute(user);
            // The list appears 3000 ms after both fetches end, and the dialog stays up until then.
            Money_HomeFrag.this.handler.postDelayed(new ShowVideoListRunnable(), 3000);
        }
    }

    /**
     * Case-sensitive String order on the name. A null name throws.
     */
    public class CustomComparator implements Comparator<Money_VideoModel> {
        public int compare(Money_VideoModel o1, Money_VideoModel o2) {
            return o1.getStrVideoName().compareTo(o2.getStrVideoName());
        }
    }
}
