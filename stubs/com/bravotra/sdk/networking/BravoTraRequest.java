// Stand-in for the BravoTra SDK's HTTP request (not served by any registry): posts the JSON data
// to the url on a background thread and reports the answer to the callback.
package com.bravotra.sdk.networking;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BravoTraRequest {
    private final String url;
    private final Map<String, String> headers = new HashMap<>();
    private JSONObject data;

    public BravoTraRequest(Context context, String url) {
        this.url = url;
    }

    public BravoTraRequest setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void post(AsyncCallback callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                String body;
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                callback.onComplete(code, body, connection.getHeaderFields());
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }
}
