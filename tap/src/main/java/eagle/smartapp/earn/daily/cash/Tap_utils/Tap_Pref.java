/*
 * Wraps one private SharedPreferences file with typed getter and setter pairs, each bound to a
 * single key. The constructor creates one editor that every setter reuses. Each setter commits
 * right away, so the value is written before it returns. Getters return a fixed default when a key
 * was never saved.
 */
package eagle.smartapp.earn.daily.cash.Tap_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Tap_Pref {
    private SharedPreferences _pref;
    private SharedPreferences.Editor _editorPref;

    private static final String PREF_FILE = "com.deus";

    // constructor class with context
    @SuppressLint("CommitPrefEdits")
    public Tap_Pref(Context context)
    {
        _pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // This single editor is shared by all setters, and each commit flushes only the change
        // just made.
        _editorPref = _pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime)
    {
        _editorPref.putBoolean("IS_FIRST_TIME_LAUNCH", isFirstTime);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        _editorPref.commit();
    }

    public boolean isFirstTimeLaunch()
    {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is called.
        return _pref.getBoolean("IS_FIRST_TIME_LAUNCH", true);
    }

    // get device id
    public String getDeviceID()
    {
        return _pref.getString("id", "");
    }

    // save device id

    public void saveDeviceID(String id)
    {
        _editorPref.putString("id", id);
        _editorPref.commit();
    }

    // get point
    public long getPoint()
    {
        // Points start at 0 when none have been saved.
        return _pref.getLong("point", 0);
    }

    // save point
    public void savePoint(long point)
    {
        _editorPref.putLong("point", point);
        _editorPref.commit();

    }


    // get reward
    public int getAdreward()
    {
        return _pref.getInt("adReward", 0);
    }

    // set reward
    public void setAdreward(int count)
    {
        _editorPref.putInt("adReward", count);
        _editorPref.commit();

    }

    // get date
    public String getDate()
    {
        // With no saved adDate, today's date is returned in day-month-year form with dashes.
        // Nothing is stored by this call.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date currentDate = Calendar.getInstance().getTime();
        return _pref.getString("adDate", sdf.format(currentDate));

    }


    public void setDate(String date)
    {
        _editorPref.putString("adDate", date);
        _editorPref.commit();

    }

    // get ref count
    public long getReferCode()
    {
        return _pref.getLong("refer_code", 0);
    }

    // set ref count
    public void setReferCode(long referCode)
    {
        _editorPref.putLong("refer_code", referCode);
        _editorPref.commit();

    }


    public void setLastCheckInDate(String lastDate) {
        // The key "last_checkin_data" differs from the spin key "last_checkin_date" by one letter.
        // The two dates are kept apart, and both read back as "" until first set.
        _editorPref.putString("last_checkin_data", lastDate);
        _editorPref.commit();
    }

    public String getLastCheckinDate() {
        return _pref.getString("last_checkin_data", "");
    }

    // spin
    public void setLastCheckInDateSpin(String lastDate) {
        _editorPref.putString("last_checkin_date", lastDate);
        _editorPref.commit();
    }

    public String getLastCheckinDateSpin() {
        return _pref.getString("last_checkin_date", "");
    }

    /**
     * The offerwall point is stored as a string, not a number, and reads back as "" when unset.
     */
    public void setOfferwallPoint(String point) {
        _editorPref.putString("offerwallpoint", point);
        _editorPref.commit();
    }

    public String getOfferwallPoint() {
        return _pref.getString("offerwallpoint", "");
    }
}
