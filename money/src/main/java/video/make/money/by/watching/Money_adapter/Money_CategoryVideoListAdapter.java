/*
 * Binds a list of category videos into a RecyclerView, with an empty banner slot at every fourth
 * adapter position after the first. getItemCount adds those slots to the thumbnail count,
 * getItemViewType marks them, and getRealPosition turns any other position into the shared index
 * of the video and thumbnail lists. Each video row shows a title prefixed according to cat, a
 * Glide-loaded thumbnail and a random number. Tapping a row opens Money_VideoDownloadActivity with
 * the video's path and name when a network is available, and shows a toast otherwise.
 */
package video.make.money.by.watching.Money_adapter;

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

import java.util.ArrayList;
import java.util.Random;

import video.make.money.by.watching.Money_module.Money_VideoModel;
import video.make.money.by.watching.Money_module.Money_VideoThumbModel;
import video.make.money.by.watching.Money_ui.Money_VideoDownloadActivity;

public class Money_CategoryVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the title and the path and name sent on click; it is read at the same index as
     * mRecyclerViewItems1.
     */
    private ArrayList<Money_VideoModel> mRecyclerViewItems;
    /**
     * Supplies the thumbnail path, and its size alone decides getItemCount.
     */
    private ArrayList<Money_VideoThumbModel> mRecyclerViewItems1;
    private Context mContext;

    /**
     * Period of the banner pattern, shared by getItemViewType, getRealPosition and getItemCount,
     * so all three change together when it changes.
     */
    public static final int List_OF_DATA = 4;
    /**
     * View type value for banner slots; video rows use 0.
     */
    public static final int Banner = 1;
    private LinearLayout adView;
    private NativeAdScrollView nativeAdScrollView;
    private static NativeAd nativeAd;
    private NativeAdsManager manager;
   /**
    * Picks the title prefix for the values 1, 2 and 3.
    */
   int cat;

    @Override
    public int getItemViewType(int position) {


        // every fourth position (except the first) is a banner slot
        return (position > 0 && position % List_OF_DATA == 0) ? Banner :
                0;
    }

    /**
     * Maps an adapter position to a list index by subtracting the banner slots before it: position
     * 9 has 9 / 4 = 2 of them and maps to 7. It is meant only for non-banner positions, since
     * position 4 would map to 3, the same index as position 3.
     */
    public int getRealPosition(int position) {
        return position - position / List_OF_DATA;
    }

    /**
     * The two lists are read at the same index, so videoItems must be at least as long as
     * thumbItems. cat selects the title prefix.
     */
    public Money_CategoryVideoListAdapter(int cat, ArrayList<Money_VideoModel> videoItems, ArrayList<Money_VideoThumbModel> thumbItems, Context mContext) {
        this.mRecyclerViewItems = videoItems;
        this.mRecyclerViewItems1 = thumbItems;
        this.mContext = mContext;
        this.cat = cat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = null;

        // viewType comes from getItemViewType. It is passed on so the holder looks up only the
        // views that exist in that layout.
        if (viewType == Banner) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tap_banner_adview, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tap_item_videolist, viewGroup, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        switch (getItemViewType(position)) {
            // Banner slots get nothing bound here, and linearLayoutAdBanner is left as inflated.
            case Banner:
                break;
            default:
                // Declared final so the click listener created below can capture this row's video.
                final Money_VideoModel video = mRecyclerViewItems.get(getRealPosition(position));
                Money_VideoThumbModel thumb = mRecyclerViewItems1.get(getRealPosition(position));
                // Any other cat value sets no text, so the title keeps whatever the holder showed
                // before.
                if (cat == 1) {
                    holder.tvVideoListItem.setText("Trending_" + video.getStrVideoName());
                } else if (cat == 2) {
                    holder.tvVideoListItem.setText("Latest_" + video.getStrVideoName());
                } else if (cat == 3) {
                    holder.tvVideoListItem.setText("Popular_" + video.getStrVideoName());
                }
                // The thumbnail is loaded only for paths ending in ".jpg". Otherwise a recycled
                // row's earlier picture, or its load, is cleared.
                if (mRecyclerViewItems1.get(getRealPosition(position)).getStrVideoPath().endsWith(".jpg")) {
                    Glide.with(mContext).load(thumb.getStrVideoPath()).placeholder(R.drawable.video_loading).into(holder.ivVideoListItem);
                } else {
                    Glide.clear(holder.ivVideoListItem);
                }
                Random rand = new Random();
                // nextInt(4000) yields 0 to 3999, so the label runs from 1000 to 4999; a new value
                // is drawn on every bind, so a row shows a different number each time it is
                // rebound.
                int randomNumber = rand.nextInt(4000) + 1000;
                holder.tv_random_number.setText("" + randomNumber);
                // Each bind replaces the recycled holder's listener, so a tap acts on the video
                // from the latest bind.
                holder.llVideoListItemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Connectivity is checked when the row is tapped, not when it is bound.
                        if (isOnline()) {
                            Intent intent = new Intent(mContext, Money_VideoDownloadActivity.class);
                            // The extras carry the video's own path and name, not the thumbnail
                            // path.
                            intent.putExtra("video_path", video.getStrVideoPath());
                            intent.putExtra("video_name", video.getStrVideoName());
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Please Enable Network Connection and Try Again...", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
        }
    }

    /**
     * Treats a connecting network as online; getActiveNetworkInfo returns null when no network is
     * active, which yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public int getItemCount() {
        // Adds a banner slot after every four rows, but only when there are more than four items.
        // Ten items give 10 + (10 - 2) / 3 = 12 positions, eleven give 14, and four items give 4.
        return mRecyclerViewItems1.size()
                + (mRecyclerViewItems1.size() > 0 && mRecyclerViewItems1.size() > List_OF_DATA ?
                (mRecyclerViewItems1.size() - 2) / (List_OF_DATA - 1) : 0);
    }


    /**
     * Holds only the views of the layout chosen by viewType and leaves the other group null, so a
     * holder must be bound with the same type it was created for.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvVideoListItem;
        private ImageView ivVideoListItem;
        private LinearLayout llVideoListItemContainer;

        LinearLayout linearLayoutAdBanner;
        private TextView tv_random_number;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == Banner) {
                linearLayoutAdBanner = (LinearLayout) itemView.findViewById(R.id.linearLayoutAdBanner);
            } else {
                tvVideoListItem = (TextView) itemView.findViewById(R.id.tvVideoListItem);
                ivVideoListItem = (ImageView) itemView.findViewById(R.id.ivVideoListItem);
                llVideoListItemContainer = (LinearLayout) itemView.findViewById(R.id.llVideoListItemContainer);
                tv_random_number = (TextView) itemView.findViewById(R.id.tv_random_number);
            }

        }
    }

}
