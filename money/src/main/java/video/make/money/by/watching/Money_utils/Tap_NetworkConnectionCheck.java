/*
 * Wraps a context to report whether any network is connected or connecting, and to build an alert
 * asking the user to turn one on.
 */
package video.make.money.by.watching.Money_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

public class Tap_NetworkConnectionCheck {
    private Context context;

    public Tap_NetworkConnectionCheck(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns false when there is no active network at all.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public AlertDialog getNetworkActiveAlert() {
        // The dialog is only built, not shown; the caller must call show(), and OK just dismisses
        // it because its listener is null.
        return new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please turn on your network connection and try again.")
                .setPositiveButton("OK", null)
                .create();
    }
}
