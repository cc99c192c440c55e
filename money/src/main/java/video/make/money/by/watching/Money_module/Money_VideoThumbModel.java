/*
 * Holds the same path and name strings, with the same accessors, as Money_VideoModel, but shares
 * no type with it, so the two cannot stand in for each other; values are stored as given,
 * including null.
 */
package video.make.money.by.watching.Money_module;

public class Money_VideoThumbModel {

    public String strVideoPath;
    public String strVideoName;

    public Money_VideoThumbModel(String strVideoPath, String strVideoName) {
        this.strVideoPath = strVideoPath;
        this.strVideoName = strVideoName;
    }

    public String getStrVideoPath() {
        return strVideoPath;
    }

    public void setStrVideoPath(String strVideoPath) {
        this.strVideoPath = strVideoPath;
    }

    public String getStrVideoName() {
        return strVideoName;
    }

    public void setStrVideoName(String strVideoName) {
        this.strVideoName = strVideoName;
    }
}
