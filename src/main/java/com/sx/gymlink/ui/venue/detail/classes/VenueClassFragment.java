/*
 * Shows a venue's class timetable: a day label with a day picker, a two-column grid of that day's
 * time slots, and a vertical list of course cards for the selected slot. initView reads venueID
 * and wires up the picker. initData builds both lists before requesting the schedule, so the
 * adapters exist when classResult fills them. The week is kept in data as one slot list per day,
 * the current day's slots in classTimeBeans and the shown cards in classCardInfos. A picked day
 * goes through onWeekClick and a picked slot through selectTime.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.PopUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class VenueClassFragment extends BaseLazyFragment implements ClassContract.View, ClassTimeAdapter.SelectTimeInterface, PopUtils.PopInterface {
    @BindView(R.id.ll_venue_class_week)
    LinearLayout llVenueClassWeek;
    @BindView(R.id.rv_venue_class_time)
    RecyclerView rvVenueClassTime;
    @BindView(R.id.rv_venue_class_card)
    RecyclerView rvVenueClassCard;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_venue_class_week)
    TextView tvVenueClassWeek;
    List<ClassCardInfo> classCardInfos = new ArrayList<>();
    ClassTimeAdapter classTimeAdapter;
    ClassCardAdapter classCardAdapter;
    private ClassPresenter presenter;

    ArrayList<ClassTimeBean> classTimeBeans = new ArrayList<>();
    /**
     * Whole-week schedule from the last response, one entry per day starting at Monday;
     * onWeekClick indexes into it.
     */
    ArrayList<ArrayList<ClassTimeBean>> data = new ArrayList<>();
    String venueID;
    PopUtils popUtils;
    /**
     * Indices of days without slots, handed to the day picker through setNoData.
     */
    ArrayList<Integer> noData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_venue_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        venueID = getArguments().getString("venueID");
        presenter = new ClassPresenter(this);
        popUtils = new PopUtils(mActivity, getActivity().getLayoutInflater(),this);
        llVenueClassWeek.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker was created with this fragment as its PopInterface, whose onWeekClick
                // handles the chosen day.
                popUtils.showV(v);
            }
        });
    }

    @Override
    protected void initData() {
        initWeek();
        initCard();
        presenter.getClass(venueID);
    }

    /**
     * 初始化周次
     */
    private void initWeek() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvVenueClassTime.setLayoutManager(gridLayoutManager);
        classTimeAdapter = new ClassTimeAdapter(getContext());
        rvVenueClassTime.setAdapter(classTimeAdapter);
        classTimeAdapter.setSelectTimeInterface(this);
    }

    /**
     * 初始化课程卡片
     */
    private void initCard() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVenueClassCard.setLayoutManager(linearLayoutManager);
        classCardAdapter = new ClassCardAdapter(getContext());
        rvVenueClassCard.setAdapter(classCardAdapter);
    }

    @Override
    public void classResult(boolean isSuccess, String message, ClassBean bean) {
        // isSuccess is checked first, so the null bean from a failed request is never read; any
        // nonzero status also goes to the failure branch.
        if (isSuccess && bean.statusCode == 0) {
            data.clear();
            data.addAll(bean.data);
            LOG.GymLink(bean.data.toString());
            // Records each null or empty day. For example, a week with only Wednesday filled gives
            // noData [0, 1, 3, 4, 5, 6], which has six entries, so the timetable is shown.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null || data.get(i).size() == 0) {
                    noData.add(i);
                }
            }
            // Only when seven empty days are recorded does the fragment show the no-course message
            // and stop.
            if (noData.size() != 7){
                llTitle.setVisibility(View.VISIBLE);
                rvVenueClassCard.setVisibility(View.VISIBLE);
                mLayoutNoData.setVisibility(View.GONE);
                popUtils.setNoData(noData);
            }else {
                llTitle.setVisibility(View.GONE);
                rvVenueClassCard.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.VISIBLE);
                mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);
                mTvLoadPrompt.setText("该场馆尚未上传课程信息");
                return;
            }
            // Opens on the first day that has slots. With Monday and Tuesday empty this is index
            // 2, labelled Wednesday, and its first slot's courses fill the card list.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && data.get(i).size() > 0){
                    onWeekClick(i);
                    classTimeBeans.clear();
                    classTimeBeans.addAll(data.get(i));
                    if (classTimeBeans != null && classTimeBeans.size() > 0){
                        classCardInfos = classTimeBeans.get(0).getCourses();
                    }else {
                        classCardInfos.clear();
                    }
                    classCardAdapter.setNewData(classCardInfos);
                    classTimeAdapter.setNewData(classTimeBeans);
                    break;
                }
            }
        } else {
            // Hides the timetable, shows the connection-failure prompt and toasts the message,
            // which is either the server's errorMessage or the presenter's fixed text.
            llTitle.setVisibility(View.GONE);
            rvVenueClassCard.setVisibility(View.GONE);
            mLayoutNoData.setVisibility(View.VISIBLE);
            mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);
            mTvLoadPrompt.setText("连接失败，请重试");
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void selectTime(ClassTimeBean classTimeBean) {
        classCardInfos = classTimeBean.getCourses();
        classCardAdapter.setNewData(classCardInfos);
    }

    @Override
    public void onWeekClick(int postion) {
        switch (postion){
            case 0:
                tvVenueClassWeek.setText("星期一");
                break;
            case 1:
                tvVenueClassWeek.setText("星期二");
                break;
            case 2:
                tvVenueClassWeek.setText("星期三");
                break;
            case 3:
                tvVenueClassWeek.setText("星期四");
                break;
            case 4:
                tvVenueClassWeek.setText("星期五");
                break;
            case 5:
                tvVenueClassWeek.setText("星期六");
                break;
            case 6:
                tvVenueClassWeek.setText("星期日");
                break;
            default:
                break;
        }
        classTimeBeans.clear();
        classTimeBeans.addAll(data.get(postion));
        if (classTimeBeans != null && classTimeBeans.size() > 0){
            classCardInfos = classTimeBeans.get(0).getCourses();
        }else {
            classCardInfos.clear();
        }
        // setNewData on the slot adapter resets its selection to position 0, which keeps the
        // checked slot in step with the cards just taken from slot 0.
        classTimeAdapter.setNewData(classTimeBeans);
        classCardAdapter.setNewData(classCardInfos);
    }
}
