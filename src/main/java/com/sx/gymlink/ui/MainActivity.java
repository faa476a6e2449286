package com.sx.gymlink.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.client.UnReadMsgClient;
import com.sx.gymlink.http.client.UserAccountClient;
import com.sx.gymlink.ui.find.FindFragment;
import com.sx.gymlink.ui.find.FocusFragment;
import com.sx.gymlink.ui.find.NewestFragment;
import com.sx.gymlink.ui.find.unread.UnreadMgsBean;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.ui.mine.MineFragment;
import com.sx.gymlink.ui.venue.VenueFragment;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main screen: home, venues, community and profile tabs. Each tab's fragment is made on its
 * first visit and kept, hidden, while another tab shows.
 */
public class MainActivity extends BaseAppCompatActivity {
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_venue, R.id.tv_tab_find, R.id.tv_tab_mine};
    private Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private int mCurrentTab = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(0);
    }

    @Override
    protected void initData() {
        // A login replaced elsewhere answers 10021 here, which TokenInterceptord turns into the notice.
        new UserAccountClient().getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAccountBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.Http("账户状态" + e.getMessage());
                    }

                    @Override
                    public void onNext(UserAccountBean bean) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadMsg();
    }

    /**
     * The community feeds show a header while unread likes and comments wait; they hear of them
     * once the community tab is up.
     */
    private void loadUnreadMsg() {
        new UnReadMsgClient().getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnreadMgsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.Http("未读消息" + e.getMessage());
                    }

                    @Override
                    public void onNext(UnreadMgsBean bean) {
                        if (bean.statusCode == 0 && bean.data != null) {
                            NewestFragment.updateUnreadMsg(bean.data);
                            FocusFragment.updateUnreadMsg(bean.data);
                        }
                    }
                });
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case 0:
                return new HomeFragment();
            case 1:
                return new VenueFragment();
            case 2:
                return new FindFragment();
            default:
                return new MineFragment();
        }
    }

    private void showTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0 && mFragments[mCurrentTab] != null) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = newTab(tab);
            transaction.add(R.id.fl_main_content, mFragments[tab]);
        } else {
            transaction.show(mFragments[tab]);
        }
        transaction.commit();
        if (tab == 2) {
            getSupportFragmentManager().executePendingTransactions();
            loadUnreadMsg();
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == tab ? R.color.main_color : com.hyphenate.easeui.R.color.text_shallow));
        }
        mCurrentTab = tab;
    }
}
