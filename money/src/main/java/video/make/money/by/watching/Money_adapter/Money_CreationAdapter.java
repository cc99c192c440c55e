/*
 * Lists downloaded video files in a RecyclerView and lets each row play, share or delete its file.
 * Each row loads the file itself into its image with Glide. A tap on the row or on ivPlay opens
 * Money_CreationPlayActivity with the file path. ivMore has the media scanner resolve the file's
 * content Uri before a share chooser opens, and ivDelete asks for confirmation before removing
 * both the file and its list entry.
 */
package video.make.money.by.watching.Money_adapter;

import android.annotation.SuppressLint;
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

import java.io.File;
import java.util.ArrayList;

import video.make.money.by.watching.Money_module.Money_Creation;
import video.make.money.by.watching.Money_ui.Money_CreationPlayActivity;

public class Money_CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Money_Creation> mRecyclerViewItems;
    private Context mContext;
    /**
     * Static, so every instance shares it; it is overwritten on each bind and ends up holding
     * whichever item was bound last.
     */
    public static Money_Creation creation;

    /**
     * The list is kept by reference, so deletions made here also remove entries from the caller's
     * list.
     */
    public Money_CreationAdapter(ArrayList<Money_Creation> recyclerViewItems, Context mContext) {
        this.mRecyclerViewItems = recyclerViewItems;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tap_item_creation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        creation = mRecyclerViewItems.get(position);
        // the listeners must use this row's item, not the last bound one
        final Money_Creation item = creation;
        // Loads the downloaded file itself from local storage into the row's image view.
        Glide.with(mContext).load(new File(creation.getStrVideoDownloadPath())).into(holder.ivMyDownloadItem);
        holder.llMyDownloadItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, Money_CreationPlayActivity.class).putExtra("video_path", item.getStrVideoDownloadPath()));
            }
        });
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, Money_CreationPlayActivity.class).putExtra("video_path", item.getStrVideoDownloadPath()));

            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareVideo(new File(item.getStrVideoDownloadPath()).getName(), item.getStrVideoDownloadPath());

            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when this listener is made and is passed on as the index to
                // remove.
                deleteFile(item.getStrVideoDownloadPath(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    /**
     * ivMore, ivPlay and ivDelete are cast to LinearLayout, so those ids must be LinearLayouts in
     * tap_item_creation or the cast throws.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMyDownloadItemContainer;
        private ImageView ivMyDownloadItem;
        private LinearLayout ivMore, ivPlay, ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            llMyDownloadItemContainer = (LinearLayout) itemView.findViewById(R.id.llMyDownloadItemContainer);
            ivMyDownloadItem = (ImageView) itemView.findViewById(R.id.ivMyDownloadItem);
            ivPlay = (LinearLayout) itemView.findViewById(R.id.ivPlay);
            ivMore = (LinearLayout) itemView.findViewById(R.id.ivMore);
            ivDelete = (LinearLayout) itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Only a Yes for a file that exists and is deleted successfully removes the entry at pos; any
     * other outcome just closes the dialog and leaves the row.
     */
    private void deleteFile(final String path, final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Confirmation !");
        builder.setMessage("Are you sure you want to delete this file ?");
        // Back presses and outside touches cannot close it, only the buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File deleteFile = new File(path);
                if (deleteFile.exists()) {
                    if (deleteFile.delete()) {
                        mRecyclerViewItems.remove(pos);
                        // Rebinding every row, not just removing one, gives the remaining rows'
                        // delete listeners their shifted positions.
                        notifyDataSetChanged();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DismissClickListener());
        builder.create();
        builder.show();
    }

    /**
     * Handles No by closing the dialog and leaving the file in place.
     */
    class DismissClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            return;
        }
    }

    /**
     * The scan runs asynchronously, and sharing starts in ShareScanListener once the scanner
     * reports the file's content Uri.
     */
    public void shareVideo(String fileName, String path) {
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, new ShareScanListener());
    }

    /**
     * Runs when the scan finishes and sends the scanned Uri as the stream, with the raw path as
     * text, through a chooser.
     */
    class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @SuppressLint("WrongConstant")
        public void onScanCompleted(String path, Uri uri) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            mContext.startActivity(Intent.createChooser(shareIntent, "Share Video"));
        }

    }
}
