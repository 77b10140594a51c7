/*
 * Sends one JSON POST per call on a fresh background thread and hands the body back through a
 * Handler bound to the context's main looper, so the callback may touch views.
 */
package in.mellato.musicbinge.SimpleClasses;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiRequest {

    /**
     * Posts the parameters as JSON to the url off the main thread, and hands the response text to
     * the callback on the main thread. A failed request calls nothing.
     */
    public static void Call_Api(Context context, String url, JSONObject parameters, Callback callback) {
        // Only the context's main looper is used, so Call_Api can be called from any thread.
        Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The body is written and the stream closed before getInputStream, which sends the
                // request and waits for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(parameters.toString().getBytes("UTF-8"));
                }
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                // getInputStream throws an IOException for an error status such as 404 or 500, so
                // such answers are only logged.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Reads 8 KB at a time until read returns -1; decoding happens once at the
                    // end, so a UTF-8 character split across two reads stays whole.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        response.write(buffer, 0, n);
                    }
                }
                String text = response.toString("UTF-8");
                mainHandler.post(() -> callback.Responce(text));
            } catch (IOException e) {
                Log.e("ApiRequest", "request to " + url + " failed", e);
            }
        }).start();
    }
}
