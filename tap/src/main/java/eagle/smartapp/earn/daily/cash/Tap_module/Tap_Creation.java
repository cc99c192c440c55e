/*
 * Holds one video download path string, which can be reached through the public field or its
 * getter and setter.
 */
package eagle.smartapp.earn.daily.cash.Tap_module;

public class Tap_Creation {

    public  String strVideoDownloadPath;


    public Tap_Creation(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }

    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }

    public void setStrVideoDownloadPath(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
}
