/*
 * Mutable holder for a single download path, reachable both as a public field and through its
 * getter and setter, with no checks on the value.
 */
package video.make.money.by.watching.Money_module;

public class Money_Creation {

    public String strVideoDownloadPath;
    public Money_Creation(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }

    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }

    public void setStrVideoDownloadPath(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
}
