package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's location source: the app feeds the map its own position.
 */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
