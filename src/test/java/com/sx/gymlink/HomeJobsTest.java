/*
 * Drives the home tab: the user's league list, the city picker, and buying a card from type A's
 * list through to the payment result. Both payment tests share the buying path. toPay walks the
 * screens up to the pay screen and pays through the wx channel, and payment waits for the intent
 * that carries the charge. The two tests then answer that payment differently: one with no payment
 * app, the other paid through the backend's webhook first.
 */
package com.sx.gymlink;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.sx.gymlink.event.ChangeLeagueMesEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.ui.home.HomeLeaguesInfo;
import com.sx.gymlink.ui.home.buy.CardBuyActivity;
import com.sx.gymlink.ui.home.buy.CardInfo;
import com.sx.gymlink.ui.home.buy.buytwo.CardBuyTwoActivity;
import com.sx.gymlink.ui.home.buy.buytwo.PayActivity;
import com.sx.gymlink.ui.home.city.ChooseCityActivity;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.ui.mine.card.MyCardActivity;
import com.sx.gymlink.utils.DataStorageUtils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's jobs: my leagues and the card types, the city, and buying a card.
 */
public class HomeJobsTest extends AppTestBase {

    @Test
    public void homeShowsMyLeaguesKeepsThemCurrentAndOpensThem() throws Exception {
        MainActivity main = logIn("13800000002");
        settle();
        RecyclerView leagues = (RecyclerView) main.findViewById(R.id.rv_home_leagues);
        // This account starts with one league, and opening it passes its id, group id and name to
        // the trend screen.
        assertEquals(1, leagues.getAdapter().getItemCount());
        assertEquals("西湖晨跑联盟", text(row(leagues, 0), R.id.tv_home_league_name));
        row(leagues, 0).performClick();
        LeagueTrendActivity trend = next(main, LeagueTrendActivity.class);
        assertEquals(1, trend.getIntent().getIntExtra("id", 0));
        assertEquals("g1001", trend.getIntent().getStringExtra("groupID"));
        assertEquals("西湖晨跑联盟", trend.getIntent().getStringExtra("name"));

        HomeLeaguesInfo joined = new HomeLeaguesInfo();
        joined.setId(2);
        joined.setAllianceName("武林瑜伽联盟");
        joined.setGroupID("g1002");
        joined.setAvatarUrl("league/l2.png");
        // The static fragment methods change the shown list directly: a newly added league goes
        // first, so the original moves to row 1.
        HomeFragment.AddLeague(joined);
        assertEquals("武林瑜伽联盟", text(row(leagues, 0), R.id.tv_home_league_name));
        ChangeLeagueMesEvent renamed = new ChangeLeagueMesEvent();
        renamed.setId("1");
        renamed.setType("name");
        renamed.setMes("西湖夜跑联盟");
        // A name change finds its league by the id given as a string and updates that row's name.
        HomeFragment.ChangeLeagueMes(renamed);
        assertEquals("西湖夜跑联盟", text(row(leagues, 1), R.id.tv_home_league_name));
        // Deleting by id "2" removes the added league, leaving the renamed one alone at row 0.
        HomeFragment.DeleteLeague("2");
        assertEquals(1, leagues.getAdapter().getItemCount());
        assertEquals("西湖夜跑联盟", text(row(leagues, 0), R.id.tv_home_league_name));
    }

    @Test
    public void onlyHangzhouCanBeChosen() throws Exception {
        MainActivity main = logIn("13800000001");
        tap(main.findViewById(R.id.tv_home_city));
        ChooseCityActivity cities = next(main, ChooseCityActivity.class);
        RecyclerView grid = (RecyclerView) cities.findViewById(R.id.rv_choose_city);
        // The grid holds five cities with 北京 last; tapping row 1 keeps the screen open, while
        // tapping row 0 closes it.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("北京", text(row(grid, 4), R.id.tv_item_city_name));
        row(grid, 1).performClick();
        assertFalse(cities.isFinishing());
        row(grid, 0).performClick();
        assertTrue(cities.isFinishing());
    }

    /** From the home tab to the pay screen of type A's first card. */
    private PayActivity toPay(MainActivity main) throws Exception {
        // Settles first so the home tab has loaded before the card-A entry is tapped.
        settle();
        tap(main.findViewById(R.id.iv_home_card_a));
        CardBuyActivity list = next(main, CardBuyActivity.class);
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.rv_card);
        // The type-A list must hold two cards; the first card's name, its 30-day validity and its
        // three use-time rows are checked before its image opens the detail.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("A类月卡", text(row(cards, 0), R.id.tv_name));
        assertEquals("有效期：30天", text(row(cards, 0), R.id.tv_time));
        assertEquals(3, ((android.view.ViewGroup) row(cards, 0).findViewById(R.id.ll_use_time)).getChildCount());
        tap(row(cards, 0).findViewById(R.id.iv_card));
        CardBuyTwoActivity detail = next(list, CardBuyTwoActivity.class);
        assertEquals("价格：￥299", text(detail.getWindow().getDecorView(), R.id.tv_price));
        tap(detail.findViewById(R.id.btn_buy));
        PayActivity pay = next(detail, PayActivity.class);
        // Picks the wx channel before paying; the charge must later name this channel.
        tap(pay.findViewById(R.id.rl_wx));
        tap(pay.findViewById(R.id.btn_pay));
        return pay;
    }

    /** The payment the pay screen started, past the host's permission requests. */
    private static Intent payment(PayActivity pay) throws Exception {
        // Polls the pay screen's queue of activities started for result. An intent without a
        // charge extra is taken off and the wait goes on; the wait ends once the head of the queue
        // carries a charge. That intent is then only peeked, so it stays at the head of the queue.
        waitUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(pay).peekNextStartedActivityForResult();
            if (next != null && !next.intent.hasExtra("charge")) {
                shadowOf(pay).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        return shadowOf(pay).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void payingAsksForAChargeAndTheUnpaidAnswerAddsNoCard() throws Exception {
        MainActivity main = logIn("13800000001");
        PayActivity pay = toPay(main);
        Intent charge = payment(pay);
        // The charge is JSON text, checked by substring for the wx channel.
        assertTrue(charge.getStringExtra("charge").contains("\"channel\":\"wx\""));
        PaymentActivity payment = next(pay, PaymentActivity.class);
        // Once the payment screen's result reaches the pay screen, the test expects the
        // no-payment-app toast, the pay screen still open, and no order for the card on the
        // backend.
        deliverResult(payment, pay);
        assertEquals("未检测到支付App", latestToast());
        assertFalse(pay.isFinishing());
        assertFalse(call("GET", "web/indentMessageApp/userSelect").contains("A类月卡"));
    }

    @Test
    public void aPaidCardCountsOpensMyCardsAndClosesTheBuyingScreens() throws Exception {
        MainActivity main = logIn("13800000001");
        PayActivity pay = toPay(main);
        Intent charge = payment(pay);
        // the payment service, set to paid here: it tells the backend and answers success
        String chargeId = charge.getStringExtra("charge").replaceAll(".*\"id\":\"(ch_\\d+)\".*", "$1");
        call("POST", "pingpp/webhook?charge=" + chargeId);
        // Hands the pay screen a success result for the same charge request. After it the stored
        // user's block must be 1, my cards must open, the pay screen must close and the backend
        // must list the order.
        shadowOf(pay).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals("支付成功", latestToast());
        assertEquals(1, DataStorageUtils.getUserInfo().block);
        next(pay, MyCardActivity.class);
        assertTrue(pay.isFinishing());
        assertTrue(call("GET", "web/indentMessageApp/userSelect").contains("A类月卡"));
    }
}
