package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's input tips (AMap's hosts can't be had here): the places of the city whose
 * names hold the keyword, from the backend stand-in's place data, with code 1000 on success.
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        // Without the city limit the city is not sent at all, whereas AMap still uses the city to
        // rank that city's places first.
        ServiceHost.ask("tips", new String[]{"keywords", query.keyword, "city", query.cityLimit ? query.city : null}, new ServiceHost.Answer() {
            @Override
            public void done(JSONObject json, int code) {
                List<Tip> tips = new ArrayList<>();
                JSONArray rows = json == null ? null : json.optJSONArray("tips");
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    // Missing coordinates become NaN through optDouble, so every tip gets a point
                    // here.
                    tips.add(new Tip(row.optString("id"), row.optString("name"), row.optString("district"),
                            new LatLonPoint(row.optDouble("latitude"), row.optDouble("longitude"))));
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }
}
