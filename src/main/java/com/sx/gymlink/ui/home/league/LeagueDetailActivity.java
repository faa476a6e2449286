/*
 * Shows a league's detail screen and adapts it to the current user's role. initView reads the
 * league id and a serialized member list from the intent extras and creates both presenters.
 * initData locks the editable rows and requests the detail. The detail result fills the fields,
 * builds the member grid and picks one of three modes: join, quit, or leader editing. Edits come
 * back through onActivityResult, and the join, quit and report results update the home list and
 * open or close chat and trend screens.
 */
package com.sx.gymlink.ui.home.league;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import chatuidemo.ui.ChatActivity;

import com.hyphenate.chat.EMClient;
import com.sx.gymlink.base.AcitivityManager;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.ui.home.HomeLeaguesInfo;
import com.sx.gymlink.ui.home.detail.JoinLeagueContract;
import com.sx.gymlink.ui.home.detail.JoinLeaguePresenter;
import com.sx.gymlink.ui.home.detail.LeagueMemberBean;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.ui.home.league.header.LeagueHeaderActvity;
import com.sx.gymlink.ui.home.league.member.LeagueMemberActivity;
import com.sx.gymlink.ui.home.league.mes.LeagueMessageActivity;
import com.sx.gymlink.ui.home.league.name.LeagueNameActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.MemberUtil;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.dialog.ReportDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LeagueDetailActivity extends BaseAppCompatActivity implements JoinLeagueContract.View, LeagueDetailContract.View, LookMemberInterface {

    @BindView(R.id.ci_header)
    CircularImage ciHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_leagueName)
    TextView tvLeagueName;
    @BindView(R.id.rl_leagueName)
    RelativeLayout rlLeagueName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.tv_leaderName)
    TextView tvLeaderName;
    @BindView(R.id.leagueAddress)
    TextView leagueAddress;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_complain)
    RelativeLayout rlComplain;
    @BindView(R.id.ll_look_more)
    LinearLayout llLookMore;

    /**
     * League id from the intent extras; it is sent with every request and passed to each editor
     * screen.
     */
    int id;
    String avatarUrl;
    String allianceName;
    String announcement;
    String groupID;
    Bundle bundle;
    /**
     * Replaced by the list from the detail response before the grid adapter is built.
     */
    List<MemberInfo> memberInfos = new ArrayList<>();
    /**
     * Member list as received in the intent extra "memberInfos", kept as a raw string. It is
     * forwarded unchanged to the member list screen and parsed again on join.
     */
    String infos;
    JoinLeaguePresenter joinLeaguePresenter;
    LeagueDetailPresenter presenter;
    LeagueDetailAdapter adapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_league_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bundle = getIntent().getExtras();
        // The launching intent must carry extras, since bundle is dereferenced right away; a
        // missing "id" key reads as 0.
        id = bundle.getInt("id");
        infos = bundle.getString("memberInfos");
        mToolbar.setNavigationIcon(R.mipmap.back);
        rlHeader.setOnClickListener(clickListener);
        rlLeagueName.setOnClickListener(clickListener);
        rlMessage.setOnClickListener(clickListener);
        rlClear.setOnClickListener(clickListener);
        rlComplain.setOnClickListener(clickListener);
        llLookMore.setOnClickListener(clickListener);
        presenter = new LeagueDetailPresenter(this);
        joinLeaguePresenter = new JoinLeaguePresenter(this);


    }


    @Override
    protected void initData() {
        // The edit rows stay disabled until leagueDetailResult identifies the user as the leader,
        // so no editor opens before the avatar, name and announcement values are loaded.
        rlHeader.setEnabled(false);
        rlLeagueName.setEnabled(false);
        rlMessage.setEnabled(false);
        presenter.leagueDetail(id);
    }

    /**
     * Called from each successful detail result. It builds a fresh five-column grid and adapter
     * over the member list from the response, with this activity receiving member taps.
     */
    private void initMembers() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvMembers.setLayoutManager(gridLayoutManager);
        adapter = new LeagueDetailAdapter(this);
        adapter.setLookMemberInterface(this);
        adapter.setNewData(memberInfos);
        rvMembers.setAdapter(adapter);
    }


    /**
     * Routes taps on each row to its action. The three editor screens get request codes 1, 2 and
     * 3, which onActivityResult matches to update the right field.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            Bundle bundle;
            switch (v.getId()) {
                case R.id.rl_header:
                    bundle = new Bundle();
                    bundle.putInt("id", id);
                    bundle.putString("avatarUrl", avatarUrl);
                    startActResult(LeagueHeaderActvity.class, bundle, 1);
                    break;
                case R.id.rl_leagueName:
                    bundle = new Bundle();
                    bundle.putInt("id", id);
                    bundle.putString("allianceName", allianceName);
                    startActResult(LeagueNameActivity.class, bundle, 2);
                    break;
                case R.id.rl_message:
                    bundle = new Bundle();
                    bundle.putInt("id", id);
                    bundle.putString("announcement", announcement);
                    startActResult(LeagueMessageActivity.class, bundle, 3);
                    break;
                case R.id.rl_clear:
                    new DoublePromptDialog(mContext).show("是否清空聊天记录?", new DoublePromptDialog.OnDialogListener() {
                        @Override
                        public void sure() {
                           // When the chat screen has a live fragment, its history is emptied
                           // there so the open view updates; otherwise the stored group
                           // conversation is deleted by groupID through the chat SDK.
                           if (ChatActivity.getActivityInstance().chatFragment!=null) {
                               ChatActivity.getActivityInstance().chatFragment.emptyHistory();
                           }else{
                               EMClient.getInstance().chatManager().deleteConversation(groupID, true);
                           }
                            HomeFragment.homeEvent(1);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
                case R.id.rl_complain:
                    // All three report categories go through the same confirmation and differ only
                    // in the reason string the dialog supplies.
                    new ReportDialog(mContext).show(new ReportDialog.OnReportListener() {
                        @Override
                        public void reportSexy(String reason) {
                            reportAlliance(id, reason);
                        }

                        @Override
                        public void reportAd(String reason) {
                            reportAlliance(id, reason);
                        }

                        @Override
                        public void reportTort(String reason) {
                            reportAlliance(id, reason);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
                case R.id.ll_look_more:
                    bundle = new Bundle();
                    bundle.putString("memberInfos", infos);
                    startAct(LeagueMemberActivity.class, bundle);
                    break;
            }
        }
    };

    /**
     * Asks for confirmation before sending; the presenter's answer arrives in
     * reportAllianceResult.
     */
    private void reportAlliance(final int id, final String reason) {
        new DoublePromptDialog(mActivity).show("确定要举报该联盟？", new DoublePromptDialog.OnDialogListener() {
            @Override
            public void sure() {
                presenter.reportAlliance(id, reason);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the returned data is checked, not resultCode, so an editor that closes without an
        // intent changes nothing. Example: request code 2 with extra allianceName "A" stores "A"
        // and shows it in tvLeagueName.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    avatarUrl = data.getExtras().getString("avatarUrl");
                    // The returned avatar is a path relative to the image host, so the same host
                    // prefix used in the detail load is prepended.
                    BitmapUtils.LoadHeader(this, "http://images.example/" + avatarUrl, ciHeader);
                    break;
                case 2:
                    allianceName = data.getExtras().getString("allianceName");
                    tvLeagueName.setText(allianceName);
                    break;
                case 3:
                    announcement = data.getExtras().getString("announcement");
                    tvMessage.setText(announcement);
                    break;
            }
        }
    }

    @Override
    public void lookMember(MemberInfo memberInfo) {
        // The third argument tells the profile screen whether the tapped member is the signed-in
        // user, found by comparing user ids.
        PersonalPageActivity.startActivity(mActivity,memberInfo.getMemberID(), DataStorageUtils.getUserInfo().userId.equals(memberInfo.getMemberID()));
    }

    @Override
    public void leagueDetailResult(boolean success, String errorMessage, LeagueDeatilBean bean) {
        // A transport failure (success false) and a server refusal (non-zero statusCode) both end
        // in a toast of errorMessage. The bean is read only when success is true, because failures
        // arrive with a null bean.
        if (success) {
            if (bean.statusCode == 0) {
                setTitle(bean.data.allianceName);
                avatarUrl = bean.data.avatarUrl;
                BitmapUtils.LoadHeader(this, "http://images.example/" + avatarUrl, ciHeader);
                allianceName = bean.data.allianceName;
                tvLeagueName.setText(allianceName);
                tvAddress.setText(bean.data.venueName);
                announcement = bean.data.announcement;
                tvMessage.setText(announcement);
                // The response list replaces the field, so initMembers must run after this
                // assignment for the grid to show the fetched members.
                memberInfos = bean.data.member;
                tvLeaderName.setText(bean.data.leader );
                groupID = bean.data.groupID;
                   initMembers();
                // The mode follows the role. When isJoin is 0, a yellow join button appears and
                // edits stay locked. A member whose isLeader is 0 gets a gray quit button. Anyone
                // else is treated as the leader and gets the edit icons, enabled rows and no
                // bottom button.
                if (bean.data.isJoin==0) {
                    ivHeader.setVisibility(View.GONE);
                    ivName.setVisibility(View.GONE);
                    ivMessage.setVisibility(View.GONE);
                    rlHeader.setEnabled(false);
                    rlLeagueName.setEnabled(false);
                    rlMessage.setEnabled(false);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvDelete.setText("加入联盟");
                    tvDelete.setBackgroundResource(R.drawable.btn_yellow_selector);
                    // The button's listener is reassigned on each result, so only the current
                    // mode's action stays bound.
                    tvDelete.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            joinLeaguePresenter.joinLeague(id);
                        }
                    });

                }else if (bean.data.isLeader == 0 ) {
                    ivHeader.setVisibility(View.GONE);
                    ivName.setVisibility(View.GONE);
                    ivMessage.setVisibility(View.GONE);
                    rlHeader.setEnabled(false);
                    rlLeagueName.setEnabled(false);
                    rlMessage.setEnabled(false);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvDelete.setText("删除并退出");
                    tvDelete.setBackgroundResource(R.drawable.btn_gray_selector);
                    tvDelete.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            presenter.quitLeague(id);
                        }
                    });
                } else {
                    ivHeader.setVisibility(View.VISIBLE);
                    ivName.setVisibility(View.VISIBLE);
                    ivMessage.setVisibility(View.VISIBLE);
                    rlHeader.setEnabled(true);
                    rlLeagueName.setEnabled(true);
                    rlMessage.setEnabled(true);
                    tvDelete.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showToastShort(errorMessage);
            }
        } else {
            ToastUtils.showToastShort(errorMessage);
        }
    }

    @Override
    public void getLeagueMemberResult(boolean success, String errorMessage, LeagueMemberBean bean) {

    }

    @Override
    public void quitLeagueResult(boolean success, String errorMessage, BaseBean bean) {
        if (success) {
            if (bean.statusCode == 0) {
                ToastUtils.showToastShort("退出联盟成功");
                // Closes this screen and the trend screen through the activity manager, then
                // removes the league from the home list by its id as a string.
                AcitivityManager.getInstance().finishActivity(LeagueDetailActivity.class);
                AcitivityManager.getInstance().finishActivity(LeagueTrendActivity.class);
                HomeFragment.DeleteLeague(id+"");
            } else {
                ToastUtils.showToastShort(errorMessage);
            }
        } else {
            ToastUtils.showToastShort(errorMessage);
        }
    }

    @Override
    public void reportAllianceResult(boolean success, String errorMessage, BaseBean bean) {
        if (success) {
            if (bean.statusCode == 0) {
                ToastUtils.showToastShort("举报成功");
            } else {
                ToastUtils.showToastShort(errorMessage);
            }
        } else {
            ToastUtils.showToastShort(errorMessage);
        }
    }

    @Override
    public void joinLeagueResult(boolean success, String errorMessage, BaseBean bean) {
        // The presenter passes a non-null bean whenever success is true, so the short-circuit
        // keeps bean.statusCode from being read on failure.
        if (success && bean.statusCode == 0) {
            ToastUtils.showToastShort("加入联盟成功");
            LeagueTrendActivity.addGroup();
            // Builds a member entry for the signed-in user from the stored profile and appends it
            // to a fresh parse of the intent's member string, so the chat screen's list includes
            // the new member. This local list shadows the field.
            MemberInfo self = new MemberInfo();
            self.setAvatarUrl(DataStorageUtils.getUserInfo().avatarUrl);
            self.setMemberID(DataStorageUtils.getUserInfo().userId);
            self.setMemberName(DataStorageUtils.getUserInfo().nickname);
            ArrayList<MemberInfo> memberInfos = MemberUtil.getInfos(infos);
            memberInfos.add(self);
            // Returns RESULT_OK to the caller and closes this screen, then opens the group chat
            // with chat type 2 and the league's group id.
            setResult(RESULT_OK);
            finish();
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("userId", groupID);
            // The member extra is sent only when the original member string was non-empty.
            if (infos!=null&&!infos.equals("")){
                intent.putExtra("memberInfos",MemberUtil.getMemberArray(memberInfos).toString());
            }
            intent.putExtra("allianceName", allianceName);
            intent.putExtra("id", id);
            intent.putExtra("userName",DataStorageUtils.getUserInfo().nickname);
            intent.putExtra("userAvatarUrl",DataStorageUtils.getUserInfo().avatarUrl);
            startActivityForResult(intent, 0);

            // Adds the league to the home list with zero unread messages, using the values loaded
            // by the detail request.
            HomeLeaguesInfo league = new HomeLeaguesInfo();
            league.setUnRead(0);
            league.setAllianceName(allianceName);
            league.setAvatarUrl(avatarUrl);
            league.setGroupID(groupID);
            league.setId(id);
            HomeFragment.AddLeague(league);
        }else if(bean != null && bean.statusCode == 10020){
            // Open the group chat directly instead of joining
            ArrayList<MemberInfo> memberInfos = MemberUtil.getInfos(infos);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("userId", groupID);
            // Here the check is on the parsed list rather than the raw string, so an empty list
            // sends no member extra.
            if (memberInfos!=null&&memberInfos.size()>0){
                intent.putExtra("memberInfos",MemberUtil.getMemberArray(memberInfos).toString());
            }
            intent.putExtra("allianceName", allianceName);
            intent.putExtra("id", id);
            intent.putExtra("userName",DataStorageUtils.getUserInfo().nickname);
            intent.putExtra("userAvatarUrl",DataStorageUtils.getUserInfo().avatarUrl);
            startActivityForResult(intent, 0);
        }else {
            // Covers transport failures and any status code other than 0 and 10020.
            ToastUtils.showToastShort(errorMessage);
        }
    }


}
