/*
 * Builds a RecyclerView list in which slots 4, 8, 12 and so on are banners and every other slot
 * shows the next video from itemVideo. getItemViewType picks the slot kind, getRealPosition turns
 * a slot into a video index, and getItemCount adds just enough banner slots for the last slot to
 * hold the last video. A video row reads itemVideo and itemThumb at the same index. When tapped,
 * it opens Money_VideoDownloadActivity if isOnline reports a network, and otherwise shows a toast.
 * Banner rows are inflated from their own layout but not bound.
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
import video.make.money.by.watching.Money_ui.Money_VideoDownloadActivity;

public class Money_VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Period of the banner slots, shared by getItemViewType, getRealPosition and getItemCount.
     */
    public static final int List_OF_DATA = 4;
    /**
     * View type of banner slots; onCreateViewHolder treats any other type as a video row.
     */
    public static final int Banner = 1;
    private Context mContext;
    private ArrayList<Money_VideoModel> itemVideo;
    private ArrayList<Money_VideoModel> itemThumb;
    private LinearLayout adView;
    private NativeAdScrollView nativeAdScrollView;
    private static NativeAd nativeAd;
    private NativeAdsManager manager;

    @Override
    public int getItemViewType(int position) {
        // every fourth slot (after the first) is a banner, all others are videos (type 0)
        if (position > 0 && position % List_OF_DATA == 0)
            return Banner;
        else
            return 0;
    }

    /**
     * Subtracts the banner slots up to this position: slot 5 gives 5 - 1 = 4, the fifth video.
     * Only video slots should be mapped, since banner slot 8 gives 6, the same index as slot 7.
     */
    public int getRealPosition(int position) {
        return position - (position / List_OF_DATA);
    }

    public Money_VideoListAdapter(ArrayList<Money_VideoModel> itemVideo, ArrayList<Money_VideoModel> itemThumb, Context mContext) {
        this.itemVideo = itemVideo;
        this.itemThumb = itemThumb;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType != Banner) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tap_item_videolist, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tap_banner_adview, parent, false);
        }

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // Only video rows are bound here.
        if (getItemViewType(position) == 0) {
            final Money_VideoModel video = itemVideo.get(getRealPosition(position));
            // A video past the last thumbnail has none, and its row's picture is cleared.
            final Money_VideoModel thumb = getRealPosition(position) < itemThumb.size() ? itemThumb.get(getRealPosition(position)) : null;
            if (thumb == null) {
                Glide.clear(viewHolder.ivVideoListItem);
            } else if (itemThumb.get(getRealPosition(position)).getStrVideoPath().endsWith(".jpg") || itemThumb.get(getRealPosition(position)).getStrVideoPath().endsWith(".png")
                    || itemThumb.get(getRealPosition(position)).getStrVideoPath().endsWith(".jpeg")) {
                // Loads only thumbnails whose path ends in .jpg, .png or .jpeg, matched
                // case-sensitively; any other ending leaves the recycled image as it was.
                Glide.with(mContext).load(thumb.getStrVideoPath()).placeholder(R.drawable.video_loading).into(viewHolder.ivVideoListItem);
            }

            // Cuts the path at one past the last '/' in the name; a name without '/' gives -1 + 1
            // = 0, so the whole path is used.
            final String name = video.getStrVideoPath().substring(video.getStrVideoName().lastIndexOf("/") + 1);
            final String title = "Videos_" + name;
            viewHolder.tvVideoListItem.setText(title);
            final int randomViews = new Random().nextInt(4000) + 1000;
            final TextView tvRandomNumber = viewHolder.tv_random_number;
            tvRandomNumber.setText("" + randomViews);
            // The shown count is redrawn from 100 to 499 on every bind, so a row scrolled away and
            // back shows a new number.
            tvRandomNumber.setText("" + (new Random().nextInt(400) + 100));

            viewHolder.llVideoListItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked at tap time, not when the row is bound.
                    if (isOnline()) {
                        Intent intent = new Intent(mContext, Money_VideoDownloadActivity.class);
                        intent.putExtra("video_path", video.getStrVideoPath());
                        intent.putExtra("video_name", title);
                        mContext.startActivity(intent);
                    } else
                        Toast.makeText(mContext, "Please Enable Network Connection and Try Again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * True only for an active network that is connected or connecting; a null from
     * getActiveNetworkInfo, meaning no default network, counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // More than 4 videos add (n - 2) / 3 banner slots: n = 10 gives 12 slots, banners at 4 and
        // 8, and slot 11 maps to video 9.
        int additionItem = 0;
        if (itemVideo.size() > 0 && itemVideo.size() > List_OF_DATA) {
            additionItem = (itemVideo.size() - 2) / (List_OF_DATA - 1);
        }
        return  itemVideo.size() + additionItem;
    }

    /**
     * Finds only the views of its own kind, so banner holders keep the video fields null and video
     * holders keep text and linearLayoutAdBanner null.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvVideoListItem;
        private ImageView ivVideoListItem;
        private LinearLayout llVideoListItemContainer;
        private TextView tv_random_number;
        TextView text;
        LinearLayout linearLayoutAdBanner;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == Banner) {
                linearLayoutAdBanner = (LinearLayout) itemView.findViewById(R.id.linearLayoutAdBanner);
                text = (TextView) itemView.findViewById(com.facebook.ads.R.id.text);
            } else {
                this.tvVideoListItem = (TextView) itemView.findViewById(R.id.tvVideoListItem);
                this.ivVideoListItem = (ImageView) itemView.findViewById(R.id.ivVideoListItem);
                this.llVideoListItemContainer = (LinearLayout) itemView.findViewById(R.id.llVideoListItemContainer);
                this.tv_random_number = (TextView) itemView.findViewById(R.id.tv_random_number);
            }
        }
    }
}
