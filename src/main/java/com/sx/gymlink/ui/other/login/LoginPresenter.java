/*
 * Runs the login and verify-code requests through the LoginClient and VerifyCodeClient
 * observables, subscribing on the io scheduler and delivering results to the held view on the
 * Android main thread. A successful login stores the token, the user info and the login flags
 * through DataStorageUtils before the view is told. A network error becomes a false result with a
 * fixed retry message and a null bean.
 */
package com.sx.gymlink.ui.other.login;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.client.LoginClient;
import com.sx.gymlink.http.client.VerifyCodeClient;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.LOG;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter{
    /**
     * Held for the presenter's lifetime, and each callback except the verify-code onNext checks it
     * for null.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    public void login(String phone,String code){
        // In RxJava, subscribeOn moves the request onto the io scheduler wherever it sits in the
        // chain, and observeOn moves the callbacks to the main thread.
        new LoginClient(phone,code).getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.GymLink("错误"+e.getMessage());
                        // An exception thrown by the view callback is printed here instead of
                        // escaping from onError.
                        try {
                            if (mView!=null){
                                mView.loginResult(false,"连接失败，请重试",null);
                            }
                        }catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        LOG.GymLink("走了");
                        if (mView!=null&&loginBean!=null){
                            // When statusCode is 0 and data is present, the result is stored and
                            // success is reported. When statusCode is 0 but data is null, nothing
                            // is stored and no result is sent. Any other code reports failure with
                            // the server's errorMessage.
                            if (loginBean.statusCode==0){
                                if (loginBean.data!=null){
                                    // Stored before the view callback, which then goes on to open
                                    // MainActivity.
                                    DataStorageUtils.setToken(loginBean.data.token);
                                    DataStorageUtils.setUserInfo(loginBean.data);
                                    DataStorageUtils.saveFirstEnterApp(false);
                                    DataStorageUtils.saveUserLoginStatus(true);
                                    mView.loginResult(true,loginBean.errorMessage,loginBean);
                                }
                            }else {
                                mView.loginResult(false,loginBean.errorMessage,loginBean);
                            }
                        }
                    }
                });
    }


    public void getVerifyCode(String phoneNumber){
        new VerifyCodeClient(phoneNumber).getObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (mView!=null){
                                mView.getVerifyCodeResult(false,"连接失败，请重试",null);
                            }
                        }catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Success comes from the status alone: statusCode 0 gives true and any
                        // other value gives false with the server's message.
                        mView.getVerifyCodeResult(baseBean.statusCode == 0,baseBean.errorMessage,baseBean);
                    }
                });
    }
}
