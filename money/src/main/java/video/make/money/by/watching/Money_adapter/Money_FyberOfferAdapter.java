/*
 * Supplies offer cells to an AdapterView. Each cell shows a network image with its name, and an
 * empty banner slot sits at every fourth position after the first. Slot placement, count and index
 * mapping use the same formulas as Money_CategoryVideoListAdapter: getCount adds the slots,
 * getItemViewType marks them and getRealPosition gives the index into images and names. getView
 * builds each view from scratch and loads the image through the Volley ImageLoader from
 * Tap_CustomVolleyRequest.
 */
package video.make.money.by.watching.Money_adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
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

import java.util.ArrayList;

import video.make.money.by.watching.Money_utils.Tap_CustomVolleyRequest;

public class Money_FyberOfferAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> images;
    /**
     * Read at the same index as images, so it must hold at least as many entries.
     */
    private ArrayList<String> names;
    private ImageLoader imageLoader;

    /**
     * Banner period shared by getCount, getItemViewType and getRealPosition.
     */
    public static final int List_OF_DATA = 4;
    public static final int Banner = 1;
    private LinearLayout adView;

    public Money_FyberOfferAdapter(Context context, ArrayList<String> images, ArrayList<String> names) {

        this.context = context;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A slot after every four cells: ten images give 10 + (10 - 2) / 3 = 12 positions, eleven
        // give 14. Four or fewer images give no extra slots.
        return images.size()
                + (images.size() > 0 && images.size() > List_OF_DATA ?
                (images.size() - 2) / (List_OF_DATA - 1) : 0);
    }

    class ViewHolder {
        ImageView tag1;
        private LinearLayout adView;
        CardView card_view1;
        NetworkImageView imageView;
        TextView tv;
        LinearLayout ll_bg;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every value getItemViewType returns must be below this count; the values used are 0 and
     * Banner = 1.
     */
    @Override
    public int getViewTypeCount() {
        // Image cells and banner slots
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // every fourth position (except the first) is a banner slot
        return (position > 0 && position % List_OF_DATA == 0) ? Banner :
                0;
    }

    /**
     * Subtracts the banner slots before position: position 13 has 13 / 4 = 3 of them and maps to
     * index 10.
     */
    public int getRealPosition(int position) {
        return position - position / List_OF_DATA;
    }

    /**
     * Banner positions get the banner layout. A new row is inflated on every call, and
     * convertView is ignored.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder = new ViewHolder();
        View rowView = null;
        switch (getItemViewType(position)) {

            case Banner:
                // The context must be an Activity, because its layout inflater is used; any other
                // Context type throws ClassCastException.
                rowView = ((Activity) context).getLayoutInflater().inflate(R.layout.tap_banner_adview, parent, false);
                break;

            default:

                rowView = ((Activity) context).getLayoutInflater().inflate(R.layout.tap_item_fyberoffer, parent, false);
                holder.ll_bg = (LinearLayout) rowView.findViewById(R.id.ll_bg);
                holder.card_view1 = (CardView) rowView.findViewById(R.id.card_view1);
                holder.imageView = (NetworkImageView) rowView.findViewById(R.id.imglogo);
                holder.tag1 = (ImageView) rowView.findViewById(R.id.tag1);
                holder.tv = (TextView) rowView.findViewById(R.id.txtname);

                rowView.setTag(holder);

                // The loader is fetched from the shared helper on every call and stored in the
                // field.
                imageLoader = Tap_CustomVolleyRequest.getInstance(context).getImageLoader();
                // The listener shows the launcher icon while loading and the alert icon if the
                // request fails.
                imageLoader.get(images.get(getRealPosition(position)), ImageLoader.getImageListener(holder.imageView, R.drawable.ic_launcher, android.R.drawable.ic_dialog_alert));
                holder.imageView.setImageUrl(images.get(getRealPosition(position)), imageLoader);
                holder.tag1.setAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
                holder.tv.setText(names.get(getRealPosition(position)));
                // Selecting the label lets it scroll when its layout uses marquee ellipsizing.
                holder.tv.setSelected(true);

                break;
        }
        return rowView;
    }


}
