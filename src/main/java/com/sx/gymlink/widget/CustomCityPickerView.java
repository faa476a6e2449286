/*
 * Chains three list dialogs built from a nested JSON object: its keys are provinces, each province
 * maps to an object whose keys are cities, and each city maps to an array of area names. show()
 * loads the data, and each dialog's choice opens the next dialog. The chosen province and city are
 * carried along in the nested callbacks, and only the third choice reaches the listener.
 */
package com.sx.gymlink.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.airsaid.pickerviewlibrary.listener.OnCitySelectListener;
import com.sx.gymlink.gymlinkproject.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * Picks a province, then a city, then an area, from the app's city data (res/raw/city_data.json),
 * and hands the three names to the listener.
 */
public class CustomCityPickerView {
    private final Activity mActivity;
    private OnCitySelectListener mListener;

    public CustomCityPickerView(Activity activity) {
        mActivity = activity;
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        mListener = listener;
    }

    public void show() {
        // Read anew on each show(); a missing, empty or unparsable resource gives an empty object,
        // so the first dialog has no items.
        final JSONObject provinces = load();
        pick(names(provinces), new Picked() {
            @Override
            public void picked(final String province) {
                final JSONObject cities = provinces.optJSONObject(province);
                pick(names(cities), new Picked() {
                    @Override
                    public void picked(final String city) {
                        JSONArray areas = cities.optJSONArray(city);
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < areas.length(); i++) {
                            // Areas are read by index with optString, so a non-string entry is
                            // shown as its string form.
                            names.add(areas.optString(i));
                        }
                        pick(names, new Picked() {
                            @Override
                            public void picked(String area) {
                                // The listener may be unset; then the final choice is dropped.
                                if (mListener != null) {
                                    mListener.onCitySelect(province, city, area);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Picked {
        void picked(String name);
    }

    private void pick(final List<String> names, final Picked picked) {
        new AlertDialog.Builder(mActivity)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and it matches names because setItems
                        // got the list in the same order.
                        picked.picked(names.get(which));
                    }
                }).show();
    }

    private static List<String> names(JSONObject object) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            names.add(keys.next());
        }
        return names;
    }

    private JSONObject load() {
        InputStream in = mActivity.getResources().openRawResource(R.raw.city_data);
        // The \A delimiter (start of input) makes next() return the whole stream as one token, and
        // hasNext() is false for an empty resource.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        try {
            return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            return new JSONObject();
        } finally {
            // Closing the scanner also closes the raw resource stream under it.
            scanner.close();
        }
    }
}
