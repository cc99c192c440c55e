/*
 * Shows a wallet screen with two panels that open payout form dialogs and a text that opens this
 * app's store listing. Each form checks its two fields in order and reports the first empty one as
 * a field error. When both are filled it only dismisses the dialog: the entered values are neither
 * stored nor sent from this class. onCreate must run first, since it binds the views and wires
 * every listener.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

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

/**
 * Wallet screen with two payout dialogs and a link to rate the app. Both dialogs share the
 * payoutDialog field.
 */
public class WalletActivity extends AppCompatActivity
{
    LinearLayout llPaypal, llPaytm;
    TextView rate_us;
    Dialog payoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_ideafullimage);

        // The field named llPaytm is bound to the view id llPaypal, and tapping it opens the Paytm
        // form.
        llPaytm  = (LinearLayout)findViewById(R.id.llPaypal);
        // The field named llPaypal is bound to llPayPalSubmit and opens the PayPal form.
        llPaypal = (LinearLayout)findViewById(R.id.llPayPalSubmit);

        rate_us = (TextView) findViewById(R.id.radio);

        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme with this app's package name is handled by an installed store
                // app. Without one, startActivity throws, which the catch below turns into a
                // toast.
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(rateintent);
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
            public void onClick(View v) {
                displaypaypal();
            }
        });
    }

    /**
     * Builds a new PayPal dialog on every call and stores it in payoutDialog. The listeners below
     * read that field, so they dismiss whichever dialog was created last.
     */
    public void displaypaypal() {
        payoutDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
        payoutDialog.setContentView(R.layout.tap_dialog_paypal);
        // Touching outside does not close the form. Dismissal comes from the close icon or a valid
        // submit, while the back key still cancels by Dialog's default.
        payoutDialog.setCanceledOnTouchOutside(false);
        payoutDialog.show();

        ImageView imgClose = (ImageView) payoutDialog.findViewById(R.id.image);

        // These views are final because the submit listener reads them after this method has
        // returned.
        final EditText etPaypalEmail = (EditText) payoutDialog.findViewById(R.id.enterAlwaysCollapsed);
        final EditText edtCoins = (EditText) payoutDialog.findViewById(R.id.edit_query);
        TextView pp_submit= (TextView)payoutDialog.findViewById(R.id.pin);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payoutDialog.dismiss();
            }
        });

        pp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String pp_etPaypalEmail= etPaypalEmail.getText().toString();
                String pp_edtCoins=edtCoins.getText().toString();

                    // Only one error is shown per tap: email first, then coins. A field holding
                    // only spaces is not empty, so it passes.
                    if (pp_etPaypalEmail.equals("") )
                    {
                        etPaypalEmail.setError("Please Enter Email Address");
                    }
             else if (pp_edtCoins.equals("") )
                    {
                        edtCoins.setError("Please Enter Collect Coins");
                    }

                    else
                    {
                    // Both fields are filled here, and their text is discarded when the dialog
                    // closes.
                    payoutDialog.dismiss();

                }
            }
        });
    }

    /**
     * Same flow as displaypaypal, but with the Paytm layout and its own view ids.
     */
    public void displaypaytm() {
        payoutDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
        payoutDialog.setContentView(R.layout.tap_dialog_paytm);
        payoutDialog.setCanceledOnTouchOutside(false);
        payoutDialog.show();

        ImageView imgClose = (ImageView) payoutDialog.findViewById(R.id.image);
        // The phone field comes from the view id etPaypalEmail in the Paytm layout.
        final EditText etPhone = (EditText) payoutDialog.findViewById(R.id.etPaypalEmail);
        final EditText edtCoins = (EditText) payoutDialog.findViewById(R.id.edit_query);
        TextView pt_submit= (TextView)payoutDialog.findViewById(R.id.progress_horizontal);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payoutDialog.dismiss();
            }
        });

        pt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String pt_etPhone=etPhone.getText().toString();
                String pt_edtCoins=edtCoins.getText().toString();

                // The order of checks matches the PayPal form: phone first, then coins, one error
                // per tap.
                if (pt_etPhone.equals("") )
                {
                    etPhone.setError("Please Enter Email Address");
                }
       else if (pt_edtCoins.equals("") )
                {
                    edtCoins.setError("Please Enter Collect Coins");
                }

                else
                {
                    // The dialog closes without keeping the phone or coin values.
                    payoutDialog.dismiss();

                }

            }
        });

    }
}
