package com.sx.gymlink.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.other.login.LoginActivity;

/**
 * A notice over whatever screen is open, such as a login ended elsewhere; confirming goes to login.
 */
public class DialogActivity extends BaseAppCompatActivity {

    public static void startActivity(Context context, String title, String message) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        statusBarCompat = false;
        return R.layout.activity_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAct(LoginActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.tv_dialog_sure).performClick();
    }
}
