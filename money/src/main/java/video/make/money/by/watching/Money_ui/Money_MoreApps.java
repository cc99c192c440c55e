/*
 * Fetches a list of apps with a GET through the application's shared request queue and rebuilds
 * the static Money_MyApplication.AdData.arrAdDataExit1 from it. Entries are read from d.result
 * only when d.User equals found, ignoring case, and App_Name, Link and Icon are mapped onto each
 * AdData.
 */
package video.make.money.by.watching.Money_ui;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import video.make.money.by.watching.Money_MyApplication;

public class Money_MoreApps {
    public static ArrayList<String> appnames;
    public static ArrayList<String> applogos;
    public static ArrayList <String>appsLink;

    public static void getAppInfo() {
        String tag_json_obj = "json_obj_req";
        String AppUrl = "http://www.apps-service.example/app/api/all/applist/15";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, AppUrl,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("More apps response", " " + response);
                        // The list is replaced before parsing, so a reply without found, or one
                        // that fails to parse, leaves it empty rather than holding the previous
                        // entries.
                        Money_MyApplication.AdData.arrAdDataExit1 = new ArrayList<>();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            JSONObject dataObject = responseObject.getJSONObject("d");
                            // A missing key makes getString throw; the catch below swallows it,
                            // and entries added before the failure are kept.
                            if (dataObject.getString("User").equalsIgnoreCase("found")) {

                                JSONArray adDataArray = dataObject.getJSONArray("result");
                                for (int j = 0; j < adDataArray.length(); j++) {
                                    JSONObject jsonObject = adDataArray.getJSONObject(j);
                                    Money_MyApplication.AdData adData = new Money_MyApplication.AdData();
                                    adData.setApp_name(jsonObject.getString("App_Name"));
                                    // The Link value is stored through setPackage_name.
                                    adData.setPackage_name(jsonObject.getString("Link"));
                                    adData.setApp_icon(jsonObject.getString("Icon"));

                                    Money_MyApplication.AdData.arrAdDataExit1.add(adData);
                                }
                            }
                            Log.e("More Apps Array::", "" + Money_MyApplication.AdData.arrAdDataExit1.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; since the list is reset only on a response, it
                        // keeps whatever it held before.
                        VolleyLog.e("Get More Apps  ", "Error: " + error.getMessage());
                        error.getCause();
                        error.printStackTrace();
                    }
                });

        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,   //20sec
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Money_MyApplication.getInstance().addToRequestQueue(stringRequest, tag_json_obj);
    }

}
