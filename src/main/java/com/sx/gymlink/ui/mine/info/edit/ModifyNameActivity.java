/*
 * Screen for editing the user's nickname: it fills the field with the name passed in the launching
 * Intent and checks the input locally when save is tapped. A valid name goes to
 * ModifyNamePresenter, which answers through modifyNameResult. On success the screen calls
 * PersonalInfoActivity.startUpdateInfo and closes. On failure it shows a generic failure toast and
 * ignores the presenter's message.
 */
package com.sx.gymlink.ui.mine.info.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.mine.info.PersonalInfoActivity;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;
import com.sx.gymlink.utils.FormatUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class ModifyNameActivity extends BaseAppCompatActivity implements ModifyNameContract.View {

    @BindView(R.id.et_modify_input_name)
    EditText           mEtName;
    @BindView(R.id.tv_modify_save)
    TextView           mTvSave;
    private ModifyNamePresenter mPresenter;

    /**
     * The empty check runs before the special-character check, so an empty field shows only the
     * empty-name toast. The presenter is reached only when both checks pass.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_modify_save:
                    if (TextUtils.isEmpty(mEtName.getText())) {
                        ToastUtils.showToastShort("昵称不能为空");
                        return;
                    }

                    if (FormatUtils.compileExChar(mEtName.getText())) {
                        ToastUtils.showToastShort("昵称不允许包含特殊字符");
                        return;
                    }

                    mPresenter.modifyName(mEtName.getText().toString());
                    break;
            }
        }
    };


    // Opens this screen prefilled with the current nickname.
    public static void startActivity(Context context, String name) {
        Intent intent = new Intent(context, ModifyNameActivity.class);
        // The "user.name" key must match the one read in initView, or the field opens without the
        // current name.
        intent.putExtra("user.name", name);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("昵称修改");

        mTvSave.setOnClickListener(listener);

        // getStringExtra returns null when no extra was passed, so the field opens empty in that
        // case.
        mEtName.setText(getIntent().getStringExtra("user.name"));
    }

    @Override
    protected void initData() {
        mPresenter = new ModifyNamePresenter(this);
    }

    @Override
    public void modifyNameResult(boolean isSuccess, String message, PersonalInfoBean bean) {
        // Only isSuccess decides the outcome here; message and bean are not used.
        if (isSuccess) {
            PersonalInfoActivity.startUpdateInfo();
            finish();
        } else {
            ToastUtils.showToastShort("更改失败");
        }
    }
}
