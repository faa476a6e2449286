/*
 * Walks the league screens twice: as a leader editing an existing league and as a user creating a
 * new one. Each step is checked against the screens, the home tab's list and the backend's stored
 * record. Edits start from the trend screen's menu on the detail screen, and each edit screen
 * finishes and has its result delivered back to detail before detail is read. Creating runs in a
 * fixed order, venue then name then avatar then message, and ends on the new league's trend screen
 * with every earlier screen closing. The failure case stops the backend only after the screens
 * have loaded, so only the last request fails.
 */
package com.sx.gymlink;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.home.create.CreateLeagueActivity;
import com.sx.gymlink.ui.home.create.address.ChooseLeagueAddressActivity;
import com.sx.gymlink.ui.home.create.header.LeagueHeaderActivity;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.ui.home.league.LeagueDetailActivity;
import com.sx.gymlink.ui.home.league.header.LeagueHeaderActvity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The leader's edits of a league, and creating one.
 */
public class LeagueEditCreateTest extends AppTestBase {

    /**
     * The home tab's list of the user's leagues, read again after each change.
     */
    private static RecyclerView homeLeagues(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.rv_home_leagues);
    }

    @Test
    public void leaderRenamesRewritesTheAnnouncementAndChangesTheAvatar() throws Exception {
        // A photo in the camera folder and the storage permission prepare the avatar change at the
        // end.
        MediaStoreHost.install();
        MediaStoreHost.putPhoto("DCIM/Camera", "team.jpg", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = logIn("13800000002");
        settle();
        // This account leads the league at home row 0, and its detail opens from the trend
        // screen's menu.
        tap(row(homeLeagues(main), 0));
        LeagueTrendActivity trend = next(main, LeagueTrendActivity.class);
        shadowOf(trend).clickMenuItem(R.id.menu_detail);
        LeagueDetailActivity detail = next(trend, LeagueDetailActivity.class);
        settle();

        tap(detail.findViewById(R.id.rl_leagueName));
        com.sx.gymlink.ui.home.league.name.LeagueNameActivity name = next(detail, com.sx.gymlink.ui.home.league.name.LeagueNameActivity.class);
        EditText box = (EditText) name.findViewById(R.id.editText);
        // An empty name disables the confirm button, and longer input is cut to 10 characters: of
        // the 14-character name typed, only the first 10 are kept.
        box.setText("");
        assertFalse(name.findViewById(R.id.tv_btn).isEnabled());
        box.setText("这是一个非常非常长的联盟名称");
        assertEquals(10, box.getText().length());
        box.setText("西湖夜跑联盟");
        tap(name.findViewById(R.id.tv_btn));
        // The name screen finishes on its own after confirming; its result is then delivered to
        // detail, and both detail and the home row must show the new name.
        waitUntil(name::isFinishing);
        deliverResult(name, detail);
        assertEquals("西湖夜跑联盟", text(detail.getWindow().getDecorView(), R.id.tv_leagueName));
        assertEquals("西湖夜跑联盟", text(row(homeLeagues(main), 0), R.id.tv_home_league_name));

        tap(detail.findViewById(R.id.rl_message));
        com.sx.gymlink.ui.home.league.mes.LeagueMessageActivity mes = next(detail, com.sx.gymlink.ui.home.league.mes.LeagueMessageActivity.class);
        box = (EditText) mes.findViewById(R.id.editText);
        box.setText("周日改为夜跑");
        // The counter shows the six typed characters over a limit of 140.
        assertEquals("6/140", text(mes.getWindow().getDecorView(), R.id.tv_num));
        tap(mes.findViewById(R.id.tv_btn));
        waitUntil(mes::isFinishing);
        deliverResult(mes, detail);
        assertEquals("周日改为夜跑", text(detail.getWindow().getDecorView(), R.id.tv_message));
        // The new announcement must also be stored in league 1's record.
        assertTrue(call("GET", "web/allianceMessage/selectAllianceMessageById?id=1").contains("周日改为夜跑"));

        tap(detail.findViewById(R.id.rl_header));
        LeagueHeaderActvity header = next(detail, LeagueHeaderActvity.class);
        // The avatar is changed by choosing a photo from the dialog, picking and cropping it, and
        // confirming; the stored record must then contain the last uploaded value.
        tap(header.findViewById(R.id.ll_change));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_choose_photos));
        pickOneAndCrop(header);
        tap(header.findViewById(R.id.tv_next));
        waitUntil(header::isFinishing);
        assertTrue(call("GET", "web/allianceMessage/selectAllianceMessageById?id=1").contains(lastUpload()));
    }

    @Test
    public void createALeagueOnANearbyVenue() throws Exception {
        // Stands at a fixed position so that three venues are listed nearby; typing 湖滨 narrows the
        // list to one.
        VenueJobsTest.standAt(30.2741, 120.1551);
        MainActivity main = logIn("13800000001");
        tap(main.findViewById(R.id.iv_home_create));
        CreateLeagueActivity create = next(main, CreateLeagueActivity.class);
        tap(create.findViewById(R.id.btn_create_league));
        ChooseLeagueAddressActivity venues = next(create, ChooseLeagueAddressActivity.class);
        settle();
        RecyclerView list = (RecyclerView) venues.findViewById(R.id.rv_league_address);
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) venues.findViewById(R.id.et_search)).setText("湖滨");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("湖滨搏击馆", text(row(list, 0), R.id.tv_venue_name));
        tap(row(list, 0).findViewById(R.id.ll_base));
        com.sx.gymlink.ui.home.create.name.LeagueNameActivity name = next(venues, com.sx.gymlink.ui.home.create.name.LeagueNameActivity.class);
        ((EditText) name.findViewById(R.id.editText)).setText("湖滨拳击社");
        tap(name.findViewById(R.id.tv_btn));
        LeagueHeaderActivity header = next(name, LeagueHeaderActivity.class);
        // Skips the avatar by going straight to the next step.
        tap(header.findViewById(R.id.tv_next));
        com.sx.gymlink.ui.home.create.mes.LeagueMessageActivity mes = next(header, com.sx.gymlink.ui.home.create.mes.LeagueMessageActivity.class);
        ((EditText) mes.findViewById(R.id.editText)).setText("每周三练拳");
        tap(mes.findViewById(R.id.tv_btn));
        // Confirming the message finishes its screen and opens the new league's trend screen.
        waitUntil(mes::isFinishing);
        LeagueTrendActivity trend = next(mes, LeagueTrendActivity.class);
        assertEquals("湖滨拳击社", trend.getIntent().getStringExtra("name"));
        String group = trend.getIntent().getStringExtra("groupID");
        // The new group id starts with g and differs from both existing ones.
        assertTrue(group, group.startsWith("g") && !group.equals("g1001") && !group.equals("g1002"));
        assertTrue(create.isFinishing() && venues.isFinishing() && name.isFinishing() && header.isFinishing());
        assertEquals("湖滨拳击社", text(row(homeLeagues(main), 0), R.id.tv_home_league_name));
        // The new league is stored as id 3, with the chosen venue, the message and the creator
        // marked as leader.
        String stored = call("GET", "web/allianceMessage/selectAllianceMessageById?id=3");
        assertTrue(stored, stored.contains("湖滨搏击馆") && stored.contains("每周三练拳") && stored.contains("\"isLeader\":1"));

        // an avatar upload that fails ends the wait and says so
        MediaStoreHost.install();
        // Sets up a photo so that this second run picks an avatar, which the first run skipped.
        MediaStoreHost.putPhoto("DCIM/Camera", "fist.jpg", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.iv_home_create));
        create = next(main, CreateLeagueActivity.class);
        tap(create.findViewById(R.id.btn_create_league));
        venues = next(create, ChooseLeagueAddressActivity.class);
        settle();
        // Takes the first venue without searching.
        tap(row((RecyclerView) venues.findViewById(R.id.rv_league_address), 0).findViewById(R.id.ll_base));
        name = next(venues, com.sx.gymlink.ui.home.create.name.LeagueNameActivity.class);
        ((EditText) name.findViewById(R.id.editText)).setText("湖滨晨练社");
        tap(name.findViewById(R.id.tv_btn));
        header = next(name, LeagueHeaderActivity.class);
        tap(header.findViewById(R.id.ll_change));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_choose_photos));
        pickOneAndCrop(header);
        tap(header.findViewById(R.id.tv_next));
        mes = next(header, com.sx.gymlink.ui.home.create.mes.LeagueMessageActivity.class);
        // The backend stops only once the message screen is open, so the failure happens at the
        // final confirm, where the toast reports the avatar upload.
        backend.stop();
        tap(mes.findViewById(R.id.tv_btn));
        waitUntil(() -> "头像上传失败".equals(latestToast()));
        // The latest dialog must no longer be showing once the failure toast has appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
