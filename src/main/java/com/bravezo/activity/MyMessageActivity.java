/*
 * Shows the signed-in user's profile. Nickname, account, company and store are read from saved
 * preferences once, when the screen is created. The header image URL is read again on every resume
 * and loaded with Picasso. The photo row opens ChooseheaderPhotoActivity and the store row opens
 * ModificationStoreActivity.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.SpUtils;
import com.squareup.picasso.Picasso;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_arraw)
    ImageView ivArraw;
    @BindView(R.id.rl_choose_photo)
    RelativeLayout rlChoosePhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_my_company)
    TextView tvMyCompany;
    @BindView(R.id.tv_my_store)
    TextView tvMyStore;
    @BindView(R.id.iv_icon_tx)
    ImageView ivIconTx;
    @BindView(R.id.rl_choose_md)
    RelativeLayout rlChooseMd;

    private String companyName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // The text fields are filled only here, once per creation, so values saved while another
        // screen is in front appear only after the activity is recreated.
        initView();
    }

    private void initView() {
        tvTitle.setText("个人信息");
        ivBack.setVisibility(View.VISIBLE);
        String account = SpUtils.getString(getmContext(), "account", "");
        String nickName = SpUtils.getString(getmContext(), "nickName", "");
        companyName = SpUtils.getString(getmContext(), "companyName", "");
        String storeName = SpUtils.getString(getmContext(), "storeName", "");
        tvUserName.setText(nickName);
        tvAccountName.setText(account);
        tvMyCompany.setText(companyName);
        tvMyStore.setText(storeName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpUtils.get(getmContext(), "imagePath", "");
        String headImgUrl = SpUtils.getString(getmContext(), "headImgUrl", "");
        Log.e("headImgUrl",headImgUrl);
        // An empty saved URL skips loading and leaves ivIconTx as the layout set it. Because the
        // check runs on each resume, a URL saved by another screen shows up on return.
        if(!headImgUrl.equals("")){
            Picasso.with(getmContext()).load(headImgUrl).into(ivIconTx);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_choose_photo,R.id.rl_choose_md})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_photo:
                // Both navigation branches start their screen only when ButtonUtils.isFastClick()
                // returns true.
                if(ButtonUtils.isFastClick()){
                    Intent intent = new Intent(this,ChooseheaderPhotoActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.rl_choose_md:
                if(ButtonUtils.isFastClick()){
                    Intent intent = new Intent(this,ModificationStoreActivity.class);
                    startActivityForResult(intent, 100);
                }

                break;
        }
    }

}
