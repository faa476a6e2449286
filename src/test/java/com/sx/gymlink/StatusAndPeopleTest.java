/*
 * Drives the app, logged in as one test user, through the find tab's status detail, its likers,
 * fans and follows lists, and other users' personal pages. Each test checks what the screens show
 * and also queries the backend with call() after an action, so a pass means both the view and the
 * stored data changed. Screens are reached only through taps and next(), in the order a user would
 * take them, starting from logIn and, for the feed, from newest().
 */
package com.sx.gymlink;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.find.comment.CommentDetailActivity;
import com.sx.gymlink.ui.find.fans.FansDetailActivity;
import com.sx.gymlink.ui.find.like.LikeDetailActivity;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Status detail and people: comments and replies, likers, fans and follows, personal pages.
 */
public class StatusAndPeopleTest extends AppTestBase {

    /**
     * Opens the find tab and returns its feed list, or null when the first match found by all() is
     * not itself that list.
     */
    private RecyclerView newest(MainActivity main) throws Exception {
        openTab(main, R.id.tv_tab_find);
        // View.findViewById also matches the view it is called on, so the check is non-null
        // exactly when the first match carries the id, and that same view is returned as the feed.
        return all(main.getWindow().getDecorView(), R.id.rv_find_list).get(0).findViewById(R.id.rv_find_list) == null
                ? null : (RecyclerView) all(main.getWindow().getDecorView(), R.id.rv_find_list).get(0);
    }

    @Test
    public void detailCommentsRepliesRefusalsLikeReportAndNotFound() throws Exception {
        // Every test here signs in with the same phone number, so "own" comments and replies below
        // mean this user's.
        MainActivity main = logIn("13800000001");
        RecyclerView feed = newest(main);
        // The first feed row is the status with id s1, which the backend queries below are made
        // against.
        tap(row(feed, 0).findViewById(R.id.iv_find_item_comment));
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        settle();
        View page = detail.getWindow().getDecorView();
        assertEquals("小雅", text(page, R.id.tv_comment_detail_name));
        assertEquals("今日打卡第1天", text(page, R.id.tv_comment_detail_content));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment_detail_comment);
        assertEquals("加油", text(row(comments, 0), R.id.tv_item_comment_detail_content));
        // Replies sit in a nested list inside each comment row, not in the outer comment list.
        RecyclerView replies = (RecyclerView) row(comments, 0).findViewById(R.id.rv_comment_detail_reply);
        // the comment's tap target holds its text, and its replies follow it
        View comment = row(comments, 0).findViewById(R.id.ll_layout_item_comment_root);
        assertEquals("加油", text(comment, R.id.tv_item_comment_detail_content));
        // Bottom no greater than top means the comment's tap area ends before its reply list
        // starts, so a tap on one cannot land on the other.
        assertTrue(comment.getBottom() <= replies.getTop());
        assertEquals("小雅 回复 大壮：谢谢", text(row(replies, 0), R.id.tv_reply_content));

        // An empty box is refused with a toast before any request is sent.
        tap(detail.findViewById(R.id.tv_comment_detail_send));
        assertEquals("请先编辑评论内容", latestToast());
        EditText box = (EditText) detail.findViewById(R.id.et_comment_detail_edit);
        box.setText("好样的");
        tap(detail.findViewById(R.id.tv_comment_detail_send));
        settle();
        // The backend is asked for the status's comments to prove the new one was stored, not just
        // drawn.
        assertTrue(call("GET", "web/communityManageOneApp/replycomments?id=s1").contains("好样的"));
        RecyclerView feedComments = (RecyclerView) row(feed, 0).findViewById(R.id.rv_find_item_comment);
        // The feed row outside the detail also gains the comment as its last entry; the expected
        // text starts with a colon because the name is in a separate view.
        assertEquals("：好样的", text(row(feedComments, feedComments.getAdapter().getItemCount() - 1), R.id.tv_comment_item_user_content));

        // The second comment is the one just posted by this user, so choosing it as a reply target
        // is refused.
        tap(row(comments, 1).findViewById(R.id.ll_layout_item_comment_root));
        assertEquals("您不能给自己回复", latestToast());
        // Choosing the first comment, by another user, makes the next send a reply to that
        // comment's author.
        tap(row(comments, 0).findViewById(R.id.ll_layout_item_comment_root));
        box.setText("同去");
        tap(detail.findViewById(R.id.tv_comment_detail_send));
        settle();
        assertEquals("阿力 回复 大壮：同去", text(row(replies, 1), R.id.tv_reply_content));
        // the rows were bound again; each reply list keeps a single spacing
        assertEquals(1, ((RecyclerView) row(comments, 0).findViewById(R.id.rv_comment_detail_reply)).getItemDecorationCount());
        assertTrue(call("GET", "web/communityManageOneApp/replycomments?id=s1").contains("同去"));

        // Liking from the detail must add this user to the status's likers on the backend.
        tap(detail.findViewById(R.id.iv_comment_detail_like));
        settle();
        assertTrue(call("GET", "web/stateLikeApp/select?id=s1").contains("阿力"));
        // Report flow: choose a reason in the first dialog, confirm in the second, then wait for
        // the success toast, which arrives asynchronously.
        tap(detail.findViewById(R.id.iv_comment_detail_report));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_report_tort));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        waitUntil(() -> "举报成功".equals(latestToast()));

        // An id the backend does not know must show the empty-state layout with its not-found
        // prompt instead of a detail.
        CommentDetailActivity.startActivity(main, "gone", false);
        CommentDetailActivity missing = next(main, CommentDetailActivity.class);
        settle();
        assertEquals("我穿越整个沙漠都找不到这条动态！", text(missing.getWindow().getDecorView(), R.id.tv_load_prompt));
        assertTrue(missing.findViewById(R.id.layout_no_data).isShown());

        // a detail made while its screen is already finishing builds its dialogs quietly
        org.robolectric.android.controller.ActivityController<CommentDetailActivity> late =
                org.robolectric.Robolectric.buildActivity(CommentDetailActivity.class, missing.getIntent());
        // finish() is called before setup(), so the whole create-to-resume sequence runs on a
        // finishing activity; the test passes as long as setup() throws nothing.
        late.get().finish();
        late.setup();
    }

    @Test
    public void likersFansAndFollowsOpenTheirPagesAndEmptyListsSaySo() throws Exception {
        MainActivity main = logIn("13800000001");
        RecyclerView feed = newest(main);
        // Tapping the like area of a feed row opens the list of users who liked that status.
        tap(row(feed, 0).findViewById(R.id.ll_find_item_like));
        LikeDetailActivity likers = next(main, LikeDetailActivity.class);
        settle();
        RecyclerView grid = (RecyclerView) likers.findViewById(R.id.rv_like_detail);
        assertEquals("大壮", text(row(grid, 0), R.id.tv_item_like_detail_name));
        tap(row(grid, 0));
        PersonalPageActivity page = next(likers, PersonalPageActivity.class);
        // The chosen liker's user id travels to the personal page under the "user.id" extra.
        assertEquals("10003", page.getIntent().getStringExtra("user.id"));

        settle();
        // Fans and follows both open FansDetailActivity and reuse the like-detail list id for
        // their rows.
        tap(page.findViewById(R.id.ll_homepage_my_fans));
        FansDetailActivity fans = next(page, FansDetailActivity.class);
        settle();
        assertEquals("小雅", text(row((RecyclerView) fans.findViewById(R.id.rv_like_detail), 0), R.id.tv_item_like_detail_name));
        tap(page.findViewById(R.id.ll_homepage_my_follow));
        FansDetailActivity follows = next(page, FansDetailActivity.class);
        settle();
        tap(row((RecyclerView) follows.findViewById(R.id.rv_like_detail), 0));
        assertEquals("10002", next(follows, PersonalPageActivity.class).getIntent().getStringExtra("user.id"));

        // User 10004 has no fans, so the fans list must show its empty prompt rather than an empty
        // grid.
        PersonalPageActivity.startActivity(main, "10004", false);
        PersonalPageActivity lily = next(main, PersonalPageActivity.class);
        settle();
        tap(lily.findViewById(R.id.ll_homepage_my_fans));
        FansDetailActivity none = next(lily, FansDetailActivity.class);
        settle();
        assertEquals("暂无粉丝", text(none.getWindow().getDecorView(), R.id.tv_load_prompt));
    }

    @Test
    public void personalPageProfileWallPagingFollowReportAndMyOwn() throws Exception {
        MainActivity main = logIn("13800000001");
        // The false flag opens someone else's page; the true flag below opens the signed-in user's
        // own.
        PersonalPageActivity.startActivity(main, "10002", false);
        PersonalPageActivity page = next(main, PersonalPageActivity.class);
        settle();
        View root = page.getWindow().getDecorView();
        assertEquals("小雅", text(root, R.id.tv_homepage_user_name));
        // The signed-in user already follows this person, so the focus button starts in the
        // followed state.
        assertEquals("已关注", text(root, R.id.tv_homepage_focus));
        String fans = text(root, R.id.tv_homepage_fans);
        // The fan count text is checked only for containing the digit, as the number is shown with
        // other text around it.
        assertTrue(fans, fans.contains("2"));
        RecyclerView wall = (RecyclerView) page.findViewById(R.id.rv_homepage_photos);
        RecyclerView day = (RecyclerView) row(wall, 0).findViewById(R.id.rv_item_homepage);
        // The wall is grouped: each outer row holds a nested list of that group's items, and
        // clicking one opens its status detail.
        row(day, 0).findViewById(R.id.rl_item_homepage_layout).performClick();
        assertEquals("s1", next(page, CommentDetailActivity.class).getIntent().getStringExtra("user.status.id"));

        // Unfollow drops the fan count from 2 to 1 and removes the person from this user's follow
        // list on the backend; following again restores both.
        tap(page.findViewById(R.id.tv_homepage_focus));
        waitUntil(() -> "已取消关注".equals(latestToast()));
        assertTrue(text(root, R.id.tv_homepage_fans).contains("1"));
        assertFalse(call("GET", "web/attentionFensApp/selectBy?id=10001").contains("小雅"));
        tap(page.findViewById(R.id.tv_homepage_focus));
        settle();
        assertTrue(text(root, R.id.tv_homepage_fans).contains("2"));
        assertTrue(call("GET", "web/attentionFensApp/selectBy?id=10001").contains("小雅"));

        ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_personal_homepage_report, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_report_sexy));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        waitUntil(() -> "举报成功".equals(latestToast()));

        PersonalPageActivity.startActivity(main, "10004", false);
        PersonalPageActivity lily = next(main, PersonalPageActivity.class);
        settle();
        RecyclerView lilyWall = (RecyclerView) lily.findViewById(R.id.rv_homepage_photos);
        int groups = lilyWall.getAdapter().getItemCount();
        // Reaching the last group is what this paging check rests on: after settle() the total
        // across every group must be 105 images.
        row(lilyWall, groups - 1);
        settle();
        int images = 0;
        for (int i = 0; i < lilyWall.getAdapter().getItemCount(); i++) {
            RecyclerView inner = (RecyclerView) row(lilyWall, i).findViewById(R.id.rv_item_homepage);
            images += inner.getAdapter().getItemCount();
            // Each nested list must carry exactly one item decoration, so rebinding a group does
            // not stack spacing.
            assertEquals(1, inner.getItemDecorationCount());
        }
        assertEquals(105, images);

        PersonalPageActivity.startActivity(main, "10001", true);
        PersonalPageActivity mine = next(main, PersonalPageActivity.class);
        settle();
        // On one's own page the follow area is hidden and the report menu item is absent.
        assertFalse(mine.findViewById(R.id.ll_homepage_focus).isShown());
        assertEquals(null, ((android.support.v7.widget.Toolbar) mine.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_personal_homepage_report));

        // an unfollow that does not reach the server leaves the page as the server has it
        backend.stop();
        // With the backend stopped the unfollow request fails, so the followed label and the count
        // of 2 must stay unchanged.
        tap(page.findViewById(R.id.tv_homepage_focus));
        settle();
        assertEquals("已关注", text(root, R.id.tv_homepage_focus));
        assertTrue(text(root, R.id.tv_homepage_fans).contains("2"));
    }
}
