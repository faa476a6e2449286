/*
 * Settings screen that offers cache cleanup, a feedback page and logout. initData builds the
 * shared confirmation dialog, attaches one click listener to all three rows and shows the current
 * cache size. Clearing the cache and logging out both ask for confirmation through
 * DoublePromptDialog first, while feedback opens FeedbackActivity directly. Cache clearing runs on
 * a new thread and then refreshes the size label.
 */
package com.sx.gymlink.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.AcitivityManager;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.mine.setting.feedback.FeedbackActivity;
import com.sx.gymlink.ui.other.login.LoginActivity;
import com.sx.gymlink.utils.CacheUtil;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.HXinUtil;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

/**
 * 设置
 */
public class SettingActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_setting_cache_size)
    TextView           mTvCacheSize;
    @BindView(R.id.rl_setting_clean_cache)
    RelativeLayout     mLayoutCleanCache;
    @BindView(R.id.rl_setting_feedback)
    RelativeLayout     mLayoutFeedback;
    @BindView(R.id.tv_setting_exit_app)
    TextView           mTvExitApp;
    /**
     * One dialog is reused for both prompts. initData creates it before the click listeners are
     * attached, so it already exists when a tap arrives.
     */
    private DoublePromptDialog mDialog;


    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.rl_setting_clean_cache:
                    mDialog.show("是否清理所有缓存？", new DoublePromptDialog.OnDialogListener() {
                        @Override
                        public void sure() {
                            clearCache();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
                case R.id.rl_setting_feedback:
                    startAct(FeedbackActivity.class);
                    break;
                case R.id.tv_setting_exit_app:
                    mDialog.show("确定要退出登录？", new DoublePromptDialog.OnDialogListener() {
                        @Override
                        public void sure() {
                            // Logout first resets the login flag, overwrites the stored token and
                            // calls HXinUtil.Logout. Only then does it close earlier activities,
                            // start LoginActivity, dismiss the dialog and finish this screen.
                            DataStorageUtils.saveUserLoginStatus(false);
                            DataStorageUtils.setToken("");
                            HXinUtil.Logout();
                            AcitivityManager.getInstance().finishAtyBeforeThis();
                            startAct(LoginActivity.class);
                            mDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("设置");
    }

    @Override
    protected void initData() {
        mDialog = new DoublePromptDialog(mActivity);

        mLayoutFeedback.setOnClickListener(listener);
        mLayoutCleanCache.setOnClickListener(listener);
        mTvExitApp.setOnClickListener(listener);

        getCacheSize();
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        // The new thread only posts a Runnable back to the UI thread, so
        // CacheUtil.getTotalCacheSize itself runs on the UI thread. If it throws, the label keeps
        // its old text and the stack trace is printed.
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mTvCacheSize.setText(CacheUtil.getTotalCacheSize(mActivity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }


    /**
     * 清理缓存
     */
    private void clearCache() {
        new Thread() {
            @Override
            public void run() {
                // Clearing runs off the UI thread, and getCacheSize is called only after
                // clearAllCache returns, so the label shows the size left after deletion.
                CacheUtil.clearAllCache(mActivity);
                getCacheSize();
            }

        }.start();
    }
}
