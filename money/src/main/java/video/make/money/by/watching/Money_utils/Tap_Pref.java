/*
 * Wraps one private SharedPreferences file with typed getters and setters, one key per value. The
 * constructor opens the file and creates a single Editor that every setter reuses. Each setter
 * puts one value and commits it at once, so the value is on disk before the call returns. Getters
 * read straight from the preferences and give a default when the key is absent.
 */
package video.make.money.by.watching.Money_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Tap_Pref {
    private static final String PREF_FILE = "com.deus";
    private SharedPreferences _pref;
    private SharedPreferences.Editor _editorPref;

    /**
     * The Editor is kept for reuse rather than committed here, which is what this lint check
     * flags.
     */
    @SuppressLint("CommitPrefEdits")
    public Tap_Pref(Context context) {
        _pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        _editorPref = _pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        _editorPref.putBoolean("IS_FIRST_TIME_LAUNCH", isFirstTime);
        _editorPref.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reports a first launch until
        // setFirstTimeLaunch(false) is stored.
        return _pref.getBoolean("IS_FIRST_TIME_LAUNCH", true);
    }

    public String getDeviceID() {
        return _pref.getString("id", "");
    }

    public void saveDeviceID(String id) {
        _editorPref.putString("id", id);
        _editorPref.commit();
    }

    public long getPoint() {
        return _pref.getLong("point", 0);
    }

    public void savePoint(long point) {
        _editorPref.putLong("point", point);
        _editorPref.commit();
    }

    public int getAdreward() {
        return _pref.getInt("adReward", 0);
    }

    public void setAdreward(int count) {
        _editorPref.putInt("adReward", count);
        _editorPref.commit();
    }

    public String getDate() {
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy");
        // With no stored adDate, returns today as a two-digit day, two-digit month and four-digit
        // year joined by hyphens. This default is computed at each call and never saved.
        return _pref.getString("adDate", mdformat.format(Calendar.getInstance().getTime()));
    }

    public void setDate(String date) {
        _editorPref.putString("adDate", date);
        _editorPref.commit();
    }

    public void setReferCode(long referCode) {
        _editorPref.putLong("refer_code", referCode);
        _editorPref.commit();
    }

    public long getReferCode() {
        return _pref.getLong("refer_code", 0);
    }

    public void setLastCheckInDate(String lastDate) {
        _editorPref.putString("last_checkin_data", lastDate);
        _editorPref.commit();
    }

    public String getLastCheckinDate() {
        return _pref.getString("last_checkin_data", "");
    }

    public void setLastCheckInDateSpin(String lastDate) {
        // The key last_checkin_date is distinct from last_checkin_data above, so the two check-in
        // dates are stored separately.
        _editorPref.putString("last_checkin_date", lastDate);
        _editorPref.commit();
    }

    public String getLastCheckinDateSpin() {
        return _pref.getString("last_checkin_date", "");
    }

    public void setOfferwallPoint(String points) {
        _editorPref.putString("offerwallpoint", points);
        _editorPref.commit();
    }

    public String getOfferwallPoint() {
        return _pref.getString("offerwallpoint", "");
    }
}
