/*
 * Edits a league announcement passed in through the launching intent and submits it through
 * ChangeLeagueAnnouncentPresenter. initView reads the extras 'id' and 'announcement', creates the
 * presenter and caps input at 140 characters. initData fills the field, keeps a live character
 * counter and wires the confirm button. When the presenter reports success and status code 0, the
 * trimmed text goes back to the caller as the 'announcement' extra with RESULT_OK, and the screen
 * closes. Any other outcome shows errorMsg as a toast.
 */
package com.sx.gymlink.ui.home.league.mes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LeagueMessageActivity extends BaseAppCompatActivity implements ChangeLeagueAnnouncentContract.View {



    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private ChangeLeagueAnnouncentPresenter presenter;

    String announcement;
    int id;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_change_mes;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("联盟公告");
        Bundle bundle=getIntent().getExtras();
        id=bundle.getInt("id");

        announcement=bundle.getString("announcement");

        mToolbar.setNavigationIcon(R.mipmap.back);
        tvMes.setText(R.string.LeagueMessage);
        tvBtn.setText("确定");
        tvNum.setVisibility(View.VISIBLE);
        presenter=new ChangeLeagueAnnouncentPresenter(this);

        // Typed or pasted text beyond 140 characters is dropped, which matches the limit shown in
        // the counter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
    }

    @Override
    protected void initData() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The counter shows the length over the cap, so 25 characters shows '25/140'.
                tvNum.setText(charSequence.length()+"/140");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editText.setText(announcement);
        tvNum.setText(announcement.length()+"/140");

        tvBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {


                // The trimmed text is stored in the field so that changeAnnouncentResult returns
                // exactly what was sent.
                announcement=editText.getText().toString().trim();
                if (announcement.length()>140){
                    ToastUtils.showToastShort("联盟公告太长啦");
                }else {

                    presenter.changeAnnouncent(id,announcement);
                }


            }
        });


    }

    @Override
    public void changeAnnouncentResult(boolean isSuccess, String errorMsg, BaseBean bean) {
        // After a network failure isSuccess is false, so the && stops before it reads bean, which
        // is null in that case.
        if (isSuccess&&bean.statusCode==0){

            ToastUtils.showToastShort("修改联盟公告成功");
            Intent i = getIntent();
            i.putExtra("announcement",announcement);
            setResult(Activity.RESULT_OK, i);
            finish();
        }else {

            ToastUtils.showToastShort(errorMsg);
        }
    }
}
