/*
 * Holds app-wide settings as public static fields: ad unit identifiers, endpoint URLs, two ints
 * and three date strings. None is final, so any code can overwrite them for the rest of the
 * process, and every reader sees the change.
 */
package video.make.money.by.watching.Money_utils;

public class Tap_Constant {

    public static String rewarded_video = "YOUR_ADMOB_REWARDED_VIDEO_ID";
    public static String admob_interstitial = "ca-app-pub-3940256099942544/1033173712";
    public static int install_point = 100;
    public static String native_fb1 = "YOUR_FB_NATIVE_1_ID";
    public static String native_fb2 = "YOUR_FB_NATIVE_2_ID";
    public static String native_banner = "YOUR_FB_NATIVE_BANNER_ID";
    public static String fb_interstitial = "YOUR_FB_INTERSTITIAL_ID";
    public static int show = 0;
    public static String DATA_URL_First = "http://api.example/Google_Play_API/smart_first.php";

    public static String PopularVideo = "http://media.example/frame/service/frame/hindi_video_status";
    public static String PopularImages = "http://media.example/frame/service/frame/hindi_video_images";
    public static String TrendingVideo = "http://media.example/frame/service/frame/top_trending_videos_status";
    public static String TrendingImages = "http://media.example/frame/service/frame/top_trending_video_images";

    public static String video_url = "http://media.example/frame/images/";
    public static String accountLink = "";
    public static String privacyPolicy = "";


    /**
     * These three start as null and hold a value only after some code assigns them.
     */
    public static String prefDate;
    public static String todayDate;
    public static String tomorrowDate;

}
