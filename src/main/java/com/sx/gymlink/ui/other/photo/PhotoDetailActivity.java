/*
 * Full-screen viewer that pages through a list of ImageBean photos and can delete the one on
 * screen. startActivity packs the list and start index into the Intent. initView unpacks them,
 * hands the list to PageAdapter, and keeps the toolbar title and photoNo in step with the selected
 * page. Deleting through the menu removes photoNo from that same list, sends the shortened list to
 * PublishedStatusActivity, and refreshes the pager, closing the screen once the list is empty.
 */
package com.sx.gymlink.ui.other.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.published.PublishedStatusActivity;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */

public class PhotoDetailActivity extends BaseAppCompatActivity{

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    List<ImageBean> datas = new ArrayList<>();

    PageAdapter adapter;
    int index = 0;
    String top = "";
    /**
     * Index of the page on screen; onPageSelected keeps it current, and the delete handler uses it
     * as the index to remove.
     */
    int photoNo;//当前索引
    //监听对话框
    private DoublePromptDialog mDialog;

    /**
     * The list goes in as a Serializable extra and initView casts it back to ArrayList; the viewer
     * opens at the image index.
     */
    public static void startActivity(Context context, List<ImageBean> data, int index) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mDialog = new DoublePromptDialog(mActivity);

        mToolbar.setNavigationIcon(R.mipmap.back);

        Intent intent = getIntent();
        if (intent != null) {
            // The adapter is given this exact list object, so removals in the delete handler are
            // what the pager shows.
            datas = (ArrayList<ImageBean>) intent.getSerializableExtra("data");
            index = intent.getIntExtra("index", 0);
            top = intent.getStringExtra("top");

            adapter = new PageAdapter(datas, mActivity);
            viewPager.setAdapter(adapter);

            // The title is one-based: opening at index 0 of 5 images shows "1/5".
            setTitle(index + 1 + "/" + datas.size());
            viewPager.setCurrentItem(index);
            // Read back from the pager rather than copied from index, because setCurrentItem
            // clamps an out-of-range index into the list.
            photoNo = viewPager.getCurrentItem();
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTitle(position+1 + "/" + datas.size());
                    photoNo = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_delete:
                //删除图片
                mDialog.show("确定删除该图片？", new DoublePromptDialog.OnDialogListener() {
                    @Override
                    public void sure() {
                        // Removes the item from the list shared with the adapter before the
                        // refresh below, so the rebuilt pages no longer include it.
                        datas.remove(photoNo);
                        PublishedStatusActivity.updatePublishImgList(datas);
                        // Deleting the last remaining image closes the viewer.
                        if (datas.size() <= 0){
                            finish();
                        }
                        adapter.notifyDataSetChanged();
                        // Uses the pager's current item after the refresh, which ViewPager keeps
                        // within the shortened list; deleting the third of three images leaves
                        // "2/2".
                        setTitle(viewPager.getCurrentItem()+ 1 + "/" + datas.size());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
