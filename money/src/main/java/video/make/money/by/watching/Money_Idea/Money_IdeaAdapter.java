/*
 * Shows a list of image path strings as square grid tiles, each half the screen width, with Glide
 * loading each image over a loading placeholder. getItemViewType returns CONTENT_TYPE for every
 * position, so onCreateViewHolder inflates a MyHolder for each row and onBindViewHolder sizes and
 * fills it. Tapping a tile records its index in the static Money_IdeaGridActivity.ideaimgPos and
 * starts Money_IdeaFullImageActivity with that path as the "imagePath" extra.
 */
package video.make.money.by.watching.Money_Idea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.util.ArrayList;

public class Money_IdeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    public  class MyHolder extends RecyclerView.ViewHolder {
        private FrameLayout frm_main;
        private ImageView iv;
        public MyHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.img_pixel);
            frm_main = (FrameLayout) itemView.findViewById(R.id.frm_main);

        }
    }
    /**
     * The context must be an Activity, because onBindViewHolder casts it to Activity to read the
     * display size and uses it to start activities.
     */
    public Money_IdeaAdapter(Context context, ArrayList<String> catagorilist) {

        this.context = context;
        this.catagorilist = catagorilist;

    }
    ArrayList<String> catagorilist;


    public final int AD_TYPE = 1;
    public final int CONTENT_TYPE = 0;

    @Override
    public int getItemViewType(int position) {
        return CONTENT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case CONTENT_TYPE:
            default:
                holder = new MyHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tap_item_ideagrid, parent, false));
                break;
        }
        return holder;
    }

    private static NativeAd nativeAd;

    private LinearLayout adView;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks each bound holder as not recyclable, so RecyclerView does not return it to the
        // pool for reuse at another position.
        holder.setIsRecyclable(false);

        final int itemViewType = getItemViewType(position);




        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Tile side is half the screen's pixel width, for example 1080 px gives 540 x 540 tiles.
        int width = displayMetrics.widthPixels / 2;
        switch (itemViewType) {


            case CONTENT_TYPE:

                final MyHolder menuItemHolder = ((MyHolder) holder);
                menuItemHolder.frm_main.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                Glide.with(context).load(catagorilist.get(getRealPosition(position))).placeholder(R.drawable.loading).into(menuItemHolder.iv);
                menuItemHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the shared static index before starting the activity, so it already
                        // holds the tapped position when that activity launches.
                        Money_IdeaGridActivity.ideaimgPos = getRealPosition(position);
                        Intent intent = new Intent(context, Money_IdeaFullImageActivity.class);
                        intent.putExtra("imagePath", catagorilist.get(getRealPosition(position)));
                        context.startActivity(intent);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the path list's size; an empty list shows no tiles.
        return catagorilist.size();
    }

    /**
     * Maps adapter position to list index unchanged, for example position 3 reads
     * catagorilist.get(3).
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * Holds the view found by native_ad_container in its given item view.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public AdHolder(View v) {
            super(v);
            container = (LinearLayout) v.findViewById(R.id.native_ad_container);

        }
    }


}
