/*
 * Fetches a JSON list of media addresses and shows the videos in a list with thumbnails.
 * onCreateView creates the empty video and thumbnail lists and starts an AsyncTask behind a
 * progress dialog. Its background step reads the same address twice, keeping entries of the "data"
 * array that end in .mp4 as videos and those ending in .jpg as thumbnails, each sorted by name.
 * Three seconds after the task ends, a posted runnable hands both lists to Tap_VideoListAdapter,
 * which pairs them by index, and closes the dialog; onDestroyView cancels that result and the
 * runnable.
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

import eagle.smartapp.earn.daily.cash.Tap_adapter.Tap_VideoListAdapter;
import eagle.smartapp.earn.daily.cash.Tap_module.Tap_VideoModel;
import eagle.smartapp.earn.daily.cash.Tap_parser.Tap_JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tap_HomeFrag extends Fragment {
    private RecyclerView rcVideoList;
    private ArrayList<Tap_VideoModel> videos;
    private JSONArray videoArray;
    private Tap_VideoListAdapter videoListAdapter;
    private ArrayList<Tap_VideoModel> thumbs;
    private JSONArray thumbArray;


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
        // The lists are made here, before the task starts, because doInBackground adds to them
        // from its worker thread.
        videos = new ArrayList<>();
        videos.clear();
        thumbs = new ArrayList<>();
        thumbs.clear();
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
        showDialog.progressDialog.dismiss();
    }

    private class ShowDialog extends AsyncTask {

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
            JSONObject jsonObject = tap_jsonParser.getJSONFromUrl("http://funnyvideos.example/api/app/FunnyVideo");
            if (jsonObject != null) {
                try {
                    videoArray = jsonObject.getJSONArray("data");

                    // Entries that do not end in .mp4 are skipped, so the list can be shorter than
                    // the array.
                    for (int i = 0; i < videoArray.length(); i++) {
                        String videoUrl = videoArray.getString(i);
                        if (videoUrl.endsWith(".mp4")) {
                            // The path and the name both get the full address, so sorting by name
                            // orders the videos by address.
                            videos.add(new Tap_VideoModel(videoUrl,
                                    videoArray.getString(i)));
                        }

                    }
                    // Sorting puts videos and thumbnails in the same name order, which the adapter
                    // relies on when it takes the thumbnail at a video's index; a.mp4 and b.mp4
                    // with a.jpg and b.jpg pair up in that order.
                    Collections.sort(videos, new CustomComparator());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Tap_JSONParser tap_jsonParser1 = new Tap_JSONParser();
            JSONObject jsonObject1 = tap_jsonParser1.getJSONFromUrl("http://funnyvideos.example/api/app/FunnyVideo");
            if (jsonObject1 != null) {
                try {
                    thumbArray = jsonObject1.getJSONArray("data");

                    for (int n = 0; n < thumbArray.length(); n++) {
                        String thumbUrl = thumbArray.getString(n);
                        if (thumbUrl.endsWith(".jpg")) {
                            thumbs.add(new Tap_VideoModel(thumbUrl
                                    , thumbArray.getString(n)));
                        }

                    }
                    Collections.sort(thumbs, new CustomComparator());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The runnable runs on the main thread three seconds later, after both lists are
            // complete.
            handler.postDelayed(new SetAdapterRunnable(), 3000);
        }

        class SetAdapterRunnable implements Runnable {
            @Override
            public void run() {


                for (int l = 0; l < thumbs.size(); l++) {
                    System.out.println("List->" + thumbs.get(l).getStrVideoName());
                }
                // A failed or empty fetch still sets an adapter, which then shows no rows.
                videoListAdapter = new Tap_VideoListAdapter(videos, thumbs, getActivity());
                rcVideoList.setAdapter(videoListAdapter);
                progressDialog.dismiss();

            }
        }

    }

    public class CustomComparator implements Comparator<Tap_VideoModel> {
        @Override
        public int compare(Tap_VideoModel o1, Tap_VideoModel o2) {
            // Plain String order, so the comparison is case-sensitive and "B.mp4" sorts before
            // "a.mp4".
            return o1.getStrVideoName().compareTo(o2.getStrVideoName());
        }
    }
}
