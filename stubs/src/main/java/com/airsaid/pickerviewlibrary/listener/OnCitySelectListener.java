package com.airsaid.pickerviewlibrary.listener;

/**
 * Replacement for the picker library's city callback (the library is not served).
 */
public interface OnCitySelectListener {
    void onCitySelect(String str);

    void onCitySelect(String prov, String city, String area);
}
