/*
 * Holds the icon, name and card container views of one RecyclerView row. They are looked up once
 * from the inflated row, so an adapter can bind data without calling findViewById again.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Tap_AdViewHolderView extends RecyclerView.ViewHolder {
   public ImageView appicon;
   public TextView appname;
   public RelativeLayout rel_cardList;

   public Tap_AdViewHolderView(View adView) {
      super(adView);
      this.appicon = (ImageView)adView.findViewById(R.id.imgdown);
      this.appname = (TextView)adView.findViewById(R.id.txtFreeApp);
      this.rel_cardList = (RelativeLayout)adView.findViewById(R.id.recycleIdea);
   }
}
