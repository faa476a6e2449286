/*
 * Drives the profile tab and the screens it opens. Each test logs in as one of two accounts whose
 * stored data differ: 13800000002 has a card and a followed venue, and 13800000001 follows no
 * venue. Tests check both the screen where a change is made and the tab in MainActivity, which
 * shows edits without being reopened. Two small helpers read a view's text and choose an entry in
 * the latest AlertDialog by its label.
 */
package com.sx.gymlink;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.mine.about.AboutUsActivity;
import com.sx.gymlink.ui.mine.card.MyCardActivity;
import com.sx.gymlink.ui.mine.info.PersonalInfoActivity;
import com.sx.gymlink.ui.mine.info.edit.ModifyNameActivity;
import com.sx.gymlink.ui.mine.setting.SettingActivity;
import com.sx.gymlink.ui.mine.setting.feedback.FeedbackActivity;
import com.sx.gymlink.ui.mine.venue.FollowVenueActivity;
import com.sx.gymlink.ui.other.load.LoadActivity;
import com.sx.gymlink.ui.other.login.LoginActivity;
import com.sx.gymlink.ui.venue.detail.VenueDetailActivity;
import com.sx.gymlink.utils.DataStorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile tab's jobs: the profile and its edits, settings, my cards, followed venues, about
 * us and recommending the app.
 */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Text of the view with this id in the activity, as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the first item of the latest AlertDialog whose label equals item; an absent label
     * fails the test with an AssertionError naming it.
     */
    private static void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.equals(items[i].toString())) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void profileTabShowsTheStoredUserAndItsCounts() throws Exception {
        MainActivity main = logIn("13800000002");
        openTab(main, R.id.tv_tab_mine);
        // Name, city line, female icon and the counts of 1 all come from the stored data of
        // account 13800000002.
        assertEquals("小雅", text(main, R.id.tv_mine_user_name));
        assertEquals("来自浙江省杭州市", text(main, R.id.tv_mine_city));
        assertEquals(R.mipmap.ic_female, shadowOf(((ImageView) main.findViewById(R.id.iv_mine_sex)).getDrawable()).getCreatedFromResId());
        // The card row and the followed-venue row each show their count in the right text view.
        assertEquals("1", ((TextView) main.findViewById(R.id.view_my_card_item).findViewById(R.id.tv_right_text)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.view_follow_venue_item).findViewById(R.id.tv_right_text)).getText().toString());
    }

    @Test
    public void editingAvatarNameSexAndCitySavesThemAndShowsThemOnTheTab() throws Exception {
        // A reset media store with one photo plus read permission, so the avatar picker offers
        // exactly that photo.
        MediaStoreHost.install();
        MediaStoreHost.putPhoto("DCIM/Camera", "me.jpg", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = logIn("13800000001");
        openTab(main, R.id.tv_tab_mine);
        tap(main.findViewById(R.id.tv_mine_edit));
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);

        tap(info.findViewById(R.id.rl_personal_info_avatar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_choose_photos));
        // Picks and crops that photo; once the upload succeeds, the stored avatar URL equals the
        // last upload.
        pickOneAndCrop(info);
        waitUntil(() -> "头像上传成功".equals(latestToast()));
        assertEquals(lastUpload(), DataStorageUtils.getUserInfo().avatarUrl);

        tap(info.findViewById(R.id.rl_personal_info_name));
        ModifyNameActivity name = next(info, ModifyNameActivity.class);
        EditText input = (EditText) name.findViewById(R.id.et_modify_input_name);
        // Three saves: an empty name is refused, a name containing @ is refused for special
        // characters, and a plain name is saved and closes the screen.
        input.setText("");
        tap(name.findViewById(R.id.tv_modify_save));
        assertEquals("昵称不能为空", latestToast());
        input.setText("阿力@");
        tap(name.findViewById(R.id.tv_modify_save));
        assertEquals("昵称不允许包含特殊字符", latestToast());
        input.setText("力哥");
        tap(name.findViewById(R.id.tv_modify_save));
        waitUntil(name::isFinishing);

        // Sex is chosen from a list dialog and appears only once the save completes, hence the
        // wait.
        tap(info.findViewById(R.id.rl_personal_info_sex));
        pick("女");
        waitUntil(() -> "女".equals(text(info, R.id.tv_personal_info_sex)));
        // The city picker asks for province, city and district in turn, but only province-city is
        // shown.
        tap(info.findViewById(R.id.rl_personal_info_city));
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        waitUntil(() -> "广东省-深圳市".equals(text(info, R.id.tv_personal_info_city)));

        // The tab reflects every edit; its city line joins province and city with no separator.
        assertEquals("力哥", text(main, R.id.tv_mine_user_name));
        assertEquals("来自广东省深圳市", text(main, R.id.tv_mine_city));
        assertEquals(R.mipmap.ic_female, shadowOf(((ImageView) main.findViewById(R.id.iv_mine_sex)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsCleanTheCacheSendFeedbackAndLogOut() throws Exception {
        MainActivity main = logIn("13800000001");
        // A 4096-byte file in the cache directory, which the settings screen reports as 4KB.
        File junk = new File(main.getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[4096]);
        out.close();
        openTab(main, R.id.tv_tab_mine);
        tap(main.findViewById(R.id.iv_mine_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        settle();
        assertEquals("4KB", text(settings, R.id.tv_setting_cache_size));
        tap(settings.findViewById(R.id.rl_setting_clean_cache));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        // After the clean is confirmed, the size reads 0K and the file is gone.
        waitUntil(() -> "0K".equals(text(settings, R.id.tv_setting_cache_size)));
        assertFalse(junk.exists());

        tap(settings.findViewById(R.id.rl_setting_feedback));
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        // Submit stays disabled until the feedback box has text.
        assertFalse(feedback.findViewById(R.id.tv_feedback_commit).isEnabled());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望多些场馆");
        assertTrue(feedback.findViewById(R.id.tv_feedback_commit).isEnabled());
        tap(feedback.findViewById(R.id.tv_feedback_commit));
        waitUntil(() -> "我们已经收到您的反馈，感谢您的宝贵意见".equals(latestToast()));
        // The backend records the feedback against user id 10001, the account of 13800000001.
        assertTrue(backend.log().contains("feedback from 10001: 希望多些场馆"));

        // Logging out after confirmation opens login and finishes MainActivity.
        tap(settings.findViewById(R.id.tv_setting_exit_app));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        next(settings, LoginActivity.class);
        assertTrue(main.isFinishing());
        // A fresh launch with location denied, -1 being PackageManager.PERMISSION_DENIED, routes
        // to login after the wait, showing that the login state was cleared.
        Activity load = Robolectric.buildActivity(LoadActivity.class, launcherIntent()).setup().get();
        load.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1});
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(load, LoginActivity.class);
    }

    @Test
    public void myCardsFollowedVenuesAboutUsAndRecommend() throws Exception {
        MainActivity main = logIn("13800000002");
        openTab(main, R.id.tv_tab_mine);
        tap(main.findViewById(R.id.view_my_card_item));
        MyCardActivity cards = next(main, MyCardActivity.class);
        settle();
        RecyclerView cardList = (RecyclerView) cards.findViewById(R.id.rv_my_card);
        // Account 13800000002 holds one card, listed by type and name.
        assertEquals(1, cardList.getAdapter().getItemCount());
        assertEquals("B类 B类月卡", ((TextView) row(cardList, 0).findViewById(R.id.tv_my_card_name)).getText().toString());

        tap(main.findViewById(R.id.view_follow_venue_item));
        FollowVenueActivity venues = next(main, FollowVenueActivity.class);
        settle();
        RecyclerView venueList = (RecyclerView) venues.findViewById(R.id.rv_venue_follow);
        assertEquals("西湖健身中心", ((TextView) row(venueList, 0).findViewById(R.id.tv_venue_name)).getText().toString());
        // Clicking a followed venue opens its detail screen with the venue id and address as
        // string extras.
        row(venueList, 0).performClick();
        VenueDetailActivity detail = next(venues, VenueDetailActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("venueID"));
        assertEquals("浙江省杭州市西湖区湖滨路12号", detail.getIntent().getStringExtra("address"));

        tap(main.findViewById(R.id.view_about_us_item));
        next(main, AboutUsActivity.class);

        // Row 2 of the share sheet starts a chooser wrapping an ACTION_SEND whose text ends with
        // the app's site.
        tap(main.findViewById(R.id.view_recommend_app));
        RecyclerView platforms = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_share);
        tap(row(platforms, 2));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.app-site.example"));
    }

    @Test
    public void noFollowedVenueShowsItsPrompt() throws Exception {
        MainActivity main = logIn("13800000001");
        openTab(main, R.id.tv_tab_mine);
        tap(main.findViewById(R.id.view_follow_venue_item));
        FollowVenueActivity venues = next(main, FollowVenueActivity.class);
        settle();
        // Account 13800000001 follows no venue, so the list screen shows its empty prompt.
        assertEquals("您尚未关注任何的场馆", text(venues, R.id.tv_load_prompt));
    }
}
