/*
 * Shows a coach's profile details in a fragment: newInstance stores a CoachInfo in the arguments
 * under "coachInfo", and initData reads it back and fills the bound views. Age, height, weight and
 * constellation become coloured tag labels in llMessage. The specialty goes into tvSkill, and each
 * certificate entry becomes an outlined label in llCard. The two addText overloads each build one
 * TextView and append it to the given layout, so each run of initData adds labels without removing
 * earlier ones.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.venue.detail.sijiao.CoachInfo;
import com.sx.gymlink.utils.DimenUtils;
import com.sx.gymlink.widget.AutoNextLineLinearlayout;

public class CoachDataFragment extends BaseLazyFragment {

    @BindView(R.id.ll_message)
    AutoNextLineLinearlayout llMessage;
    @BindView(R.id.ll_card)
    AutoNextLineLinearlayout llCard;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    CoachInfo coachInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_coach_data;
    }

    /**
     * The key must match the one initData reads back, and the coach travels as a Serializable
     * inside the arguments bundle.
     */
    public static CoachDataFragment newInstance(CoachInfo coachInfo) {
        CoachDataFragment fragment = new CoachDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coachInfo", coachInfo);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        coachInfo = (CoachInfo) getArguments().getSerializable("coachInfo");
        // Splits on either an ASCII or a full-width semicolon; for example "A;B；;C" gives "A",
        // "B", "", "C", and the loop below drops the empty piece.
        String[] cards = coachInfo.getCertificate().split("[;；]");
        //添加age等信息
        addText(llMessage, coachInfo.getAge() + "", R.color.age_color);
        addText(llMessage, coachInfo.getHeight() + "CM", R.color.height_color);
        addText(llMessage, coachInfo.getWeight() + "KG", R.color.weight_color);
        addText(llMessage, coachInfo.getConstellation(), R.color.constellation);
        tvSkill.setText(coachInfo.getSpecialty());

        for (int i = 0; i < cards.length; i++) {
            // Trimming first means entries made only of spaces are skipped as well as empty ones.
            if (!TextUtils.isEmpty(cards[i].toString().trim())) {
                addText(llCard, cards[i].toString().trim());
            }
        }

    }

    /**
     * Coloured tag: white text on a solid background from the given colour resource; padding and
     * the 15 left margin are raw pixel values passed straight through.
     */
    private void addText(LinearLayout llView, String content, int color) {
        TextView tv = new TextView(mActivity);
        tv.setText(content);
        tv.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.white));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.spToPx(6));
        tv.setBackgroundColor(ContextCompat.getColor(mActivity, color));
        tv.setPadding(6, 2, 6, 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 0, 0, 0);
        tv.setLayoutParams(lp);
        llView.addView(tv);
    }

    /**
     * Certificate label: deep text colour on the ic_black_frame drawable, the same size and margin
     * as the coloured tags but side padding of 5 instead of 6.
     */
    private void addText(LinearLayout llView, String content) {
        TextView tv = new TextView(mActivity);
        tv.setText(content);
        tv.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_deep));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.spToPx(6));
        tv.setBackgroundResource(R.drawable.ic_black_frame);
        tv.setPadding(5, 2, 5, 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 0, 0, 0);
        tv.setLayoutParams(lp);
        llView.addView(tv);
    }
}
