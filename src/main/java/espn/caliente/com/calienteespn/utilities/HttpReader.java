/*
 * Performs a blocking GET and returns the body text, or null on failure; the fetchers call it from
 * doInBackground.
 */
package espn.caliente.com.calienteespn.utilities;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpReader {

    public static String executeWS(String urlString) {
        // Create request
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Each line gets a trailing newline, so the result ends with one and any carriage
            // returns are dropped.
            while ((line = reader.readLine()) != null){
                sb.append(line).append('\n');
            }
            in.close();
            return sb.toString();
        } catch(Exception err) {
            Log.d("InputStream", err.getLocalizedMessage());
            return null;
        }
    }
}
