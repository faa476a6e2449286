/*
 * Accepts a click only if more than 1000 ms have passed since the last accepted one, then forwards
 * it to onNoDoubleClick. Rejected clicks don't restart the interval.
 */
package com.sx.gymlink.widget.listener;

import android.view.View;

public abstract  class NoDoubleClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long distance = currentTime - lastClickTime;
        if (distance > 1000) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View v);

}
