/*
 * Reports a list item click with its view, position and data.
 */
package com.sx.gymlink.widget.listener;

import android.view.View;

public interface OnRecycleViewItemListener {
    public void onItemClicked(View view, int position, Object data);
}
