package com.sx.gymlink;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.other.load.LoadActivity;
import com.sx.gymlink.ui.other.login.LoginActivity;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.QiNiuUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on 127.0.0.1, with the app's base URL setting
 * pointed at it, and moves between the app's screens as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty("gymlink.base.url", backend.baseUrl());
        System.setProperty("gymlink.qiniu.up", backend.baseUrl());
        // the app read its upload host at its start, before this backend was up
        QiNiuUtils.qiNiuInit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (requests run on real threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static long lastTap;

    /**
     * A tap on the view. The app's NoDoubleClickListener drops a click within a second (of real
     * time) of the one before, so taps are kept more than a second apart.
     */
    protected static void tap(View view) throws InterruptedException {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity that from started, created and shown as the system would. */
    protected static <T extends Activity> T next(Context from, Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the host's permission dialog is answered by the tests themselves
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // the system hands the new activity a copy of the intent, as a device does
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(cls, copy).setup().get();
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in the view tree, joined with '|'. */
    protected static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The code the backend logged for the phone, in place of the SMS. */
    protected String verifyCode(String phone) {
        List<String> log = backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("verify code for " + phone + ": ")) {
                return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    /** A plain HTTP call to the backend with the app's stored token, to look at what it holds. */
    protected String call(String method, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("token", DataStorageUtils.getToken());
        InputStream in = connection.getInputStream();
        byte[] bytes = new byte[65536];
        int n = in.read(bytes);
        in.close();
        return new String(bytes, 0, Math.max(n, 0), "UTF-8");
    }

    /** Starts the app as a returning user and logs in with the phone; answers the main screen. */
    protected MainActivity logIn(String phone) throws Exception {
        DataStorageUtils.saveFirstEnterApp(false);
        DataStorageUtils.saveUserLoginStatus(false);
        Activity load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        load.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        final LoginActivity login = next(load, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_code));
        waitUntil(() -> verifyCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(verifyCode(phone));
        tap(login.findViewById(R.id.btn_login));
        waitUntil(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /** Taps the main screen's tab and lets its fragment load. */
    protected static void openTab(MainActivity main, int tabId) throws Exception {
        main.findViewById(tabId).performClick();
        settle();
    }

    /** Lets requests on worker threads finish and the main looper run what they posted. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The row of the list at the adapter position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Hands the result the finished activity set to the activity that started it. */
    protected static void deliverResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Every view of the tree with the id, in layout order (pages of a pager share their ids). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> java.util.List<V> all(View root, int id) {
        java.util.List<V> found = new java.util.ArrayList<>();
        if (root.getId() == id) {
            found.add((V) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(AppTestBase.<V>all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The text of the view with the id under the root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * In the photo picker the caller just opened: picks the newest photo, crops it with "确定" and
     * hands the result back to the caller.
     */
    protected static void pickOneAndCrop(Activity caller) throws Exception {
        com.sx.gymlink.ui.other.photo.ImageListActivity picker = next(caller, com.sx.gymlink.ui.other.photo.ImageListActivity.class);
        settle();
        row((RecyclerView) picker.findViewById(R.id.rv_fragment_images_list), 0).performClick();
        final com.sx.gymlink.ui.other.photo.ClipPhotoActivity crop = next(picker, com.sx.gymlink.ui.other.photo.ClipPhotoActivity.class);
        settle();
        tap(crop.findViewById(R.id.tv_crop_sure));
        waitUntil(crop::isFinishing);
        deliverResult(crop, picker);
        deliverResult(picker, caller);
    }

    /** The key of the last file the backend stand-in took as an upload. */
    protected String lastUpload() {
        String upload = null;
        for (String line : backend.log()) {
            upload = line.startsWith("upload ") ? line.split(" ")[1] : upload;
        }
        return upload;
    }

    protected static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
