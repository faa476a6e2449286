package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Part of the AMap search stand-in: AMap's own hosts can't be had here, so its searches ask the
 * backend stand-in, whose address is the app's base URL setting (system property gymlink.base.url).
 * Each search runs on a worker thread and answers on the main thread, as AMap's async calls do.
 */
public class ServiceHost {
    public interface Answer {
        void done(JSONObject json, int code);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ask(final String path, final String[] params, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                int code = 1000;
                try {
                    StringBuilder url = new StringBuilder(System.getProperty("gymlink.base.url", "http://www.fitness.example"))
                            .append("/amap/").append(path).append('?');
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        if (params[i + 1] != null) {
                            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    json = new JSONObject(out.toString("UTF-8"));
                } catch (Exception e) {
                    code = 1806;
                }
                final JSONObject result = json;
                final int resultCode = code;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.done(result, resultCode);
                    }
                });
            }
        }).start();
    }
}
