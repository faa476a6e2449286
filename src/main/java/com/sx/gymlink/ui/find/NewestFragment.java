package com.sx.gymlink.ui.find;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.event.DeleteStatusEvent;
import com.sx.gymlink.event.ModifyNewestStatusListEvent;
import com.sx.gymlink.event.UnreadMsgEvent;
import com.sx.gymlink.event.addFindNewestListEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.comment.CommentDetailActivity;
import com.sx.gymlink.ui.find.like.LikeDetailActivity;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.find.unread.UnreadMgsBean;
import com.sx.gymlink.ui.find.unread.UnreadMsgActivity;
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
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:最新动态列表
 */

public class NewestFragment extends BaseLazyFragment implements FindContract.View {

    @BindView(R.id.rv_find_list)
    RecyclerView mRvNewest;
    @BindView(R.id.view_find_refresh)
    SwipeRefreshLayout mViewRefresh;
    private FindAdapter mAdapter;
    boolean hasData = true;
    private List<FindItemBean.DataBean> mList = new ArrayList<>();// 列表数据
    private boolean isLoadMore = false;// 是否加载更多
    private FindPresenter mPresenter;
    private ReportDialog mDialogReport;// 举报弹窗
    private ShareDialog mDialogShare;// 分享弹窗
    private DeleteDialog mDialogDelete;// 删除弹窗
    private DoublePromptDialog promptDialog;

    // 未读消息
    private List<UnreadMgsBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_find_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The @Subscribe handlers below change mList. The fragment stays registered until
        // onDestroy, so events posted while it is not registered are not delivered to it.
        EventBus.getDefault().register(this);
        mAdapter = new FindAdapter(mActivity, mList);
        mViewRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.main_color));
        // 刷新监听
        mViewRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging: the empty cursor asks for the first page, and
                // the result replaces the whole list.
                hasData = true;
                isLoadMore = false;
                mPresenter.getStatusList("", "1","");
            }
        });

        mRvNewest.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvNewest.addItemDecoration(new GridSpacingItemDecoration(1, ScreenUtils.dip2px(mActivity, 15), true));
        mRvNewest.setAdapter(mAdapter);

        // 举报弹窗
        mDialogReport = new ReportDialog(mActivity);
        // 分享弹窗
        mDialogShare = new ShareDialog(mActivity);
        // 删除弹窗
        mDialogDelete = new DeleteDialog(mActivity);
        promptDialog = new DoublePromptDialog(mActivity);
        mDialogShare.setShareParams("啦啦啦", "啦啦啦啦啦绿~~", "https://www.baidu.com","http://img3.duitang.com/uploads/item/201602/12/20160212214325_iFSaZ.thumb.224_0.jpeg");


        // 动态点击事件
        mAdapter.setOnFindItemListener(new FindAdapter.OnFindItemListener() {
            @Override
            public void homepage(View view, int position, Object data) {
                FindItemBean.DataBean item = (FindItemBean.DataBean) data;
                // 跳转个人主页
                PersonalPageActivity.startActivity(mActivity, item.dynamic.creatorID, (item.dynamic.creatorID).equals(DataStorageUtils.getUserInfo().userId));
            }

            @Override
            public void report(View view, int position, Object data) {
                final FindItemBean.DataBean item = (FindItemBean.DataBean) data;
                // 如果是自己的动态，显示删除弹窗
                if ((item.dynamic.creatorID).equals(DataStorageUtils.getUserInfo().userId)) {
                    mDialogDelete.show(new DeleteDialog.OnDeleteListener() {
                        @Override
                        public void delete() {
                            promptDialog.show("确定要删除该动态？", new DoublePromptDialog.OnDialogListener() {
                                @Override
                                public void sure() {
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
                    mDialogReport.show(new ReportDialog.OnReportListener() {
                        @Override
                        public void reportSexy(final String content) {
                            promptDialog.show("确定要举报该条动态？", new DoublePromptDialog.OnDialogListener() {
                                @Override
                                public void sure() {
                                    mPresenter.reportStatus(item.dynamic.id, content);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }

                        @Override
                        public void reportAd(final String content) {
                            promptDialog.show("确定要举报该条动态？", new DoublePromptDialog.OnDialogListener() {
                                @Override
                                public void sure() {
                                    mPresenter.reportStatus(item.dynamic.id, content);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }

                        @Override
                        public void reportTort(final String content) {
                            promptDialog.show("确定要举报该条动态？", new DoublePromptDialog.OnDialogListener() {
                                @Override
                                public void sure() {
                                    mPresenter.reportStatus(item.dynamic.id, content);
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
                }
            }

            @Override
            public void showImages(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                List<ImageBean> list = new ArrayList<>();
                for (String item : bean.dynamic.imageList) {
                    // The first argument is the stored name with a fixed prefix, and the second is
                    // the bare name.
                    list.add(new ImageBean("http://photos.example/" + item, item, 0L));
                }
                // 预览图片
                ImageDetailActivity.startActivity(mActivity, list);
            }

            @Override
            public void like(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
                // The new like state is the inverse of the button's selected state. The list is
                // changed before the request, and putLikeResult only shows a toast.
                mList.get(position).dynamic.isLike = !view.isSelected();
                if (mList.get(position).dynamic.isLike) {// 如果是点赞
                    mList.get(position).dynamic.likeCount = mList.get(position).dynamic.likeCount + 1;
                    FindItemBean.LikeBean likeBean = new FindItemBean.LikeBean();
                    likeBean.avatarUrl = userInfo.avatarUrl;
                    likeBean.id = userInfo.userId;
                    likeBean.name = userInfo.nickname;
                    if(mList.get(position).likeList==null){
                        mList.get(position).likeList = new ArrayList<>();
                    }
                    mList.get(position).likeList.add(likeBean);
                } else {
                    // Unliking removes only the first entry whose id is the current user, and
                    // lowers likeCount by one.
                    for (FindItemBean.LikeBean likeBean : mList.get(position).likeList) {
                        // 如果已经点过赞，则减去-1
                        if (likeBean.id.equals(userInfo.userId)) {
                            mList.get(position).dynamic.likeCount--;
                            // Breaking right after the remove is required: carrying on with the
                            // for-each after changing likeList would throw
                            // ConcurrentModificationException.
                            mList.get(position).likeList.remove(likeBean);
                            break;// 跳出foreach循环
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // position is passed through so the result callback can refer to the same row.
                mPresenter.putLike(bean.dynamic.id, mList.get(position).dynamic.isLike,position);
            }

            @Override
            public void comment(View view, int position, Object data) {
                // 跳转评论详情
                FindItemBean.DataBean item = (FindItemBean.DataBean) data;
                CommentDetailActivity.startActivity(mActivity, item.dynamic.id, true);
            }

            @Override
            public void share(View view, int position, Object data) {
                // On API 23 and above the runtime permissions are asked (request code 123), and
                // the share dialog shows on every level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 需要动态申请的权限
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,// 读写手机存储权限
                            Manifest.permission.ACCESS_FINE_LOCATION,// 定位权限
                            Manifest.permission.CALL_PHONE,//拨打电话

                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    // 申请权限
                    ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
                }
                mDialogShare.show();
            }

            @Override
            public void showLikeDetail(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                // 显示所有点赞的人
                LikeDetailActivity.startActivity(mActivity,bean.dynamic.id);
            }

            @Override
            public void showAllComment(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                // 显示所有评论
                CommentDetailActivity.startActivity(mActivity,bean.dynamic.id,false);
            }

        });
        // The page size of 15 here must match the "< 15" check in getStatusListResult, or paging
        // will stop early or keep asking for pages that do not exist.
        mAdapter.openLoadMore(15, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if ( mList!= null && mList.size() > 0) {
                    isLoadMore = true;// 加载更多
                    // The cursor for the next page is the date of the last loaded item, sent as a
                    // string. isLoadMore tells getStatusListResult to append to mList instead of
                    // replacing it.
                    mPresenter.getStatusList("" + mList.get(mList.size() - 1).dynamic.date, "1","");
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The presenter is created here, before the first request, and the listeners set in
        // initView use it.
        mPresenter = new FindPresenter(this);
        mPresenter.getStatusList("", "1","");
        // The spinner stays visible until getStatusListResult turns it off.
        mViewRefresh.setRefreshing(true);

    }

    /**
     * 获取动态列表返回
     */
    @Override
    public void getStatusListResult(boolean isSuccess, String message, FindItemBean bean) {
        mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);

        if (isSuccess) {
            if (bean.data != null && bean.data.size() > 0) { // 有数据
                mLayoutNoData.setVisibility(View.GONE);
                if (!isLoadMore) {// 不是加载更多，则清空mlist
                    mList.clear();
                }
                mList.addAll(bean.data);
                // A page holding fewer than 15 items is taken as the last one. For example, 15
                // returned keeps hasData true so another load can fire, while 9 returned sets it
                // false.
                if (bean.data.size() < 15) {// 没有更多数据了
                    hasData = false;
                }else {
                    hasData = true;
                }
            } else {// 无数据
                hasData = false;
                if (!isLoadMore) {// 不是加载更多
                    mList.clear();
                    mTvLoadPrompt.setText("这里什么也没有，去别处看看吧");
                    mLayoutNoData.setVisibility(View.VISIBLE);
                } else {// 加载更多
                    ToastUtils.showToastShort("没有更多数据了");
                }
            }
        } else { // 接口访问异常
            hasData = false;
            // A failed load-more keeps the items already shown and only toasts. Any other failure
            // clears the list and shows the message in the empty view.
            if (isLoadMore && mList.size() > 0) {// 加载更多异常
                mLayoutNoData.setVisibility(View.GONE);
                ToastUtils.showToastShort(message);
            } else { // 不是加载更多异常
                mList.clear();
                mTvLoadPrompt.setText(message);
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        }

        mViewRefresh.setRefreshing(false);
        // This runs after every result, success or not, so the adapter leaves its loading state.
        // hasData decides whether it will ask for more.
        mAdapter.notifyDataChangedAfterLoadMore(hasData);
    }

    @Override
    public void reportStatusResult(boolean isSuccess, String message, BaseBean bean) {
        if (isSuccess) {
            ToastUtils.showToastShort("举报成功");
        } else {
            ToastUtils.showToastShort(message);
        }
    }


    @Override
    public void putLikeResult(boolean isSuccess, String message, boolean isLike,int position) {
        if(isSuccess){
            if(!isLike){
                ToastUtils.showToastShort("取消点赞");
            }
        }else{
            ToastUtils.showToastShort(message);
        }
    }


    @Override
    public void deleteStatusResult(boolean isSuccess, String message, String statusId) {
        if (isSuccess) {
            for (FindItemBean.DataBean item : mList) {
                if (item.dynamic.id.equals(statusId)) {
                    // The loop breaks after the first match, which also avoids
                    // ConcurrentModificationException from removing during iteration.
                    mList.remove(item);
                    break;
                }
            }
            // 删除成功后，同时删除关注列表的该动态
            FocusFragment.deleteStatus(statusId);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastShort(message);
        }
    }


    @Subscribe
    public void OnRefreshFindListener(addFindNewestListEvent event) {
        // A newly posted status goes to the top, which shifts every existing position by one.
        mList.add(0, event.bean);
        mAdapter.notifyDataSetChanged();
    }

    public static void updateStatusList(FindItemBean.DataBean dataBean) {
        // This posts a plain (non-sticky) event, so it reaches only NewestFragment instances that
        // are registered at that moment.
        EventBus.getDefault().post(new addFindNewestListEvent(dataBean));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void OnUnreadMsgListener(UnreadMsgEvent event) {
        if (event.getMsgList() != null&&event.getMsgList().size()>0) {// 绑定未读消息
            // The view is inflated against the RecyclerView without attaching, so its layout
            // params fit the list while the adapter adds it as a header.
            View headView = LayoutInflater.from(mActivity).inflate(R.layout.view_unread_message, mRvNewest, false);
            TextView mTvUnread = headView.findViewById(R.id.tv_find_unread);
            // The list is copied so the click handler opens whatever the latest event delivered.
            list.clear();
            list.addAll(event.getMsgList());
            // The count is capped for display: 42 messages shows 42, while 120 shows 99+.
            mTvUnread.setText(list.size() < 100 ? "您有" + list.size() + "条未读消息" : "您有99+条未读消息");
            mTvUnread.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    UnreadMsgActivity.startActivity(mActivity, list);
                }
            });
            mAdapter.addHeaderView(headView);
        } else {
            if (mAdapter.getHeaderViewsCount() > 0) {// 清除未读消息
                mAdapter.removeAllHeaderView();
            }
        }

    }

    public static void updateUnreadMsg(List<UnreadMgsBean.DataBean> list) {
        EventBus.getDefault().post(new UnreadMsgEvent(list));
    }

    @Subscribe
    public void onDeleteStatusListener(DeleteStatusEvent event) {
        for (FindItemBean.DataBean item : mList) {
            if (item.dynamic.id.equals(event.statusId)) {
                mList.remove(item);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public static void deleteStatus(String statusId) {
        EventBus.getDefault().post(new DeleteStatusEvent(statusId));
    }


    @Subscribe
    public void omModifyListener(ModifyNewestStatusListEvent event) {
        if (!event.isComment) {
            for (FindItemBean.DataBean item : mList) {
                if (item.dynamic.id.equals(event.statusId)) {
                    item.dynamic.isLike = event.isLike;
                    LoginBean.DataBean dataBean = DataStorageUtils.getUserInfo();
                    // This mirrors the local like toggle in like() for changes made on another
                    // screen. A like appends the current user, and an unlike removes that user's
                    // first entry.
                    if (item.dynamic.isLike) {
                        item.dynamic.likeCount = item.dynamic.likeCount + 1;
                        FindItemBean.LikeBean likeBean = new FindItemBean.LikeBean();
                        likeBean.avatarUrl = dataBean.avatarUrl;
                        likeBean.id = dataBean.userId;
                        likeBean.name = dataBean.nickname;
                        if (item.likeList == null) {
                            item.likeList = new ArrayList<>();
                        }
                        item.likeList.add(likeBean);
                    } else {
                        for (FindItemBean.LikeBean bean : item.likeList) {
                            if (bean.id.equals(dataBean.userId)) {
                                item.dynamic.likeCount = item.dynamic.likeCount - 1;
                                item.likeList.remove(bean);
                                break;
                            }
                        }

                    }
                    break;
                }
            }
        } else {
            // A comment event without a comment object changes nothing, though the adapter is
            // still refreshed.
            if (event.commentBean != null) {
                for (FindItemBean.DataBean item : mList) {
                    if (item.dynamic.id.equals(event.statusId)) {
                        item.dynamic.commentCount = item.dynamic.commentCount + 1;
                        item.commentList.add(event.commentBean);
                        break;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Comment events carry the new comment, and like events carry the new like state. The handler
     * checks isComment to decide which field it reads.
     */
    public static void ModifyStatusList(boolean isComment, boolean isLike, String statusId, FindItemBean.CommentBean commentBean) {
        if (isComment) {
            EventBus.getDefault().post(new ModifyNewestStatusListEvent(isComment, statusId, commentBean));
        } else {
            EventBus.getDefault().post(new ModifyNewestStatusListEvent(isComment, isLike, statusId));
        }
    }

}
