/*
 * Last step of creating a league. It collects an announcement of at most 140 characters, uploads
 * the chosen avatar if it is a local file, then asks CreateLeaguePresenter to create the league.
 * id, name and avatarUrl arrive as extras from the earlier steps. The submit tap calls the
 * presenter either directly or once QiNiuUtils returns an upload key. createResult closes the
 * progress dialog, and on success it adds the league to the home screen, opens its trend page and
 * closes the creation screens.
 */
package com.sx.gymlink.ui.home.create.mes;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.AcitivityManager;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.HomeFragment;
import com.sx.gymlink.ui.home.HomeLeaguesInfo;
import com.sx.gymlink.ui.home.create.CreateLeagueActivity;
import com.sx.gymlink.ui.home.create.address.ChooseLeagueAddressActivity;
import com.sx.gymlink.ui.home.create.header.LeagueHeaderActivity;
import com.sx.gymlink.ui.home.create.name.LeagueNameActivity;
import com.sx.gymlink.ui.home.detail.LeagueTrendActivity;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.QiNiuUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LeagueMessageActivity extends BaseAppCompatActivity implements CreateLeagueContract.View {
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    CreateLeaguePresenter presenter;
    Bundle bundle;
    /**
     * id, name and avatarUrl are read from the extras; desc is set again on each submit tap.
     */
    int id;
    String name;
    String avatarUrl;
    String desc;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_mes;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter=new CreateLeaguePresenter(this);

        bundle=getIntent().getExtras();
        id=bundle.getInt("id");
        name=bundle.getString("name");
        avatarUrl=bundle.getString("avatarUrl");
        setTitle("联盟公告");
        mToolbar.setNavigationIcon(R.mipmap.back);
        tvMes.setText(R.string.LeagueMessage);
        tvNum.setVisibility(View.VISIBLE);
       // LengthFilter blocks input beyond 140 characters, matching the counter below.
       editText.setFilters(new InputFilter[]{  new InputFilter.LengthFilter(140) });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live count, for example 12/140 after twelve characters.
                tvNum.setText(s.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Trimming removes leading and trailing spaces, so "  hi " is sent as "hi" and
                // checked as length 2.
                desc=editText.getText().toString().trim();
                if (desc.length() > 140) {
                    ToastUtils.showToastShort("联盟公告太长啦");
                } else {

                    LOG.GymLink(id+"\n"+name+"\n"+avatarUrl+"\n"+desc);
                    LOG.Http(System.currentTimeMillis()+"开始");
                    // The dialog opened here is closed either in createResult or in the upload
                    // failure callback.
                    dialogUtil.showDialog();
                    // An empty path means no avatar: no upload is made and "" is sent as
                    // avatarUrl. After an upload avatarUrl holds its key, which is sent as it is.
                    if (!avatarUrl.equals("") && new File(avatarUrl).isFile()){
                        QiNiuUtils.uploadImage(avatarUrl, new QiNiuUtils.LoadImageListener() {
                            @Override
                            public void success(String key) {
                                // Runs only after the upload finishes; the server receives the
                                // key, not the local path.
                                Map<String,String> params=new HashMap<>();
                                params.put("id",""+id);
                                params.put("name",name);
                                params.put("avatarUrl",key);
                                params.put("desc",desc);
                                // This is kept in the field because createResult reads avatarUrl
                                // for the home list entry and the next screen.
                                avatarUrl=key;
                                presenter.create(params);
                                 LOG.Http(System.currentTimeMillis() + "上传成功");

                            }

                            @Override
                            public void failed() {
                                // No create request is sent when the upload fails, and the user
                                // can tap again to retry.
                                dialogUtil.stopDialog();
                                ToastUtils.showToastShort("头像上传失败");
                            }

                        });
                    }
                    else {
                        // Used when avatarUrl is empty or does not name an existing file.
                        Map<String,String> params=new HashMap<>();
                        params.put("id",""+id);
                        params.put("name",name);
                        params.put("avatarUrl",avatarUrl);
                        params.put("desc",desc);
                        presenter.create(params);
                    }


                }
            }
        });
    }

    @Override
    protected void initData() {


    }

    /**
     * Called on the main thread for both outcomes; the dialog is closed first so it does not stay
     * open on either path.
     */
    @Override
    public void createResult(boolean isSuccess, String msg, CreateLeagueBean bean) {
        dialogUtil.stopDialog();
        // Short-circuiting matters here: on a connection failure isSuccess is false and bean is
        // null, so statusCode is never read. Status 0 marks a created league; any other status
        // shows the server's errorMessage through msg.
        if (isSuccess && bean.statusCode ==0) {
            ToastUtils.showToastShort("创建成功");
            LOG.Http(System.currentTimeMillis()+"创建成功");
            // Builds the home list entry from the reply with zero unread, using the avatarUrl sent
            // in the request.
            HomeLeaguesInfo homeLeaguesInfo=new HomeLeaguesInfo();
            homeLeaguesInfo.setAllianceName(bean.data.allianceName);
            homeLeaguesInfo.setId(bean.data.id);
            homeLeaguesInfo.setGroupID(bean.data.groupID);
            homeLeaguesInfo.setAvatarUrl(avatarUrl);
            homeLeaguesInfo.setUnRead(0);
            HomeFragment.AddLeague(homeLeaguesInfo);
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.data.id);
            bundle.putString("avatarUrl", avatarUrl);
            bundle.putString("name", bean.data.allianceName);
            bundle.putString("groupID", bean.data.groupID);
            // The trend page is started first, and then AcitivityManager is asked to finish each
            // creation screen, this one included.
            startAct(LeagueTrendActivity.class, bundle);
            AcitivityManager.getInstance().finishActivity(ChooseLeagueAddressActivity.class);
            AcitivityManager.getInstance().finishActivity(LeagueHeaderActivity.class);
            AcitivityManager.getInstance().finishActivity(LeagueNameActivity.class);
            AcitivityManager.getInstance().finishActivity(LeagueMessageActivity.class);
            AcitivityManager.getInstance().finishActivity(CreateLeagueActivity.class);


        } else {
            // msg is either the fixed connection-failure text or the server's errorMessage.
            ToastUtils.showToastShort(msg);
        }

    }
}
