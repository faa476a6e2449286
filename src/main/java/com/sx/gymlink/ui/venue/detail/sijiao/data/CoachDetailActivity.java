/*
 * Displays a coach's detail page. initData reads a CoachInfo under "coach" and an image name under
 * "img" from the launching intent, loads the background and avatar images, sets the hobby text and
 * builds a two-page ViewPager of CoachDataFragment and CoachCommentFragment. The tab headers, the
 * pager's page-change listener and select keep the highlighted tab in step with the shown page. An
 * AppBarLayout offset listener tracks a CollapsingToolbarLayoutState and switches the back icon,
 * the title colour and, when isUser is set, the menu icon between white and dark variants as the
 * header collapses. isUser and menu are shared by initData, onCreateOptionsMenu and that listener.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.venue.detail.sijiao.CoachInfo;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.CustomViewPagerAdapter;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.v_data)
    View vData;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.v_comment)
    View vComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.id_fab)
    ImageView idFab;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_avatar_bg)
    ImageView ivAvatarBg;
    @BindView(R.id.header_iv)
    CircularImage headerIv;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    /**
     * Held in page order: index 0 is the data page and 1 the comments page, matching the positions
     * that select and setCurrentItem use.
     */
    List<Fragment> mFragments;

    String img;
    String name;
    CoachInfo coachInfo;
    Menu menu;
    /**
     * Set to true in initData only when the coach has a non-empty uid and the menu already exists;
     * it controls whether the menu's first item is shown and recoloured.
     */
    boolean isUser = false;
    /**
     * Null until the first offset callback; the listener compares it to tell which way the header
     * was moving when it enters the near-collapsed band.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    protected int getContentViewLayoutID() {
        // Clears the inherited statusBarCompat flag and calls StatusBarCompat.compatTransStatusBar
        // with a fixed colour before the layout id is returned.
        statusBarCompat = false;
        StatusBarCompat.compatTransStatusBar(this, 0x33333333);
        return R.layout.activity_detail_coach;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /*点击监听*/
        rlComment.setOnClickListener(clickListener);
        rlData.setOnClickListener(clickListener);
        idFab.setOnClickListener(clickListener);

        // The collapsing layout shows no title of its own in either state; the visible title comes
        // from the setTitle calls below.
        mCollapsing.setTitle("");
        mCollapsing.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsing.setCollapsedTitleTextColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // On KITKAT and newer the toolbar title is pushed down by the status bar height.
            mToolbar.setTitleMarginTop(StatusBarCompat.getStatusBarHeight(mContext));
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setNavigationIcon(R.mipmap.ic_back_white);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_personal_homepage_report:
                        // Opens the coach's personal page, passing whether the coach id equals the
                        // stored user's id; returning false leaves the click unconsumed.
                        PersonalPageActivity.startActivity(mContext,
                                coachInfo.getId(),
                                coachInfo.getId().equals(DataStorageUtils.getUserInfo().userId));
                        break;
                }
                return false;
            }
        });
        //监听滚动
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing.
                // With a total scroll range of 400: 0 is expanded, -400 collapsed, -350 falls in
                // the band above 300 (400*3/4), and -200 matches no branch, so nothing changes.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                    // menu is null until onCreateOptionsMenu has run, and until then the icon and
                    // title updates in this branch are skipped.
                    if (menu != null && mToolbar != null) {
                        if (isUser){
                            menu.getItem(0).setIcon(ContextCompat.getDrawable(mContext, R.mipmap.home_page));
                        }
                        mToolbar.setNavigationIcon(R.mipmap.ic_back_white);
                        setTitle(name, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.white));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                    if (menu != null && mToolbar != null) {
                        if (isUser){
                            menu.getItem(0).setIcon(ContextCompat.getDrawable(mContext, R.mipmap.home_page_black));
                        }
                        mToolbar.setNavigationIcon(R.mipmap.ic_back_black);
                        setTitle(name, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.black_deep));
                    }
                } else if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() * 3 / 4 && Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    // Entering the band from COLLAPSED restores the white icons and title;
                    // entering from EXPANDED switches to the dark ones before full collapse.
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        if (isUser){
                            menu.getItem(0).setIcon(ContextCompat.getDrawable(mContext, R.mipmap.home_page));
                        }
                        mToolbar.setNavigationIcon(R.mipmap.ic_back_white);
                        setTitle(name, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.white));
                    } else if (state == CollapsingToolbarLayoutState.EXPANDED) {
                        if (isUser){
                            menu.getItem(0).setIcon(ContextCompat.getDrawable(mContext, R.mipmap.home_page_black));
                        }
                        mToolbar.setNavigationIcon(R.mipmap.ic_back_black);
                        setTitle(name, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.black_deep));
                    }
                    // Once set, later offsets inside the band match neither case above, so the
                    // icons change only once per entry into the band.
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal_homepage, menu);
        this.menu = menu;
        // The first item starts with the white icon and is shown only if isUser is already true
        // when the menu is created.
        this.menu.getItem(0).setIcon(ContextCompat.getDrawable(mContext, R.mipmap.home_page));
        this.menu.getItem(0).setVisible(isUser);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a CoachInfo under "coach"; img is only a name that is appended to a
        // fixed base URL below.
        coachInfo = (CoachInfo) bundle.getSerializable("coach");
        img = bundle.getString("img");
        name = coachInfo.getName();

        BitmapUtils.LoadImg(mActivity, "http://images.example/" + img, ivAvatarBg);
        BitmapUtils.LoadHeader(mActivity, "http://images.example/" + coachInfo.getAvatarUrl(), headerIv);
        setTitle(name, ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.white));
        // When menu is still null, isUser is not updated from the uid here and keeps its current
        // value.
        if (menu != null) {
            if (TextUtils.isEmpty(coachInfo.getUid())) {
                isUser = false;
                menu.getItem(0).setVisible(isUser);
            } else {
                isUser = true;
                menu.getItem(0).setVisible(isUser);
            }
        }
        // An empty hobby shows placeholder text in the shallow colour instead of the deep one.
        if (!TextUtils.isEmpty(coachInfo.getHobby())) {
            tvHobby.setText(coachInfo.getHobby());
            tvHobby.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_deep));
        } else {
            tvHobby.setText("暂无爱好");
            tvHobby.setTextColor(ContextCompat.getColor(mActivity, com.hyphenate.easeui.R.color.text_shallow));
        }
        setupViewPager(viewpager);

    }

    private void setupViewPager(ViewPager viewPager) {

        CoachDataFragment coachDataFragment = CoachDataFragment.newInstance(coachInfo);
        // The comments page receives only the coach id, while the data page gets the whole
        // CoachInfo.
        CoachCommentFragment coachCommentFragment = CoachCommentFragment.newInstance(coachInfo.getId());
        mFragments = new ArrayList<>();
        mFragments.add(coachDataFragment);
        mFragments.add(coachCommentFragment);
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 highlights the comments tab; mFragments holds two
                // pages.
                if (position == 0) {
                    select(0);
                } else {
                    select(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Highlights one tab by giving its label the deep colour and showing its underline view, while
     * the other tab gets the shallow colour and an INVISIBLE underline that still keeps its space.
     */
    private void select(int position) {
        switch (position) {
            case 0:
                tvData.setTextColor(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_deep));
                vData.setVisibility(View.VISIBLE);
                tvComment.setTextColor(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_shallow));
                vComment.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvComment.setTextColor(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_deep));
                vComment.setVisibility(View.VISIBLE);
                tvData.setTextColor(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_shallow));
                vData.setVisibility(View.INVISIBLE);
                break;
        }


    }

    /**
     * Assigned when the activity object is constructed, so it exists before initView attaches it
     * to the two tab headers and the button.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.rl_data:
                    select(0);
                    // select runs here as well as from onPageSelected when the page actually
                    // changes.
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.rl_comment:
                    select(1);
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.id_fab:
                    // The button opens a separate comments screen with the coach's id and name
                    // rather than switching pages.
                    CoachCommentsActivity.startActivity(mContext, coachInfo.getId(),coachInfo.getName());
                    break;
            }
        }
    };

    /**
     * Collapse phases tracked by the offset listener; INTERNEDIATE marks the band between three
     * quarters of the scroll range and full collapse.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }
}
