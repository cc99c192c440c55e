/*
 * Caches the icon, name text and card container of one list row, so binding can reuse them without
 * repeated view lookups.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

public class AdViewHolderView extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;

    public RelativeLayout rel_cardList;

    /**
     * Each lookup returns null if the inflated row lacks that id.
     */
    public AdViewHolderView(View view) {
        super(view);

        appicon = (ImageView) view.findViewById(R.id.imgdown);
        appname = (TextView) view.findViewById(R.id.txtFreeApp);
        rel_cardList= (RelativeLayout) view.findViewById(R.id.recycleIdea);




    }




}
