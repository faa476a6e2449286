/*
 * Tests a venue's detail screen, opened from a marker's info window on the venue tab's map:
 * following and unfollowing it, its address, phone and files, dialling and navigation, its class
 * timetable, its coaches with their comments, and its own comments with replies. Every test first
 * places the device with VenueJobsTest.standAt and opens the venue tab, then reaches the detail
 * through open(), which clicks the named marker and its info window. Besides what each screen
 * shows, results are checked against the backend with call(), and the last steps of two tests stop
 * the backend to see how the screen handles a failed request.
 */
package com.sx.gymlink;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.venue.detail.VenueDetailActivity;
import com.sx.gymlink.ui.venue.detail.comments.VenueCommentsFragment;
import com.sx.gymlink.ui.venue.detail.sijiao.data.CoachCommentsActivity;
import com.sx.gymlink.ui.venue.detail.sijiao.data.CoachDetailActivity;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.DimenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A venue's detail: follow, its files, phone and navigation, classes, coaches and comments.
 */
public class VenueDetailTest extends AppTestBase {

    /** From the venue tab's map to the detail of the venue named. */
    private VenueDetailActivity open(MainActivity main, String name) throws Exception {
        // Only markers with a snippet are considered, so the user's own location marker is never
        // matched by name.
        for (Marker marker : VenueJobsTest.venueMarkers(main)) {
            if (name.equals(marker.getTitle())) {
                // Clicking a marker shows its info window as the map view's first child; clicking
                // that child starts the detail activity.
                VenueJobsTest.map(main).clickMarker(marker);
                ((TextureMapView) main.findViewById(R.id.venue_Map)).getChildAt(0).performClick();
                VenueDetailActivity detail = next(main, VenueDetailActivity.class);
                settle();
                return detail;
            }
        }
        // Reaching here means no venue marker carries that title, so the test fails with the name
        // it looked for.
        throw new AssertionError("no marker " + name);
    }

    /**
     * Switches the detail to one of its pages by clicking the tab view, then lets the page's
     * requests finish.
     */
    private static void page(VenueDetailActivity detail, int tabId) throws Exception {
        detail.findViewById(tabId).performClick();
        settle();
    }

    @Test
    public void followInfoPhoneAndNavigation() throws Exception {
        // The same point is used by every test so the same nearby venues appear on the map.
        VenueJobsTest.standAt(30.2741, 120.1551);
        // Registering this package name makes the package manager report that map app as
        // installed, so the navigation dialog shows its option and hides the other map option.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        MainActivity main = VenueJobsTest.venueTab(this, "13800000001");
        VenueDetailActivity detail = open(main, "武林瑜伽馆");
        Menu menu = shadowOf(detail).getOptionsMenu();
        assertEquals("关注", menu.findItem(R.id.menu_focus).getTitle().toString());
        // Following changes the menu title to the followed label and sets the stored user's
        // alliance field to 1; unfollowing needs a confirmation dialog and puts it back to 0.
        shadowOf(detail).clickMenuItem(R.id.menu_focus);
        settle();
        assertEquals("已关注", menu.findItem(R.id.menu_focus).getTitle().toString());
        assertEquals(1, DataStorageUtils.getUserInfo().alliance);
        // The backend's followed-venue list must now include this venue.
        assertTrue(call("GET", "web/venueAttentionApp/selectVenue").contains("武林瑜伽馆"));
        shadowOf(detail).clickMenuItem(R.id.menu_focus);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        settle();
        assertEquals("关注", menu.findItem(R.id.menu_focus).getTitle().toString());
        assertEquals(0, DataStorageUtils.getUserInfo().alliance);

        View info = detail.getWindow().getDecorView();
        assertEquals("浙江省杭州市拱墅区武林路88号", text(info, R.id.tv_venue_name));
        assertEquals("0571-88880002", text(info, R.id.tv_venue_call));
        // Distance from the device to the venue is shown in metres here because the venue is close
        // to the standing point.
        assertTrue(text(info, R.id.tv_venue_far).endsWith("米"));
        RecyclerView files = (RecyclerView) detail.findViewById(R.id.rv_venue_files);
        assertEquals("瑜伽大厅", text(row(files, 0), R.id.tv_venue_files));

        // The call needs a confirmation in a dialog before a dial intent is sent; the intent only
        // dials, it does not place the call.
        tap(detail.findViewById(R.id.tv_venue_call));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880002", dial.getDataString());

        tap(detail.findViewById(R.id.tv_venue_far));
        android.app.Dialog navi = ShadowDialog.getLatestDialog();
        assertTrue(navi.findViewById(R.id.tv_dialog_amap).isShown());
        assertFalse(navi.findViewById(R.id.tv_dialog_baidu_map).isShown());
        // The web option opens a map page whose query starts with the venue's position, longitude
        // first.
        tap(navi.findViewById(R.id.tv_dialog_web));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getDataString().startsWith("http://uri.amap.com/marker?position=120.165"));
    }

    @Test
    public void classesOpenOnTheFirstDayWithCoursesOrSayThereAreNone() throws Exception {
        VenueJobsTest.standAt(30.2741, 120.1551);
        MainActivity main = VenueJobsTest.venueTab(this, "13800000001");
        VenueDetailActivity gym = open(main, "西湖健身中心");
        // The class page opens on the first weekday that has courses, here Monday, with one entry
        // per start time.
        page(gym, R.id.ll_class);
        assertEquals("星期一", text(gym.getWindow().getDecorView(), R.id.tv_venue_class_week));
        RecyclerView times = (RecyclerView) gym.findViewById(R.id.rv_venue_class_time);
        assertEquals(2, times.getAdapter().getItemCount());
        assertEquals("09:00", text(row(times, 0), R.id.tv_time));
        RecyclerView courses = (RecyclerView) gym.findViewById(R.id.rv_venue_class_card);
        assertEquals("晨间瑜伽", text(row(courses, 0), R.id.tv_class_type));
        // Choosing the second start time replaces the course cards with that time's two courses.
        tap(row(times, 1).findViewById(R.id.ll_base));
        assertEquals(2, courses.getAdapter().getItemCount());

        VenueDetailActivity yoga = open(main, "武林瑜伽馆");
        page(yoga, R.id.ll_class);
        // Several pages of the detail can hold a load prompt at once, so every prompt is scanned
        // for the no-courses text instead of taking the first.
        List<View> prompts = all(yoga.getWindow().getDecorView(), R.id.tv_load_prompt);
        boolean said = false;
        for (View prompt : prompts) {
            said |= "该场馆尚未上传课程信息".equals(((android.widget.TextView) prompt).getText().toString());
        }
        assertTrue(said);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void coachesTheirProfileAndComments() throws Exception {
        VenueJobsTest.standAt(30.2741, 120.1551);
        MainActivity main = VenueJobsTest.venueTab(this, "13800000001");
        VenueDetailActivity gym = open(main, "西湖健身中心");
        page(gym, R.id.ll_sijiao);
        RecyclerView coaches = (RecyclerView) gym.findViewById(R.id.rv_venue_sijiao);
        assertEquals("王教练", text(row(coaches, 0), R.id.tv_coach_name));
        // The age is checked only for containing the number, since it is shown together with other
        // text.
        assertTrue(text(row(coaches, 0), R.id.tv_coach_age).contains("28"));
        tap(row(coaches, 0).findViewById(R.id.ll_base));
        CoachDetailActivity coach = next(gym, CoachDetailActivity.class);
        settle();
        // The coach detail pages through two items in its view pager.
        assertEquals(2, ((ViewPager) coach.findViewById(R.id.viewpager)).getAdapter().getCount());
        // tags are 6sp, scaled once, on this 2x screen
        ViewGroup tags = (ViewGroup) coach.findViewById(R.id.ll_message);
        assertEquals(DimenUtils.spToPx(6), ((android.widget.TextView) tags.getChildAt(0)).getTextSize(), 0.5f);
        tap(coach.findViewById(R.id.id_fab));
        CoachCommentsActivity comments = next(coach, CoachCommentsActivity.class);
        settle();
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_comments);
        // The comment list must sit inside the comment scroll view, not elsewhere in the layout.
        assertEquals(list, comments.findViewById(R.id.sv_comment).findViewById(R.id.rv_comments));
        assertEquals("讲解很细致", text(row(list, 0), R.id.tv_item_comment_detail_content));
        tap(comments.findViewById(R.id.tv_comments_send));
        assertEquals("请先编辑评论内容", latestToast());
        EditText box = (EditText) comments.findViewById(R.id.et_comments_send);
        box.setText("很专业");
        tap(comments.findViewById(R.id.tv_comments_send));
        settle();
        // The comment is checked on the backend under the coach's id, c1.
        assertTrue(call("GET", "web/reportComment/getPrivateCommentInfo?id=c1").contains("很专业"));
        // The list is refreshed by calling the refresh callback directly, so the new comment
        // appears as a second row.
        comments.onRefresh();
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is this user's own new comment, so picking it as a reply target is
        // refused.
        tap(row(list, 1).findViewById(R.id.ll_layout_item_comment_root));
        assertEquals("您不能给自己回复", latestToast());
        // what is sent after the refusal is a comment, not a reply to one's own
        box.setText("态度好");
        tap(comments.findViewById(R.id.tv_comments_send));
        settle();
        // The count going from 2 to 3 shows the text was posted as a new comment rather than a
        // reply.
        assertEquals(3, list.getAdapter().getItemCount());
        // Picking the first row, by another user, turns the next send into a reply to it.
        tap(row(list, 0).findViewById(R.id.ll_layout_item_comment_root));
        box.setText("同感");
        tap(comments.findViewById(R.id.tv_comments_send));
        settle();
        assertTrue(call("GET", "web/reportComment/getPrivateCommentInfo?id=c1").contains("同感"));

        // a refresh that fails empties the list on screen too
        backend.stop();
        comments.onRefresh();
        settle();
        // Zero child views means the old rows were removed from the screen, not just from the
        // adapter's data.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void venueCommentsWithRepliesAndTheRefusals() throws Exception {
        VenueJobsTest.standAt(30.2741, 120.1551);
        MainActivity main = VenueJobsTest.venueTab(this, "13800000001");
        VenueDetailActivity gym = open(main, "西湖健身中心");
        // Same comment rules as the coach comments, but on a page inside the venue detail instead
        // of its own activity.
        page(gym, R.id.ll_comments);
        RecyclerView list = (RecyclerView) gym.findViewById(R.id.rv_comments);
        assertEquals(list, gym.findViewById(R.id.sv_comment).findViewById(R.id.rv_comments));
        assertEquals("环境很好，器械很新", text(row(list, 0), R.id.tv_item_comment_detail_content));
        RecyclerView replies = (RecyclerView) row(list, 0).findViewById(R.id.rv_comment_detail_reply);
        // Reply rows show replier, the reply word, then the person replied to, before the text.
        assertEquals("大壮 回复 小雅：同感", text(row(replies, 0), R.id.tv_reply_content));
        tap(gym.findViewById(R.id.tv_comments_send));
        assertEquals("请先编辑评论内容", latestToast());
        EditText box = (EditText) gym.findViewById(R.id.et_comments_send);
        box.setText("周末人多");
        tap(gym.findViewById(R.id.tv_comments_send));
        settle();
        assertTrue(call("GET", "web/reportCommentVenue/getVenueCommentInfo?id=1").contains("周末人多"));
        // The comments page is a fragment, so it is found among the detail's fragments and
        // refreshed through its own callback.
        for (android.support.v4.app.Fragment page : gym.getSupportFragmentManager().getFragments()) {
            if (page instanceof VenueCommentsFragment) {
                ((VenueCommentsFragment) page).onRefresh();
            }
        }
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        tap(row(list, 1).findViewById(R.id.ll_layout_item_comment_root));
        assertEquals("您不能给自己回复", latestToast());
        // what is sent after the refusal is a comment, not a reply to one's own
        box.setText("器械齐全");
        tap(gym.findViewById(R.id.tv_comments_send));
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping a reply, not a comment, makes the reply go to that reply's author.
        tap(row(replies, 0).findViewById(R.id.ll_item_reply_layout));
        box.setText("确实");
        tap(gym.findViewById(R.id.tv_comments_send));
        settle();
        String stored = call("GET", "web/reportCommentVenue/getVenueCommentInfo?id=1");
        // The stored JSON must carry the new text with the reply author's name as replyName,
        // proving the reply target came from the tapped reply.
        assertTrue(stored, stored.contains("\"content\":\"确实\"") && stored.contains("\"replyName\":\"大壮\""));
    }
}
