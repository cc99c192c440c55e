/*
 * Supplies an AdapterView with offer cells built from two parallel lists, image URLs and names,
 * with ad-layout slots at positions 4, 8, 12 and so on. getCount, getItemViewType and
 * getRealPosition share that spacing: the count adds the slots, the type marks them, and the real
 * position maps the other cells back to list indexes. getView inflates a new view on every call,
 * loads the image through the shared Volley ImageLoader and shows the name. Slot positions get the
 * ad layout with nothing bound. The context must be an Activity, because its inflater is used.
 */
package eagle.smartapp.earn.daily.cash.Tap_adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import eagle.smartapp.earn.daily.cash.Tap_utils.Tap_CustomVolleyRequest;

import java.util.ArrayList;

public class Tap_FyberOfferAdapter extends BaseAdapter {

    public static final int Banner = 1;
    public static final int List_OF_DATA = 4;
    /**
     * Both lists are read at the same real position, and getCount counts only images, so names
     * must hold at least as many entries.
     */
    private ArrayList<String> images, names;
    private Context context;

    private ImageLoader imageLoader;


    public Tap_FyberOfferAdapter(Context context, ArrayList<String> images, ArrayList<String> names) {
        this.context = context;
        this.images = images;
        this.names = names;

    }

    @Override
    public int getCount() {
        int additionItem = 0;
        if (images.size() > 0) {
            // Five or more images add a slot after every four cells. For example, 9 images give
            // 9 + (9 - 2) / 3 = 11 positions, and 11 images give 14.
            if (images.size() > List_OF_DATA) {
                additionItem = (images.size() - 2) / (List_OF_DATA - 1);
            }
        }

        return images.size() + additionItem;
    }


    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Image cells and banner slots
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Return zero if item is image and 1 if banner
        return position > 0 && position % List_OF_DATA == 0 ? Banner : 0;
    }

    public int getRealPosition(int position) {
        // Real position shows position of item in our original data
        int realPosition = position - position / List_OF_DATA;
        // Example: position 6 passes one slot (4) and reads index 5; position 10 passes two slots
        // (4 and 8) and reads index 8.
        return realPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern implementation
        ViewHolder holder = new ViewHolder();
        View rowView = null;


        //First check for item type

        if (getItemViewType(position) == 0) {
            //If current item is image:

            LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
            // convertView is not reused, so every call inflates a new cell and builds a new
            // holder.
            rowView = mInflater.inflate(R.layout.tap_item_fyberoffer, parent, false);
            holder.ll_bg = (LinearLayout) rowView.findViewById(R.id.llWallet);
            holder.card_view1 = (CardView) rowView.findViewById(R.id.cardWhatsapp);
            holder.imageView = (NetworkImageView) rowView.findViewById(R.id.imgdown);
            holder.tag1 = (ImageView) rowView.findViewById(R.id.tabs);
            holder.tv = (TextView) rowView.findViewById(R.id.txtFreeApp);

            rowView.setTag(holder);
            imageLoader = Tap_CustomVolleyRequest.getInstance(context).getImageLoader();
            // get() fills the view through a listener that shows ic_launcher as the default and
            // ic_dialog_alert on error. setImageUrl then binds the same URL to the
            // NetworkImageView.
            imageLoader.get(images.get(getRealPosition(position)), ImageLoader.getImageListener(holder.imageView, R.drawable.ic_launcher, android.R.drawable.ic_dialog_alert));
            holder.imageView.setImageUrl(images.get(getRealPosition(position)), imageLoader);

            // The blink animation is attached to the tag icon of each newly inflated cell.
            holder.tag1.setAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));


            holder.tv.setText(names.get(getRealPosition(position)));
            // Selection lets the name scroll when the text view is set to marquee ellipsizing.
            holder.tv.setSelected(true);


        } else {
            // Slot positions get the ad layout only, and no list index is read for them.
            rowView = ((Activity) context).getLayoutInflater().inflate(R.layout.tap_banner_adview, parent, false);
        }

        return rowView;
    }


    class ViewHolder {
        private LinearLayout adView;
        CardView card_view1;
        NetworkImageView imageView;
        LinearLayout ll_bg;
        ImageView tag1;
        TextView tv;
    }
}
