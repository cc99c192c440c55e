/*
 * Fills a list with 25 rows built only from hard-coded parallel arrays: a name, a number, an
 * amount string and a drawable picture for each row. getCount takes the length of userName, and
 * getView reads every array at the same position, so each array must keep at least that many
 * entries. No data comes from outside the class. The Context must be an Activity, because its
 * layout inflater is used.
 */
package eagle.smartapp.earn.daily.cash.Tap_adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Tap_PaymentHistoryAdapter extends BaseAdapter {

    String[] number = {"9000000001", "9000000002", "9000000003", "9000000004", "9000000005","9000000006","9000000007","9000000008","9000000009","9000000010","9000000011", "9000000012", "9000000013", "9000000014", "9000000015","9000000016","9000000017","9000000018","9000000019","9000000020","9000000021", "9000000022", "9000000023", "9000000024", "9000000025"};
    Context context;
    /**
     * Drawable resource ids, one per row in the same order as userName, which Glide loads in
     * getView.
     */
    int[] profileImage = {R.drawable.user11, R.drawable.user21, R.drawable.user5, R.drawable.user6, R.drawable.user7,R.drawable.user8,R.drawable.user9,R.drawable.video_,
            R.drawable.video_banner,R.drawable.user12, R.drawable.user13, R.drawable.user14, R.drawable.user15, R.drawable.user16,R.drawable.user17,R.drawable.user18,R.drawable.user19,R.drawable.user2,
            R.drawable.user20, R.drawable.user22, R.drawable.user23, R.drawable.user24, R.drawable.user25,R.drawable.user3,R.drawable.user4};
    /**
     * Shown as text exactly as written. Some entries carry a suffix, which is why these are
     * strings rather than numbers.
     */
    String[] rupee = {"15200", "20000 + USA", "14220", "10123", "8005","16055","14500","16000","15225","15500","13050 + USA", "25200", "18550", "13500", "21200","13000","15863 + USA","14585","16532","15200","12400", "12365","21253","13452","15345"};
    String [] userName={"User 01","User 02","User 03","User 04","User 05",
            "User 06","User 07","User 08","User 09","User 10","User 11",
            "User 12", "User 13" ,"User 14","User 15", "User 16","User 17" ,"User 18",
            "User 19", "User 20","User 21", "User 22","User 23" , "User 24","User 25"};

    public Tap_PaymentHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return userName.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, because rows have no item object behind them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call inflates a new row and looks up its views again.
        View row = ((Activity) context).getLayoutInflater().inflate(R.layout.tap_item_paymenthistory, parent, false);
        ImageView profile = (ImageView) row.findViewById(R.id.userNumber);
        TextView userNumber = (TextView) row.findViewById(R.id.userName);
        TextView tvPayment = (TextView) row.findViewById(R.id.tvMessage2);

        TextView tvName = (TextView) row.findViewById(com.facebook.ads.R.id.useLogo);
        tvName.setText(userName[position]);


        // Glide decodes the drawable resource as a bitmap and shows the loading drawable until the
        // bitmap is ready.
        Glide.with(context)
                .load(profileImage[position])
                .asBitmap()

                .placeholder(R.drawable.loading)
                .into(profile);
        userNumber.setText(number[position]);
        tvPayment.setText(rupee[position]);


        return row;
    }

}
