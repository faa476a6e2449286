/*
 * Shows a paged list of one league's status posts and keeps it in step with server results and
 * with changes made elsewhere in the app. The pull-to-refresh and load-more listeners set
 * isLoadMore and call FindPresenter, which replies through the FindContract.View callbacks here;
 * getStatusListResult then replaces or appends mList, and FindAdapter draws it. Item taps for
 * like, delete, report, share and navigation go through the dialogs and the presenter. EventBus
 * events patch mList in place. The registration is made in initView and removed in onDestroy.
 */
package com.sx.gymlink.ui.home.detail;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.event.DeleteStatusEvent;
import com.sx.gymlink.event.ModifyLeagueStatusListEvent;
import com.sx.gymlink.event.addFindNewestListEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindAdapter;
import com.sx.gymlink.ui.find.FindContract;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.ui.find.FindPresenter;
import com.sx.gymlink.ui.find.comment.CommentDetailActivity;
import com.sx.gymlink.ui.find.like.LikeDetailActivity;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.ui.other.photo.ImageBean;
import com.sx.gymlink.ui.other.photo.ImageDetailActivity;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.GridSpacingItemDecoration;
import com.sx.gymlink.widget.dialog.DeleteDialog;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.dialog.ReportDialog;
import com.sx.gymlink.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LeagueTrendFragment extends BaseLazyFragment implements FindContract.View {

    @BindView(R.id.rv_find_list)
    RecyclerView mRvNewest;
    @BindView(R.id.view_find_refresh)
    SwipeRefreshLayout mViewRefresh;

    /**
     * Backing list shared with FindAdapter; every change here is followed by a notify call so the
     * adapter redraws it.
     */
    private List<FindItemBean.DataBean> mList = new ArrayList<>();
    private FindAdapter mAdapter;
    private FindPresenter mPresenter;
    /**
     * Tells getStatusListResult whether a reply should be appended to mList (true) or replace it
     * (false).
     */
    private boolean isLoadMore = false;
    private DeleteDialog mDialogDelete;
    private ShareDialog mDialogShare;
    private ReportDialog mDialogReport;
    /**
     * Passed to the adapter after each reply to say whether another page may exist.
     */
    boolean hasData = true;
    private DoublePromptDialog promptDialog;
    String leagueID;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_find_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Bundle.getInt returns 0 when "id" is absent, so this string is then "0".
        leagueID = getArguments().getInt("id") + "";
        mAdapter = new FindAdapter(mActivity, mList);
        //初始化swiperefreshlayout
        mViewRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.main_color));
        mViewRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both flags makes the reply replace the list, and the empty cursor asks
                // for the first page.
                hasData = true;
                isLoadMore = false;
                mPresenter.getStatusList("", "3",leagueID);
            }
        });
        mRvNewest.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvNewest.addItemDecoration(new GridSpacingItemDecoration(1, ScreenUtils.dip2px(mActivity, 15), true));
        mRvNewest.setAdapter(mAdapter);

        mDialogReport = new ReportDialog(mActivity);
        mDialogShare = new ShareDialog(mActivity);
        mDialogDelete = new DeleteDialog(mActivity);

        promptDialog = new DoublePromptDialog(mActivity);

        mDialogShare.setShareParams("啦啦啦", "啦啦啦啦啦绿~~", "https://www.baidu.com", "http://img3.duitang.com/uploads/item/201602/12/20160212214325_iFSaZ.thumb.224_0.jpeg");
        mAdapter.setOnFindItemListener(new FindAdapter.OnFindItemListener() {
            @Override
            public void homepage(View view, int position, Object model) {
                final FindItemBean.DataBean item = (FindItemBean.DataBean) model;
                // The last argument tells the personal page whether the creator is the logged-in
                // user, by comparing user ids.
                PersonalPageActivity.startActivity(mActivity, item.dynamic.creatorID, item.dynamic.creatorID
                        .equals(DataStorageUtils.getUserInfo().userId));
            }

            @Override
            public void report(View view, int position, Object model) {
                final FindItemBean.DataBean item = (FindItemBean.DataBean) model;
                // The user's own posts get a delete flow (delete dialog, then a confirm prompt);
                // other posts get the report dialog.
                if (item.dynamic.creatorID.equals(DataStorageUtils.getUserInfo().userId)) {
                    mDialogDelete.show(new DeleteDialog.OnDeleteListener() {
                        @Override
                        public void delete() {

                            promptDialog.show("确定要删除该动态？", new DoublePromptDialog.OnDialogListener() {
                                @Override
                                public void sure() {
                                    // The server reply arrives in deleteStatusResult, which
                                    // removes the item by id.
                                    mPresenter.deleteStatus(item.dynamic.id);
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
                } else {
                    // All three report reasons send the same request and differ only in the
                    // reportContent the dialog supplies.
                    mDialogReport.show(new ReportDialog.OnReportListener() {
                        @Override
                        public void reportSexy(String reportContent) {
                            mPresenter.reportStatus(item.dynamic.id, reportContent);
                        }

                        @Override
                        public void reportAd(String reportContent) {
                            mPresenter.reportStatus(item.dynamic.id, reportContent);
                        }

                        @Override
                        public void reportTort(String reportContent) {
                            mPresenter.reportStatus(item.dynamic.id, reportContent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }

            }

            @Override
            public void showImages(View view, int position, Object model) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) model;
                List<ImageBean> list = new ArrayList<>();
                // Each stored image name is prefixed with a fixed host path to form the full URL;
                // the bare name is kept as well.
                for (String image : bean.dynamic.imageList) {
                    ImageBean imageBean = new ImageBean("http://images.example/" + image, image, 0);
                    list.add(imageBean);
                }
                ImageDetailActivity.startActivity(mActivity, list);
            }

            @Override
            public void like(View view, int position, Object model) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) model;

                LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
                // The list is changed before the server answers, and the new state is the opposite
                // of the button's current selection. The code assumes the adapter position equals
                // the index in mList.
                mList.get(position).dynamic.isLike = !view.isSelected();

                if (!mList.get(position).dynamic.isLike) {
                    // The loop breaks right after remove; going on iterating a list changed during
                    // a for-each would throw ConcurrentModificationException. Example: likeCount 4
                    // with the user's entry present gives count 3 and the entry removed.
                    for (FindItemBean.LikeBean like : mList.get(position).likeList) {
                        if (like.id.equals(userInfo.userId)) {
                            mList.get(position).dynamic.likeCount--;
                            mList.get(position).likeList.remove(like);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mPresenter.putLike(bean.dynamic.id, mList.get(position).dynamic.isLike, position);
                    return;
                } else {
                    // The user's own LikeBean is built from the stored login info so the liker row
                    // shows them at once, without a reload.
                    mList.get(position).dynamic.likeCount++;
                    FindItemBean.LikeBean likeBean = new FindItemBean.LikeBean();
                    likeBean.avatarUrl = userInfo.avatarUrl;
                    likeBean.id = userInfo.userId;

                    likeBean.name = userInfo.nickname;
                    if (mList.get(position).likeList == null) {
                        mList.get(position).likeList = new ArrayList<>();
                    }
                    mList.get(position).likeList.add(likeBean);
                }

                mAdapter.notifyDataSetChanged();
                // putLikeResult only shows toasts and leaves the list as set here.
                mPresenter.putLike(bean.dynamic.id, mList.get(position).dynamic.isLike, position);
            }

            @Override
            public void comment(View view, int position, Object model) {

                FindItemBean.DataBean bean = (FindItemBean.DataBean) model;
                CommentDetailActivity.startActivity(mActivity, bean.dynamic.id, true);
            }

            @Override
            public void share(View view, int position, Object model) {
                // The permission request is made on API 23 and up only. The share dialog opens
                // right away, without waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList
                            = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS
                            , Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.SET_DEBUG_APP
                            , Manifest.permission.SYSTEM_ALERT_WINDOW
                            , Manifest.permission.GET_ACCOUNTS
                            , Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
                }
                mDialogShare.show();
            }

            @Override
            public void showLikeDetail(View view, int position, Object model) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) model;
                LikeDetailActivity.startActivity(mActivity, bean.dynamic.id);
            }

            @Override
            public void showAllComment(View view, int position, Object model) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) model;
                CommentDetailActivity.startActivity(mActivity, bean.dynamic.id, false);
            }
        });


        // 15 matches the page size that getStatusListResult uses to decide whether more pages
        // exist.
        mAdapter.openLoadMore(15, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page onward from the date of the last loaded item
                if (mList != null && mList.size() > 0) {
                    isLoadMore = true;
                    // The last item's date is the paging cursor. With an empty list nothing is
                    // requested, so load-more depends on a first page having arrived.
                    mPresenter.getStatusList(mList.get(mList.size() - 1).dynamic.date + "", "3",leagueID);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The presenter is created here, and the refresh and load-more listeners set in initView
        // call it.
        mPresenter = new FindPresenter(this);
        mPresenter.getStatusList("", "3",leagueID);
        // The spinner is shown until getStatusListResult turns it off.
        mViewRefresh.setRefreshing(true);
    }


    @Override
    public void getStatusListResult(boolean success, String msg, FindItemBean bean) {
        // mIvLoadNoData, mTvLoadPrompt and mLayoutNoData are not declared in this class and come
        // from BaseLazyFragment.
        mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);
        if (success) {
            // An empty page ends paging. On load-more the loaded items stay and only a toast
            // appears; on refresh the list is cleared and the empty layout shows.
            if (bean.data == null || bean.data.size() <= 0) {
                hasData = false;
                if (isLoadMore) {
                    ToastUtils.showToastShort("没有更多数据了");
                } else {
                    mList.clear();
                    mTvLoadPrompt.setText("这里什么也没有，去别处看看吧");
                    mLayoutNoData.setVisibility(View.VISIBLE);
                }
            } else {
                mLayoutNoData.setVisibility(View.GONE);
                if (!isLoadMore) {
                    mList.clear();
                }
                mList.addAll(bean.data);
                // A short page means it was the last one. For example, 15 items give hasData true
                // so load-more can fire again, while 7 items give false.
                if (bean.data.size() < 15) {
                    hasData = false;
                } else {
                    hasData = true;
                }
            }

        } else {
            hasData = false;
            // A failed load-more keeps the items already shown; any other failure clears the list
            // and shows msg in the empty layout.
            if (isLoadMore && mList.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
                ToastUtils.showToastShort(msg);
            } else {
                mList.clear();
                mTvLoadPrompt.setText(msg);
                mLayoutNoData.setVisibility(View.VISIBLE);
            }

        }
        // Both steps run on every path, so the spinner and the adapter's load-more state are
        // always reset.
        mViewRefresh.setRefreshing(false);
        mAdapter.notifyDataChangedAfterLoadMore(hasData);
    }

    @Override
    public void reportStatusResult(boolean success, String msg, BaseBean bean) {
        if (success) {
            ToastUtils.showToastShort("举报成功");
        } else {
            ToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void putLikeResult(boolean success, String msg, boolean likeStatus, int position) {

        if (success) {
            if (!likeStatus) {
                ToastUtils.showToastShort("取消点赞");
            }

        } else {
            ToastUtils.showToastShort(msg);
        }


    }

    @Override
    public void deleteStatusResult(boolean success, String msg, String statusId) {

        if (success) {
            // Only the first item with a matching id is removed, and the break avoids iterating
            // after the list has changed.
            for (FindItemBean.DataBean item : mList) {
                if (item.dynamic.id.equals(statusId)) {
                    mList.remove(item);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastShort(msg);
        }
    }


    @Subscribe
    public void OnRefreshFindListener(addFindNewestListEvent event) {
        // A newly posted item is put at the top, the same place a refresh would show it.
        mList.add(0, event.bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeleteStatusListener(DeleteStatusEvent event) {
        // This handles deletions made on other screens, by the same id match as
        // deleteStatusResult.
        for (FindItemBean.DataBean item : mList) {
            if (item.dynamic.id.equals(event.statusId)) {
                mList.remove(item);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void omModifyListener(ModifyLeagueStatusListEvent event) {
        // Like changes mirror the local like() logic, but they find the item by status id and take
        // the new state from the event instead of from a view.
        if (!event.isComment) {
            for (FindItemBean.DataBean item : mList) {
                if (item.dynamic.id.equals(event.statusId)) {
                    item.dynamic.isLike = event.isLike;
                    LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
                    if (item.dynamic.isLike) {
                        item.dynamic.likeCount++;
                        FindItemBean.LikeBean likeBean = new FindItemBean.LikeBean();
                        likeBean.avatarUrl = userInfo.avatarUrl;
                        likeBean.id = userInfo.userId;
                        likeBean.name = userInfo.nickname;
                        if (item.likeList == null) {
                            item.likeList = new ArrayList<>();
                        }
                        item.likeList.add(likeBean);
                    } else {
                        for (FindItemBean.LikeBean like : item.likeList) {
                            if (like.id.equals(userInfo.userId)) {
                                item.dynamic.likeCount--;
                                item.likeList.remove(like);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();

        } else {


            // A comment event adds one to the count and appends the comment to the matching item's
            // commentList; without a commentBean the list is only redrawn.
            if (event.commentBean != null) {
                for (FindItemBean.DataBean item : mList) {
                    if (item.dynamic.id.equals(event.statusId)) {
                        item.dynamic.commentCount++;
                        item.commentList.add(event.commentBean);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
