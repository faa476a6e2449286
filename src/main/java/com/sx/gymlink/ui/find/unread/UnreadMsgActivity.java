package com.sx.gymlink.ui.find.unread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.DeleteUnreadMsgClient;
import com.sx.gymlink.ui.find.FocusFragment;
import com.sx.gymlink.ui.find.NewestFragment;
import com.sx.gymlink.ui.find.comment.CommentDetailActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DateUtils;
import com.sx.gymlink.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The likes and comments on my statuses that I have not read; a row opens its status, and
 * "清空" marks them all read.
 */
public class UnreadMsgActivity extends BaseAppCompatActivity {
    private List<UnreadMgsBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter<UnreadMgsBean.DataBean> mAdapter;

    public static void startActivity(Context context, List<UnreadMgsBean.DataBean> list) {
        Intent intent = new Intent(context, UnreadMsgActivity.class);
        intent.putExtra("data", new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unread_msg;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("未读消息");
        mList.addAll((List<UnreadMgsBean.DataBean>) getIntent().getSerializableExtra("data"));
        RecyclerView list = findViewById(R.id.rv_unread_msg);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<UnreadMgsBean.DataBean>(this, R.layout.item_unread_msg, mList) {
            @Override
            protected void convert(BaseViewHolder holder, UnreadMgsBean.DataBean item) {
                holder.setText(R.id.tv_unread_name, item.nickname)
                        .setText(R.id.tv_unread_content, "1".equals(item.type) ? "赞了你的动态" : item.content)
                        .setText(R.id.tv_unread_time, DateUtils.getDateTime(item.date * 1000));
                BitmapUtils.LoadHeader(mContext, "http://images.example/" + item.avatarUrl, holder.getView(R.id.iv_unread_avatar));
            }
        };
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommentDetailActivity.startActivity(mActivity, mList.get(position).statusId, false);
            }
        });
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "清空").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            new DeleteUnreadMsgClient().getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToastShort("连接失败，请重试");
                        }

                        @Override
                        public void onNext(BaseBean bean) {
                            if (bean.statusCode == 0) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                                NewestFragment.updateUnreadMsg(new ArrayList<UnreadMgsBean.DataBean>());
                                FocusFragment.updateUnreadMsg(new ArrayList<UnreadMgsBean.DataBean>());
                            } else {
                                ToastUtils.showToastShort(bean.errorMessage);
                            }
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
