/*
 * Shows one user's profile header and their photos grouped by date, with paged loading, following,
 * a fan count, reporting and live removal of deleted statuses. initView reads the user id and the
 * own-page flag from the intent, builds the presenter and registers with EventBus. initData wires
 * the list and asks the presenter for the profile and the first page. The presenter answers
 * through four result callbacks. They fill the header, merge pages into mList, confirm or roll
 * back a follow toggle, and show report toasts. deleteStatus posts an event that
 * onDeleteStatusListener handles until onDestroy unregisters the page.
 */
package com.sx.gymlink.ui.find.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.event.DeleteStatusEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.comment.CommentDetailActivity;
import com.sx.gymlink.ui.find.fans.FansDetailActivity;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.dialog.ReportDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;
import com.sx.gymlink.widget.listener.OnRecycleViewItemListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalPageActivity extends BaseAppCompatActivity implements PersonalPageContract.View {


    @BindView(R.id.iv_homepage_my_avatar)
    ImageView mIvAvatarBg;
    @BindView(R.id.iv_homepage_my_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_homepage_my_city)
    TextView mTvCity;
    @BindView(R.id.tv_homepage_my_nickname)
    TextView mTvNickName;
    @BindView(R.id.ll_homepage_my_follow)
    LinearLayout mLayoutFollow;
    @BindView(R.id.tv_homepage_my_follow)
    TextView mTvFollow;
    @BindView(R.id.ll_homepage_my_fans)
    LinearLayout mLayoutFans;
    @BindView(R.id.tv_homepage_my_fans)
    TextView mTvFans;
    @BindView(R.id.tv_homepage_focus)
    TextView mTvFocus;
    @BindView(R.id.ll_homepage_focus)
    LinearLayout mLayoutFocus;
    @BindView(R.id.rv_homepage_my_photos)
    RecyclerView mRvPhotos;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;


    private PersonalPageAdapter mAdapter;

    private PersonalPagePresenter mPresenter;

    /**
     * Date groups in display order. The adapter shares this list, and the last image of the last
     * group supplies the cursor for the next page.
     */
    private List<PersonalPageStatusBean.DataBean> mList = new ArrayList<>();

    /**
     * Both dialogs are created once in initView and reused for every report.
     */
    private ReportDialog mDialogReport;
    private DoublePromptDialog promptDialog;

    private String userId;
    /**
     * Comes from the caller through the intent; when true the follow button is hidden.
     */
    private boolean isFromMyself;

    public static void startActivity(Context context, String userId, boolean isFromMyself) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("user.id", userId);
        intent.putExtra("homepage.enter", isFromMyself);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        statusBarCompat = false;
        StatusBarCompat.compatTransStatusBar(this, 0x33333333);
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so delete events reach this page from
        // initView until it is destroyed.
        EventBus.getDefault().register(this);
        mPresenter = new PersonalPagePresenter(this);

        userId = getIntent().getStringExtra("user.id");
        isFromMyself = getIntent().getBooleanExtra("homepage.enter", false);
        // The flag defaults to false when the extra is absent, so the follow button then shows.
        mLayoutFocus.setVisibility(isFromMyself ? View.GONE : View.VISIBLE);

        mCollapsing.setTitle("");
        // Both title colors are transparent, so the collapsing bar never draws title text over the
        // header.
        mCollapsing.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsing.setCollapsedTitleTextColor(Color.TRANSPARENT);

        mDialogReport = new ReportDialog(mContext);
        promptDialog = new DoublePromptDialog(mContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The title is moved down by the status bar height, on API 19 and up only.
            toolbar.setTitleMarginTop(StatusBarCompat.getStatusBarHeight(mContext));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        // Each of the three report kinds asks for a second confirmation before reportUser is sent
        // with the content the report dialog supplies. Cancelling either dialog sends nothing.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_personal_homepage_report:
                        mDialogReport.show(new ReportDialog.OnReportListener() {
                            @Override
                            public void reportSexy(final String content) {
                                promptDialog.show("确定要举报该用户？", new DoublePromptDialog.OnDialogListener() {
                                    @Override
                                    public void sure() {
                                        mPresenter.reportUser(userId, content);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }

                            @Override
                            public void reportAd(final String content) {
                                promptDialog.show("确定要举报该用户？", new DoublePromptDialog.OnDialogListener() {
                                    @Override
                                    public void sure() {
                                        mPresenter.reportUser(userId, content);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }

                            @Override
                            public void reportTort(final String content) {
                                promptDialog.show("确定要举报该用户？", new DoublePromptDialog.OnDialogListener() {
                                    @Override
                                    public void sure() {

                                        mPresenter.reportUser(userId, content);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                }
                // Returning false reports the menu item as not handled.
                return false;
            }
        });

        /*------------------监听器初始化------------------*/
        mLayoutFollow.setOnClickListener(listener);
        // All three views share one listener, which branches on the view id.
        mLayoutFans.setOnClickListener(listener);
        mTvFocus.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        mRvPhotos.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PersonalPageAdapter(mContext, mList);
        mAdapter.setOnRecycleViewItemListener(new OnRecycleViewItemListener() {
            @Override
            public void onItemClicked(View parent, int position, Object data) {
                // Items report an ImageBean, and its id is the status the comment page opens.
                CommentDetailActivity.startActivity(mContext, ((PersonalPageStatusBean.ImageBean) data).id, false);
            }
        });
        mRvPhotos.setAdapter(mAdapter);
        mRvPhotos.setNestedScrollingEnabled(true);

        // Load-more needs at least one date group shown, so it never asks before the first page.
        mAdapter.openLoadMore(1, true);
        // isLoadMore is set here and never cleared, so every page result after the first load-more
        // merges into mList.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // The cursor is the date of the last image in the last group, turned into text.
                // For groups A and B, where B holds images dated d1 then d2, the cursor is d2.
                String date = mList.get(mList.size() - 1).imageList.get(mList.get(mList.size() - 1).imageList.size() - 1).date + "";
                mPresenter.getPageStatusList(userId, date);
            }
        });

        // Both requests are skipped when the id is null or empty, which leaves the header and the
        // list blank.
        if (!TextUtils.isEmpty(userId)) {
            mPresenter.getPersonalInfo(userId);
            mPresenter.getPageStatusList(userId, "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The report menu appears only on other users' pages. The page decides this by comparing
        // the stored user's id with this page's id, not by the intent flag.
        if (!DataStorageUtils.getUserInfo().userId.equals(userId)) {
            getMenuInflater().inflate(R.menu.menu_personal_homepage, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_homepage_my_follow:
                    FansDetailActivity.startActivity(mContext, "关注", userId);
                    break;
                case R.id.ll_homepage_my_fans:
                    FansDetailActivity.startActivity(mContext, "粉丝", userId);
                    break;
                case R.id.tv_homepage_focus:
                    // The button flips and the fan count changes before the server answers;
                    // focusUserResult undoes both on failure. For example, 10 fans with an
                    // unselected button become 11 fans with a selected button.
                    mTvFocus.setSelected(!mTvFocus.isSelected());
                    mPresenter.focusUser(mTvFocus.isSelected(), userId);
                    mTvFocus.setText(mTvFocus.isSelected() ? "已关注" : "关注");
                    // The shown fan text is parsed, so this relies on it holding a plain integer,
                    // as set in getPersonalInfoResult.
                    int number = Integer.parseInt(mTvFans.getText().toString());
                    if (mTvFocus.isSelected()) {
                        number++;
                    } else {
                        number--;
                    }
                    mTvFans.setText(number + "");
                    break;
            }
        }
    };

    private boolean isLoadMore = false;

    @Override
    public void getPersonalInfoResult(boolean isSuccess, String message, PersonalPageInfoBean bean) {
        if (isSuccess) {
            Glide.with(mActivity)
                    .load("http://img.cdn.example/" + bean.data.avatarUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .into(mIvAvatarBg);
            // The fallback text shows only when both province and city are empty; if just one is
            // empty, the other is shown alone.
            mTvCity.setText((TextUtils.isEmpty(bean.data.province) && TextUtils.isEmpty(bean.data.city)) ? "来自未知星球" : "来自" + bean.data.province + bean.data.city);
            mTvNickName.setText(bean.data.name);
            // Any gender value other than the one compared against shows the female icon.
            mIvSex.setImageResource(bean.data.gender.equals("男") ? R.mipmap.ic_male : R.mipmap.ic_female);
            mTvFollow.setText(bean.data.focusCount);
            mTvFans.setText(bean.data.fansCount);
            mTvFocus.setText(bean.data.isFocus ? "已关注" : "关注");
            // The selected state mirrors the server's follow flag; the toggle and its rollback
            // read it as the current state.
            mTvFocus.setSelected(bean.data.isFocus);
        }
    }

    /**
     * Whether another page may exist. It is handed to the adapter after each page result to keep
     * or stop load-more.
     */
    private boolean hasData = true;

    @Override
    public void getPageStatusListResult(boolean isSuccess, String message, PersonalPageStatusBean bean) {
        mIvLoadNoData.setImageResource(R.mipmap.ic_homepage_no_data);
        if (isSuccess) {
            if (bean.data != null && bean.data.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
                mRvPhotos.setVisibility(View.VISIBLE);

                //计算获取到的图片数量，小于102的话就代表没有更多数据了
                int totalSize = 0;
                for (PersonalPageStatusBean.DataBean item : bean.data) {
                    totalSize += item.imageList.size();
                }
                // A page with fewer than 102 images in total is taken as the last one. For
                // example, groups of 60 and 50 images sum to 110, so loading continues; 60 and 30
                // sum to 90, so it stops.
                if (totalSize < 102) {
                    hasData = false;
                } else {
                    hasData = true;
                }

                mLayoutNoData.setVisibility(View.GONE);

                if (isLoadMore) {
                    // A page may continue the date group the previous page ended in. If its first
                    // group has the same date as the last shown group, its images are appended
                    // there and that group is dropped, so no date shows twice. For example, a last
                    // group dated Mon with 3 images, followed by new groups Mon(2) and Tue(4),
                    // gives Mon(5) and Tue(4).
                    PersonalPageStatusBean.DataBean dataBean = mList.get(mList.size() - 1);
                    if (dataBean.date.equals(bean.data.get(0).date)) {
                        dataBean.imageList.addAll(bean.data.get(0).imageList);
                        bean.data.remove(0);
                    }
                }
                // Pages are only appended; nothing in this method clears mList.
                mList.addAll(bean.data);
            } else {
                // An empty page ends loading. Earlier pages stay visible if any exist; otherwise
                // the empty prompt replaces the list.
                hasData = false;
                if (isLoadMore && (mList != null && mList.size() > 0)) {
                    mLayoutNoData.setVisibility(View.GONE);
                    mRvPhotos.setVisibility(View.VISIBLE);
                } else {
                    mTvLoadPrompt.setText("这个人很懒什么都没留下");
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mRvPhotos.setVisibility(View.GONE);
                }
            }
        } else {
            // A failed request also stops load-more, and the error message shows only when nothing
            // is listed yet.
            hasData = false;
            if (mList != null && mList.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
            } else {
                mTvLoadPrompt.setText(message);
                mLayoutNoData.setVisibility(View.VISIBLE);
                mRvPhotos.setVisibility(View.GONE);
            }
        }
        // Tells the adapter that this load finished and whether to keep offering more pages.
        mAdapter.notifyDataChangedAfterLoadMore(hasData);
    }

    @Override
    public void focusUserResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // On success only an unfollow gets a toast, because the count and the button already
            // changed on the tap.
            if (!mTvFocus.isSelected()) {
                ToastUtils.showToastShort("已取消关注");
            }
        } else {
            ToastUtils.showToastShort(message);
            // Undoes the change made on the tap. A selected button means the tap added a fan, so
            // one is taken off; an unselected button means one is added back.
            int number = Integer.parseInt(mTvFans.getText().toString());
            if (mTvFocus.isSelected()) {
                number--;
            } else {
                number++;
            }
            mTvFans.setText(number + "");
            // The button goes back to what the server still holds.
            mTvFocus.setSelected(!mTvFocus.isSelected());
            mTvFocus.setText(mTvFocus.isSelected() ? "已关注" : "关注");
        }
    }

    @Override
    public void reportUserResult(boolean isSuccess, String message) {
        if (isSuccess) {
            ToastUtils.showToastShort("举报成功");
        } else {
            ToastUtils.showToastShort("举报失败");
        }
    }

    @Subscribe
    public void onDeleteStatusListener(DeleteStatusEvent event) {
        // An iterator lets empty date groups be removed while walking mList. Within a group at
        // most one image is removed, and the break leaves the for-each loop right after that
        // removal, before it steps on.
        Iterator<PersonalPageStatusBean.DataBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            PersonalPageStatusBean.DataBean item = iterator.next();
            for (PersonalPageStatusBean.ImageBean imageBean : item.imageList) {
                if (imageBean.id.equals(event.statusId)) {
                    item.imageList.remove(imageBean);
                    break;
                }
            }
            // A group left with no images is dropped. When no groups remain, the same empty prompt
            // as for an empty first page appears.
            if (item.imageList.size() <= 0) {
                iterator.remove();
            }
        }
        if (mList.size() <= 0) {
            mTvLoadPrompt.setText("这个人很懒什么都没留下");
            mIvLoadNoData.setImageResource(R.mipmap.ic_homepage_no_data);
            mLayoutNoData.setVisibility(View.VISIBLE);
            mRvPhotos.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so any screen can announce a deleted status; every registered PersonalPageActivity
     * removes that status from its own list.
     */
    public static void deleteStatus(String statusId) {
        EventBus.getDefault().post(new DeleteStatusEvent(statusId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed page no longer receives delete
        // events.
        EventBus.getDefault().unregister(this);
    }
}
