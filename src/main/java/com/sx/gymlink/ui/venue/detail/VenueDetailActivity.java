/*
 * Shows one venue as four swipeable pages and manages a follow item in the toolbar menu. The venue
 * name and ID arrive in the launch intent's extras, and that same Bundle is passed to every page
 * as its arguments. On data load the presenter asks whether the user follows the venue, and the
 * answer enables and labels the menu item. Tapping the item toggles follow through the presenter,
 * asking for confirmation only when unfollowing. A successful toggle updates the stored user's
 * follow count and asks two other screens to refresh.
 */
package com.sx.gymlink.ui.venue.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.mine.MineFragment;
import com.sx.gymlink.ui.mine.venue.FollowVenueActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.ui.venue.detail.classes.VenueClassFragment;
import com.sx.gymlink.ui.venue.detail.comments.VenueCommentsFragment;
import com.sx.gymlink.ui.venue.detail.files.VenueFilesFragment;
import com.sx.gymlink.ui.venue.detail.sijiao.SijiaoFragment;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.widget.CustomVenueTopBar;
import com.sx.gymlink.widget.CustomViewPager;
import com.sx.gymlink.widget.CustomViewPagerAdapter;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;

import java.util.ArrayList;
import java.util.List;

public class VenueDetailActivity extends BaseAppCompatActivity implements VenueDeatilContract.View {

    @BindView(R.id.venue_detail_paper)
    CustomViewPager venueDetailPager;
    @BindView(R.id.venue_detail_bar)
    CustomVenueTopBar venueDetailBar;
    String name;
    String venueID;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CustomViewPagerAdapter mAdapter;
    VenueFilesFragment venueFilesFragment = new VenueFilesFragment();
    VenueClassFragment venueClassFragment = new VenueClassFragment();
    SijiaoFragment sijiaoFragment = new SijiaoFragment();
    VenueCommentsFragment venueCommentsFragment  = new VenueCommentsFragment();
    Menu menu;
    VenueDetailPresenter presenter;
    /**
     * Local copy of the follow state. It is set from the status query and flipped after each
     * successful toggle, and it decides both the menu label and whether the confirmation dialog
     * appears.
     */
    boolean isFocus;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_venue_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        venueID = bundle.getString("venueID");
        setTitle(name);
        presenter = new VenueDetailPresenter(this);
        // The explicit indices fix the page order used by the pager and the top bar; index 0 is
        // the page shown first.
        mFragmentList.add(0, venueFilesFragment);
        mFragmentList.add(1, venueClassFragment);
        mFragmentList.add(2, sijiaoFragment);
        mFragmentList.add(3, venueCommentsFragment);
        // All four pages share the one extras Bundle, so each can read venueID from its arguments.
        venueFilesFragment.setArguments(bundle);
        venueClassFragment.setArguments(bundle);
        sijiaoFragment.setArguments(bundle);
        venueCommentsFragment.setArguments(bundle);
        mAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        venueDetailPager.setAdapter(mAdapter);
        // A limit of 4 with four pages keeps every page alive, so none is destroyed and recreated
        // when the user swipes away from it.
        venueDetailPager.setOffscreenPageLimit(4);
        venueDetailPager.setSlideEnable(true);
        venueDetailPager.setCurrentItem(0);
        venueDetailBar.setViewPager(venueDetailPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_focus, menu);
        this.menu = menu;
        // The follow item stays disabled until isFocusResult reports a successful status, so it
        // cannot be toggled before the current state is known.
        menu.getItem(0).setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initData() {
        // Starts the follow-status query; the answer arrives on the main thread in isFocusResult.
        presenter.isFocus(venueID);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_focus:
                // Unfollowing goes through a confirmation dialog, while following is sent straight
                // away. Both directions use the same venueFocus request, and venueFocusResult
                // works out the new state from isFocus.
                if (isFocus) {
                    DoublePromptDialog doublePromptDialog = new DoublePromptDialog(mContext);
                    doublePromptDialog.show("是否取消关注？", new DoublePromptDialog.OnDialogListener() {
                        @Override
                        public void sure() {
                            presenter.venueFocus(venueID);
                        }
                        @Override
                        public void cancel() {
                        }
                    });
                }else {
                    presenter.venueFocus(venueID);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void isFocusResult(boolean isSuccess, String message, VenueFocusBean bean) {
        if (isSuccess &&  bean.statusCode == 0){
            menu.getItem(0).setEnabled(true);
            if (bean.data.isFocus == 0){
                isFocus = false;
                menu.getItem(0).setTitle("关注");
            }else {
                isFocus = true;
                menu.getItem(0).setTitle("已关注");
            }
        }
    }

    @Override
    public void venueFocusResult(boolean isSuccess, String message, BaseBean bean) {
        if (isSuccess &&  bean.statusCode == 0){
            LoginBean.DataBean user = DataStorageUtils.getUserInfo();
            if (isFocus){
                user.alliance--;
                menu.getItem(0).setTitle("关注");
                isFocus = false;
            }else {
                user.alliance++;
                menu.getItem(0).setTitle("已关注");
                isFocus = true;
            }
            DataStorageUtils.setUserInfo(user);
            MineFragment.startUpdateInfo();
            FollowVenueActivity.updateVenueList();
        }
    }
}
