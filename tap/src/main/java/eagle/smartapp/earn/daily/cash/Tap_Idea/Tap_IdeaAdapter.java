/*
 * Shows a list of image URL strings as a grid of square cells, each half the screen width, and
 * opens a full-screen viewer when a cell is tapped. onCreateViewHolder inflates one item layout
 * into a MyHolder, and onBindViewHolder sizes the cell, loads the URL with Glide and wires the
 * click. A tap writes the index into Tap_IdeaGridActivity's static ideaimgPos and passes the URL
 * as the "imagePath" extra to Tap_IdeaFullImageActivity. The constructor keeps the list it is
 * given by reference, and every bind and count reads that same list.
 */
package eagle.smartapp.earn.daily.cash.Tap_Idea;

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

public class Tap_IdeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static NativeAd nativeAd;
    public final int AD_TYPE = 1;
    public final int CONTENT_TYPE = 0;
    Context context;
    ArrayList<String> catagorilist;
    private LinearLayout adView;

    public Tap_IdeaAdapter(Context context, ArrayList<String> individual_cat_list) {
        this.context = context;
        this.catagorilist = individual_cat_list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports CONTENT_TYPE, so onBindViewHolder only ever takes the content
        // branch.
        return CONTENT_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Both branches inflate the same layout into a MyHolder, so an unknown viewType still
        // yields a usable holder.
        switch (viewType) {
            case CONTENT_TYPE:
                viewHolder = new MyHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tap_item_ideagrid, parent, false));
                break;
            default:
                viewHolder = new MyHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tap_item_ideagrid, parent, false));
                break;

        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Stops RecyclerView from returning this holder to its pool, so each bound cell keeps the
        // image and click listener set for its own position.
        holder.setIsRecyclable(false);
        int viewType = getItemViewType(position);

        // The context must be an Activity, or the cast on the next line throws ClassCastException.
        // Half the display width gives a square cell: a 1080-pixel-wide screen yields 540 by 540.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels / 2;

        switch (viewType) {
            case CONTENT_TYPE:

                final MyHolder menuItemHolder = (MyHolder) holder;

                menuItemHolder.frm_main.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

                int pos = getRealPosition(position);
                Glide.with(context).load(catagorilist.get(pos)).placeholder(R.drawable.loading).into(menuItemHolder.iv);
                menuItemHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the cell was bound, mapped through
                        // getRealPosition, which returns it unchanged.
                        final int posi = getRealPosition(position);
                        Tap_IdeaGridActivity.ideaimgPos = posi;
                        Intent intent = new Intent(context, Tap_IdeaFullImageActivity.class);
                        intent.putExtra("imagePath", catagorilist.get(posi));
                        context.startActivity(intent);
                    }
                });

                break;
        }

    }

    @Override
    public int getItemCount() {
        return catagorilist.size();
    }

    public int getRealPosition(int position) {
        return position;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private FrameLayout frm_main;

        public MyHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.imgFreeApp);
            frm_main = (FrameLayout) itemView.findViewById(android.support.v4.R.id.forever);
        }
    }


    public static class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public AdHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.native_ad_call_to_action1);

        }

    }


}
