/*
 * Plain bean for a user's reward state: a point total, a rated value and two refer codes as longs,
 * and the last check-in and last spin as strings. Nothing is initialised, so the longs start at 0
 * and the strings at null until a setter runs. The setters accept any value without checks.
 */
package video.make.money.by.watching.Money_module;

public class Money_PointModel {

    private long point;
    private String lastCheckIn;
    private long rated;
    private long installedReferCode;
    private long myReferCode;
    private String lastSpinIn;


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
