/*
 * Runs the "me" screen. It shows cached profile text first, then on every resume posts two
 * requests, user info and menu layout, each with one cipher form field built by AesEncrypt. The
 * user-info reply fills the header and caches profile fields in SpUtils. The layout reply refills
 * four menu lists, which the two inner adapters and the fixed rows read directly. Every tap is
 * allowed only when the entry's showFlag is "1" and its powerFlag is "own". It is then sent to
 * click, which opens an activity by menuCode. onCreateView must bind views and build the adapters
 * before onResume starts the requests, and onDestroyView unbinds them.
 */
package com.bravezo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.activity.AndHeOrderListActivity;
import com.bravezo.activity.AndHePayForFalseActivity;
import com.bravezo.activity.ChuangOrderListActivity;
import com.bravezo.activity.CommonWebViewActivity;
import com.bravezo.activity.CreditContractOrderListActivity;
import com.bravezo.activity.CreditLuoJiOrderListActivity;
import com.bravezo.activity.DebitCardOrderActivity;
import com.bravezo.activity.GXOrderListActivity;
import com.bravezo.activity.GameRedPicketActivity;
import com.bravezo.activity.HbCheckstandOrderListActivity;
import com.bravezo.activity.HbContractOrderListActivity;
import com.bravezo.activity.HbLuoJiOrderListActivity;
import com.bravezo.activity.HbSimplificationOrderListActivity;
import com.bravezo.activity.JieXinCashLoansOrderListActivity;
import com.bravezo.activity.JieXinPhonePayOrderListActivity;
import com.bravezo.activity.LoansOrderActivity;
import com.bravezo.activity.MyMessageActivity;
import com.bravezo.activity.MyRedPicketActivity;
import com.bravezo.activity.SettingActivity;
import com.bravezo.activity.SiChuanOrderListActivity;
import com.bravezo.activity.WebViewTranslationActivity;
import com.bravezo.activity.ZYJFOrderListActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ChooseLayoutBean;
import com.bravezo.bean.UserInfo;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.bravezo.weight.RoundImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MeFragment extends BaseFragment {
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_business_adress)
    TextView tvBusinessAdress;
    @BindView(R.id.tv_mendian)
    TextView tvMendian;
    @BindView(R.id.iv_tx)
    RoundImageView ivTx;
    @BindView(R.id.tv_order)
    ImageView tvOrder;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_list2)
    MyListView lvList2;
    @BindView(R.id.lv_list3)
    MyListView lvList3;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_me_name1)
    TextView tvMeName1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_me_name2)
    TextView tvMeName2;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.rl_mybuss)
    RelativeLayout rlMybuss;
    @BindView(R.id.rl_myredpackage)
    RelativeLayout rlMyredpackage;
    @BindView(R.id.rl_mygame)
    RelativeLayout rlMygame;

    /**
     * Last successfully parsed user-info reply. It is replaced on every successful refresh.
     */
    private UserInfo userInfo;

    /**
     * Screen grade sent with the layout request. The default stays when the stored density matches
     * none of the four values in initView.
     */
    private String den = "xxhdpi";
    private List meTopList;
    private MeTwoAdapter meTwoAdapter;
    private MeThreeAdapter meThreeAdapter;
    /**
     * These four lists are created once and never reassigned, because the adapters and click
     * handlers read them by reference. Replies must therefore clear and refill them in place.
     */
    private List<ChooseLayoutBean.Menu2ListBean.MenuInstalmentListBeanX> mMenuInstalmentList = new ArrayList<>();
    private List<ChooseLayoutBean.Menu2ListBean.MenuAccountListBean> mMenuAccountList = new ArrayList<>();
    private List<ChooseLayoutBean.Menu2ListBean.MenuOtherListBeanX> mMenuOtherList = new ArrayList<>();
    private List<ChooseLayoutBean.Menu2ListBean.MenuBusinessListBean> mMenuBusinessList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        // Binding must come before initView, which writes to the bound fields.
        unbinder = ButterKnife.bind(this, view);
        //绑定存活的activity(在application绑定生命周期)
        MyApplication.getInstance().addActivity(getActivity());
        // initView creates meTwoAdapter and meThreeAdapter. The layout reply calls
        // notifyDataSetChanged on both, so they must exist before onResume sends that request.
        initView();
        return view;
    }

    private void initDataForLayout() {//初始化布局结构

        // The plain text is "screenSizeGrade=" plus den. For example, a stored density of 2.0
        // gives "screenSizeGrade=xhdpi" before it is passed to GetAesMore.
        StringBuffer mBuffer = new StringBuffer();
        mBuffer.append("screenSizeGrade=" + den);
        String cipher = AesEncrypt.GetAesMore(mBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.CHOOSE_LAYOUT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("choose_layout", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("choose_layout", response);
                        // A reply can arrive after onDestroyView has nulled the bound views.
                        // Returning here avoids writing to them.
                        if (getView() == null) {
                            return;
                        }
                        ChooseLayoutBean chooseLayoutBean = JSONObject.parseObject(response, ChooseLayoutBean.class);
                        // Only result "100" applies a reply. Any other result leaves the lists and
                        // rows as they were.
                        if (chooseLayoutBean.getMsg().getResult().equals("100")) {
                            List<ChooseLayoutBean.Menu2ListBean.MenuInstalmentListBeanX> menuInstalmentList = chooseLayoutBean.getMenu2List().getMenuInstalmentList();
                            List<ChooseLayoutBean.Menu2ListBean.MenuAccountListBean> menuAccountList = chooseLayoutBean.getMenu2List().getMenuAccountList();
                            List<ChooseLayoutBean.Menu2ListBean.MenuOtherListBeanX> menuOtherList = chooseLayoutBean.getMenu2List().getMenuOtherList();
                            List<ChooseLayoutBean.Menu2ListBean.MenuBusinessListBean> menuBusinessList = chooseLayoutBean.getMenu2List().getMenuBusinessList();
                            //分别对每项设值
                            mMenuInstalmentList.clear();
                            // Clearing before refilling keeps repeated resumes from duplicating
                            // entries.
                            mMenuAccountList.clear();
                            mMenuOtherList.clear();
                            mMenuBusinessList.clear();

                            // Account entry 0 fills the ivIcon1/tvMeName1 row and entry 1 fills
                            // the ivIcon2/tvMeName2 row. If only one entry comes back, the second
                            // row keeps whatever it showed before.
                            if (menuAccountList.size() > 0) {
                                mMenuAccountList.addAll(menuAccountList);
                                //我的红包图标
                                Picasso.with(getActivity())
                                        .load(mMenuAccountList.get(0).getIconUrl())
                                        .placeholder(R.mipmap.icon_home_item_defauit)
                                        .into(ivIcon1);
                                tvMeName1.setText(mMenuAccountList.get(0).getMenuName());
                                if (mMenuAccountList.size() > 1) {
                                    tvMeName2.setText(mMenuAccountList.get(1).getMenuName());
                                    //游戏红包图标
                                    Picasso.with(getActivity())
                                            .load(mMenuAccountList.get(1).getIconUrl())
                                            .placeholder(R.mipmap.icon_home_item_defauit)
                                            .into(ivIcon2);
                                }
                            }
                            if (menuInstalmentList.size() > 0) {
                                mMenuInstalmentList.addAll(menuInstalmentList);
                            }
                            // Called even when the new list is empty, so a cleared list also shows
                            // as empty.
                            meTwoAdapter.notifyDataSetChanged();
                            if (menuOtherList.size() > 0) {
                                mMenuOtherList.addAll(menuOtherList);
                            }
                            meThreeAdapter.notifyDataSetChanged();
                            // Only business entry 0 is shown. This matches rl_mybuss in
                            // onViewClicked, which reads index 0.
                            if (menuBusinessList.size() > 0) {
                                mMenuBusinessList.addAll(menuBusinessList);
                                //业务办理的icon
                                Picasso.with(getActivity())
                                        .load(mMenuBusinessList.get(0).getIconUrl())
                                        .placeholder(R.mipmap.icon_home_item_defauit)
                                        .into(ivIcon);
                                tvMeName.setText(mMenuBusinessList.get(0).getMenuName());

                            }
                        }
                    }
                });
    }

    private void initData() {
        // Unlike the layout request, the cipher here is built from no caller-supplied text.
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils
                .post()
                .url(UrlHelper.GET_USER_INFO)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("userinfo", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("userinfo", response);
                        if (getView() == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Both the code and the message text come from the "msg" object of the
                        // reply.
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        String rstcode = jsonObject.getJSONObject("msg").getString("rstcode");
                        // This endpoint signals success with "12", not the "100" used by the
                        // layout reply.
                        if (rstcode.equals("12")) {//返回码成功时
                            userInfo = JSONObject.parseObject(response, UserInfo.class);
                            // The cached nickName and companyName let initView fill the header the
                            // next time the view is created, before this request returns.
                            SpUtils.put(getActivity(), "nickName", userInfo.getNickName());
                            SpUtils.put(getActivity(), "companyName", userInfo.getCompanyName());
                            SpUtils.put(getActivity(), "storeName", userInfo.getStoreName());
                            // No avatar is cached as "", which onResume reads as none.
                            SpUtils.put(getContext(), "headImgUrl", userInfo.getHeadImgUrl() == null ? "" : userInfo.getHeadImgUrl());//头像url
                            // Phone number and login name are cached under the keys "bdMobile" and
                            // "loginName".
                            SpUtils.put(getActivity(), "bdMobile", userInfo.getMobile()); //手机号
                            SpUtils.put(getActivity(), "loginName", userInfo.getLoginName()); //loginname
                            //顶部用户头像
                            Picasso.with(getContext())
                                    .load(userInfo.getHeadImgUrl())
                                    .placeholder(R.mipmap.icon_tx)
                                    .into(ivTx);
                            //图片背景
                            Picasso.with(getContext())
                                    .load(userInfo.getHeadImgBg())
                                    .into(ivBg);
                            //用户昵称
                            tvCustomName.setText(userInfo.getNickName());
                            //公司名称
                            tvBusinessAdress.setText(userInfo.getCompanyName());
                            //门店名称
                            tvMendian.setText(userInfo.getStoreName());
                        } else {
                            // On failure the server's rsttext is shown, and the profile views keep
                            // their current text.
                            MsgTools.toast(getActivity(), rsttext, "s");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusTextColor(false, getActivity());
        // The cached avatar is shown at once, and the initData reply reloads it later.
        String headImgUrl = SpUtils.getString(getContext(), "headImgUrl", "");
        Log.e("headImgUrl", headImgUrl);
        if (!headImgUrl.equals("")) {
            Picasso.with(getContext()).load(headImgUrl).into(ivTx);
        }
        // Both requests run on every resume, so coming back to this screen refreshes both the
        // profile and the menus.
        initData();
        initDataForLayout();
    }

    private void initView() {
        // Filled from cache for a quick first display. A value that was never stored shows as an
        // empty string.
        String nickName = SpUtils.getString(getActivity(), "nickName", "");
        String company = SpUtils.getString(getActivity(), "companyName", "");
        tvCustomName.setText(nickName);
        tvBusinessAdress.setText(company);

        // Values are compared exactly: 3.0 gives xxhdpi, 2.0 xhdpi, 1.5 hdpi and 1.0 mdpi. Any
        // other value, such as 2.625 or the 0 used when nothing was stored, keeps den at "xxhdpi".
        float density = (float) SpUtils.get(getActivity(), "density", 0f);
        if (density == 3.0f) {
            den = "xxhdpi";
        } else if (density == 2.0f) {
            den = "xhdpi";
        } else if (density == 1.5) {
            den = "hdpi";
        } else if (density == 1.0f) {
            den = "mdpi";
        }

        int x = 0;
        int y = 0;
        // Scrolls the content back to its top-left position.
        svView.smoothScrollTo(x, y);

        //让tvOrder获取焦点
        tvOrder.setFocusable(true);
        tvOrder.setFocusableInTouchMode(true);
        tvOrder.requestFocus();
        meTwoAdapter = new MeTwoAdapter();
        lvList2.setAdapter(meTwoAdapter);
        lvList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Entries failing the showFlag/powerFlag check only show the permission toast.
              // pageType "3" marks a web page. Every other pageType goes through click by
              // menuCode.
              if (("1".equals(mMenuInstalmentList.get(position).getShowFlag())) && ("own".equals(mMenuInstalmentList.get(position).getPowerFlag()))) {
                  if (mMenuInstalmentList.get(position).getPageType().equals("3")) {
                      if (mMenuInstalmentList.get(position).getIsLogon().equals("1")) {//H5页面要携带登录参数
                          Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                          // Login data is appended as a new query. An href H becomes
                          // "H?uuid=U&token=T", with U and T read from SpUtils.
                          intent.putExtra("requestUrl", mMenuInstalmentList.get(position).getHref() + "?uuid=" + SpUtils.get(getActivity(), "uuid", "") + "&token=" + SpUtils.get(getActivity(), "token", ""));
                          startActivity(intent);
                      } else if (mMenuInstalmentList.get(position).getIsLogon().equals("2")) {//H5不需要携带登录参数
                          Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                          intent.putExtra("requestUrl", mMenuInstalmentList.get(position).getHref());
                          startActivity(intent);
                      }
                  } else {
                      // Unlike lvList3, this list supports web-page entries as well as menuCode
                      // routing.
                      click(mMenuInstalmentList.get(position).getMenuCode());
                  }
              } else {
                  MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
              }


            }
        });

        meThreeAdapter = new MeThreeAdapter();
        lvList3.setAdapter(meThreeAdapter);
        lvList3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (("1".equals(mMenuOtherList.get(position).getShowFlag())) && ("own".equals(mMenuOtherList.get(position).getPowerFlag()))) {
                    // Entries in this list are always routed through click; pageType is not
                    // checked.
                    click(mMenuOtherList.get(position).getMenuCode());
                } else {
                    MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
                }
            }
        });
    }

    @OnClick({R.id.tv_order, R.id.iv_tx, R.id.rl_mybuss, R.id.rl_myredpackage, R.id.rl_mygame})
    public void onViewClicked(View view) {
        // The avatar opens the profile screen and tvOrder opens settings. The three fixed rows do
        // nothing until the layout reply has filled the list entry they need.
        switch (view.getId()) {
            case R.id.iv_tx://头像
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.tv_order://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_mybuss:
                if (mMenuBusinessList.size() > 0) {
                    if (("1".equals(mMenuBusinessList.get(0).getShowFlag())) && ("own".equals(mMenuBusinessList.get(0).getPowerFlag()))) {
                        click(mMenuBusinessList.get(0).getMenuCode());
                    } else {
                        MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
                    }
                }
                break;
            case R.id.rl_myredpackage:
                if (mMenuAccountList.size() > 0) {
                    if (("1".equals(mMenuAccountList.get(0).getShowFlag())) && ("own".equals(mMenuAccountList.get(0).getPowerFlag()))) {
                        click(mMenuAccountList.get(0).getMenuCode());
                    } else {
                        MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
                    }
                }
                break;
            case R.id.rl_mygame:
                // Needs a second account entry, the same one whose name and icon the layout reply
                // put in the second row.
                if (mMenuAccountList.size() > 1) {
                    if (("1".equals(mMenuAccountList.get(1).getShowFlag())) && ("own".equals(mMenuAccountList.get(1).getPowerFlag()))) {
                        click(mMenuAccountList.get(1).getMenuCode());
                    } else {
                        MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
                    }
                }
                break;
        }
    }

    //对menuCode分支操作
    private void click(String menuCode) {
        // Each case starts its screen only when ButtonUtils.isFastClick() returns true. A code no
        // case matches does nothing.
        switch (menuCode) {
            case "business"://我的业务

                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), WebViewTranslationActivity.class);
                    // The page address is BASE_URL plus a fixed path, with uuid and token from
                    // SpUtils appended as query parameters.
                    intent.putExtra("weburl", UrlHelper.BASE_URL + "/applyCompanyAuthority/toPage/business/list?uuid=" + SpUtils.getString(getContext(), "uuid", "") + "&token=" + SpUtils.getString(getContext(), "token", ""));
                    intent.putExtra("webtitle", "我的业务");
                    startActivity(intent);
                }
                break;
            case "cmcc_loan_list"://安和贷
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), AndHeOrderListActivity.class));
                }
                break;
            case "wallet"://我的红包
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), MyRedPicketActivity.class));
                }
                break;
            case "cmsc_list"://四川金分
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), SiChuanOrderListActivity.class));
                }
                break;
            case "redgame"://游戏红包
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), GameRedPicketActivity.class));
                }
                break;
            case "ant_list_luoji"://花呗逻辑支付
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), HbLuoJiOrderListActivity.class);
                    // Several order-list screens get the same "jumpTag" extra with the value
                    // "111".
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;
            case "ant_list_package"://花呗合约包
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), HbContractOrderListActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;
            case "cre_list_package"://信用购包
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CreditContractOrderListActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;
            case "cre_list_luoji"://信用换机
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CreditLuoJiOrderListActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;
            case "jx_list_instalment"://借信话费充值--分期充值
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), JieXinPhonePayOrderListActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;

            case "jx_list_cashloan"://借信现金订单列表
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), JieXinCashLoansOrderListActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;

            case "loan_list"://现金贷
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), LoansOrderActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;

            case "cmfs_list"://转移金分
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ZYJFOrderListActivity.class);
                    intent.putExtra("jumpTag", "111");
                    startActivity(intent);
                }
                break;

            case "cmcc_freeze_order_list"://创融金分包-中国移动
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ChuangOrderListActivity.class);
                    // These three codes open the same ChuangOrderListActivity and differ only in
                    // the operatorType extra.
                    intent.putExtra("operatorType", "CMCC");
                    startActivity(intent);
                }
                break;

            case "cucc_freeze_order_list"://创融金分包-中国联通
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ChuangOrderListActivity.class);
                    intent.putExtra("operatorType", "CUCC");
                    startActivity(intent);
                }
                break;

            case "ctcc_freeze_order_list"://创融金分包-中国电信
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ChuangOrderListActivity.class);
                    intent.putExtra("operatorType", "CTCC");
                    startActivity(intent);
                }
                break;
            case "cas_ant_loan_list"://花呗逻辑支付--简易版
                if (ButtonUtils.isFastClick()) {
                    // This case and the ones below start their screens with no extras.
                    Intent intent = new Intent(getActivity(), HbSimplificationOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case "cas_ant_cashier_list"://花呗逻辑支付--收银台版
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), HbCheckstandOrderListActivity.class);
                    startActivity(intent);
                }
                break;

            case "hx_package_list"://借记卡账户扣款
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), DebitCardOrderActivity.class);
                    startActivity(intent);
                }
                break;

            case "cmcc_loan_deduction_list"://安和贷代扣
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), AndHePayForFalseActivity.class);
                    startActivity(intent);
                }
                break;

            case "cmgx_list"://信用购机
                if (ButtonUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), GXOrderListActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The layout and user-info callbacks check
        // getView() so they do not write to the nulled fields.
        unbinder.unbind();
    }

    /**
     * Adapter over mMenuOtherList for lvList3. It reads the list live, so notifyDataSetChanged
     * after a refill is enough to redraw.
     */
    public class MeThreeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuOtherList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuOtherList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view. A recycled view carries
            // its ViewHolder in its tag, which saves repeated findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_me_list, null);
                viewHolder.iv_order_icon = (ImageView) view.findViewById(R.id.iv_order_icon);
                viewHolder.tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);

                viewHolder.ll_line = view.findViewById(R.id.ll_line);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_order_name.setText(mMenuOtherList.get(position).getMenuName());

            //动态加载图标
            Picasso.with(getActivity())
                    .load(mMenuOtherList.get(position).getIconUrl())
                    .placeholder(R.mipmap.icon_home_item_defauit)
                    .into(viewHolder.iv_order_icon);

            // The divider is hidden only on the last row. Both branches set visibility because a
            // recycled row may carry the other state.
            if (position == mMenuOtherList.size() - 1) {
                viewHolder.ll_line.setVisibility(View.GONE);
            } else {
                viewHolder.ll_line.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Shared by both adapters, since both inflate item_me_list.
     */
    public static class ViewHolder {
        ImageView iv_order_icon;
        TextView tv_order_name;

        View ll_line;

    }

    /**
     * Same row logic as MeThreeAdapter, but over mMenuInstalmentList and used by lvList2.
     */
    public class MeTwoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuInstalmentList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuInstalmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Like the other adapter, this inflates a row only when no recycled view is passed in.
            View view = null;
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.item_me_list, null);
                viewHolder.iv_order_icon = (ImageView) view.findViewById(R.id.iv_order_icon);
                viewHolder.tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);

                viewHolder.ll_line = view.findViewById(R.id.ll_line);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tv_order_name.setText(mMenuInstalmentList.get(position).getMenuName());

            //动态加载图标
            Picasso.with(getActivity())
                    .load(mMenuInstalmentList.get(position).getIconUrl())
                    .placeholder(R.mipmap.icon_home_item_defauit)
                    .into(viewHolder.iv_order_icon);

            // As in the other adapter, only the last row hides its divider, and visibility is
            // reset for recycled rows.
            if (position == mMenuInstalmentList.size() - 1) {
                viewHolder.ll_line.setVisibility(View.GONE);
            } else {
                viewHolder.ll_line.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }
}
