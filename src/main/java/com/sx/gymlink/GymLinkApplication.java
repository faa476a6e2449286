/*
 * Sets up the process at start: stores this object as the static instance, initialises
 * BaseAppUtil, HXinUtil, QiNiuUtils and AMapUtil, then registers lifecycle callbacks. Those
 * callbacks keep the AcitivityManager list in step with live activities by adding each one when it
 * is created and removing it when it is destroyed. The other five callbacks are left empty.
 */
package com.sx.gymlink;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sx.gymlink.base.AcitivityManager;

import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.BaseAppUtil;
import com.sx.gymlink.utils.HXinUtil;
import com.sx.gymlink.utils.QiNiuUtils;

public class GymLinkApplication extends Application {
    /**
     * Null until onCreate runs; after that it is the one Application object of the process.
     */
    private static GymLinkApplication instance;

    public static GymLinkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the util inits, so getInstance already returns this object while they
        // run.
        instance = this;
        BaseAppUtil.init(this);
        HXinUtil.init(this);
        QiNiuUtils.qiNiuInit();
        AMapUtil.init(this);
        // Every activity, the splash and the guide too, is tracked so that a new stack start can close the old one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation order is list order, which is what finishAtyBeforeThis relies on to
                // keep the newest.
                AcitivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AcitivityManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
