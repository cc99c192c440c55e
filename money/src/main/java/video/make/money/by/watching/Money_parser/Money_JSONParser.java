/*
 * Blocking HTTP GET that returns the response body parsed as a single JSON object. Android throws
 * NetworkOnMainThreadException if this runs on the main thread, and that exception also ends in
 * the catch and returns null.
 */
package video.make.money.by.watching.Money_parser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Money_JSONParser {

    // GETs the url and parses the body as one JSON object; null on any failure.
    public JSONObject getJSONFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are put back only as whitespace between tokens, which the JSON
                // parser ignores.
                body.append(line).append('\n');
            }
            reader.close();
            // The top level must be an object; a body that is a JSON array throws here and yields
            // null.
            return new JSONObject(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
