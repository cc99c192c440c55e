/*
 * Lists the files found under a folder on external storage, named by the app_name string resource,
 * in a one-column RecyclerView, scanning the folder off the main thread. Each onResume makes a new
 * list and starts ShowDialog. Its onPreExecute shows a progress dialog, and doInBackground walks
 * the folder tree through Filewalker, adding one Money_Creation per file to the shared creations
 * field. Its onPostExecute then posts a runnable, 2000 ms later, that binds an adapter and closes
 * the dialog. The handler carries every UI step that is delayed or starts on the worker thread,
 * and onDestroyView clears it.
 */
package video.make.money.by.watching.Money_Fragment;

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

import java.io.File;
import java.util.ArrayList;

import video.make.money.by.watching.Money_adapter.Money_CreationAdapter;
import video.make.money.by.watching.Money_module.Money_Creation;

@SuppressLint("ValidFragment")
public class Money_Creation_Frag extends Fragment {
    private Money_CreationAdapter creationAdapter;
    /**
     * Written by Filewalker on the worker thread and read by the runnable on the main thread. The
     * runnable is posted only after doInBackground returns, so the two never touch the list at the
     * same time.
     */
    private ArrayList<Money_Creation> creations;
    /**
     * Built in the constructor, so it posts to the looper of the thread that creates the fragment.
     */
    private Handler handler;
    private ShowDialog showDialog;
    /**
     * Made by ShowDialog.onPreExecute but kept here so that both the runnable and onDestroyView
     * can dismiss it.
     */
    private ProgressDialog progressDialog;
    private RecyclerView rvMyDownloads;

    public Money_Creation_Frag() {
        this.handler = new Handler();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rescans on every resume into a new list, so files are not listed twice and the list the
     * shown adapter holds is not changed under it.
     */
    public void onResume() {
        super.onResume();
        creations = new ArrayList<>();
        this.showDialog = new ShowDialog();
        showDialog.execute();
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tap_creation, container, false);
        this.rvMyDownloads = (RecyclerView) view.findViewById(R.id.rvMyDownloads);
        // A span count of 1 makes the grid a single column.
        this.rvMyDownloads.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        return view;
    }

    /**
     * The path is the external storage root, then "/" and the app name. For a name "X" that is
     * "<root>/X". Any exception from the walk is dropped, so the list keeps whatever files were
     * added before it.
     */
    private void loadMyDownloadList() {
        try {
            new Filewalker().walk(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(com.adefruandta.spinningwheel.R.string.app_name)));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is gone: its load may not fill it later, and its dialog closes now.
        this.showDialog.cancel(false);
        this.handler.removeCallbacksAndMessages(null);
        this.progressDialog.dismiss();
    }

    private class ShowDialog extends AsyncTask {
        class ShowCreationListRunnable implements Runnable {
            public void run() {
                if (Money_Creation_Frag.this.creations == null) {
                    Toast.makeText(getActivity(), "Video not found", Toast.LENGTH_SHORT).show();
                } else {
                    // A new adapter is built over the list from this scan rather than reusing the
                    // old one.
                    Money_Creation_Frag.this.creationAdapter = new Money_CreationAdapter(Money_Creation_Frag.this.creations, Money_Creation_Frag.this.getActivity());
                    Money_Creation_Frag.this.rvMyDownloads.setAdapter(Money_Creation_Frag.this.creationAdapter);
                }
                // Runs in both branches, so the dialog closes whether or not a list was shown.
                Money_Creation_Frag.this.progressDialog.dismiss();
            }
        }


        protected void onPreExecute() {
            super.onPreExecute();
            Money_Creation_Frag.this.progressDialog = new ProgressDialog(Money_Creation_Frag.this.getActivity());
            Money_Creation_Frag.this.progressDialog.setTitle("Please Wait");
            Money_Creation_Frag.this.progressDialog.setMessage("Fetching files");
            // The user cannot close the dialog, so it stays until the runnable or onDestroyView
            // dismisses it.
            Money_Creation_Frag.this.progressDialog.setCancelable(false);
            Money_Creation_Frag.this.progressDialog.show();
        }

        protected Object doInBackground(Object[] objects) {
            // Runs on the AsyncTask worker thread, not the main thread.
            Money_Creation_Frag.this.loadMyDownloadList();
            return null;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Runs on the main thread and waits 2000 ms before the list is bound.
            Money_Creation_Frag.this.handler.postDelayed(new ShowCreationListRunnable(), 2000);
        }
    }

    public class Filewalker {
        /**
         * Depth first: each folder is walked fully before the next entry. All files at any depth
         * go into one flat list, in the order listFiles gives. For example, root/a.mp4 and
         * root/sub/b.mp4 both become entries.
         */
        public void walk(File root) {
            if (root.exists()) {
                File[] list = root.listFiles();
                for (File f : list) {
                    if (f.isDirectory()) {
                        walk(f);
                    } else {
                        Money_Creation_Frag.this.creations.add(new Money_Creation(f.getAbsolutePath()));
                    }
                }
                // Returns early so the toast below shows only when the root folder does not exist.
                return;
            }
            // walk runs off the main thread, so the toast is shown through the handler.
            Money_Creation_Frag.this.handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(getActivity(), "First Download Video", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
