/*
 * Runs a swipeable guide of three fixed images. Tapping an image triggers the adapter's callback,
 * which opens login and closes this screen.
 */
package com.sx.gymlink.ui.other.carousel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.other.login.LoginActivity;

import java.util.Arrays;

/**
 * The guide shown on the first launch; a tap on its last page goes on to login.
 */
public class CarouselActivity extends BaseAppCompatActivity {

    @Override
    protected int getContentViewLayoutID() {
        mColor = 0;
        return R.layout.activity_carousel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pages follow list order: carousel_1, then carousel_2, then carousel_3.
        CarouselAdapter adapter = new CarouselAdapter(Arrays.asList(R.drawable.carousel_1, R.drawable.carousel_2, R.drawable.carousel_3), this);
        adapter.setPhotoInterface(new CarouselAdapter.PhotoInterface() {
            @Override
            public void photoClick() {
                startAct(LoginActivity.class);
                // Finishing removes the guide from the back stack, so pressing back from login
                // does not return here.
                finish();
            }
        });
        ((ViewPager) findViewById(R.id.vp_carousel)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }
}
