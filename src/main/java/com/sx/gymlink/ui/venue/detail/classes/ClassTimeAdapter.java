/*
 * Shows one day's time slots as a single-choice list. The adapter position stored in isCheck is
 * the row drawn checked. A click on an unchecked slot moves the selection there, redraws all rows
 * and passes the slot to the registered SelectTimeInterface.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BaseAppUtil;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.List;

public class ClassTimeAdapter extends BaseQuickAdapter<ClassTimeBean> {
    /**
     * Position of the selected slot; it starts at 0, so the first slot is checked.
     */
    int isCheck;
    Context context;
    SelectTimeInterface selectTimeInterface;

    public ClassTimeAdapter(Context context) {
        super(context, R.layout.item_class_time, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<ClassTimeBean> data) {
        // Each new list starts with its first slot selected. This matches the fragment, which
        // shows the first slot's courses whenever it replaces the list.
        isCheck = 0;
        super.setNewData(data);
    }

    public void setSelectTimeInterface(SelectTimeInterface selectTimeInterface) {
        this.selectTimeInterface = selectTimeInterface;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ClassTimeBean classTimeBean) {
        //显示时间
        baseViewHolder.setText(R.id.tv_time, classTimeBean.getTime());
        final CheckBox cbTime = baseViewHolder.getView(R.id.cb_time);
        if (baseViewHolder.getAdapterPosition() == isCheck) {
            cbTime.setChecked(true);
            baseViewHolder.setTextColor(R.id.tv_time, BaseAppUtil.getResources().getColor(com.hyphenate.easeui.R.color.text_deep));
        } else {
            cbTime.setChecked(false);
            baseViewHolder.setTextColor(R.id.tv_time, BaseAppUtil.getResources().getColor(com.hyphenate.easeui.R.color.text_shallow));
        }
        baseViewHolder.setOnClickListener(R.id.ll_base, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A click on the slot that is already selected does nothing, so the listener is
                // not called twice for the same choice.
                if (!cbTime.isChecked()) {
                    cbTime.setChecked(true);
                    baseViewHolder.setTextColor(R.id.tv_time, BaseAppUtil.getResources().getColor(com.hyphenate.easeui.R.color.text_deep));
                    // notifyDataSetChanged rebinds every row, so the previously checked slot is
                    // redrawn unchecked. The listener must be set before any click.
                    setSelectPostion(baseViewHolder.getAdapterPosition());
                    selectTimeInterface.selectTime(classTimeBean);
                }
            }
        });

    }

    private void setSelectPostion(int adapterPosition) {
        this.isCheck = adapterPosition;
        notifyDataSetChanged();
    }

    interface SelectTimeInterface {
        void selectTime(ClassTimeBean classTimeBean);
    }
}
