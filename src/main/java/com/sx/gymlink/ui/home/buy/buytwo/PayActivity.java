/*
 * Payment screen for one card. The user picks Alipay or WeChat, and the pay button asks
 * PayPresenter for a charge for the card's id. payDataResult passes the returned data to
 * Pingpp.createPayment, whose outcome comes back in onActivityResult. On success the stored user's
 * block count goes up by one, the mine page is refreshed, MyCardActivity opens, and all three
 * purchase screens are closed.
 */
package com.sx.gymlink.ui.home.buy.buytwo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pingplusplus.android.Pingpp;
import com.sx.gymlink.base.AcitivityManager;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.buy.CardBuyActivity;
import com.sx.gymlink.ui.home.buy.CardInfo;
import com.sx.gymlink.ui.mine.MineFragment;
import com.sx.gymlink.ui.mine.card.MyCardActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

/**
 * 支付
 */

public class PayActivity extends BaseAppCompatActivity implements PayContract.View {
    /**
     * These five codes translate Pingpp's result strings into ints for the second switch in
     * onActivityResult.
     */
    private static final int MI_INT_SUCCESS = 0;
    private static final int MI_INT_FAIL = 1;
    private static final int MI_INT_CANCEL = 2;
    private static final int MI_INT_INVALID = 3;
    private static final int MI_INT_UNKNOWN = 4;

    private PayPresenter payPresenter;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;

    CardInfo cardInfo;
    String type="A";
    /**
     * Holds "alipay" unless the WeChat row is tapped, so paying without choosing a row uses
     * Alipay.
     */
    String channel="alipay"; //alipay  支付宝支付 ；wx App微信


    @Override
    protected int getContentViewLayoutID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mColor = Color.WHITE;
        } else {
            mColor = 0x33333333;
        }
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("支付界面");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (!StatusBarCompat.MIUISetStatusBarLightMode(mActivity, true)) {
            if (!StatusBarCompat.FlymeSetStatusBarLightMode(mActivity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarCompat.setStatusBarLightMode(mActivity, Color.WHITE);
                }
            }
        }
        // The extras must hold "cardData" and "type" as CardBuyTwoActivity puts them; the price
        // shown comes from that card.
        Bundle bundle = getIntent().getExtras();
        cardInfo = (CardInfo) bundle.getSerializable("cardData");
       initType(bundle.getString("type"));


        tvMoney.setText("￥" + cardInfo.getPrice());
        rlAli.setOnClickListener(noDoubleClickListener);
        rlWx.setOnClickListener(noDoubleClickListener);
        btnPay.setOnClickListener(noDoubleClickListener);

    }

    /**
     * Only the pay button's colour depends on the type. An unknown type keeps the layout's own
     * background.
     */
    private void initType(String type) {
        this.type=type;
        switch (type) {
            case "A":
                btnPay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_yellow_selector));

                break;
            case "B":
                btnPay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_red_selector));

                break;
            case "C":
                btnPay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_blue_selector));

                break;
            default:

                break;
        }
    }

    @Override
    protected void initData() {
        // The presenter exists only after initData, and the pay button's handler uses it.
        payPresenter = new PayPresenter(this);
    }

    /**
     * One listener serves both payment rows and the pay button, dispatching on view id. The two
     * rows keep exactly one checkbox checked and set the channel to match.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.rl_ali:
                    cbAli.setChecked(true);
                    cbWx.setChecked(false);
                channel="alipay";
                    break;
                case R.id.rl_wx:
                    cbAli.setChecked(false);
                    cbWx.setChecked(true);
                    channel="wx";
                    break;
                case R.id.btn_pay:
                    // The dialog is shown after the request starts; payDataResult closes it on
                    // both the success and the error path.
                    payPresenter.payData(channel,cardInfo.getId());
                    dialogUtil.showDialog();
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
               String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                LOG.Http("支付信息"+result+errorMsg+extraMsg);
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
                 * "unknown" - 支付结果未知
                 */
               int  payState=-1;  //通过转换成int类型进行操作switch
                switch (result) {
                    case "success":
                        payState=MI_INT_SUCCESS;
                        break;
                    case "fail":
                        payState=MI_INT_FAIL;

                        break;
                    case "cancel":
                        payState=MI_INT_CANCEL;

                        break;
                    case "invalid":
                        payState=MI_INT_INVALID;

                        break;
                    case "unknown":
                        payState=MI_INT_UNKNOWN;

                        break;
                }

                switch (payState){
                    case MI_INT_SUCCESS:
                        //支付成功后，更新用户信息，打开我的卡片页面，并关闭购买相关页面
                        LoginBean.DataBean dataBean=DataStorageUtils.getUserInfo();
                        // Updates the locally stored user with one more block per successful
                        // payment and saves it before MineFragment refreshes.
                        dataBean.block+=1;
                        DataStorageUtils.setUserInfo(dataBean);
                        MineFragment.startUpdateInfo();

                        ToastUtils.showToastShort("支付成功");
                        // Opens the card list first and then finishes the buy list, the detail
                        // screen and this screen, so the user returns to MyCardActivity.
                        startAct(MyCardActivity.class);
                        AcitivityManager.getInstance().finishActivity(CardBuyTwoActivity.class);
                        AcitivityManager.getInstance().finishActivity(CardBuyActivity.class);
                        AcitivityManager.getInstance().finishActivity(PayActivity.class);

                        break;
                    case MI_INT_FAIL:
                        ToastUtils.showToastShort("支付失败");
                        break;
                    case MI_INT_CANCEL:
                        ToastUtils.showToastShort("取消支付");
                        break;
                    case MI_INT_INVALID:
                        ToastUtils.showToastShort("未检测到支付App");

                        break;
                    case MI_INT_UNKNOWN:

                        ToastUtils.showToastShort("支付失败.");
                        break;
                }
            }
        }
    }

    @Override
    public void payDataResult(boolean isSuccess, String errorMessage, PayBean bean) {
        dialogUtil.stopDialog();
        // When isSuccess is false, bean may be null, as it is on a connection error. The && stops
        // the check before bean is read. The charge is used only when statusCode is 0.
        if (isSuccess && bean.statusCode == 0) {
            LOG.GymLink(bean.data.toString()+"--data");

            // The server's data object, serialised as JSON text, starts the Pingpp payment. Its
            // result returns through onActivityResult with REQUEST_CODE_PAYMENT.
            Pingpp.createPayment(PayActivity.this, bean.data.toString());

        } else {
            // Shows the server's errorMessage, or the presenter's connection-failure text when the
            // request itself failed.
            ToastUtils.showToastShort(errorMessage);
        }
    }
}
