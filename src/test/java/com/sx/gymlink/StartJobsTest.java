/*
 * Drives launch routing and sign-in. LoadActivity routes by two stored flags: a first launch opens
 * the three-page guide, and later launches wait three seconds, then go to login or the main tabs
 * by login state, whether or not location is granted. Login tests read the code the backend issued
 * through verifyCode. The last test logs the same phone in again directly on the backend, so the
 * app's session is replaced.
 */
package com.sx.gymlink;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.DialogActivity;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.other.carousel.CarouselActivity;
import com.sx.gymlink.ui.other.h5.HtmlActivity;
import com.sx.gymlink.ui.other.load.LoadActivity;
import com.sx.gymlink.ui.other.login.LoginActivity;
import com.sx.gymlink.utils.DataStorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and sign-in jobs: launch routing, the SMS code, login, the user agreement and a login
 * replaced elsewhere.
 */
public class StartJobsTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageLeadsToLogin() {
        // With the first-launch flag set, LoadActivity goes to the guide.
        DataStorageUtils.saveFirstEnterApp(true);
        Activity load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        CarouselActivity guide = next(load, CarouselActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_carousel);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 2 is the last of three; the looper is idled so the pager settles before its last
        // child is clicked.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchWaitsThreeSecondsThenRoutesByLoginState() {
        DataStorageUtils.saveFirstEnterApp(false);
        DataStorageUtils.saveUserLoginStatus(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        // Nothing starts at 2900 ms; 100 ms more reaches 3000 ms, login opens and LoadActivity
        // finishes.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(load).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        next(load, LoginActivity.class);
        assertTrue(load.isFinishing());

        // The same wait with the login flag set leads to MainActivity instead.
        DataStorageUtils.saveUserLoginStatus(true);
        load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(load, MainActivity.class);
    }

    @Test
    public void refusedLocationStillRoutesAfterTheWait() {
        DataStorageUtils.saveFirstEnterApp(false);
        DataStorageUtils.saveUserLoginStatus(false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        // With the permission denied beforehand, LoadActivity asks for coarse location first.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(load).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand; routing still happens once the three seconds pass.
        load.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(load, LoginActivity.class);
    }

    @Test
    public void codeButtonFollowsThePhoneAndStartsTheCountdown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_phone);
        TextView code = (TextView) login.findViewById(R.id.tv_code);
        // Seven digits keep the code button disabled, and a tap shows the invalid-number toast.
        phone.setText("1380000");
        assertFalse(code.isEnabled());
        tap(code);
        assertEquals("输入的手机号码有误", latestToast());

        // Eleven digits enable the button; a tap makes the backend issue a code, and the label
        // switches to an unclickable seconds countdown.
        phone.setText("13912345678");
        assertTrue(code.isEnabled());
        tap(code);
        waitUntil(() -> verifyCode("13912345678") != null);
        assertTrue(code.getText().toString().endsWith("s后重发"));
        assertFalse(code.isClickable());
        // Idling 61 seconds runs the countdown out, restoring the label and clickability.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isClickable());
    }

    @Test
    public void loginStoresTheUserSignsInToChatAndShowsTheTabs() throws Exception {
        MainActivity main = logIn("13800000002");
        assertTrue(DataStorageUtils.isUserLogin());
        assertFalse(DataStorageUtils.isFirstEnterApp());
        assertEquals("小雅", DataStorageUtils.getUserInfo().nickname);
        // Login stores a token and signs in to chat as hx10002.
        assertFalse(DataStorageUtils.getToken().isEmpty());
        assertEquals("hx10002", EMClient.getInstance().getCurrentUser());
        String text = visibleText(main.getWindow().getDecorView());
        // The four tab labels appear in order in the visible text.
        assertTrue(text, text.contains("首页|场馆|发现|我的"));
    }

    @Test
    public void wrongOrShortCodesAreRefused() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        tap(login.findViewById(R.id.tv_code));
        waitUntil(() -> verifyCode("13800000001") != null);
        // Chooses whichever of two six-digit codes differs from the issued one, so the wrong code
        // can never match by chance.
        String wrong = verifyCode("13800000001").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        // The backend refuses the code; the screen stays open and the button is enabled again for
        // a retry.
        tap(login.findViewById(R.id.btn_login));
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        ((EditText) login.findViewById(R.id.et_code)).setText("123");
        // A three-digit code is refused with its own toast, which is there without any wait.
        tap(login.findViewById(R.id.btn_login));
        assertEquals("验证码输入有误", latestToast());
    }

    @Test
    public void userAgreementOpensInTheWebPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_user_book));
        HtmlActivity page = next(login, HtmlActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wv_about_us);
        // The user agreement link loads its page in the web view.
        assertEquals("http://www.appsite.example/user_agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLoginReplacedElsewhereEndsThisOneWithANotice() throws Exception {
        logIn("13800000001");
        // Registering and logging in again on the backend, outside the app, replaces the app's
        // session.
        call("POST", "web/registerApp/Insert?phone=13800000001");
        call("POST", "web/userLoginJudgeApp/first?phone=13800000001&verify=" + verifyCode("13800000001"));

        Activity load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        // Stored state still says logged in, so the relaunch reaches MainActivity. The app then
        // finds the session replaced, clears the login flag and shows a notice whose confirm
        // button leads to login.
        load.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(load, MainActivity.class);
        waitUntil(() -> !DataStorageUtils.isUserLogin());
        DialogActivity notice = next(RuntimeEnvironment.getApplication(), DialogActivity.class);
        assertTrue(visibleText(notice.getWindow().getDecorView()).contains("您的账户在别地登录"));
        tap(notice.findViewById(R.id.tv_dialog_sure));
        next(notice, LoginActivity.class);
    }
}
