/*
 * Shows a dropdown listing Monday to Sunday under a given view and reports the tapped row's index
 * to a PopInterface. The constructor inflates the list and builds the PopupWindow once, and showV
 * sizes it to the anchor's width before each display. Indices placed in noData are drawn greyed
 * and disabled. A row tap calls onWeekClick with its position (0 for Monday) and closes the
 * window.
 */
package com.sx.gymlink.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class PopUtils {

    LayoutInflater mLayoutInflater;

    /**
     * Row positions map to this array, so index 0 is Monday and 6 is Sunday; noData entries and
     * onWeekClick ids use the same indices.
     */
    String week[] = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    PopupWindow popupWindow;
    Context mContext;

    PopInterface popInterface;

    public interface PopInterface {
        void onWeekClick(int id);
    }

    public void setNoData(ArrayList<Integer> noData) {
        this.noData = noData;
    }

    /**
     * Read each time a row is bound, not when the adapter is built, so setNoData affects rows
     * bound after the call.
     */
    ArrayList<Integer> noData = new ArrayList<Integer>();

    public PopUtils(Context context, LayoutInflater mLayoutInflater, PopInterface popInterface) {
        // mContext must be assigned before getWeek runs below, because the layout manager and
        // adapter are created from it.
        mContext = context;
        this.popInterface = popInterface;
        popupWindow = new PopupWindow(getWeek(mLayoutInflater), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        popupWindow.setTouchable(true);// 设置PopupWindow可触摸补丁
        popupWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
    }

    /**
     * 显示PopupWindow
     *
     * @param view
     */
    public void showV(View view) {
        // Matching the anchor's width lines the list up under it; the anchor must already be laid
        // out, since getWidth returns 0 before layout.
        popupWindow.setWidth(view.getWidth());
        popupWindow.showAsDropDown(view);


    }

    public View getWeek(LayoutInflater mLayoutInflater) {
        this.mLayoutInflater = mLayoutInflater;
        View view = mLayoutInflater.inflate(R.layout.view_venue_week, null);
        RecyclerView rvWeek = view.findViewById(R.id.rv_week);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWeek.setLayoutManager(linearLayoutManager);

        WeekAdapter weekAdapter = new WeekAdapter(mContext);
        rvWeek.setAdapter(weekAdapter);
        weekAdapter.setNewData(Arrays.asList(week));
        return view;
    }

    public class WeekAdapter extends BaseQuickAdapter<String> {

        public WeekAdapter(Context context) {
            super(context, R.layout.item_week, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.tv_week, s);
            // Each noData entry is compared with this row's position: a match disables and greys
            // the row and stops the loop, a mismatch enables it. For noData [2, 5] at position 5,
            // the first pass enables and the second disables, so any match wins. With an empty
            // list the loop never runs and the row keeps its current state.
            for (int i = 0; i < noData.size(); i++) {
                if (baseViewHolder.getAdapterPosition() == noData.get(i)) {
                    baseViewHolder.getConvertView().setEnabled(false);
                    baseViewHolder.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_shallow));
                    break;//有的话 就不要判断了
                } else {
                    baseViewHolder.getConvertView().setEnabled(true);
                    baseViewHolder.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_deep));
                }
            }
            // Hides the divider below the last row, Sunday.
            if (baseViewHolder.getAdapterPosition() == getItemCount() - 1) {
                baseViewHolder.setVisible(R.id.line_view, false);
            }
            baseViewHolder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects the holder's current place in the list.
                    popInterface.onWeekClick(baseViewHolder.getAdapterPosition());
                    popupWindow.dismiss();
                }
            });
        }
    }
}
