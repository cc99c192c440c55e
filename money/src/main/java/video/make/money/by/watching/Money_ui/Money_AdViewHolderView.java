/*
 * Caches the imglogo image, txtname text and rel_cardList container of an ad row at construction,
 * using the same ids as AdViewHolderView, so binding code can fill the row without searching the
 * view tree again.
 */
package video.make.money.by.watching.Money_ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Money_AdViewHolderView extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;

    public RelativeLayout rel_cardList;

    public Money_AdViewHolderView(View adView) {
        super(adView);
        appicon = (ImageView) adView.findViewById(R.id.imglogo);
        appname = (TextView) adView.findViewById(R.id.txtname);

        rel_cardList = (RelativeLayout) adView.findViewById(R.id.rel_cardList);

    }
}
