/*
 * Feeds a RecyclerView with video rows from two parallel lists and puts an ad-layout slot at
 * adapter positions 4, 8, 12 and so on. getItemCount adds those slots to the thumbnail list's
 * size, getItemViewType marks them, and getRealPosition maps every other position back to a list
 * index, so all three must keep the same spacing. Each row shows a title with a category prefix, a
 * thumbnail and a random number. Tapping a row opens Tap_VideoDownloadActivity with the row's
 * video path and name, but only while a network is connected or connecting. Banner slots are
 * inflated and never bound.
 */
package eagle.smartapp.earn.daily.cash.Tap_adapter;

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
import eagle.smartapp.earn.daily.cash.Tap_module.Tap_VideoThumbModel;
import eagle.smartapp.earn.daily.cash.Tap_ui.Tap_VideoDownloadActivity;

import java.util.ArrayList;
import java.util.Random;

public class Tap_CategoryVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int Banner = 1;
    public static final int List_OF_DATA = 4;
    /**
     * Picks the title prefix in onBindViewHolder: 1, 2 and 3 give "Trending_", "Latest_" and
     * "Popular_". Any other value sets no text, so a recycled row keeps the title it had.
     */
    int cat;
    private Context mContext;
    private NativeAdsManager manager;
    private static NativeAd nativeAd;
    private NativeAdScrollView nativeAdScrollView;
    private LinearLayout adView;
    /**
     * Read at the same index as the thumbnail list. getItemCount counts only the thumbnail list,
     * so this list must hold at least as many entries, or a bind throws IndexOutOfBoundsException.
     */
    private ArrayList<Tap_VideoModel> mRecyclerViewItems;
    private ArrayList<Tap_VideoThumbModel> mRecyclerViewItems1;

    // Every fourth position (after the first) is a banner slot
    public int getItemViewType(int position) {
        // Position 0 is excluded, so a list never starts with a slot. This test must agree with
        // the spacing that getItemCount and getRealPosition assume.
        if(position >0 &&position % List_OF_DATA == 0)
            return Banner;
        return 0;
    }

    // Maps an adapter position to the index in the data lists, skipping banner slots
    public int getRealPosition(int i) {
        // Subtracts one for each slot at or before i. Example: position 7 has one slot (4) before
        // it and reads index 6; position 9 has two (4 and 8) and reads index 7.
        return i - (i / List_OF_DATA);
    }

    public Tap_CategoryVideoListAdapter(int cat, ArrayList<Tap_VideoModel> videoItems, ArrayList<Tap_VideoThumbModel> thumbItems, Context context) {
        this.mRecyclerViewItems = videoItems;
        this.mRecyclerViewItems1 = thumbItems;
        this.mContext = context;
        this.cat = cat;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        // A banner holder binds only the ad container, so its other fields stay null.
        if (viewType == Banner) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tap_banner_adview, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tap_item_videolist, viewGroup, false);
        }
        return new ViewHolder(inflate, viewType);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Banner positions fall through with nothing bound, so their holder keeps the ad layout as
        // it was inflated.
        if (getItemViewType(position) == 0) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Both lists are read at the same real position, so a row pairs a video with its
            // thumbnail by index alone.
            final Tap_VideoModel video = mRecyclerViewItems.get(getRealPosition(position));
            final Tap_VideoThumbModel thumb = mRecyclerViewItems1.get(getRealPosition(position));
            if (this.cat == 1) {
                holder.tvVideoListItem.setText("Trending_" + video.getStrVideoName());
            } else if (this.cat == 2) {
                holder.tvVideoListItem.setText("Latest_" + video.getStrVideoName());
            } else if (this.cat == 3) {
                holder.tvVideoListItem.setText("Popular_" + video.getStrVideoName());
            }
            // Only paths ending in ".jpg" (case-sensitive) are loaded. For other paths a recycled
            // row's earlier picture, or its load, is cleared.
            if (mRecyclerViewItems1.get(getRealPosition(position)).getStrVideoPath().endsWith(".jpg")) {
                Glide.with(mContext).load(thumb.getStrVideoPath()).placeholder(2131230947).into(holder.ivVideoListItem);
            } else {
                Glide.clear(holder.ivVideoListItem);
            }
            // A new value from 1000 to 4999 is drawn on every bind, so a row can show a different
            // number after it scrolls away and back.
            int randomNumber = new Random().nextInt(4000) + 1000;
            holder.tv_random_number.setText("" + randomNumber);
            // The listener captures this bind's video. Rebinding a recycled row replaces the
            // listener, so a tap uses the row's current item.
            holder.llVideoListItemContainer.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Offline taps only show the toast and start no activity.
                    if (Tap_CategoryVideoListAdapter.this.isOnline()) {
                        Intent intent = new Intent(Tap_CategoryVideoListAdapter.this.mContext, Tap_VideoDownloadActivity.class);
                        intent.putExtra("video_path", video.getStrVideoPath());
                        intent.putExtra("video_name", video.getStrVideoName());
                        Tap_CategoryVideoListAdapter.this.mContext.startActivity(intent);
                        return;
                    }
                    Toast.makeText(mContext, "Please Enable Network Connection and Try Again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public int getItemCount() {
        int i = 0;
        // Lists of four or fewer items get no banner slot; longer ones one after every four rows.
        // Example: 8 items give 8 + (8 - 2) / 3 = 10 positions, with banners at 4 and 8, and 11
        // items give 14, with banners at 4, 8 and 12.
        if (this.mRecyclerViewItems1.size() > 0 && this.mRecyclerViewItems1.size() > List_OF_DATA) {
            i = (this.mRecyclerViewItems1.size() - 2) / 3;
        }
        return this.mRecyclerViewItems1.size() + i;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideoListItem;
        private LinearLayout llVideoListItemContainer;
        private TextView tvVideoListItem;
        private TextView tv_random_number;
        LinearLayout linearLayoutAdBanner;


        public ViewHolder(View view, int viewType) {
            super(view);
            if (viewType == Banner) {
                linearLayoutAdBanner = (LinearLayout) itemView.findViewById(com.facebook.ads.R.id.line3);
            } else {
                this.tvVideoListItem = (TextView) view.findViewById(R.id.tvTitle);
                this.ivVideoListItem = (ImageView) view.findViewById(R.id.ivShare);
                this.llVideoListItemContainer = (LinearLayout) view.findViewById(R.id.llSpin);
                this.tv_random_number = (TextView) view.findViewById(R.id.tv_privacy);
            }
        }
    }
}
