/*
 * Shows a list of videos with a banner row at every fourth position after the first, and maps each
 * adapter position back to a video index. getItemCount and getItemViewType decide which rows are
 * banners, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills only video
 * rows, using getRealPosition to pick the video and the thumbnail at the same index of the second
 * list. Tapping a video row opens the download screen for that video's path when the device has a
 * network, and shows a toast otherwise.
 */
package eagle.smartapp.earn.daily.cash.Tap_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_module.Tap_VideoModel;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_VideoDownloadActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * The two lists are paired by index: a video's thumbnail is whatever entry of itemThumb sits at
 * the same index, so the caller must order both alike.
 */
public class Tap_VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Spacing for banners: every position above zero that divides by this is a banner, so banners
     * sit at 4, 8, 12 and so on.
     */
    public static final int List_OF_DATA = 4;
    public static final int Banner = 1;
    private ArrayList<Tap_VideoModel> itemVideo;
    private Context mContext;
    private NativeAdsManager manager;
    private static NativeAd nativeAd;
    private NativeAdScrollView nativeAdScrollView;
    private ArrayList<Tap_VideoModel> itemThumb;
    private LinearLayout adView;

    public Tap_VideoListAdapter(ArrayList<Tap_VideoModel> itemVideo, ArrayList<Tap_VideoModel> itemThumb, Context mContext) {
        this.itemVideo = itemVideo;
        this.itemThumb = itemThumb;
        this.mContext = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The ViewHolder constructor looks up different views for each type, so this check and the
        // one there must agree.
        if (viewType == Banner) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tap_banner_adview, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tap_item_videolist, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;


        // Banner rows are left as inflated, since only type 0 rows are bound.
        if (getItemViewType(position) == 0) {
            final int randomViews;
            // getRealPosition removes the banners before this position, so adapter position 5
            // reads video 4 and position 9 reads video 7.
            final Tap_VideoModel video
                    = itemVideo.get(getRealPosition(position));
            // A video past the last thumbnail has none.
            final Tap_VideoModel thumb
                    = getRealPosition(position) < itemThumb.size() ? itemThumb.get(getRealPosition(position)) : null;
            // The thumbnail is loaded only for .jpg, .png or .jpeg paths. Any other extension
            // leaves the image view as it is, and a missing thumbnail clears it.
            if (thumb == null) {
                Glide.clear(viewHolder.ivVideoListItem);
            } else if (itemThumb.get(getRealPosition(position)).getStrVideoPath().endsWith(".jpg") ||
                    itemThumb.get(getRealPosition(position)).getStrVideoPath().endsWith(".png") ||
                    itemThumb.get(getRealPosition(position)).getStrVideoPath().endsWith(".jpeg")) {
                Glide.with(mContext).load(thumb.getStrVideoPath()).placeholder(2131230947)
                        .into(viewHolder.ivVideoListItem);
            }

            // The cut point is found in the name but applied to the path; the home list builds
            // both from the same string, so a path ending in /clip.mp4 gives the name clip.mp4.
            String name = video.getStrVideoPath().substring(video.getStrVideoName()
                    .lastIndexOf("/") + 1);
            final String title = "Videos_" + name;
            viewHolder.tvVideoListItem.setText(title);
            randomViews = new Random().nextInt(4000)+1000;
            viewHolder.tv_random_number.setText(""+randomViews);

            // A new count from 100 to 499 is drawn on every bind, so it changes each time the row
            // is bound again.
            Integer randomCount =  new Random().nextInt(400)+100;
            viewHolder.tv_random_number.setText(""+randomCount);


            viewHolder.llVideoListItemContainer.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The network is checked at tap time, not at bind time, so a row bound while
                    // offline still opens the download screen once a connection returns.
                    if (isOnline()){
                        Intent intent = new Intent(mContext, Tap_VideoDownloadActivity.class);
                        intent.putExtra("video_path", video.getStrVideoPath());
                        intent.putExtra("video_name",title);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Please Enable Network Connection and Try Again...",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline, while a network that is still
        // connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVideoListItem;
        private ImageView ivVideoListItem;
        private LinearLayout llVideoListItemContainer;
        private TextView tv_random_number;
        LinearLayout linearLayoutAdBanner;
        TextView text;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Banner holders leave the video fields null, which is why onBindViewHolder touches
            // those fields only for type 0.
            if (viewType == Banner) {
                linearLayoutAdBanner = (LinearLayout) itemView.findViewById(com.facebook.ads.R.id.line3);
                text = (TextView) itemView.findViewById(android.support.v4.R.id.tag_transition_group);
            } else {
                tvVideoListItem = (TextView) itemView.findViewById(R.id.tvTitle);
                ivVideoListItem = (ImageView) itemView.findViewById(R.id.ivShare);
                llVideoListItemContainer = (LinearLayout) itemView.findViewById(R.id.llSpin);
                tv_random_number =
                        (TextView) itemView.findViewById(R.id.tv_privacy);
            }
        }
    }

    public int getRealPosition(int position) {
        // Subtracts one for each banner at or before the position: positions 0 to 3 map to
        // themselves, and position 10 maps to 10 - 2 = 8.
        return position - (position / List_OF_DATA);
    }


    @Override
    public int getItemCount() {
        // Banners are added only when there are more than four videos, one after every four rows,
        // so n videos need (n - 2) / 3 of them. For example, 10 videos give 12 rows, with banners
        // at positions 4 and 8, 11 videos give 14 rows, with banners at 4, 8 and 12, and 4 videos
        // give 4 rows.
        int additionItem = 0;
        if (itemVideo.size() > 0 && itemVideo.size() > List_OF_DATA) {
            additionItem = (itemVideo.size() - 2) / (List_OF_DATA - 1);
        }
        return itemVideo.size() + additionItem;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded so the list starts with a video, and with the count from
        // getItemCount the last row is always a video, the last one in the list.
        return position > 0 && position % List_OF_DATA == 0 ? Banner : 0;
    }


}
