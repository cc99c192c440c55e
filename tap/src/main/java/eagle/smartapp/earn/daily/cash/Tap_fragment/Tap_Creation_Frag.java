/*
 * Lists every file under a folder on external storage named after the app, and shows them through
 * Tap_CreationAdapter once a background scan finishes. Each onResume starts a scan on an AsyncTask
 * behind a progress dialog, and Filewalker fills the shared creations list off the main thread.
 * Two seconds after the task ends, a posted runnable sets the adapter and closes the dialog.
 * onCreateView must have run first, since the runnable sets the adapter on the RecyclerView it
 * creates, and onDestroyView stops both the task's result and the pending runnable.
 */
package eagle.smartapp.earn.daily.cash.Tap_fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_adapter.Tap_CreationAdapter;
import eagle.smartapp.earn.daily.cash.Tap_module.Tap_Creation;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class Tap_Creation_Frag extends Fragment {
    private RecyclerView rvMyDownloads;
    private ArrayList<Tap_Creation> creations;
    private Handler handler = new Handler();
    private ShowDialog showDialog;
    private Tap_CreationAdapter creationAdapter;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rescans into a new list, so files are not added again and the list the
        // shown adapter holds is not changed under it.
        creations = new ArrayList<>();
        showDialog = new ShowDialog();
        showDialog.execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity4_main, container, false);

        rvMyDownloads = (RecyclerView) view.findViewById(R.id.rloptmenu);
        rvMyDownloads.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        return view;
    }

    private void loadMyDownloadList() {

        try {
            Filewalker fw = new Filewalker();
            // Any exception during the walk is caught and dropped, so the list keeps the files
            // added before it.
            fw.walk(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + getResources().getString(com.adefruandta.spinningwheel.R.string.app_name)));

        } catch (Exception e) {
        }
    }

    public class Filewalker {

        /**
         * Walks depth first: subfolders are entered as listFiles returns them, and every other
         * file is added with its absolute path.
         */
        public void walk(File root) {

            if (root.exists()) {
                File[] list = root.listFiles();


                for (File f : list) {
                    if (f.isDirectory()) {
                        walk(f);
                    } else {
                        creations.add(new Tap_Creation(f.getAbsolutePath()));
                    }
                }
            } else {
                // walk runs off the main thread, so the toast is shown through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "First Download Video", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is gone: its load may not fill it later, and its dialog closes now.
        showDialog.cancel(false);
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }

    private class ShowDialog extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the fragment field so that onDestroyView, as well as the
            // runnable, can dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            loadMyDownloadList();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The two-second delay keeps the dialog up at least that long, even when the folder is
            // empty or missing.
            handler.postDelayed(new ShowCreationsRunnable(), 2000);
        }

        class ShowCreationsRunnable implements Runnable {
            @Override
            public void run() {
                if (creations == null) {
                    Toast.makeText(getActivity(), "Video not found", Toast.LENGTH_SHORT).show();
                } else {
                    // A new adapter is built over the new list from each onResume, not refreshed
                    // in place.
                    creationAdapter = new Tap_CreationAdapter(creations, getActivity());
                    rvMyDownloads.setAdapter(creationAdapter);
                }

                // The dialog is dismissed here, or sooner when the view goes.
                progressDialog.dismiss();
            }
        }
    }

}
