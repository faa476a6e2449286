/*
 * Shows one league's activity feed and a button that either opens the league group chat or joins
 * the league. On start it reads the group ID, name, avatar URL and numeric ID from the extras,
 * embeds the feed fragment, and asks the presenter for the member list. The button stays disabled
 * until that list loads with status 0, and whether the current user appears in it sets isJoin and
 * the button text. Joining through the presenter, or an AddGroup event on the EventBus, marks the
 * user as a member and appends them to memberInfos. That list is passed as a string to the chat
 * and detail screens.
 */
package com.sx.gymlink.ui.home.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import chatuidemo.ui.ChatActivity;

import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.event.AddGroup;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.ui.home.HomeLeaguesInfo;
import com.sx.gymlink.ui.home.league.LeagueDetailActivity;
import com.sx.gymlink.ui.home.league.MemberInfo;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.MemberUtil;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LeagueTrendActivity extends BaseAppCompatActivity implements JoinLeagueContract.View{

    @BindView(R.id.btn_talk)
    RelativeLayout btnTalk;

    @BindView(R.id.frg_trend)
    LinearLayout frgTrend;

    @BindView(R.id.tv_talk)
    TextView tvTalk;

    LeagueTrendFragment leagueTrendFragment;
    String groupID = "";
    String name;
    String avatarUrl;
    int id;
    private List<FindItemBean.DataBean> mList = new ArrayList<>();
    /**
     * Local member list, replaced when the server list loads and appended to when the user joins,
     * then serialized for the chat and detail screens.
     */
    public ArrayList<MemberInfo> memberInfos = new ArrayList<>();
    private JoinLeaguePresenter presenter;
    /**
     * True once the current user is known to be a member; decides whether the button opens the
     * chat or sends a join request.
     */
    boolean isJoin = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_league_trend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered first so AddGroup events posted while this screen exists reach
        // AddGroupListener; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mToolbar.setNavigationIcon(R.mipmap.back);
        Bundle bundle = getIntent().getExtras();
        groupID = bundle.getString("groupID");
        name = bundle.getString("name");
        avatarUrl = bundle.getString("avatarUrl");
        id = bundle.getInt("id");
        // Runs after id is read, because the fragment receives the id as its argument.
        initTrend();
        setTitle(name);
        presenter = new JoinLeaguePresenter(this);
        presenter.getLeagueMember(id);
        // Disabled until getLeagueMemberResult sees status 0, so the button cannot act before
        // membership is known.
        btnTalk.setEnabled(false);
        btnTalk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (isJoin) {
                    Intent intent = new Intent(LeagueTrendActivity.this, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", groupID);
                    if (memberInfos != null && memberInfos.size() > 0) {
                        intent.putExtra("memberInfos", MemberUtil.getMemberArray(memberInfos).toString());
                    }
                    intent.putExtra("allianceName", name);
                    intent.putExtra("id", id);
                    intent.putExtra("userName", DataStorageUtils.getUserInfo().nickname);
                    intent.putExtra("userAvatarUrl", DataStorageUtils.getUserInfo().avatarUrl);
                    startActivityForResult(intent, 0);
                } else {
                    // The progress dialog is closed in joinLeagueResult on both success and
                    // failure.
                    dialogUtil.showDialog();
                    presenter.joinLeague(id);
                }
            }
        });
    }

    /**
     * Marks the user as joined without a server round trip, appending them to the local list; each
     * event appends one entry, with no check for an existing one.
     */
    @Subscribe
    public void AddGroupListener(AddGroup addGroup) {
        isJoin = true;
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setAvatarUrl(DataStorageUtils.getUserInfo().avatarUrl);
        memberInfo.setMemberID(DataStorageUtils.getUserInfo().userId);
        memberInfo.setMemberName(DataStorageUtils.getUserInfo().nickname);
        memberInfos.add(memberInfo);
        tvTalk.setText("进入盟聊");
    }

    /**
     * Posts to the default EventBus, so every registered LeagueTrendActivity instance handles it.
     */
    public static void addGroup() {
        EventBus.getDefault().post(new AddGroup());
    }

    @Override
    protected void initData() {
        // Only logs the @-mention state for this group and the list of groups that have one;
        // nothing on screen changes.
        LOG.GymLink("" + EaseAtMessageHelper.get().hasAtMeMsg(groupID));
        LOG.GymLink("" + EaseAtMessageHelper.get().getAtMeGroups().toString());
    }

    private void initTrend() {
        leagueTrendFragment = new LeagueTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        leagueTrendFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Places the feed fragment inside the frg_trend container.
        fragmentTransaction.add(frgTrend.getId(), leagueTrendFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_detail:
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                if (memberInfos != null && memberInfos.size() > 0) {
                    // The member list is passed only when it has at least one entry, as the string
                    // form of what MemberUtil.getMemberArray builds.
                    bundle.putString("memberInfos", MemberUtil.getMemberArray(memberInfos).toString());
                }
                startAct(LeagueDetailActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void joinLeagueResult(boolean isSuccess, String errorMsg, BaseBean bean) {
        dialogUtil.stopDialog();
        if (isSuccess) {
            // Status 0 means the join succeeded: the league is added to the home list with zero
            // unread, the user is appended to memberInfos, and the chat opens.
            if (bean.statusCode == 0) {
                isJoin = true;
                HomeLeaguesInfo homeLeaguesInfo = new HomeLeaguesInfo();

                homeLeaguesInfo.setUnRead(0);
                homeLeaguesInfo.setAllianceName(name);
                homeLeaguesInfo.setAvatarUrl(avatarUrl);
                homeLeaguesInfo.setGroupID(groupID);
                homeLeaguesInfo.setId(id);
                HomeFragment.AddLeague(homeLeaguesInfo);
                //加入成员列表
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.setAvatarUrl(DataStorageUtils.getUserInfo().avatarUrl);
                memberInfo.setMemberID(DataStorageUtils.getUserInfo().userId);
                memberInfo.setMemberName(DataStorageUtils.getUserInfo().nickname);
                memberInfos.add(memberInfo);
                tvTalk.setText("进入盟聊");
                LOG.GymLink("你已经成为该联盟成员");
                Intent intent = new Intent(LeagueTrendActivity.this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", groupID);
                if (memberInfos != null && memberInfos.size() > 0) {
                    intent.putExtra("memberInfos", MemberUtil.getMemberArray(memberInfos).toString());
                }
                intent.putExtra("allianceName", name);
                intent.putExtra("id", id);
                intent.putExtra("userName", DataStorageUtils.getUserInfo().nickname);
                intent.putExtra("userAvatarUrl", DataStorageUtils.getUserInfo().avatarUrl);
                startActivityForResult(intent, 0);
            } else if (bean.statusCode == 10020) {
                Intent intent = new Intent(LeagueTrendActivity.this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", groupID);
                if (memberInfos != null && memberInfos.size() > 0) {
                    intent.putExtra("memberInfos", MemberUtil.getMemberArray(memberInfos).toString());
                }
                intent.putExtra("allianceName", name);
                intent.putExtra("id", id);
                intent.putExtra("userName", DataStorageUtils.getUserInfo().nickname);
                intent.putExtra("userAvatarUrl", DataStorageUtils.getUserInfo().avatarUrl);
                startActivityForResult(intent, 0);
            } else {
                ToastUtils.showToastShort(errorMsg);
            }
        } else {
            // On a failed request errorMsg is the presenter's fixed retry message.
            ToastUtils.showToastShort(errorMsg);
        }
    }

    @Override
    public void getLeagueMemberResult(boolean isSuccess, String errorMsg, LeagueMemberBean bean) {
        if (isSuccess) {
            // Status 0 replaces the local list with the server's and enables the button; other
            // statuses leave the button disabled.
            if (bean.statusCode == 0) {
                btnTalk.setEnabled(true);
                memberInfos.clear();
                memberInfos.addAll(bean.data);

                // Reset first so a reload that no longer contains the user flips the button back
                // to joining.
                isJoin = false;
                // Compares the stored user ID with each memberID turned into a string, e.g. userId
                // "42" matches a member whose ID is 42; the first match sets isJoin.
                for (int i = 0; i<memberInfos.size(); i++) {
                    if (DataStorageUtils.getUserInfo().userId.equals(""+memberInfos.get(i).getMemberID())) {
                        isJoin = true;
                        break;
                    }
                }
                if (isJoin) {
                    tvTalk.setText("进入盟聊");
                } else {
                    tvTalk.setText("加入联盟");
                }
            } else {
                ToastUtils.showToastShort(errorMsg);
            }
        } else {
            ToastUtils.showToastShort(errorMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the destroyed screen no longer receives AddGroup events.
        EventBus.getDefault().unregister(this);
    }
}
