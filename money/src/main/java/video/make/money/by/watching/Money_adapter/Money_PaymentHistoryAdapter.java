/*
 * Shows a fixed list of payment entries built into the class, each with a name, a number, a
 * profile picture and an amount. The row count comes from userName. getView reads all four arrays
 * at the same position, inflates a new row on every call and loads the picture with Glide.
 */
package video.make.money.by.watching.Money_adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rbgroup.dailypaisa_earning.dailywin.R;

public class Money_PaymentHistoryAdapter extends BaseAdapter {

    /**
     * number, profileImage, rupee and userName are all read at the same position. Each of them
     * must have at least as many entries as userName.
     */
    String number[] = {"5550100001", "5550100002", "5550100003", "5550100004", "5550100005", "5550100006", "5550100007", "5550100008", "5550100009", "5550100010", "5550100011", "5550100012", "5550100013", "5550100014", "5550100015",
            "5550100016", "5550100017", "5550100018", "5550100019", "5550100020", "5550100021", "5550100022", "5550100023", "5550100024", "5550100025",};

    /**
     * Drawable resource ids, one per row, loaded through Glide.
     */
    int profileImage[] = {R.drawable.user1, R.drawable.user2, R.drawable.user3, R.drawable.user4, R.drawable.user5, R.drawable.user6, R.drawable.user7, R.drawable.user8, R.drawable.user9, R.drawable.user10, R.drawable.user11
            , R.drawable.user12, R.drawable.user13, R.drawable.user14, R.drawable.user15, R.drawable.user16, R.drawable.user17, R.drawable.user18, R.drawable.user19, R.drawable.user20, R.drawable.user21
            , R.drawable.user22, R.drawable.user23, R.drawable.user24, R.drawable.user25};

    /**
     * Shown as given in tvPayment; entries are text rather than numbers, and some carry a suffix.
     */
    String rupee[] = {"15200", "20000 + USA", "14220", "10123", "8005", "16055", "14500", "16000", "15225", "15500", "13050 + USA", "25200", "18550", "13500", "21200", "13000", "15863 + USA",
            "14585", "16532", "15200", "12400", "12365", "21253", "13452", "15345"};

    /**
     * Its length, 25, is the row count, and the other three arrays also hold 25 entries each.
     */
    String[] userName = {"Sample User 1", "Sample User 2", "Sample User 3"
            , "Sample User 4", "Sample User 5", "Sample User 6", "Sample User 7",
            "Sample User 8", "Sample User 9", "Sample User 10",
            "Sample User 11", "Sample User 12", "Sample User 13",
            "Sample User 14", "Sample User 15", "Sample User 16",
            "Sample User 17", "Sample User 18", "Sample User 19",
            "Sample User 20", "Sample User 21", "Sample User 22",
            "Sample User 23", "Sample User 24", "Sample User 25"};


    /**
     * Must be an Activity, because getView casts it to reach the layout inflater.
     */
    Context context;

    public Money_PaymentHistoryAdapter(Context context) {

        this.context = context;
    }
    @Override
    public int getCount() {
        return userName.length;
    }

    @Override
    public Object getItem(int position) {
        // No data object is returned for any position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // convertView is ignored, so each call inflates a new row.
        View row =  ((Activity)context).getLayoutInflater().inflate(R.layout.tap_item_paymenthistory,parent,false);
        ImageView userProfile = (ImageView)row.findViewById(R.id.userProfile);
        TextView userNumber = (TextView)row.findViewById(R.id.userNumber);
        TextView tvPayment = (TextView)row.findViewById(R.id.tvPayment);

        TextView tvName = (TextView)row.findViewById(R.id.userName);
        tvName.setText(userName[position]);


        // asBitmap decodes the resource as a still image, and the loading drawable shows until the
        // image is ready.
        Glide.with(context).load(profileImage[position]).asBitmap().placeholder(R.drawable.loading).into(userProfile);

        userNumber.setText(number[position]);
        tvPayment.setText(rupee[position]);



        return row;
    }
}
