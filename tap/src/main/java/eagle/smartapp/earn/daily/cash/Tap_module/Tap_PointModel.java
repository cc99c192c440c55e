/*
 * Plain holder for a point total, two last-event strings, a rated value and two refer codes. The
 * empty constructor leaves the long fields at 0 and the strings null until the setters fill them.
 */
package eagle.smartapp.earn.daily.cash.Tap_module;

public class Tap_PointModel {

    private long point;
    /**
     * Stored as given, with no date parsing or checking here.
     */
    private String lastCheckIn;
    private String lastSpinIn;
    private long rated;
    private long installedReferCode;
    private long myReferCode;

    public Tap_PointModel() {
    }



    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getLastCheckIn() {
        return lastCheckIn;
    }

    public void setLastCheckIn(String lastCheckIn) {
        this.lastCheckIn = lastCheckIn;
    }

    public long getRated() {
        return rated;
    }

    public void setRated(long rated) {
        this.rated = rated;
    }

    public long getInstalledReferCode() {
        return installedReferCode;
    }

    public void setInstalledReferCode(long installedReferCode) {
        this.installedReferCode = installedReferCode;
    }

    public long getMyReferCode() {
        return myReferCode;
    }

    public void setMyReferCode(long myReferCode) {
        this.myReferCode = myReferCode;
    }

    public String getLastSpinIn() {
        return lastSpinIn;
    }

    public void setLastSpinIn(String lastSpinIn) {
        this.lastSpinIn = lastSpinIn;
    }
}
