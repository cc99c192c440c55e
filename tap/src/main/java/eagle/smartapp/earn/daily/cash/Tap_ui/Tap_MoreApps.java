/*
 * Fetches an app list over HTTP with Volley and rebuilds Tap_MyApplication.AdData.arrAdDataExit1
 * from it, one entry per result with name, link and icon. getAppInfo only queues the request and
 * returns at once. The shared list is replaced later, when the response arrives. Until then,
 * readers see the previous contents.
 */
package eagle.smartapp.earn.daily.cash.Tap_ui;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import eagle.smartapp.earn.daily.cash.Tap_MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tap_MoreApps {
   public static ArrayList<String> applogos;
   public static ArrayList<String> appnames;
   public static ArrayList<String> appsLink;

   public static void getAppInfo() {
      String tag_json_obj = "json_obj_req";
      String url = "http://www.moreapps.example/app/api/all/applist/15";
      // Both callbacks run on the main thread.
      StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
         public void onResponse(String response) {
            Log.e("More apps response", " " + response);
            // The list is replaced before parsing starts. If the JSON is bad or the user is not
            // found, it ends up empty rather than keeping older entries.
            Tap_MyApplication.AdData.arrAdDataExit1 = new ArrayList<>();

            try {
               JSONObject dataObject = (new JSONObject(response)).getJSONObject("d");
               // Entries are read only when d.User equals "found", ignoring case. Any other value
               // leaves the new list empty.
               if(dataObject.getString("User").equalsIgnoreCase("found")) {
                  JSONArray adDataArray = dataObject.getJSONArray("result");

                  for(int j = 0; j < adDataArray.length(); ++j) {
                     JSONObject jsonObject = adDataArray.getJSONObject(j);
                     Tap_MyApplication.AdData adData = new Tap_MyApplication.AdData();
                     adData.setApp_name(jsonObject.getString("App_Name"));
                     // The server's Link value is stored through setPackage_name.
                     adData.setPackage_name(jsonObject.getString("Link"));
                     adData.setApp_icon(jsonObject.getString("Icon"));
                     Tap_MyApplication.AdData.arrAdDataExit1.add(adData);
                  }
               }

               Log.e("More Apps Array::", "" + Tap_MyApplication.AdData.arrAdDataExit1.size());
            } catch (Exception e) {
              e.printStackTrace();
            }

         }
      }, new Response.ErrorListener() {
         public void onErrorResponse(VolleyError error) {
            VolleyLog.e("Get More Apps  ", "Error: " + error.getMessage());
            error.getCause();
            error.printStackTrace();
         }
      });
      // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
      // multiplier.
      stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      // The request joins the application-wide queue together with its tag string.
      Tap_MyApplication.getInstance().addToRequestQueue(stringRequest, tag_json_obj);
   }
}
