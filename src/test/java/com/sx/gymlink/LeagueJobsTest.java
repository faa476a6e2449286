/*
 * Covers finding leagues, joining one from its trend screen, and a member's actions on the detail
 * screen. Tests move from the home tab's add button or its league list to a league's trend screen,
 * and from there through the menu to its detail screen. They settle after each screen opens before
 * reading any list. After each action the test checks the screen, the home tab's league list and,
 * where the backend keeps the effect, the backend's answer.
 */
package com.sx.gymlink;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import chatuidemo.ui.ChatActivity;

import com.hyphenate.chat.EMClient;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.home.add.AddLeagueActivity;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.ui.home.league.LeagueDetailActivity;
import com.sx.gymlink.ui.home.league.member.LeagueMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The league jobs: find and search, trend and join, detail, the leader's edits, create.
 */
public class LeagueJobsTest extends AppTestBase {

    private static RecyclerView homeLeagues(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.rv_home_leagues);
    }

    @Test
    public void findRecommendedLeaguesSearchByNameAndOpenOne() throws Exception {
        // Stands at a fixed position so the distances are predictable: the first recommended
        // league is expected to be 0 m away.
        VenueJobsTest.standAt(30.2741, 120.1551);
        MainActivity main = logIn("13800000001");
        tap(main.findViewById(R.id.iv_home_add));
        AddLeagueActivity add = next(main, AddLeagueActivity.class);
        settle();
        RecyclerView list = (RecyclerView) add.findViewById(R.id.rv_leagues);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("西湖晨跑联盟", text(row(list, 0), R.id.tv_venue_name));
        assertEquals("2人", text(row(list, 0), R.id.tv_venue_person));
        assertEquals("0米", text(row(list, 0), R.id.tv_venue_far));
        // Search filters the list by name: 瑜伽 leaves one league, 拳击 leaves none and shows the
        // no-data layout, and clearing the text brings both leagues back.
        EditText search = (EditText) add.findViewById(R.id.et_search);
        search.setText("瑜伽");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("武林瑜伽联盟", text(row(list, 0), R.id.tv_venue_name));
        search.setText("拳击");
        settle();
        assertTrue(add.findViewById(R.id.layout_no_data).isShown());
        search.setText("");
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Opens the second league, whose id 2 reaches the trend screen.
        tap(row(list, 1).findViewById(R.id.ll_base));
        LeagueTrendActivity trend = next(add, LeagueTrendActivity.class);
        assertEquals(2, trend.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void trendFeedJoinOpensTheGroupChatAndTheHomeTabGainsTheLeague() throws Exception {
        // This account starts with no leagues on the home tab.
        MainActivity main = logIn("13800000001");
        settle();
        assertEquals(0, homeLeagues(main).getAdapter().getItemCount());
        tap(main.findViewById(R.id.iv_home_add));
        AddLeagueActivity add = next(main, AddLeagueActivity.class);
        settle();
        tap(row((RecyclerView) add.findViewById(R.id.rv_leagues), 0).findViewById(R.id.ll_base));
        LeagueTrendActivity trend = next(add, LeagueTrendActivity.class);
        settle();
        RecyclerView feed = (RecyclerView) trend.findViewById(R.id.rv_find_list);
        assertEquals("今日打卡第1天", text(row(feed, 0), R.id.tv_find_item_content));
        // The league's trend feed is expected to hold 16 adapter items on its first page.
        assertEquals(16, feed.getAdapter().getItemCount());
        TextView talk = (TextView) trend.findViewById(R.id.tv_talk);
        assertEquals("加入联盟", talk.getText().toString());
        // Before joining, the button reads 加入联盟. Tapping it joins, changes the label to 进入盟聊 and
        // opens the group chat, which uses the league's group id g1001 as its chat id.
        tap(trend.findViewById(R.id.btn_talk));
        settle();
        assertEquals("进入盟聊", talk.getText().toString());
        ChatActivity chat = next(trend, ChatActivity.class);
        assertEquals("g1001", chat.getIntent().getStringExtra("userId"));
        // Both the backend's member list and the home tab's list must show the join.
        assertTrue(call("GET", "web/joinAlliance/getAllAllianceMember?id=1").contains("阿力"));
        assertEquals("西湖晨跑联盟", text(row(homeLeagues(main), 0), R.id.tv_home_league_name));

        // Liking and sharing also work from the league's feed: the like reaches status s1 on the
        // backend, and sharing shows the platform dialog.
        tap(row(feed, 0).findViewById(R.id.iv_find_item_like));
        settle();
        assertTrue(call("GET", "web/stateLikeApp/select?id=s1").contains("阿力"));
        tap(row(feed, 0).findViewById(R.id.iv_find_item_share));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_share).isShown());

        // a join from another league's detail that does not reach the server leaves it unjoined
        tap(row((RecyclerView) add.findViewById(R.id.rv_leagues), 1).findViewById(R.id.ll_base));
        // The second league's detail opens from the add screen, which is still open, and the
        // backend stops only after detail has loaded.
        LeagueTrendActivity other = next(add, LeagueTrendActivity.class);
        shadowOf(other).clickMenuItem(R.id.menu_detail);
        LeagueDetailActivity detail = next(other, LeagueDetailActivity.class);
        settle();
        backend.stop();
        // For a non-member this button joins; with no backend the toast asks to retry and the
        // label stays 加入联盟.
        tap(detail.findViewById(R.id.tv_delete));
        settle();
        assertEquals("连接失败，请重试", latestToast());
        assertEquals("加入联盟", text(detail.getWindow().getDecorView(), R.id.tv_delete));
    }

    @Test
    public void detailMembersReportClearChatAndQuit() throws Exception {
        // This account is in two leagues, with 西湖晨跑联盟 at home row 1; as a member, its trend button
        // reads 进入盟聊.
        MainActivity main = logIn("13800000003");
        settle();
        assertEquals("西湖晨跑联盟", text(row(homeLeagues(main), 1), R.id.tv_home_league_name));
        tap(row(homeLeagues(main), 1));
        LeagueTrendActivity trend = next(main, LeagueTrendActivity.class);
        settle();
        assertEquals("进入盟聊", text(trend.getWindow().getDecorView(), R.id.tv_talk));
        tap(trend.findViewById(R.id.btn_talk));
        ChatActivity chat = next(trend, ChatActivity.class);
        // Puts one message in the g1001 conversation so that clearing the chat has something to
        // remove.
        EMClient.getInstance().chatManager().getConversation("g1001").add("早");
        shadowOf(trend).clickMenuItem(R.id.menu_detail);
        LeagueDetailActivity detail = next(trend, LeagueDetailActivity.class);
        settle();
        View page = detail.getWindow().getDecorView();
        assertEquals("西湖晨跑联盟", text(page, R.id.tv_leagueName));
        // with the arrows hidden for a member, the values stay at the end of their rows
        View name = page.findViewById(R.id.tv_leagueName);
        // The name's right edge must lie past the middle of its row.
        assertTrue(name.getRight() > ((View) name.getParent()).getWidth() / 2);
        assertEquals("西湖健身中心", text(page, R.id.tv_address));
        assertEquals("每周六早七点西湖边集合", text(page, R.id.tv_message));
        assertEquals("小雅", text(page, R.id.tv_leaderName));
        RecyclerView members = (RecyclerView) detail.findViewById(R.id.rv_members);
        // The league has two members; the first opens the personal page for user 10002, and the
        // full member list also holds two.
        assertEquals(2, members.getAdapter().getItemCount());
        tap(row(members, 0).findViewById(R.id.ll_base));
        assertEquals("10002", next(detail, PersonalPageActivity.class).getIntent().getStringExtra("user.id"));
        tap(detail.findViewById(R.id.ll_look_more));
        LeagueMemberActivity all = next(detail, LeagueMemberActivity.class);
        settle();
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.rv_members)).getAdapter().getItemCount());

        // Reports the league through the complain dialog and its confirm dialog, then waits for
        // the success toast.
        tap(detail.findViewById(R.id.rl_complain));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_report_ad_info));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        waitUntil(() -> "举报成功".equals(latestToast()));

        // Confirming the clear empties the local g1001 conversation.
        tap(detail.findViewById(R.id.rl_clear));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("g1001").size());

        // Quitting removes the league from the home tab, leaving only 武林瑜伽联盟.
        tap(detail.findViewById(R.id.tv_delete));
        waitUntil(() -> "退出联盟成功".equals(latestToast()));
        assertEquals(1, homeLeagues(main).getAdapter().getItemCount());
        assertEquals("武林瑜伽联盟", text(row(homeLeagues(main), 0), R.id.tv_home_league_name));
    }
}
