/*
 * Shows the signed-in user's profile summary and links to the profile-related screens. initView
 * registers the fragment with the default EventBus and wires one shared click listener to seven
 * views. initData builds the share dialog and draws the profile. showUserInfo reads the stored
 * user from DataStorageUtils and fills in the avatar, name, city, two counters and gender icon. It
 * runs again whenever a PersonalInfoEvent is posted, for example through startUpdateInfo, until
 * onDestroy unregisters the fragment.
 */
package com.sx.gymlink.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.event.PersonalInfoEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.mine.about.AboutUsActivity;
import com.sx.gymlink.ui.mine.card.MyCardActivity;
import com.sx.gymlink.ui.mine.info.PersonalInfoActivity;
import com.sx.gymlink.ui.mine.setting.SettingActivity;
import com.sx.gymlink.ui.mine.venue.FollowVenueActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.widget.CustomItemBar;
import com.sx.gymlink.widget.DropZoomScrollView;
import com.sx.gymlink.widget.dialog.ShareDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MineFragment extends BaseLazyFragment {

    /**
     * This is assigned in initData, so the recommend-app click relies on initData having run
     * first.
     */
    private ShareDialog mDialogShare;
    @BindView(R.id.csv_mine)
    DropZoomScrollView mSvMine;
    @BindView(R.id.iv_mine_avatar_bg)
    ImageView mIvAvatarBg;
    @BindView(R.id.iv_mine_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_mine_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_mine_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_mine_city)
    TextView mTvCity;
    @BindView(R.id.tv_mine_edit)
    TextView mTvEdit;
    @BindView(R.id.view_my_card_item)
    CustomItemBar mItemMyCard;
    @BindView(R.id.view_follow_venue_item)
    CustomItemBar mItemFollowVenue;
    @BindView(R.id.view_about_us_item)
    CustomItemBar mItemAboutUs;
    @BindView(R.id.view_recommend_app)
    CustomItemBar mItemRecommendApp;

    /**
     * One listener dispatches on the clicked view's id; the avatar background and the edit label
     * both open PersonalInfoActivity.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_mine_avatar_bg:
                case R.id.tv_mine_edit:
                    startAct(PersonalInfoActivity.class);
                    break;
                case R.id.iv_mine_setting:
                    startAct(SettingActivity.class);
                    break;
                case R.id.view_my_card_item:
                    startAct(MyCardActivity.class);
                    break;
                case R.id.view_follow_venue_item:
                    startAct(FollowVenueActivity.class);
                    break;
                case R.id.view_about_us_item:
                    startAct(AboutUsActivity.class);
                    break;
                case R.id.view_recommend_app:
                    mDialogShare.show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; EventBus keeps a registered fragment as a
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        mSvMine.setZoomView(findViewById(R.id.iv_mine_avatar_bg));


        mIvAvatarBg.setOnClickListener(listener);
        mIvSetting.setOnClickListener(listener);
        mTvEdit.setOnClickListener(listener);
        mItemMyCard.setOnClickListener(listener);
        mItemFollowVenue.setOnClickListener(listener);
        mItemAboutUs.setOnClickListener(listener);
        mItemRecommendApp.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        mDialogShare = new ShareDialog(mActivity);
        mDialogShare.setShareParams("GymLink-今天，去健身吧！","场馆选择犹豫不决？被推销到心烦意乱？苦苦觅不到志同道合友撸？还在等什么呢？健身联盟，分享欢乐。","http://www.app-site.example",R.mipmap.icon_share_2);

        showUserInfo();
    }


    private void showUserInfo() {
        // Nothing is updated when no user is stored, so the views keep their layout defaults or
        // their previous values.
        LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
        if (userInfo != null) {
            // The avatar path is appended to the fixed image host; the default icon shows while
            // loading and when loading fails.
            Glide.with(mActivity)
                    .load("http://img-host.example/" + userInfo.avatarUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .into(mIvAvatarBg);

            // Falls back to '来自未知星球' only when both province and city are empty; otherwise it
            // shows '来自' followed by the province and then the city.
            mTvCity.setText(TextUtils.isEmpty(userInfo.province)&&TextUtils.isEmpty(userInfo.city)? "来自未知星球" : "来自" + userInfo.province+userInfo.city);
            mTvUserName.setText(TextUtils.isEmpty(userInfo.nickname) ? "" :userInfo.nickname);
            // Counts of zero or below show '0', so block 3 shows '3' and block -1 shows '0'.
            mItemMyCard.setRightTxt(userInfo.block>0?userInfo.block+"":"0");
            mItemFollowVenue.setRightTxt(userInfo.alliance>0?userInfo.alliance+"":"0");
            // Only '男' and '女' pick an icon; any other or empty gender leaves the previous image
            // in place.
            if (!TextUtils.isEmpty(userInfo.gender)){
                if (TextUtils.equals(userInfo.gender,"男")){
                    mIvSex.setImageResource(R.mipmap.ic_male);
                }else if (TextUtils.equals(userInfo.gender,"女")){
                    mIvSex.setImageResource(R.mipmap.ic_female);
                }
            }
        }
    }

    /**
     * Runs showUserInfo again, which re-reads the stored data rather than using anything in the
     * event.
     */
    @Subscribe
    public void OnUpdateInfoListener(PersonalInfoEvent event){
        showUserInfo();
    }

    /**
     * Any code can call this to make a registered MineFragment redraw the profile.
     */
    public static void startUpdateInfo(){
        EventBus.getDefault().post(new PersonalInfoEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
