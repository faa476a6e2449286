/*
 * Renames a league. The current name and the league id come in as the extras 'allianceName' and
 * 'id', and the confirm button submits through ChangeLeagueNamePresenter. The button stays
 * disabled while the field is empty, input is capped at 10 characters, and the click handler trims
 * and checks the text again before sending. On a response with status code 0, the new name is
 * passed to HomeFragment as a ChangeLeagueMesEvent. It is then returned to the caller as the
 * 'allianceName' extra with RESULT_OK and the screen finishes. Otherwise errorMsg is shown as a
 * toast.
 */
package com.sx.gymlink.ui.home.league.name;

import android.app.Activity;
import android.content.Intent;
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
import com.sx.gymlink.event.ChangeLeagueMesEvent;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.utils.ViewUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LeagueNameActivity extends BaseAppCompatActivity implements ChangeLeagueNameContract.View {



    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.tv_btn)
    TextView tvBtn;

    ChangeLeagueNamePresenter presenter;

    String allianceName;
    int id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_mes;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("修改联盟名称");
        presenter=new ChangeLeagueNamePresenter(this);
        mToolbar.setNavigationIcon(R.mipmap.back);
        tvMes.setText(R.string.LeagueName);
        tvBtn.setText("确定");

        Bundle bundle=getIntent().getExtras();
        allianceName=bundle.getString("allianceName");
        id=bundle.getInt("id");


        // Limits the name to 10 characters, the same bound the click handler checks.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }


    @Override
    protected void initData() {
        editText.setText(allianceName);

        // The watcher is added only after setText, so it reacts only to later edits; the initial
        // empty state therefore has to disable the button here.
        if (TextUtils.isEmpty(allianceName)) {
            ViewUtils.setEnable(false, tvBtn);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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


        tvBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Trimming turns whitespace-only input, which still enables the button, into '',
                // and that gets the empty-name toast.
                allianceName=editText.getText().toString().trim();
                if (allianceName.equals("")){
                    ToastUtils.showToastShort("请输入联盟名称");
                }else {

                    if (allianceName.length()>10){
                        ToastUtils.showToastShort("联盟名称太长啦");
                    }else {


                        presenter.changeLeagueName(id,allianceName);
                    }
                }

            }
        });
    }

    @Override
    public void changeLeagueNameResult(boolean isSuccess, String errorMsg, BaseBean bean) {

        // isSuccess false comes with a null bean, so the && has to test it before bean.statusCode.
        if (isSuccess&&bean.statusCode==0){

            ToastUtils.showToastShort("修改联盟名称成功");

            ChangeLeagueMesEvent changeLeagueMesEvent=new ChangeLeagueMesEvent();

            // The id is turned into a string, so 7 becomes '7', and is sent with type 'name' and
            // the trimmed new name.
            changeLeagueMesEvent.setId(id+"");
            changeLeagueMesEvent.setType("name");
            changeLeagueMesEvent.setMes(allianceName);

            HomeFragment.ChangeLeagueMes(changeLeagueMesEvent);

            //为了修改联盟名称
            Intent i = getIntent();
            i.putExtra("allianceName",allianceName);
            setResult(Activity.RESULT_OK, i);
            finish();
        }else {

            ToastUtils.showToastShort(errorMsg);
        }
    }
}
