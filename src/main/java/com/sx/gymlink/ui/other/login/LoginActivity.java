/*
 * Shows a login screen where the user enters a mobile number and a six-character SMS code, and
 * sends the requests to LoginPresenter, which answers through the LoginContract.View callbacks.
 * Text watchers enable the code button only while the number is valid, and the login button only
 * while the number is valid and the code has exactly six characters. Tapping the code button
 * requests a code and starts a 60-second TimeCount that disables the button and shows the seconds
 * left. Logging in shows a dialog and disables the button until loginResult arrives. On success it
 * passes the response's hxAccount and hxPassword to HXinUtil.LoginHX, opens MainActivity and
 * finishes.
 */
package com.sx.gymlink.ui.other.login;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.AcitivityManager;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.other.h5.HtmlActivity;
import com.sx.gymlink.utils.FormatUtils;
import com.sx.gymlink.utils.HXinUtil;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.utils.ViewUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LoginActivity extends BaseAppCompatActivity implements LoginContract.View {
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_delete)
    ImageView etDelete;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_user_book)
    TextView tvUserBook;
    /**
     * Created in initView with this activity as its view, so results come back through loginResult
     * and getVerifyCodeResult.
     */
    private LoginPresenter mPresenter;
    /**
     * Created in initView, started on every accepted code request and cancelled in onDestroy.
     */
    TimeCount count;
    @Override
    protected int getContentViewLayoutID() {
        // Sets the inherited mColor to white as a side effect of supplying the layout id.
        mColor = ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.white);
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each fallback runs only if the previous helper returned false; the generic light mode is
        // applied only on API 23 and up.
        if (!StatusBarCompat.MIUISetStatusBarLightMode(mActivity, true)) {
            if (!StatusBarCompat.FlymeSetStatusBarLightMode(mActivity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarCompat.setStatusBarLightMode(mActivity, android.graphics.Color.WHITE);
                }
            }
        }

        AcitivityManager.getInstance().finishAtyBeforeThis();
        // Runs for 60000 ms with a tick every 1000 ms, so the label counts down from about 60s to
        // 1s before onFinish restores the button.
        count = new TimeCount(60000,1000);
        mPresenter=new LoginPresenter(this);
        // The clear icon is visible only while the phone field has focus.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    etDelete.setVisibility(View.VISIBLE);
                }else {
                    etDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The code button is visible only while the code field has focus and is hidden otherwise.
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tvCode.setVisibility(View.VISIBLE);
                }else {
                    tvCode.setVisibility(View.INVISIBLE);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every keystroke. For example, a valid number with "12345" in the
                // code field enables the code button but keeps login disabled until a sixth
                // character is typed.
                ViewUtils.setEnable(FormatUtils.isMobilePhoneNum(s.toString()),tvCode);
                if (FormatUtils.isMobilePhoneNum(s.toString())&&etCode.getText().toString().length()==6){
                    ViewUtils.setEnable(true,btnLogin);
                }else {
                    ViewUtils.setEnable(false,btnLogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher's check, so an edit to either field recomputes the
                // login button state.
                if (FormatUtils.isMobilePhoneNum(etPhone.getText().toString())&&s.length()==6){
                    ViewUtils.setEnable(true,btnLogin);
                }else {
                    ViewUtils.setEnable(false,btnLogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // All four clickable views share one listener that dispatches on the view id.
        btnLogin.setOnClickListener(clickListener);
        tvUserBook.setOnClickListener(clickListener);
        etDelete.setOnClickListener(clickListener);
        tvCode.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        // Both buttons start disabled because the watchers only run once the text changes.
        ViewUtils.setEnable(false,tvCode);
        ViewUtils.setEnable(false,btnLogin);
    }


    private NoDoubleClickListener clickListener=new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.et_delete:   //删除输入的手机号
                    etPhone.setText("");
                    break;
                case R.id.tv_code:   //获取验证码
                    // Validates again even though the button is only enabled for a valid number.
                    if (FormatUtils.isMobilePhoneNum(etPhone.getText().toString())){
                        mPresenter.getVerifyCode(etPhone.getText().toString());
                        // The countdown starts as soon as the request is sent, without waiting for
                        // getVerifyCodeResult.
                        count.start();
                    }else {
                        ToastUtils.showToastShort("输入的手机号码有误");
                    }
                    break;
                case R.id.btn_login:  //登录
                    if (FormatUtils.isMobilePhoneNum(etPhone.getText().toString())){
                        // Counts characters, not digits.
                        if (etCode.getText().length()==6){
                            // The busy dialog and the disabled button stay until loginResult
                            // re-enables the button.
                            dialogUtil.showDialog();
                            btnLogin.setEnabled(false);
                            mPresenter.login(etPhone.getText().toString(),etCode.getText().toString());
                        }else {
                            ToastUtils.showToastShort("验证码输入有误");
                        }
                    }else {
                        ToastUtils.showToastShort("输入的手机号码有误");
                    }
                    break;
                case R.id.tv_user_book:
                    HtmlActivity.startActivity(mActivity,"http://www.appsite.example/user_agreement.html");
                    break;
            }
        }
    };


    @Override
    public void loginResult(boolean success,String errorMsg, LoginBean bean) {
        // The busy state is undone first, whichever branch follows.
        dialogUtil.stopDialog();
        btnLogin.setEnabled(true);
        if (success){
            // The presenter sends success=true only when statusCode is 0 and data is present. On a
            // failure the bean may be null, so only errorMsg is used there.
            if (bean.statusCode==0){
                if (bean.data!=null){
                    HXinUtil.LoginHX(bean.data.hxAccount,bean.data.hxPassword);
                    startAct(MainActivity.class);
                    finish();
                }
            }else {
                ToastUtils.showToastShort(errorMsg);
            }
        }else {
            ToastUtils.showToastShort(errorMsg);
        }
    }

    @Override
    public void getVerifyCodeResult(boolean success, String errorMsg,BaseBean bean) {

    }




    /**
     * Drives the resend label on tvCode: onTick greys the button and makes it unclickable, and
     * onFinish restores its text, colours and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Guarded because the timer can still fire after the view fields are no longer set.
            if (tvCode!=null){
                tvCode.setText("获取验证码");
                tvCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.et_yellow_selector));
                tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
                tvCode.setClickable(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvCode!=null){
                tvCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_gray_selector));
                tvCode.setTextColor(ContextCompat.getColor(mContext,com.hyphenate.easeui.R.color.white));
                tvCode.setClickable(false);
                // Integer division drops the fraction, so 45300 ms left shows as 45s.
                tvCode.setText(millisUntilFinished / 1000 + "s后重发");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching the views after the activity is destroyed.
        count.cancel();
    }
}
