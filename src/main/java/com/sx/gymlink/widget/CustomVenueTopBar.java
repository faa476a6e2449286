/*
 * Builds a four-tab header for a venue page by inflating view_venue_topbar, where each tab is a
 * LinearLayout holding an icon and a label. A tap on a tab, or a page change on the pager given to
 * setViewPager, goes through setSelected. setSelected restyles all four tabs at once and, when a
 * pager is attached, moves it to the same page. Every restyle reads the stored context, because
 * each drawable and color is looked up through ContextCompat. Until setViewPager is called, the
 * bar changes only its own look.
 */
package com.sx.gymlink.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;

public class CustomVenueTopBar extends LinearLayout implements View.OnClickListener{

    /**
     * The index order used throughout is files 0, class 1, sijiao 2, comments 3. The click ids,
     * the setSelected cases and the pager pages all follow it.
     */
    LinearLayout llFiles,llClass,llSijiao,llComments;
    ImageView ivFiles,ivClass,ivSijiao,ivComments;
    TextView tvFiles,tvClass,tvSijiao,tvComments;

    /**
     * Needed by every setSelected call to resolve drawables and colors.
     */
    private Context context;

    /**
     * Each constructor calls super directly instead of chaining, so all three repeat the context
     * assignment and the initView call. The context must be set first, because initView ends in
     * setSelected, which reads it.
     */
    public CustomVenueTopBar(Context context) {
        super(context, null);
        this.context = context;
        initView(context, null);
    }

    public CustomVenueTopBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initView(context, attrs);
    }

    public CustomVenueTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_venue_topbar, this, true);

        llFiles = findViewById(R.id.ll_files);
        llClass = findViewById(R.id.ll_class);
        llSijiao = findViewById(R.id.ll_sijiao);
        llComments = findViewById(R.id.ll_comments);

        ivFiles = findViewById(R.id.iv_files);
        ivClass = findViewById(R.id.iv_class);
        ivSijiao = findViewById(R.id.iv_sijiao);
        ivComments = findViewById(R.id.iv_comments);

        tvFiles = findViewById(R.id.tv_files);
        tvClass = findViewById(R.id.tv_class);
        tvSijiao = findViewById(R.id.tv_sijiao);
        tvComments = findViewById(R.id.tv_comments);

        // The listeners sit on the LinearLayout containers, so a tap anywhere in a tab reaches
        // onClick with the container's id.
        llFiles.setOnClickListener(this);
        llClass.setOnClickListener(this);
        llSijiao.setOnClickListener(this);
        llComments.setOnClickListener(this);

        // Starts on the files tab while mViewPager is still null, so only the styling changes.
        setSelected(0);
    }

    public void setSelected(int position) {
        // Clamps the input to 0..3, e.g. 7 becomes 3 and -1 becomes 0, so one case always runs and
        // exactly one tab ends up highlighted.
        position = position < 0 ? 0 : position;
        position = position > 3 ? 3 : position;

        // Each case sets all four tabs, not just the new one, so no highlight from an earlier
        // selection survives. The chosen tab gets the btn_yellow_selector background, its _on icon
        // and white text. The other three get no background, their plain icon and text_deep text.
        switch (position) {
            case 0:
                llFiles.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_yellow_selector));
                llClass.setBackground(null);
                llSijiao.setBackground(null);
                llComments.setBackground(null);
                ivFiles.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_files_on));
                ivClass.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_class));
                ivSijiao.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_sijiao));
                ivComments.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_comments));
                // Text colors are taken from another package's R class, not this app's.
                tvFiles.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.white));
                tvClass.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvSijiao.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvComments.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                break;

            case 1:
                llFiles.setBackground(null);
                llClass.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_yellow_selector));
                llSijiao.setBackground(null);
                llComments.setBackground(null);
                ivFiles.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_files));
                ivClass.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_class_on));
                ivSijiao.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_sijiao));
                ivComments.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_comments));
                tvFiles.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvClass.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.white));
                tvSijiao.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvComments.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                break;

            case 2:
                llFiles.setBackground(null);
                llClass.setBackground(null);
                llSijiao.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_yellow_selector));
                llComments.setBackground(null);
                ivFiles.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_files));
                ivClass.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_class));
                ivSijiao.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_sijiao_on));
                ivComments.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_comments));
                tvFiles.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvClass.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvSijiao.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.white));
                tvComments.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                break;

            case 3:
                llFiles.setBackground(null);
                llClass.setBackground(null);
                llSijiao.setBackground(null);
                llComments.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_yellow_selector));
                ivFiles.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_files));
                ivClass.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_class));
                ivSijiao.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_sijiao));
                ivComments.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.venue_top_comments_on));
                tvFiles.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvClass.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvSijiao.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.text_deep));
                tvComments.setTextColor(ContextCompat.getColor(context, com.hyphenate.easeui.R.color.white));
                break;
        }

        // setCurrentItem can fire the onPageSelected listener below, which calls setSelected again
        // with the same position. That repeat call targets the page already shown.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other id is ignored, so only the four containers registered in initView switch tabs.
        switch (v.getId()) {
            case R.id.ll_files:
                setSelected(0);
                break;

            case R.id.ll_class:
                setSelected(1);
                break;

            case R.id.ll_sijiao:
                setSelected(2);
                break;

            case R.id.ll_comments:
                setSelected(3);
                break;
        }
    }

    /**
     * Null until setViewPager runs, which is why setSelected checks it before use.
     */
    private CustomViewPager mViewPager;

    /**
     * viewPager must not be null, because addOnPageChangeListener is called on it immediately.
     * Each call adds one more listener to the given pager.
     */
    public void setViewPager(CustomViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll progress and scroll state are not used; the tabs change only when a page is
            // selected.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 to 3 map to tabs, and any other page index leaves the current
                // styling in place.
                switch (position) {
                    case 0:
                        setSelected(0);
                        break;
                    case 1:
                        setSelected(1);
                        break;
                    case 2:
                        setSelected(2);
                        break;
                    case 3:
                        setSelected(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
