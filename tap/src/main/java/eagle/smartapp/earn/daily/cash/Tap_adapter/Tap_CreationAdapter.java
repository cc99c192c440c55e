/*
 * Lists downloaded videos, each a Tap_Creation holding a file path, as rows whose thumbnail Glide
 * loads from that file. Tapping the row or its play control starts Tap_CreationPlayActivity with
 * the path as "video_path". The share control runs a media scan and sends the resulting Uri
 * through a chooser. The delete control asks for confirmation, deletes the file and then drops the
 * item from the backing list. That list is the caller's own reference, so the caller sees the
 * removal too.
 */
package eagle.smartapp.earn.daily.cash.Tap_adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_module.Tap_Creation;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_CreationPlayActivity;

import java.io.File;
import java.util.ArrayList;

public class Tap_CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This field is static and rewritten on every bind. It holds whichever item was bound last
     * across all instances, not the item of any particular row.
     */
    public static Tap_Creation creation;
    private Context mContext;
    private ArrayList<Tap_Creation> mRecyclerViewItems;

    public Tap_CreationAdapter(ArrayList<Tap_Creation> recyclerViewItems, Context context) {
        this.mRecyclerViewItems = recyclerViewItems;
        this.mContext = context;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tap_item_creation, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        creation = mRecyclerViewItems.get(position);
        // The listeners must use this row's item, not whichever item was bound last
        final Tap_Creation current = creation;
        // The thumbnail is loaded directly from the downloaded file's path.
        Glide.with(mContext).load(new File(creation.getStrVideoDownloadPath())).into(holder.ivMyDownloadItem);
        // The row and the play control start the same activity with the same extra.
        holder.llMyDownloadItemContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Tap_CreationAdapter.this.mContext.startActivity(new Intent(Tap_CreationAdapter.this.mContext, Tap_CreationPlayActivity.class).putExtra("video_path", current.getStrVideoDownloadPath()));
            }
        });
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Tap_CreationAdapter.this.mContext.startActivity(new Intent(Tap_CreationAdapter.this.mContext, Tap_CreationPlayActivity.class).putExtra("video_path", current.getStrVideoDownloadPath()));
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Tap_CreationAdapter.this.shareVideo(new File(current.getStrVideoDownloadPath()).getName(), current.getStrVideoDownloadPath());
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // position is the one at bind time. After a removal, notifyDataSetChanged rebinds
                // every row, which refreshes the positions the listeners captured.
                deleteFile(current.getStrVideoDownloadPath(), position);
            }
        });
    }

    public int getItemCount() {
        // Counts the held list, which a confirmed delete shrinks.
        return this.mRecyclerViewItems.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ivPlay;
        private LinearLayout ivDelete;
        private LinearLayout ivMore;
        private ImageView ivMyDownloadItem;
        private LinearLayout llMyDownloadItemContainer;

        public ViewHolder(View view) {
            super(view);
            // The field names do not match the view ids they are bound to. What each view does
            // follows from its id and from how onBindViewHolder uses it.
            this.llMyDownloadItemContainer = (LinearLayout) view.findViewById(R.id.llMainCheck);
            this.ivMyDownloadItem = (ImageView) view.findViewById(R.id.ivMore);
            this.ivPlay = (LinearLayout) view.findViewById(R.id.ivMyDownloadItem);
            this.ivMore = (LinearLayout) view.findViewById(R.id.ivGif);
            this.ivDelete = (LinearLayout) view.findViewById(R.id.ivClose);
        }
    }

    private void deleteFile(final String path, final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setTitle("Confirmation !");
        builder.setMessage("Are you sure you want to delete this file ?");
        // With cancelling turned off, only Yes or No closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                File file = new File(path);
                // The item leaves the list only when the file existed and was deleted. Otherwise
                // Yes just closes the dialog and the row stays.
                if (file.exists() && file.delete()) {
                    // remove(int) takes out the item at the bind-time index and shifts every later
                    // item down by one.
                    Tap_CreationAdapter.this.mRecyclerViewItems.remove(pos);
                    Tap_CreationAdapter.this.notifyDataSetChanged();
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No", new CancelClickListener());
        builder.create();
        builder.show();
    }

    /**
     * Backs the No button; it only closes the dialog.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    }

    /**
     * fileName is not used, and the share text is the path the scan reports. Scanning first
     * registers the file, so the callback receives a content Uri to attach as the stream.
     */
    public void shareVideo(String fileName, String path) {
        // Nothing is shared until the scan finishes and ShareScanListener runs.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, new ShareScanListener());
    }

    class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
        ShareScanListener() {
        }

        /**
         * path is the scanned path and uri is the media-store Uri the scan reports; both go into
         * the send intent. The chooser is started from the adapter's own context.
         */
        public void onScanCompleted(String path, Uri uri) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_TEXT, path);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            Tap_CreationAdapter.this.mContext.startActivity(Intent.createChooser(intent, "Share Video"));
        }
    }
}
