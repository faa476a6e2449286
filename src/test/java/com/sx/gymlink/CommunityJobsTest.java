/*
 * Drives the community tab of the main screen through user-level steps and checks both the views
 * and the backend's answers. Each test logs in with a phone number and opens the tab through
 * community. It then reads the two feed lists through feeds: index 0 is the newest feed, and index
 * 1, the focus feed, is only read after showFocus. Feed positions are offset by top, because an
 * unread-message header may sit above the first status. Every step that starts loading is followed
 * by settle or waitUntil before anything is asserted.
 */
package com.sx.gymlink;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.find.comment.CommentDetailActivity;
import com.sx.gymlink.ui.find.published.PublishedStatusActivity;
import com.sx.gymlink.ui.find.unread.UnreadMsgActivity;
import com.sx.gymlink.ui.other.photo.ImageListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community tab's jobs: the feeds, acting on a row, unread messages and publishing.
 */
public class CommunityJobsTest extends AppTestBase {

    /** The newest and the focus feed lists of the community tab. */
    private static List<RecyclerView> feeds(MainActivity main) {
        // Collects every view with the feed id under the window's root; the tests rely on the
        // newest feed coming first and the focus feed second.
        return all(main.getWindow().getDecorView(), R.id.rv_find_list);
    }

    /**
     * Fires a refresh without a swipe gesture. It reads the private listener field of the list's
     * parent SwipeRefreshLayout by reflection, calls onRefresh directly and then settles. The
     * list's direct parent must be a SwipeRefreshLayout or the cast fails, and getDeclaredField
     * throws NoSuchFieldException if the support library names the field differently. Because the
     * listener is called directly, this path never sets the layout's refreshing indicator.
     */
    private static void pullToRefresh(View list) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
    }

    /** The adapter position of the feed's first status, below the unread header if it shows. */
    private static int top(RecyclerView feed) {
        // The header count is the first status's adapter position: 0 without the unread header and
        // 1 with it, so row(feed, top + 1) is data index 1 in both cases. The cast needs the
        // feed's adapter to be a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) feed.getAdapter()).getHeaderViewsCount();
    }

    /**
     * Logs in with the given phone and switches to the community tab; the returned main screen
     * holds both feeds.
     */
    private MainActivity community(String phone) throws Exception {
        MainActivity main = logIn(phone);
        openTab(main, R.id.tv_tab_find);
        return main;
    }

    /**
     * Switches the tab to the focus feed by clicking its switch, then settles so that feed's first
     * page can arrive.
     */
    private static void showFocus(MainActivity main) throws Exception {
        main.findViewById(R.id.rv_find_follow).performClick();
        settle();
    }

    @Test
    public void feedsShowPagesRefreshAndTheFollowedOnly() throws Exception {
        MainActivity main = community("13800000001");
        // The top bar must end at or above the pager's top edge, so it covers no part of the feed.
        assertTrue(main.findViewById(R.id.view_top_bar).getBottom() <= main.findViewById(R.id.vp_find).getTop());
        RecyclerView newest = feeds(main).get(0);
        // Row 0 is a status here, so there is no unread header, yet one adapter item beyond the
        // statuses remains: a first page of 15 statuses gives a count of 16.
        assertEquals(15, newest.getAdapter().getItemCount() - 1);
        View first = row(newest, 0);
        assertEquals("小雅", text(first, R.id.tv_find_item_name));
        assertEquals("今日打卡第1天", text(first, R.id.tv_find_item_content));
        assertEquals("1", text(first, R.id.tv_find_item_img_num));
        assertEquals("1个赞", text(first, R.id.tv_find_item_like_num));
        assertEquals("全部2条评论", text(first, R.id.tv_find_item_all_comment));

        // Asking for row 15, the last status of the first page, and then settling is expected to
        // bring in the second page: 15 + 15 statuses plus the same extra item make 31.
        row(newest, 15);
        settle();
        assertEquals(30 + 1, newest.getAdapter().getItemCount());
        pullToRefresh(newest);
        // A refresh drops back to the first page, so the count returns to 15 + 1.
        assertEquals(16, newest.getAdapter().getItemCount());

        showFocus(main);
        RecyclerView focus = feeds(main).get(1);
        row(focus, 15);
        settle();
        // After the same step the focus feed is expected to hold 18 items, and the loop requires
        // every position from 0 to 17 to show 小雅 as author.
        assertEquals(18, focus.getAdapter().getItemCount());
        for (int i = 0; i < 18; i++) {
            assertEquals("小雅", text(row(focus, i), R.id.tv_find_item_name));
        }
    }

    @Test
    public void anEmptyFocusFeedShowsItsEmptyView() throws Exception {
        // This account is expected to have an empty focus feed.
        MainActivity main = community("13900000009");
        showFocus(main);
        // The load prompt id appears once per feed, so the check passes when at least one copy is
        // visible and carries the empty-feed text; hidden copies are ignored.
        List<View> prompts = all(main.getWindow().getDecorView(), R.id.tv_load_prompt);
        boolean shown = false;
        for (View prompt : prompts) {
            shown |= prompt.isShown() && "这里什么也没有，去别处看看吧".equals(((android.widget.TextView) prompt).getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void likeUnlikeDeleteReportAndShareARow() throws Exception {
        MainActivity main = community("13800000002");
        RecyclerView newest = feeds(main).get(0);
        int top = top(newest);
        // Taps like on the second status. The selected state and the count of 1 are checked before
        // settle, so both must appear right after the tap.
        tap(row(newest, top + 1).findViewById(R.id.iv_find_item_like));
        assertTrue(row(newest, top + 1).findViewById(R.id.iv_find_item_like).isSelected());
        assertEquals("1个赞", text(row(newest, top + 1), R.id.tv_find_item_like_num));
        settle();
        String liked = text(row(newest, top + 1), R.id.tv_find_item_content);
        // Reads the status id at data index 1, the same status as row top + 1 because the adapter
        // position adds the header count; the backend's like list for that id must then name 小雅.
        String likedId = ((com.sx.gymlink.ui.find.FindItemBean.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter) newest.getAdapter()).getData().get(1)).dynamic.id;
        assertTrue(call("GET", "web/stateLikeApp/select?id=" + likedId).contains("小雅"));
        tap(row(newest, top + 1).findViewById(R.id.iv_find_item_like));
        // A second tap on the same icon unlikes the status. Waiting for the toast makes sure the
        // request has answered before the row and the backend are checked again, and the row must
        // still show the same status.
        waitUntil(() -> "取消点赞".equals(latestToast()));
        assertFalse(row(newest, top + 1).findViewById(R.id.iv_find_item_like).isSelected());
        assertEquals(liked, text(row(newest, top + 1), R.id.tv_find_item_content));
        assertFalse(call("GET", "web/stateLikeApp/select?id=" + likedId).contains("小雅"));

        // Deletes the first status through the report icon's dialog and then its confirm dialog,
        // and waits until a different status has moved to the top.
        String first = text(row(newest, top), R.id.tv_find_item_content);
        tap(row(newest, top).findViewById(R.id.iv_find_item_report));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        waitUntil(() -> !first.equals(text(row(newest, top), R.id.tv_find_item_content)));
        showFocus(main);
        RecyclerView focus = feeds(main).get(1);
        // The focus feed must not hold the deleted status either; the loop stops before the last
        // adapter position, the extra non-status item.
        for (int i = top(focus); i < focus.getAdapter().getItemCount() - 1; i++) {
            assertFalse(first.equals(text(row(focus, i), R.id.tv_find_item_content)));
        }

        main.findViewById(R.id.rv_find_newest).performClick();
        settle();
        // Skips rows written by 小雅 to find a status by someone else for the report path; the loop
        // expects such a row to exist among the feed's rows.
        int others = top;
        while (text(row(newest, others), R.id.tv_find_item_name).equals("小雅")) {
            others++;
        }
        tap(row(newest, others).findViewById(R.id.iv_find_item_report));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_report_ad_info));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        waitUntil(() -> "举报成功".equals(latestToast()));

        // Shares the top status through the first platform in the share dialog.
        tap(row(newest, top).findViewById(R.id.iv_find_item_share));
        RecyclerView platforms = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_share);
        tap(row(platforms, 0));
        Intent chooser;
        // Drains the started-activity queue until a chooser shows up, skipping any other starts.
        // If none is queued, getNextStartedActivity returns null and the loop fails with a
        // NullPointerException. The chooser's wrapped intent must be a send intent.
        do {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void unreadMessagesHeadTheFeedsOpenTheirListAndClear() throws Exception {
        // For this account the newest feed opens with the unread header at position 0, reporting
        // one message.
        MainActivity main = community("13800000002");
        RecyclerView newest = feeds(main).get(0);
        View header = row(newest, 0);
        assertEquals("您有1条未读消息", text(header, R.id.tv_find_unread));
        tap(header.findViewById(R.id.tv_find_unread));
        UnreadMsgActivity unread = next(main, UnreadMsgActivity.class);
        RecyclerView list = (RecyclerView) unread.findViewById(R.id.rv_unread_msg);
        assertEquals("大壮", text(row(list, 0), R.id.tv_unread_name));
        // Opening the first message passes the status id s1 to the comment detail.
        row(list, 0).performClick();
        CommentDetailActivity detail = next(unread, CommentDetailActivity.class);
        assertEquals("s1", detail.getIntent().getStringExtra("user.status.id"));

        // Menu item 1 of the unread screen clears the list. Afterwards the list is empty, no
        // unread header remains in the main window, and the backend's unread list no longer holds
        // any status id.
        shadowOf(unread).clickMenuItem(1);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, all(main.getWindow().getDecorView(), R.id.tv_find_unread).size());
        assertFalse(call("GET", "web/unreadAppSms/select").contains("statusId"));
    }

    @Test
    public void publishPhotosWithTextHeadsBothFeeds() throws Exception {
        // Two photos in the camera folder and the storage permission give the picker something to
        // list.
        MediaStoreHost.install();
        MediaStoreHost.putPhoto("DCIM/Camera", "run.jpg", 1);
        MediaStoreHost.putPhoto("DCIM/Camera", "lift.jpg", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = community("13800000002");
        // Shows the focus feed and then returns to the newest one, so both feed lists exist when
        // the final loop reads feeds(main).
        showFocus(main);
        main.findViewById(R.id.rv_find_newest).performClick();
        tap(main.findViewById(R.id.iv_take_photo));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_choose_photos));
        ImageListActivity picker = next(main, ImageListActivity.class);
        settle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_fragment_images_list);
        // Selecting the first two grid items gives the published status two images, checked as "2"
        // at the end.
        row(grid, 0).performClick();
        row(grid, 1).performClick();
        tap(picker.findViewById(R.id.tv_selected_photos));
        PublishedStatusActivity publish = next(picker, PublishedStatusActivity.class);
        settle();
        EditText text = (EditText) publish.findViewById(R.id.et_published_status);
        text.setText("晚间训练完成");
        // The counter shows the text's length over a limit of 140: the six characters typed give
        // 6/140.
        assertEquals("6/140", text(publish.getWindow().getDecorView(), R.id.tv_published_status_txt_num));
        ((Toolbar) publish.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_publish_status, 0);
        // Waits for the success toast; after it the publish screen must be closing.
        waitUntil(() -> "发布成功".equals(latestToast()));
        assertTrue(publish.isFinishing());
        // In each feed, the first status below any header must be the new one, with its two
        // images.
        for (RecyclerView feed : feeds(main)) {
            int top = top(feed);
            assertEquals("晚间训练完成", text(row(feed, top), R.id.tv_find_item_content));
            assertEquals("2", text(row(feed, top), R.id.tv_find_item_img_num));
        }
    }

    @Test
    public void publishingWithoutAPhotoIsRefused() throws Exception {
        MediaStoreHost.install();
        java.util.ArrayList<com.sx.gymlink.ui.other.photo.ImageBean> one = new java.util.ArrayList<>();
        // Starts the publish screen directly with a single photo, skipping the picker.
        one.add(new com.sx.gymlink.ui.other.photo.ImageBean(MediaStoreHost.putPhoto("DCIM", "a.jpg", 1).getAbsolutePath(), "a.jpg", 1));
        MainActivity main = community("13800000002");
        PublishedStatusActivity.startActivity(main, one);
        PublishedStatusActivity publish = next(main, PublishedStatusActivity.class);
        settle();
        // Opens the only photo in preview and deletes it there through the menu and the confirm
        // dialog, which leaves the status without a photo.
        row((RecyclerView) publish.findViewById(R.id.rv_published_status), 0).findViewById(R.id.iv_item_homepage_image).performClick();
        com.sx.gymlink.ui.other.photo.PhotoDetailActivity preview = next(publish, com.sx.gymlink.ui.other.photo.PhotoDetailActivity.class);
        shadowOf(preview).clickMenuItem(R.id.menu_delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        // With no photo left the publish item is disabled; invoking it anyway must not cause any
        // upload, which is checked in the backend's log.
        android.view.MenuItem publishItem = ((Toolbar) publish.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_publish_status);
        assertFalse(publishItem.isEnabled());
        ((Toolbar) publish.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_publish_status, 0);
        settle();
        for (String line : backend.log()) {
            assertFalse(line.startsWith("upload "));
        }

        // with a photo, an upload whose token request fails says so
        java.util.ArrayList<com.sx.gymlink.ui.other.photo.ImageBean> two = new java.util.ArrayList<>();
        two.add(new com.sx.gymlink.ui.other.photo.ImageBean(MediaStoreHost.putPhoto("DCIM", "b.jpg", 2).getAbsolutePath(), "b.jpg", 2));
        PublishedStatusActivity.startActivity(main, two);
        PublishedStatusActivity again = next(main, PublishedStatusActivity.class);
        settle();
        // The backend stops only after the screen has settled, so the screen loads normally and
        // only the publish requests fail.
        backend.stop();
        ((Toolbar) again.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_publish_status, 0);
        waitUntil(() -> "发布失败".equals(latestToast()));
    }
}
