/*
 * Feedback form where the user types up to 140 characters while a counter shows the current
 * length. The commit button is enabled only while the text is non-empty. Commit passes the text to
 * FeedbackPresenter, whose answer comes back through feedbackResult. Success shows a thank-you
 * toast and closes the screen; failure shows the presenter's message.
 */
package com.sx.gymlink.ui.mine.setting.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.utils.ViewUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseAppCompatActivity implements FeedbackContract.View {

    @BindView(R.id.et_feedback_content)
    EditText           mEtContent;
    @BindView(R.id.tv_feedback_commit)
    TextView           mTvCommit;
    @BindView(R.id.tv_feedback_num)
    TextView tvNum;
    private FeedbackPresenter mPresenter;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_feedback_commit:
                    // Repeats the empty check made by the text watcher, so an empty submission is
                    // stopped here as well.
                    if (TextUtils.isEmpty(mEtContent.getText())) {
                        ToastUtils.showToastShort("请先填写您的意见");
                        return;
                    }
                    mPresenter.feedback(mEtContent.getText().toString());
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("意见反馈");

        mTvCommit.setOnClickListener(listener);
        // The LengthFilter and the "/140" counter share the 140 limit, so change both together.
        // For example, typing 12 characters shows "12/140", and input past 140 characters is cut
        // off by the filter.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // Starts disabled because the field starts empty and onTextChanged has not fired yet.
        ViewUtils.setEnable(false, mTvCommit);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNum.setText(s.length() + "/140");
                if (TextUtils.isEmpty(s)) {
                    ViewUtils.setEnable(false, mTvCommit);
                } else {
                    ViewUtils.setEnable(true, mTvCommit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new FeedbackPresenter(this);
    }

    @Override
    public void feedbackResult(boolean isSuccess, String message, BaseBean bean) {
        if (isSuccess) {
            ToastUtils.showToastShort("我们已经收到您的反馈，感谢您的宝贵意见");
            finish();
        } else {
            // On a transport error this message is the presenter's fixed connection-failure text;
            // otherwise it is the server's errorMessage.
            ToastUtils.showToastShort(message);
        }
    }
}
