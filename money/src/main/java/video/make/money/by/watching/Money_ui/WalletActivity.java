/*
 * Shows a wallet screen with a rate link that opens this app's store listing and two rows that
 * each open a modal payout form. Each form builds a new Dialog into the shared payoutDialog field
 * and checks that both of its text fields are filled. When they are, it closes; the entered values
 * are read only for that check. The close icon and a successful submit both end the dialog through
 * that field.
 */
package video.make.money.by.watching.Money_ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rbgroup.dailypaisa_earning.dailywin.R;

public class WalletActivity extends AppCompatActivity {

    TextView rate_us;
    /**
     * Null until the first row tap; each tap of either row replaces it with a new Dialog.
     */
    Dialog payoutDialog;
    LinearLayout llPaytm, llPaypal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet);

        // These lookups must follow setContentView, or they return null and the setOnClickListener
        // calls below throw.
        llPaytm = (LinearLayout) findViewById(R.id.llPaytm);
        llPaypal = (LinearLayout) findViewById(R.id.llPaypal);

        rate_us = (TextView) findViewById(R.id.rate_us);
        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a market URI from the running package name, so the link targets
                    // whatever package this build is installed as. The catch stops a device with
                    // no handler for that scheme from crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No app on the device opens a store listing.
                    Toast.makeText(WalletActivity.this, "No app store found", Toast.LENGTH_SHORT).show();
                }

            }
        });


        llPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               displaypaytm();
            }
        });

        llPaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaypaypal();
            }
        });
    }

    /**
     * The listeners below read the payoutDialog field, not a local, so close and submit act on
     * whichever dialog was created last.
     */
    public void displaypaypal() {
        payoutDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
        payoutDialog.setContentView(R.layout.tap_dialog_paypal);
        // Outside touches no longer close the form, so it ends through the close icon, a valid
        // submit or the back key. The back key still works because setCancelable is left at its
        // default.
        payoutDialog.setCanceledOnTouchOutside(false);
        payoutDialog.show();


        // Views are looked up on the dialog, not the activity, because they live in the dialog's
        // layout, which has to be set first.
        ImageView imgClose = payoutDialog.findViewById(R.id.imgClose);

        final EditText etPaypalEmail = (EditText) payoutDialog.findViewById(R.id.etPaypalEmail);
        final EditText edtCoins = (EditText) payoutDialog.findViewById(R.id.edtCoins);

        TextView pp_submit = (TextView) payoutDialog.findViewById(R.id.pp_submit);

        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                payoutDialog.dismiss();
            }
        });

        pp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String pp_etPaypalEmail = etPaypalEmail.getText().toString();
                String pp_edtCoins = edtCoins.getText().toString();


                // Email is checked before coins, so with both empty only the email field shows an
                // error. Text made only of spaces is not equal to "" and passes.
                if (pp_etPaypalEmail.equals("")) {
                    etPaypalEmail.setError("Please Enter Email Address");
                } else if (pp_edtCoins.equals("")) {
                    edtCoins.setError("Please Enter Collect Coins");
                } else {

                    // Reached only when both fields hold some text; neither value is parsed, so
                    // any non-empty coins text is accepted.
                    payoutDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as displaypaypal but with the tap_dialog_paytm layout and pt_submit.
     */
    public void displaypaytm() {
        payoutDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
        payoutDialog.setContentView(R.layout.tap_dialog_paytm);
        payoutDialog.setCanceledOnTouchOutside(false);
        payoutDialog.show();

        ImageView imgClose = payoutDialog.findViewById(R.id.imgClose);

        final EditText etPhone = (EditText) payoutDialog.findViewById(R.id.etPhone);
        final EditText edtCoins = (EditText) payoutDialog.findViewById(R.id.edtCoins);

        TextView pt_submit = (TextView) payoutDialog.findViewById(R.id.pt_submit);

        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                payoutDialog.dismiss();
            }
        });

        pt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String pt_etPhone = etPhone.getText().toString();
                String pt_edtCoins = edtCoins.getText().toString();

                // Phone is checked first, so an empty phone stops the coins check from running and
                // only one error shows at a time.
                if (pt_etPhone.equals("")) {
                    etPhone.setError("Please Enter Email Address");
                } else if (pt_edtCoins.equals("")) {
                    edtCoins.setError("Please Enter Collect Coins");
                } else {
                    // Dismisses through the field, so the dialog closed is the one most recently
                    // created by either method.
                    payoutDialog.dismiss();
                }
            }
        });
    }
}
