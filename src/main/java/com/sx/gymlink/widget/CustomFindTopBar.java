/*
 * Builds the two-tab header for the discovery screen by inflating view_find_top_bar and wiring its
 * "newest" and "follow" tabs. Tapping a tab and swiping the attached pager both go through
 * setSelected. setSelected gives the chosen tab larger text and a visible underline. Once
 * setViewPager has stored a pager, setSelected also moves that pager to the same page. The avatar
 * image is loaded through BitmapUtils, and the avatar and photo views are exposed so callers can
 * attach their own handlers.
 */
package com.sx.gymlink.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;

/**
 * Description: 发现的头布局
 */

public class CustomFindTopBar extends LinearLayout implements View.OnClickListener {
    private TextView mTvNewest; // 最新
    private TextView mTvFollow; // 关注
    private View mLineNewest; // 最新分割线
    private View mLineFollow; // 关注分割线
    private ImageView mIvTakePhoto; // 拍照按钮
    private CircularImage mIvAvatar;

    private RelativeLayout mLayoutNewest;
    private RelativeLayout mLayoutFollow;


    /**
     * Kept so setAvatarUrl can hand a Context to BitmapUtils after construction.
     */
    private Context mContext;
    public CustomFindTopBar(Context context) {
        this(context, null);
    }

    public CustomFindTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFindTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView(context, attrs);
    }

    /**
     * Stays null until setViewPager runs, so the setSelected(0) call made during inflation only
     * restyles the tabs and moves no pager.
     */
    private CustomViewPager mViewPager;

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_find_top_bar, this, true);
        mIvAvatar = findViewById(R.id.iv_left_avatar);
        mTvNewest = findViewById(R.id.tv_newest);
        mLineNewest = findViewById(R.id.view_line_newest);
        mTvFollow = findViewById(R.id.tv_follow);
        mLineFollow = findViewById(R.id.view_line_follow);
        mIvTakePhoto = findViewById(R.id.iv_take_photo);
        mLayoutNewest= findViewById(R.id.rv_find_newest);
        mLayoutFollow= findViewById(R.id.rv_find_follow);
        mLayoutFollow.setOnClickListener(this);
        mLayoutNewest.setOnClickListener(this);
        // Starts with the newest tab highlighted.
        setSelected(0);

        // Gives the avatar an initial load before any caller supplies a real URL.
        setAvatarUrl("");
    }

    /**
     * 切换选择事件
     */
    public void setSelected(int position) {
        // Clamps the input to the two tabs, e.g. setSelected(5) becomes 1 and setSelected(-2)
        // becomes 0, so the switch always hits a case. This overloads View.setSelected(boolean)
        // rather than overriding it.
        position = position < 0 ? 0 : position;
        position = position > 1 ? 1 : position;

        switch (position) {
            case 0: //发现最新
                mTvNewest.setTextSize(18f);
                mLineNewest.setVisibility(VISIBLE);
                mTvFollow.setTextSize(16f);
                mLineFollow.setVisibility(GONE);
                break;

            case 1: //关注
                mTvNewest.setTextSize(16f);
                mLineNewest.setVisibility(GONE);
                mTvFollow.setTextSize(18f);
                mLineFollow.setVisibility(VISIBLE);

                break;
        }

        // With a pager attached, its onPageSelected listener can call back into setSelected with
        // the same position, and that second setCurrentItem targets the page already shown.
        if (mViewPager!=null){
            mViewPager.setCurrentItem(position);
        }
    }



    /**
     * 设置个人头像
     */
    public void setAvatarUrl(String url) {
        BitmapUtils.LoadHeader(mContext, url, mIvAvatar);
    }

    /**
     * 获取个人头像
     */
    public CircularImage getIvAvatar() {
        return mIvAvatar;
    }

    /**
     * 拍照按钮
     */
    public ImageView getIvTakePhoto() {
        return mIvTakePhoto;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Matches the ids of the clickable RelativeLayout containers, because only they are
            // registered with this listener.
            case R.id.rv_find_newest: //最新
                setSelected(0);
                break;

            case R.id.rv_find_follow: //关注
                setSelected(1);
                break;

        }
    }

    /**
     * viewPager must not be null, since a listener is added to it right after the assignment.
     */
    public void  setViewPager(CustomViewPager viewPager){
        mViewPager=viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes other than 0 and 1 match no case and leave the tab styling
                // unchanged.
                switch (position){
                    case 0:
                        setSelected(0);
                        break;
                    case 1:
                        setSelected(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
