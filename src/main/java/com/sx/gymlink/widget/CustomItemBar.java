/*
 * Inflates view_item_bar into a one-row entry with a left icon, a label, a right icon and
 * right-hand text, all filled from XML attributes at construction. Getters expose the four child
 * views, and setRightTxt replaces the right text afterwards.
 */
package com.sx.gymlink.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;

public class CustomItemBar extends RelativeLayout{

    private ImageView mIvLeft;
    private TextView mTvContent;
    private ImageView mIvRight;
    private TextView mTvRight;

    public CustomItemBar(Context context) {
        this(context,null);
    }

    public CustomItemBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomItemBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_item_bar,this,true);
        mIvLeft= findViewById(R.id.iv_item_left);
        mTvContent= findViewById(R.id.tv_item_content);
        mIvRight= findViewById(R.id.iv_item_right);
        mTvRight=findViewById(R.id.tv_right_text);
        // Must run after the findViewById calls, because it writes into those views.
        initAttrs(context,attrs);
    }

    /**
     * 设置属性值
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        // Indexes 0 to 3 are positions within the CustomItemBar styleable array, so they must
        // follow the order of its declared attributes.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CustomItemBar);
        // When an icon attribute is missing, the bar uses the ic_about_us and ic_app_next images
        // instead. A missing string reads back as null and leaves that text view empty.
        mIvLeft.setImageResource(typedArray.getResourceId(0,R.mipmap.ic_about_us));
        mIvRight.setImageResource(typedArray.getResourceId(1,R.mipmap.ic_app_next));
        mTvContent.setText(typedArray.getString(2));
        mTvRight.setText(typedArray.getString(3));

        // Done only after all four reads, since a TypedArray may not be used once recycled.
        typedArray.recycle();
    }

    /**
     * 设置右侧的文字
     */
    public CustomItemBar setRightTxt(String txtContent){
        // Returns this so calls can be chained, e.g. bar.setRightTxt("text").getTvRight().
        mTvRight.setText(txtContent);
        return this;
    }


    public ImageView getIvLeft() {
        return mIvLeft;
    }

    public TextView getTvContent() {
        return mTvContent;
    }

    public ImageView getIvRight() {
        return mIvRight;
    }

    public TextView getTvRight() {
        return mTvRight;
    }
}
