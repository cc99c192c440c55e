/*
 * Holds public static, non-final values: service URLs, ad placement ids, a point amount and date
 * strings, which any class can read and overwrite while the app runs. Nothing in this class
 * assigns the date fields or fills privacyPolicy and accountLink.
 */
package eagle.smartapp.earn.daily.cash.Tap_utils;

public class Tap_Constant {

public static String TrendingImages="http://media.example/frame/service/frame/top_trending_video_images";
public static String TrendingVideo="http://media.example/frame/service/frame/top_trending_videos_status";

    public static String fb_interstitial="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

     /**
      * Both start as empty strings until some other code assigns them.
      */
     public static String privacyPolicy="",accountLink="";


    public static String  native_fb1 = "YOUR_FB_NATIVE_PLACEMENT_ID_1",native_fb2="YOUR_FB_NATIVE_PLACEMENT_ID_2";


    public static int show= 0;


    public static String  PopularVideo="http://media.example/frame/service/frame/hindi_video_status";
    public static String  PopularImages="http://media.example/frame/service/frame/hindi_video_images";


     public static String video_url="http://media.example/frame/images/";
    public static String DATA_URL_First ="http://playapi.example/Google_Play_API/smart_first.php";

    public static String admob_interstitial="ca-app-pub-3940256099942544/1033173712";
    public static int install_point=100;
    public static String rewarded_video="YOUR_ADMOB_REWARDED_AD_UNIT_ID";

    public static  String  native_banner ="YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";


    /**
     * All three stay null until assigned, so readers must set them before use.
     */
    public static String todayDate,prefDate,tomorrowDate;

}
