/*
 * Collects a league name as one step of league creation and passes it on to the header screen. The
 * submit button stays disabled while the field is empty. On click the text is trimmed and checked
 * again. A valid name is added to the extras this screen was started with, so earlier values
 * travel forward together.
 */
package com.sx.gymlink.ui.home.create.name;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.create.header.LeagueHeaderActivity;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.utils.ViewUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LeagueNameActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.tv_btn)
    TextView tvBtn;

    String name;
    /**
     * Extras from the starting intent; the name is put into this same bundle before it is handed
     * to the next screen.
     */
    Bundle bundle;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_mes;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("联盟名称");
        mToolbar.setNavigationIcon(R.mipmap.back);
        tvMes.setText(R.string.LeagueName);
        bundle = getIntent().getExtras();
        // Starts disabled because the field begins empty and the watcher only reacts to later
        // edits.
        ViewUtils.setEnable(false, tvBtn);
        // Caps typed or pasted input at 10 characters, the same limit the click handler checks.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty string disables the button, so input of only spaces still enables
                // it and is rejected after trimming on click.
                if (TextUtils.isEmpty(s)) {
                    ViewUtils.setEnable(false, tvBtn);
                } else {
                    ViewUtils.setEnable(true, tvBtn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        tvBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Trimming here turns "   " into "", which takes the empty-name toast branch.
                name = editText.getText().toString().trim();
                if (name.equals("")) {
                    ToastUtils.showToastShort("请输入联盟名称");
                } else if (name.length() > 10) {
                    ToastUtils.showToastShort("联盟名称太长啦");
                } else {
                    bundle.putString("name", name);
                    startAct(LeagueHeaderActivity.class, bundle);
                }
            }
        });
    }
}
