/*
 * Shows the saved coin balance and lets the user ask for a payout through one of two dialogs. One
 * takes an email address and the other a 10-digit phone number, and both take a coin amount. A
 * request that passes the checks writes the account type and detail under Request/<device id> in
 * Firebase Realtime Database. It then takes the amount off the Tap_Pref balance, mirrors the
 * result under Point/<device id>/point and refreshes the shown figure. Amounts above the balance
 * are always refused.
 */
package video.make.money.by.watching.Money_ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.util.regex.Pattern;

import video.make.money.by.watching.Money_utils.Tap_NetworkConnectionCheck;
import video.make.money.by.watching.Money_utils.Tap_Pref;

public class Money_WalletActivity extends AppCompatActivity {
    private LinearLayout llPaypal, llPaytm;
    private Tap_Pref _pref;
    private TextView tvPoint;
    /**
     * Last balance computed by updatePoint; every check reads the balance from _pref again.
     */
    private long point = 0;
    private Tap_NetworkConnectionCheck connectionCheck;
    private ProgressDialog progressDialog;
    private LinearLayout adView;

    private RelativeLayout nativeBannerAdContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_wallet);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // bindView creates _pref and the two option rows that performAction wires up, so it must
        // run first.
        bindView();
        performAction();
    }

    private void bindView() {
        _pref = new Tap_Pref(this);
        tvPoint = findViewById(R.id.tvPoint);
        // Shown once here; updatePoint refreshes it after each accepted request.
        tvPoint.setText(String.valueOf(_pref.getPoint()));
        llPaypal = findViewById(R.id.llPaypal);
        llPaytm = findViewById(R.id.llPaytm);

        findViewById(R.id.ivBack).setOnClickListener(new WalletBackClickListener());

        connectionCheck = new Tap_NetworkConnectionCheck(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Requesting....");
        progressDialog.setCancelable(false);
    }


    class WalletBackClickListener implements View.OnClickListener {
        WalletBackClickListener(){}
        public void onClick(View view) {
            onBackPressed();
        }
    }

    private void performAction() {
        llPaypal.setOnClickListener(new PaypalClickListener());
        llPaytm.setOnClickListener(new PaytmClickListener());
    }

    public static boolean isValidEmail(String text) {
        Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return EMAIL_ADDRESS_PATTERN.matcher(text).matches();
    }

    /**
     * Builds a new dialog on each tap and finds its views inside it. It is made non-cancelable, so
     * only the close icon or an accepted request dismisses it.
     */
    class PaypalClickListener implements View.OnClickListener {
        PaypalClickListener(){}
        @Override
        public void onClick(View view) {

            final Dialog dialogBuilder = new Dialog(Money_WalletActivity.this);
            dialogBuilder.setContentView(R.layout.tap_dialog_paypal);
            dialogBuilder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            final EditText etPaypalEmail =  dialogBuilder.findViewById(R.id.etPaypalEmail);
            LinearLayout llPayPalSubmit =  dialogBuilder.findViewById(R.id.llPayPalSubmit);
            ImageView imgClose =  dialogBuilder.findViewById(R.id.imgClose);
            final EditText edtCoins =  dialogBuilder.findViewById(R.id.edtCoins);
            dialogBuilder.show();
            dialogBuilder.setCancelable(false);

            llPayPalSubmit.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Checks run in order and stop at the first failure, each marking its own
                    // field. The amount steps reject all but 15000, 25000, 30000 and 50000 or
                    // more: 20000 gets "Enter 25000", while 15000 passes. The balance test comes
                    // first, so 60000 against a balance of 40000 is refused as too much.
                    if (!connectionCheck.isNetworkAvailable()) {
                        connectionCheck.getNetworkActiveAlert().show();
                    } else if (etPaypalEmail.getText().toString().length() == 0) {
                        etPaypalEmail.setError("Enter Your Email");
                    } else if (!isValidEmail(etPaypalEmail.getText().toString())) {
                        etPaypalEmail.setError("Enter Your Valid Email");
                    } else if (edtCoins.getText().toString().length() == 0) {
                        edtCoins.setError("Please Enter Coins");
                    } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > _pref.getPoint()) {
                        edtCoins.setError("You need to some extra coins win");
                    } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) < 15000) {
                            edtCoins.setError("Enter 15000");
                    }else if(Integer.valueOf(String.valueOf(edtCoins.getText()))>15000 && Integer.valueOf(String.valueOf(edtCoins.getText()))<25000){
                        edtCoins.setError("Enter 25000");
                    }else if(Integer.valueOf(String.valueOf(edtCoins.getText()))>25000 && Integer.valueOf(String.valueOf(edtCoins.getText()))<30000){
                        edtCoins.setError("Enter 30000");
                    }else if(Integer.valueOf(String.valueOf(edtCoins.getText()))>30000 && Integer.valueOf(String.valueOf(edtCoins.getText()))<50000){
                        edtCoins.setError("Enter 50000");
                    } else {
                        // The request is stored before the balance is reduced. Only the account
                        // type and detail are sent, not the amount.
                        requestForTransaction("paypal", etPaypalEmail.getText().toString().trim());
                        updatePoint(Integer.valueOf(String.valueOf(edtCoins.getText())));
                        Toast.makeText(getApplicationContext(), "Your Request Successfully Submitted", Toast.LENGTH_SHORT).show();
                        dialogBuilder.dismiss();
                    }

                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogBuilder.dismiss();
                }
            });
        }
    }

    /**
     * Same dialog flow as the email option, with a custom style and a phone number instead of an
     * address.
     */
    class PaytmClickListener implements View.OnClickListener {
        PaytmClickListener(){}
        @Override
        public void onClick(View view) {

            final Dialog dialogBuilder = new Dialog(Money_WalletActivity.this, R.style.CustomDialog);
            dialogBuilder.setContentView(R.layout.tap_dialog_paytm);
            dialogBuilder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            final EditText etPhone =  dialogBuilder.findViewById(R.id.etPhone);
            LinearLayout llPaytmSubmit =  dialogBuilder.findViewById(R.id.llPaytmSubmit);
            ImageView imgClose =  dialogBuilder.findViewById(R.id.imgClose);
            final EditText edtCoins =  dialogBuilder.findViewById(R.id.edtCoins);

            dialogBuilder.show();
            dialogBuilder.setCancelable(false);

            llPaytmSubmit.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    if (!connectionCheck.isNetworkAvailable()) {
                        connectionCheck.getNetworkActiveAlert().show();
                    } else if (etPhone.getText().toString().length() != 10) {
                        etPhone.setError("Please Enter Valid Phone Number");
                    } else if (edtCoins.getText().toString().length() == 0) {
                        edtCoins.setError("Please Enter Coins");
                    } else  if (Integer.valueOf(String.valueOf(edtCoins.getText())) > _pref.getPoint()) {
                        edtCoins.setError("You need to some extra coins win");
                    // An allowed amount (15000, 25000, 30000, 50000 and more) below the balance is sent below.
                    } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) < _pref.getPoint()
                            && !isAllowedAmount(Integer.valueOf(String.valueOf(edtCoins.getText())))) {

                        // Reached only with an amount outside isAllowedAmount, and these four
                        // ranges cover all such amounts, so one error is always set.
                        if (Integer.valueOf(String.valueOf(edtCoins.getText())) < 15000) {
                            edtCoins.setError("Enter 15000");
                        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 15000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 25000) {
                            edtCoins.setError("Enter 25000");
                        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 25000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 30000) {
                            edtCoins.setError("Enter 30000");
                        } else if (Integer.valueOf(String.valueOf(edtCoins.getText())) > 30000 && Integer.valueOf(String.valueOf(edtCoins.getText())) < 50000) {
                            edtCoins.setError("Enter 50000");
                        }
                    } else if(_pref.getPoint()<15000) {
                        Toast.makeText(getApplicationContext(), "You have to earn 15000 points", Toast.LENGTH_SHORT).show();
                    }else {
                        requestForTransaction("Paytm", etPhone.getText().toString().trim());
                        updatePoint(Integer.valueOf(String.valueOf(edtCoins.getText())));
                        Toast.makeText(getApplicationContext(), "Your Request Successfully Submitted", Toast.LENGTH_SHORT).show();
                        dialogBuilder.dismiss();
                    }
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogBuilder.dismiss();
                }
            });
        }
    }

    /**
     * True for 15000, 25000, 30000 or any amount from 50000 up; e.g. 20000 and 49999 give false.
     */
    private static boolean isAllowedAmount(int coins) {
        return coins == 15000 || coins == 25000 || coins == 30000 || coins >= 50000;
    }

    // Takes the requested coins off the saved balance, and writes and shows the new balance.
    private void updatePoint(int coins) {
        // E.g. a balance of 52000 minus a request of 50000 gives 2000. The same value is saved
        // locally, written to the database and shown.
        point = _pref.getPoint() - coins;
        _pref.savePoint(point);
        FirebaseDatabase.getInstance().getReference().child("Point").child(_pref.getDeviceID()).child("point").setValue(point);
        tvPoint.setText(String.valueOf(point));
    }

    /**
     * Both values sit under the device id, so each new request replaces the previous request's
     * account type and detail.
     */
    private void requestForTransaction(String paymentMethod, String payTo) {
        DatabaseReference request = FirebaseDatabase.getInstance().getReference().child("Request").child(_pref.getDeviceID());
        request.child("accountType").setValue(paymentMethod);
        request.child("accountDetail").setValue(payTo);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
