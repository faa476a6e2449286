package com.sx.gymlink.ui.other.load;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.other.carousel.CarouselActivity;
import com.sx.gymlink.ui.other.login.LoginActivity;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.DataStorageUtils;

public class LoadActivity extends Activity {

    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first launch this goes to the carousel with no layout and no location request,
        // and finishes so that Back does not return to a blank splash.
        if(DataStorageUtils.isFirstEnterApp()){
            startAct(CarouselActivity.class);
            finish();
        }else{
            setContentView(R.layout.activity_load);
            startLoc();
        }
    }

    /**
     * 开始定位
     */
    public void startLoc() {
        // 检查是否有定位权限
        int checkPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 1 must match the check in onRequestPermissionsResult.
        if (checkPermission != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},1);
        }else{
            powerSuccess();
        }
    }

    /**
     * 权限申请回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial still proceeds: both branches call powerSuccess, so the splash never waits on the
        // permission.
        if(requestCode==1){
            // An empty grantResults, as from an interrupted request, counts as denied.
            if(grantResults.length>=1 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                //认可了权限申请
                AMapUtil.getCurrentLocation(getBaseContext(),null);
                powerSuccess();
            }else{
                //关闭了权限申请提醒
                powerSuccess();
            }
        }
    }

    /**
     * 权限处理结束后延时跳转
     * */
    private void powerSuccess(){
        // Waits 3000 ms, then routes by login state; finish() keeps Back from returning to this
        // splash.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(DataStorageUtils.isUserLogin()){
                    //判断登录
                    startAct(MainActivity.class);
                }else {
                    startAct(LoginActivity.class);
                }
                finish();
            }
        },3000);

    }
    /**
     * 启动Activity
     * @param activity
     */
    public void startAct(Class activity){
        Intent intent = new Intent(this,activity);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the delay leaves the splash; the pending jump must not run after it.
        mHandler.removeCallbacksAndMessages(null);
    }

}
