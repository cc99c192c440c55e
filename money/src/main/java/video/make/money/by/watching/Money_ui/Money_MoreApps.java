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
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, AppUrl,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("More apps response", " " + response.toString());
                        Money_MyApplication.AdData.arrAdDataExit1 = new ArrayList<>();
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject djobj = obj.getJSONObject("d");
                            if (djobj.getString("User").equalsIgnoreCase("found")) {

                                JSONArray jsonarray = djobj.getJSONArray("result");
                                for (int j = 0; j < jsonarray.length(); j++) {
                                    JSONObject objdata = jsonarray.getJSONObject(j);
                                    Money_MyApplication.AdData appdata = new Money_MyApplication.AdData();
                                    appdata.setApp_name(objdata.getString("App_Name"));
                                    appdata.setPackage_name(objdata.getString("Link"));
                                    appdata.setApp_icon(objdata.getString("Icon"));

                                    Money_MyApplication.AdData.arrAdDataExit1.add(appdata);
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
                        VolleyLog.e("Get More Apps  ", "Error: " + error.getMessage());
                        error.getCause();
                        error.printStackTrace();
                    }
                });

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,   //20sec
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Money_MyApplication.getInstance().addToRequestQueue(jsObjRequest, tag_json_obj);
    }

}
