/*
 * Shows the user's cards in a vertical list. initView builds an adapter over mCards, and initData
 * fetches the cards on an I/O thread, then on the main thread refills mCards and refreshes the
 * adapter. Because the adapter and the response handler share that one list object, it is cleared
 * and refilled rather than reassigned. An empty result, or a null data list, shows the base
 * class's no-data view with its prompt.
 */
package com.sx.gymlink.ui.mine.card;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.client.MyCardClient;
import com.sx.gymlink.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "我的卡片": the pass cards I bought.
 */
public class MyCardActivity extends BaseAppCompatActivity {
    /**
     * Handed to the adapter by reference, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<CardInfoBean.DataBean> mCards = new ArrayList<>();
    private BaseQuickAdapter<CardInfoBean.DataBean> mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("我的卡片");
        RecyclerView list = findViewById(R.id.rv_my_card);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<CardInfoBean.DataBean>(this, R.layout.item_my_card, mCards) {
            @Override
            protected void convert(BaseViewHolder holder, CardInfoBean.DataBean card) {
                // Example: type A, name Gold and times 3 show as A类 Gold and 每周3次.
                holder.setText(R.id.tv_my_card_name, card.type + "类 " + card.name)
                        .setText(R.id.tv_my_card_times, "每周" + card.times + "次")
                        .setText(R.id.tv_my_card_date, "有效期至" + card.endDate);
            }
        };
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        new MyCardClient().getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the fetch ends here with a fixed retry message, and the
                        // list keeps what it showed before.
                        ToastUtils.showToastShort("连接失败，请重试");
                    }

                    @Override
                    public void onNext(CardInfoBean bean) {
                        // A nonzero status code is treated as failure: its message is toasted and
                        // the current list is left unchanged.
                        if (bean.statusCode != 0) {
                            ToastUtils.showToastShort(bean.errorMessage);
                            return;
                        }
                        mCards.clear();
                        // A null data list counts as no cards, so the list ends up empty and the
                        // no-data view is shown.
                        if (bean.data != null) {
                            mCards.addAll(bean.data);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The prompt is set on every successful response, even when cards exist,
                        // because the no-data view's visibility decides whether it is seen.
                        mTvLoadPrompt.setText("您还没有购买卡片");
                        mLayoutNoData.setVisibility(mCards.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
