/*
 * Shows every member of a league in a five-column grid and opens a member's personal page on tap.
 * The member list arrives as one JSON array string in the extras; initData parses each element
 * into a MemberInfo before initMembers attaches the adapter. If the string is missing the grid is
 * empty, and if parsing fails, the members read before the bad element are still shown.
 */
package com.sx.gymlink.ui.home.league.member;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.home.league.LeagueDetailAdapter;
import com.sx.gymlink.ui.home.league.LookMemberInterface;
import com.sx.gymlink.ui.home.league.MemberInfo;
import com.sx.gymlink.utils.DataStorageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LeagueMemberActivity extends BaseAppCompatActivity implements LookMemberInterface {
    /**
     * Raw JSON array text from the extras; null when the extra is absent.
     */
    String memberInfos;
    List<MemberInfo> infos=new ArrayList<>();
    LeagueDetailAdapter adapter;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_league_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("所有成员");
        mToolbar.setNavigationIcon(R.mipmap.back);
        memberInfos=getIntent().getExtras().getString("memberInfos");
    }

    @Override
    protected void initData() {
        if (memberInfos!=null){
            try {
                JSONArray memberArray = new JSONArray(memberInfos);
                for (int i=0;i<memberArray.length();i++){
                    // Each element is passed to MemberInfo in its JSON text form, so nested
                    // objects arrive as JSON strings.
                    MemberInfo info = new MemberInfo(memberArray.get(i).toString());
                    infos.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        initMembers();
    }

    private void initMembers() {
        // Five columns, so for example twelve members fill two full rows and three cells of a
        // third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        rvMembers.setLayoutManager(gridLayoutManager);
        adapter = new LeagueDetailAdapter(this);
        // Taps in the adapter come back through lookMember.
        adapter.setLookMemberInterface(this);
        adapter.setNewData(infos);
        rvMembers.setAdapter(adapter);
    }

    @Override
    public void lookMember(MemberInfo info) {
        // Compares the stored user's id with the tapped member's id, so the personal page knows
        // whether it shows the signed-in user.
        boolean isMe=DataStorageUtils.getUserInfo().userId.equals(info.getMemberID());
        PersonalPageActivity.startActivity(mActivity, info.getMemberID(), isMe);
    }
}
