/*
 * Shows a paged, pull-to-refresh feed of statuses requested with type "2", and handles the actions
 * on each item. initView registers with EventBus and wires refresh, load-more and item callbacks.
 * Those callbacks call mPresenter, which initData assigns before it sends the first request. Every
 * list request answers in getStatusListResult, which uses the shared isLoadMore and hasData flags
 * to choose between replacing and appending the page. Other screens keep this list in step through
 * the static post helpers, whose events reach the @Subscribe methods until onDestroy unregisters.
 */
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
import com.sx.gymlink.event.ModifyFocusStatusListEvent;
import com.sx.gymlink.event.UnreadMsgEvent;
import com.sx.gymlink.event.addFindFocusListEvent;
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

public class FocusFragment extends BaseLazyFragment implements FindContract.View {

    /**
     * Whether another page may exist; it is handed to notifyDataChangedAfterLoadMore so the
     * adapter knows whether to keep offering load-more.
     */
    boolean hasData = true;
    private FindPresenter mPresenter;
    /**
     * The same instance is given to FindAdapter, so every in-place change here must be followed by
     * a notify call to appear on screen.
     */
    private List<FindItemBean.DataBean> mList = new ArrayList<>();

    /**
     * Set before each list request so getStatusListResult knows whether to append the page or
     * replace the list.
     */
    private boolean isLoadMore = false;
    private FindAdapter mAdapter;
    private ReportDialog mDialogReport;
    private ShareDialog mDialogShare;
    private DeleteDialog mDialogDelete;
    /**
     * One confirmation dialog reused for the delete path and all three report kinds.
     */
    private DoublePromptDialog promptDialog;

    @BindView(R.id.rv_find_list)
    RecyclerView mRvFocus;
    @BindView(R.id.view_find_refresh)
    SwipeRefreshLayout mViewRefresh;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_find_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; events posted before this point are not
        // received.
        EventBus.getDefault().register(this);
        mAdapter = new FindAdapter(mActivity, mList);

        mViewRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.main_color));
        mViewRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets both flags and sends an empty cursor, so the first page comes
                // back and replaces the list.
                hasData = true;
                isLoadMore = false;
                mPresenter.getStatusList("", "2", "");
            }
        });
        mRvFocus.setLayoutManager(new LinearLayoutManager(mActivity));
        // One column with 15dp spacing converted to pixels for the current screen.
        mRvFocus.addItemDecoration(new GridSpacingItemDecoration(1, ScreenUtils.dip2px(mActivity, 15), true));
        mRvFocus.setAdapter(mAdapter);

        mDialogReport = new ReportDialog(mActivity);
        mDialogShare = new ShareDialog(mActivity);
        mDialogDelete = new DeleteDialog(mActivity);
        promptDialog = new DoublePromptDialog(mActivity);

        // The share text, link and image are fixed here and do not depend on the item being
        // shared.
        mDialogShare.setShareParams("啦啦啦", "啦啦啦啦啦绿~~", "https://www.baidu.com", "http://img3.duitang.com/uploads/item/201602/12/20160212214325_iFSaZ.thumb.224_0.jpeg");

        mAdapter.setOnFindItemListener(new FindAdapter.OnFindItemListener() {
            @Override
            public void homepage(View view, int position, Object data) {
                final FindItemBean.DataBean item = (FindItemBean.DataBean) data;
                // The third argument is true only when the status creator is the logged-in user.
                PersonalPageActivity.startActivity(mActivity, item.dynamic.creatorID, item.dynamic.creatorID.equals(DataStorageUtils.getUserInfo().userId));
            }

            @Override
            public void report(View view, int position, Object data) {
                final FindItemBean.DataBean item = (FindItemBean.DataBean) data;
                // The user's own status offers delete; any other status offers report.
                if (item.dynamic.creatorID.equals(DataStorageUtils.getUserInfo().userId)) {
                    mDialogDelete.show(new DeleteDialog.OnDeleteListener() {
                        @Override
                        public void delete() {
                            // Deleting takes two steps, the delete dialog and then this
                            // confirmation; the outcome arrives in deleteStatusResult.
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
                // Each stored image name is prefixed with the image host to form the full URL; the
                // bare name is also passed as the second argument.
                for (String item : bean.dynamic.imageList) {
                    list.add(new ImageBean("http://images.example/" + item, item, 0L));
                }
                ImageDetailActivity.startActivity(mActivity, list);
            }

            @Override
            public void like(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
                // The like is applied locally before the request: the new state is the opposite of
                // the button's selected state, and the count and likeList change at once; on
                // failure putLikeResult only shows the message.
                mList.get(position).dynamic.isLike = !view.isSelected();
                if (!mList.get(position).dynamic.isLike) {
                    // Removes the first entry whose id is the current user's, and breaks right
                    // after the remove so the loop's iterator is not used on the changed list.
                    for (FindItemBean.LikeBean likeBean : mList.get(position).likeList) {
                        if (likeBean.id.equals(userInfo.userId)) {
                            mList.get(position).dynamic.likeCount--;
                            mList.get(position).likeList.remove(likeBean);
                            break;
                        }
                    }
                } else {
                    mList.get(position).dynamic.likeCount++;
                    FindItemBean.LikeBean likeBean = new FindItemBean.LikeBean();
                    likeBean.avatarUrl = userInfo.avatarUrl;
                    likeBean.id = userInfo.userId;
                    likeBean.name = userInfo.nickname;
                    // A status with no likes may arrive with a null likeList, so the list is
                    // created before the user's entry is added.
                    if (mList.get(position).likeList == null) {
                        mList.get(position).likeList = new ArrayList<>();
                    }
                    mList.get(position).likeList.add(likeBean);
                }
                mAdapter.notifyDataSetChanged();
                // The position is sent along and comes back in putLikeResult.
                mPresenter.putLike(bean.dynamic.id, mList.get(position).dynamic.isLike, position);
            }

            @Override
            public void comment(View view, int position, Object data) {
                FindItemBean.DataBean dataBean = (FindItemBean.DataBean) data;
                CommentDetailActivity.startActivity(mActivity, dataBean.dynamic.id, true);
            }

            @Override
            public void share(View view, int position, Object data) {
                // From API 23 permissions are requested at runtime; the share dialog opens on
                // every level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above the permissions are requested with request code 123. The
                    // share dialog opens at once without waiting for the user's answer.
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
                }
                mDialogShare.show();

            }

            @Override
            public void showLikeDetail(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                LikeDetailActivity.startActivity(mActivity, bean.dynamic.id);
            }

            @Override
            public void showAllComment(View view, int position, Object data) {
                FindItemBean.DataBean bean = (FindItemBean.DataBean) data;
                CommentDetailActivity.startActivity(mActivity, bean.dynamic.id, false);
            }
        });

        // The page size of 15 matches the threshold that getStatusListResult uses to decide
        // whether more pages exist.
        mAdapter.openLoadMore(15, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more needs at least one item, because the last item's date, turned into a
                // string, is the cursor; a last date of 1500 is sent as "1500".
                if (mList != null && mList.size() > 0) {
                    isLoadMore = true;
                    mPresenter.getStatusList(mList.get(mList.size() - 1).dynamic.date + "", "2", "");
                }
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter = new FindPresenter(this);
        mPresenter.getStatusList("", "2", "");
        // The spinner stays on until getStatusListResult turns it off.
        mViewRefresh.setRefreshing(true);
    }

    @Override
    public void getStatusListResult(boolean isSuccess, String message, FindItemBean bean) {
        // The empty-state views are inherited, and their image is reset on every result.
        mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);
        if (isSuccess) {
            if (bean.data != null && bean.data.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
                // A refresh replaces the list and a load-more appends to it.
                if (!isLoadMore) {
                    mList.clear();
                }
                mList.addAll(bean.data);
                // A short page marks the end: 15 items keep hasData true, while 9 items set it
                // false.
                if (bean.data.size() < 15) {
                    hasData = false;
                } else {
                    hasData = true;
                }
            } else {
                // An empty page ends paging; on a refresh it clears the list and shows the empty
                // state, and on a load-more it only shows a toast.
                hasData = false;
                if (!isLoadMore) {
                    mList.clear();
                    mTvLoadPrompt.setText("这里什么也没有，去别处看看吧");
                    mLayoutNoData.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToastShort("没有更多数据了");
                }
            }
        } else {
            // Paging stops on any failure. A failed load-more keeps the items already shown, while
            // a failed refresh or first load clears them and shows the error in the empty state.
            hasData = false;
            if (isLoadMore && mList.size() > 0) {//上拉加载更多失败，保留已有数据
                mLayoutNoData.setVisibility(View.GONE);
                ToastUtils.showToastShort(message);
            } else {
                mList.clear();
                mTvLoadPrompt.setText(message);
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        }
        mViewRefresh.setRefreshing(false);
        // Called on every outcome so the adapter leaves its loading state and learns whether more
        // pages exist.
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
    public void putLikeResult(boolean isSuccess, String message, boolean isLike, int position) {
        if (isSuccess) {
            // On success a toast appears only for an unlike; a like succeeds silently.
            if (!isLike) {
                ToastUtils.showToastShort("取消点赞");
            }
        } else {
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void deleteStatusResult(boolean isSuccess, String message, String statusId) {
        if (isSuccess) {
            // Removes the first status with the matching id, breaking at once for the same
            // iterator reason as in like.
            for (FindItemBean.DataBean item : mList) {
                if (item.dynamic.id.equals(statusId)) {
                    mList.remove(item);
                    break;
                }
            }
            // Also posts a delete event so that NewestFragment drops the same status.
            NewestFragment.deleteStatus(statusId);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastShort(message);
        }
    }

    @Subscribe
    public void OnRefreshFindListener(addFindFocusListEvent event) {
        // A newly published status goes to the top of the list.
        mList.add(0, event.bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Lets other screens add a status without holding a reference; every registered FocusFragment
     * receives it.
     */
    public static void updateStatusList(FindItemBean.DataBean bean) {
        EventBus.getDefault().post(new addFindFocusListEvent(bean));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the latest unread messages. It is cleared and refilled on each event, and the header's
     * click handler passes this list to UnreadMsgActivity.
     */
    private List<UnreadMgsBean.DataBean> list = new ArrayList<>();

    @Subscribe
    public void OnUnreadMsgListener(UnreadMsgEvent event) {
        // A non-empty list inflates a header showing the count, capped in the text: 42 shows as
        // 42, and 150 shows as 99+.
        if (event.getMsgList() != null && event.getMsgList().size() > 0) {
            View headView = LayoutInflater.from(mActivity).inflate(R.layout.view_unread_message, mRvFocus, false);
            TextView mTvUnread = headView.findViewById(R.id.tv_find_unread);
            list.clear();
            list.addAll(event.getMsgList());
            mTvUnread.setText(list.size() < 100 ? "您有" + list.size() + "条未读消息" : "您有99+条未读消息");
            mTvUnread.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    UnreadMsgActivity.startActivity(mActivity, list);
                }
            });
            mAdapter.addHeaderView(headView);
        } else {
            // A null or empty list removes every header.
            if (mAdapter.getHeaderViewsCount() > 0) {
                mAdapter.removeAllHeaderView();
            }
        }
    }

    public static void updateUnreadMsg(List<UnreadMgsBean.DataBean> list) {
        EventBus.getDefault().post(new UnreadMsgEvent(list));
    }

    /**
     * Handles the event posted by deleteStatus. It removes the item locally without a server call
     * and without posting to any other fragment.
     */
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

    public static void deleteStatus(String id) {
        EventBus.getDefault().post(new DeleteStatusEvent(id));
    }

    @Subscribe
    public void omModifyListener(ModifyFocusStatusListEvent event) {
        // A like change repeats the local bookkeeping of like(): it adds or removes the current
        // user's entry and adjusts the count.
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
        } else {
            // A comment event with a null commentBean changes nothing; otherwise the matching
            // status gets one more comment and the bean is appended.
            if (event.commentBean != null) {
                for (FindItemBean.DataBean item : mList) {
                    if (item.dynamic.id.equals(event.statusId)) {
                        item.dynamic.commentCount++;
                        item.commentList.add(event.commentBean);
                        break;
                    }
                }
            }
        }
        // The adapter is notified even when no item matched the id.
        mAdapter.notifyDataSetChanged();
    }
}
