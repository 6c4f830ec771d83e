/*
 * Fills in and submits a customer's home address, marriage, education, school, employer, industry
 * and two contacts for one order. onCreate binds views, reads the order id and stored enum key,
 * then starts two asynchronous OkHttp posts: one loads the choice lists, the other restores a
 * cached draft. Every request sends an AesEncrypt-wrapped key=value string as {"cipher":...}, and
 * OkHttp callbacks report back only through integer codes posted to handler, which changes the UI
 * on the main thread. Pickers and popups fill both the visible text and hidden id/name fields;
 * onPause posts the whole form to the cache endpoint and the commit button posts it for
 * submission.
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.AllEnumBean;
import com.bravezo.bean.DebitCustomMessageGetCacheBean;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DebitCardCustomMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_custom_city)
    EditText etCustomCity;
    @BindView(R.id.et_custom_address)
    EditText etCustomAddress;
    @BindView(R.id.et_custom_marry)
    EditText etCustomMarry;
    @BindView(R.id.et_company_education)
    EditText etCompanyEducation;
    @BindView(R.id.et_custom_college)
    EditText etCustomCollege;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_city)
    EditText etCompanyCity;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_business_type)
    EditText etBusinessType;
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;
    @BindView(R.id.et_company_money)
    EditText etCompanyMoney;
    @BindView(R.id.et_contacts_one_relation)
    EditText etContactsOneRelation;
    @BindView(R.id.et_contacts_one_name)
    EditText etContactsOneName;
    @BindView(R.id.et_contacts_one_phone)
    EditText etContactsOnePhone;
    @BindView(R.id.et_contacts_two_relation)
    EditText etContactsTwoRelation;
    @BindView(R.id.et_contacts_two_name)
    EditText etContactsTwoName;
    @BindView(R.id.et_contacts_two_phone)
    EditText etContactsTwoPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.rl_custom_college)
    RelativeLayout rlCustomCollege;
    /**
     * Text of msg.rsttext from the latest commit response, shown as a toast when its result is not
     * "100".
     */
    private String rsterror;
    /**
     * School id from the school chooser or the restored draft; sent as schoolId and stays 0 until
     * one of those sets it.
     */
    private int collegeId;
    @BindView(R.id.et_email)
    EditText etEmail;

    /**
     * Starts empty, is replaced in initView by the stored key, is sent with the enum request and
     * is overwritten from a successful enum response.
     */
    private String enumUpdateKey = "";

    private AllEnumBean allEnumBean;

    /**
     * Each display list and its Id list are appended together from the same enum entry, so popup
     * row i always pairs with id i; with two marriage entries, picking row 1 shows mMeeryList[1]
     * and stores mMeeryListId[1] in mMeeryId.
     */
    private List<String> mMeeryList = new ArrayList<>();
    private List<String> mEducationList = new ArrayList<>();
    private List<String> mRelativeList = new ArrayList<>();
    private List<String> mFriendList = new ArrayList<>();
    private List<String> mContactTypeList = new ArrayList<>();
    private List<String> mMeeryListId = new ArrayList<>();
    private List<String> mEducationListId = new ArrayList<>();
    private List<String> mRelativeListId = new ArrayList<>();
    private List<String> mFriendListId = new ArrayList<>();
    private List<String> mContactTypeListId = new ArrayList<>();
    /**
     * Ids chosen in the popups, or restored from the draft; they stay empty until one of those
     * sets them and are sent as-is with cache and commit.
     */
    private String mMeeryId = "";
    private String mEducationId = "";
    private String mContactTypeId2 = "";
    private String mContactTypeId = "";

    /**
     * Industry picker data: category descriptions, and for each category at the same index the
     * descriptions of its items; rebuilt by initJsonData.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area picker data; despite the Id in their names these hold display names: provinces, then
     * city names per province, then district names per city, all built by initJsonDataForCity.
     */
    private ArrayList<String> provinceIdItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityIdItems = new ArrayList<>();
    // 三级联动


    private ArrayList<ArrayList<ArrayList<String>>> regionIdItems = new ArrayList<>();

    /**
     * Set to professionList when the industry picker is built, so the picker callback can read
     * category and item values at the indexes it receives.
     */
    private List<AllEnumBean.DataBean.ProfessionListBean> jsonBean;
    private List<AllEnumBean.DataBean.ProfessionListBean> professionList;
    /**
     * Industry category and item values from the picker or the draft, sent as firstJobTypeName and
     * secondJobTypeName.
     */
    private String BusinessId1 = "";
    private String BusinessId2 = "";
    private int orderId = 0;
    /**
     * Content type shared by all four posts, each of which sends a one-key JSON object.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json;charset=utf-8");
    /**
     * Static, so every instance of this screen shares one client.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Result code of the latest commit response, read by handler case 2.
     */
    private String result;
    /**
     * Each callback assigns a new Message here just before sending it, so a message is never sent
     * twice.
     */
    private Message message;
    private Response response;
    /**
     * Unsuffixed area fields belong to the home address and the 2-suffixed ones to the company;
     * picker type 1 or 2, or the draft, sets them.
     */
    private String provinceId = "";
    private String cityId = "";
    private String regionId = "";
    private String provinceId2 = "";
    private String cityId2 = "";
    private String regionId2 = "";


    private String provinceName2 = "";
    private String provinceName = "";
    private String cityName2 = "";
    private String cityName = "";
    private String regionNAme2 = "";
    private String regionNAme = "";
    /**
     * Industry category and item descriptions, sent as firstJobTypeDesc and secondJobTypeDesc.
     */
    private String BusinessIdName1 = "";
    private String BusinessIdName2 = "";
    /**
     * Province, city and district tree from the enum response; null until that arrives, which is
     * why the area fields ignore taps until then.
     */
    private List<AllEnumBean.DataBean.AreaListBean> areaList;
    /**
     * Draft returned by the cache lookup; assigned in the network callback before code 3 is
     * posted, so handler finds it set.
     */
    private DebitCustomMessageGetCacheBean debitCustomMessageGetCacheBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_custom_message);
        // Views must be bound before initView, which touches ivBack, tvTitle and btnCommit.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initView runs first because it reads orderId and enumUpdateKey, which the two requests
        // that follow put into their bodies.
        initView();
        initData();
        initDataForGetCache();
    }

    /**
     * 初始化获取缓存信息
     */
    private void initDataForGetCache() {
        // The body carries only the order id; orderId is 0 when the starting intent had no extra.
        StringBuffer buffer = new StringBuffer();
        buffer.append("orderId=" + orderId);
        // AesEncrypt turns the plain key=value string into the value of the single "cipher" key.
        String json_request = AesEncrypt.GetAesMore(buffer);
        Map<String, String> map = new HashMap<>();
        map.put("cipher", json_request);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_CUSTOMMESSAGE_GET_CACHE).build();
        // enqueue runs the call on an OkHttp thread, so neither callback touches views; they only
        // post codes to handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Code 1 only closes the progress dialog; nothing is restored.
                Log.e("asdasd", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response1) throws IOException {
                String string = response1.body().string();
                Log.e("getCache", "response length: " + string.length());
                isOldToken(string);
                DebitCustomMessageGetCacheBean bean = null;
                // A parse failure is caught and leaves bean null, which falls into the code 1
                // branch below.
                try {
                    bean = JSONObject.parseObject(string, DebitCustomMessageGetCacheBean.class);
                } catch (RuntimeException e) {
                    Log.e("getCache", e.toString());
                }
                message = new Message();
                // A missing msg block counts as failure, so handler case 3 can call getMsg() on
                // the stored bean without a check.
                if (bean == null || bean.getMsg() == null) {
                    message.what = 1;
                } else {
                    // The field is set before the message is sent so that handler case 3 reads
                    // this bean.
                    debitCustomMessageGetCacheBean = bean;
                    message.what = 3;
                }
                handler.sendMessage(message);

            }
        });


    }


    /**
     * 获取所有枚举数据
     */
    private void initData() {
        // Code 10 shows the progress dialog; code 1 or the catch block below closes it.
        message = new Message();
        message.what = 10;
        handler.sendMessage(message);
        StringBuffer buffer = new StringBuffer();
        // Sends the key stored from the last successful load, or an empty value when none was
        // stored.
        buffer.append("enumUpdateKey=" + enumUpdateKey);
        String json_request = AesEncrypt.GetAesMore(buffer);
        final Map<String, String> map = new HashMap<>();
        map.put("cipher", json_request);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(UrlHelper.ALL_ENUM_LIST).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("asdasd", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Log.e("enum", string);
                    isOldToken(string);
                    allEnumBean = JSONObject.parseObject(string, AllEnumBean.class);
                    // Only result "100" with rstcode "5002" counts as fresh data; then the raw
                    // JSON and the new key are stored so the else branch can reuse that copy
                    // later.
                    if ("100".equals(allEnumBean.getMsg().getResult()) && allEnumBean.getMsg().getRstcode().equals("5002")) {
                        SpUtils.put(getmContext(), "enum", string.toString());
                        List<AllEnumBean.DataBean.MarriageStatusListBean> marriageStatusList = allEnumBean.getData().getMarriageStatusList();
                        List<AllEnumBean.DataBean.HighestEducationListBean> highestEducationList = allEnumBean.getData().getHighestEducationList();

                        List<AllEnumBean.DataBean.ContactTypeListBean> contactTypeList = allEnumBean.getData().getContactTypeList();
                        enumUpdateKey = allEnumBean.getData().getEnumUpdateKey();
                        SpUtils.put(getmContext(), "enumUpdateKey", enumUpdateKey);
                        professionList = allEnumBean.getData().getProfessionList();
                        areaList = allEnumBean.getData().getAreaList();
                        // Each loop appends the description and the value of one entry in the same
                        // step, keeping display and id lists index-aligned.
                        if (marriageStatusList.size() > 0) {
                            for (int i = 0; i < marriageStatusList.size(); i++) {
                                mMeeryList.add(marriageStatusList.get(i).getDesc());
                                mMeeryListId.add(marriageStatusList.get(i).getValue());
                            }
                        }
                        if (highestEducationList.size() > 0) {
                            for (int i = 0; i < highestEducationList.size(); i++) {
                                mEducationList.add(highestEducationList.get(i).getDesc());
                                mEducationListId.add(highestEducationList.get(i).getValue());
                            }
                        }

                        if (contactTypeList.size() > 0) {
                            for (int i = 0; i < contactTypeList.size(); i++) {
                                mContactTypeList.add(contactTypeList.get(i).getDesc());
                                mContactTypeListId.add(contactTypeList.get(i).getValue());
                            }
                        }
                    } else {
                        // Fallback: re-parse the copy saved by the last fresh load and fill the
                        // same lists from it; this branch does not store a new enum key.
                        String string1 = SpUtils.getString(getmContext(), "enum", "");
                        allEnumBean = JSONObject.parseObject(string1, AllEnumBean.class);
                        List<AllEnumBean.DataBean.MarriageStatusListBean> marriageStatusList = allEnumBean.getData().getMarriageStatusList();
                        List<AllEnumBean.DataBean.HighestEducationListBean> highestEducationList = allEnumBean.getData().getHighestEducationList();
                        List<AllEnumBean.DataBean.ContactTypeListBean> contactTypeList = allEnumBean.getData().getContactTypeList();
                        professionList = allEnumBean.getData().getProfessionList();
                        areaList = allEnumBean.getData().getAreaList();
                        if (marriageStatusList.size() > 0) {
                            for (int i = 0; i < marriageStatusList.size(); i++) {
                                mMeeryList.add(marriageStatusList.get(i).getDesc());
                                mMeeryListId.add(marriageStatusList.get(i).getValue());
                            }
                        }
                        if (highestEducationList.size() > 0) {
                            for (int i = 0; i < highestEducationList.size(); i++) {
                                mEducationList.add(highestEducationList.get(i).getDesc());
                                mEducationListId.add(highestEducationList.get(i).getValue());
                            }
                        }
                        if (contactTypeList.size() > 0) {
                            for (int i = 0; i < contactTypeList.size(); i++) {
                                mContactTypeList.add(contactTypeList.get(i).getDesc());
                                mContactTypeListId.add(contactTypeList.get(i).getValue());
                            }
                        }
                    }
                    // Sent after the lists are filled, closing the dialog opened at the start of
                    // this method.
                    message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // Any exception in either branch is handled here by closing the dialog
                    // directly; no message is sent.
                    dismissProgressDialog();
                    Log.e("enum", e.toString());
                }

            }
        });

    }

    /**
     * Rebuilds the two-level industry lists from professionList; cleared first so repeated taps do
     * not stack duplicate entries. Category i's description goes to options1Items[i] and its item
     * descriptions to options2Items[i], so picker indexes map straight back to jsonBean.
     */
    private void initJsonData() {//解析行业数据


        //  获取行业数据
        jsonBean = professionList;
        options1Items.clear();
        options2Items.clear();

        /**
         * 添加分类
         */
        for (int i = 0; i < jsonBean.size(); i++) {                //遍历一级行业
            options1Items.add(jsonBean.get(i).getCategory().getDesc());

        }

        for (int i = 0; i < jsonBean.size(); i++) {//遍历该分类下的所有二级行业
            ArrayList<String> cityList = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getItems().size(); j++) {
                String cityName = jsonBean.get(i).getItems().get(j).getDesc();
                cityList.add(cityName);
            }

            options2Items.add(cityList);
        }
    }

    /**
     * Sets up the header, reads orderId from the intent (0 if absent) and loads the stored enum
     * key.
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("客户基本信息");
        orderId = getIntent().getIntExtra("orderId", 0);
        enumUpdateKey = SpUtils.getString(getmContext(), "enumUpdateKey", "");
        //启动EditText输入长度监听器
        new WorksSizeCheckUtil.textChangeListener(btnCommit)
                .addAllEditText(etCustomCity, etCustomAddress, etEmail, etCustomMarry, etCompanyEducation, etCompanyName, etCompanyCity, etCompanyAddress, etBusinessType, etCompanyPhone, etCompanyMoney, etContactsOneName, etContactsOnePhone, etContactsOneRelation, etContactsTwoName, etContactsTwoPhone, etContactsTwoRelation);
        // WorksSizeCheckUtil reports a flag for the watched fields; true enables commit with the
        // active background, false disables it with the inactive image.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean flag) {
                if (flag) {
                    btnCommit.setEnabled(true);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });

    }


    /**
     * RequiresApi matches showPopWindow, which this method calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.iv_back, R.id.et_custom_city, R.id.et_custom_marry, R.id.et_company_education, R.id.et_custom_college, R.id.et_company_city, R.id.et_business_type, R.id.et_contacts_one_relation, R.id.et_contacts_two_relation, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapped fields open a chooser instead of the keyboard, so the keyboard is hidden
            // first.
            case R.id.et_custom_city:
                //收起键盘
                HideKeyboard(rlView);
                // areaList is null until the enum response arrives, and until then the tap does
                // nothing more.
                if (areaList == null) {
                    break;
                }
                initJsonDataForCity();
                // Type 1 writes the home-address fields; type 2, used below, writes the company
                // fields.
                showPickerViewCity(1);
                break;
            case R.id.et_custom_marry:
                //收起键盘
                HideKeyboard(rlView);
                // The popup shows whatever the enum load has put in the lists so far; before it
                // arrives they are empty.
                showPopWindow(etCustomMarry, mMeeryList, mMeeryListId);
                break;
            case R.id.et_company_education:
                //收起键盘
                HideKeyboard(rlView);
                showPopWindow(etCompanyEducation, mEducationList, mEducationListId);
                break;
            case R.id.et_custom_college:
                //特殊处理,若学历为大专、本科或者硕士,跳转到选择学校界面,其他的话,显示毕业院校栏
                if (etCompanyEducation.getText().toString().equals("大专")) {//大专
                    Intent intent = new Intent(DebitCardCustomMessageActivity.this, DebitCardChooseCollegeActivity.class);
                    intent.putExtra("education", 1);
                    startActivityForResult(intent, 10086);
                } else if (etCompanyEducation.getText().toString().equals("本科") || etCompanyEducation.getText().toString().equals("硕士研究生及以上")) {
                    Intent intent = new Intent(DebitCardCustomMessageActivity.this, DebitCardChooseCollegeActivity.class);
                    intent.putExtra("education", 2);
                    startActivityForResult(intent, 10086);

                } else {
                    rlCustomCollege.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.et_company_city:
                //收起键盘
                HideKeyboard(rlView);
                if (areaList == null) {
                    break;
                }
                initJsonDataForCity();
                showPickerViewCity(2);
                break;
            case R.id.et_business_type:
                //收起键盘
                HideKeyboard(rlView);
                // professionList is also null until the enum response arrives.
                if (professionList == null) {
                    break;
                }
                initJsonData();
                showPickerView();
                break;
            case R.id.et_contacts_one_relation:
                //收起键盘
                HideKeyboard(rlView);
                showPopWindow(etContactsOneRelation, mContactTypeList, mContactTypeListId);
                break;
            case R.id.et_contacts_two_relation:
                //收起键盘
                HideKeyboard(rlView);
                showPopWindow(etContactsTwoRelation, mContactTypeList, mContactTypeListId);
                break;
            // The button is enabled only while the text-change callback above last reported true.
            case R.id.btn_commit:
                initDataForCommit();
                break;
            default:
                break;
        }
    }

    /*请求,提交*/
    private void initDataForCommit() {
        // Shows the dialog, then builds pairs such as
        // orderId=12&addressProvinceId=...&...&email=x, with & after every pair except the last;
        // values are appended as entered with no escaping.
        message = new Message();
        message.what = 10;
        handler.sendMessage(message);
        StringBuffer buffer = new StringBuffer();
        buffer.append("orderId=" + orderId + "&");//订单id
        buffer.append("addressProvinceId=" + provinceId + "&");//家庭住址省Id
        buffer.append("addressProvinceName=" + provinceName + "&");//家庭住址省name
        buffer.append("addressCityId=" + cityId + "&");//家庭住址市Id
        buffer.append("addressCityName=" + cityName + "&");//家庭住址市name
        buffer.append("addressDistrictId=" + regionId + "&");//家庭住址区/县Id
        buffer.append("addressDistrictName=" + regionNAme + "&");//家庭住址区/县/name
        buffer.append("addressDetail=" + etCustomAddress.getText().toString() + "&");//家庭住址详细地址
        buffer.append("marriageStatusName=" + mMeeryId + "&");//婚姻状况ID
        buffer.append("marriageStatusDesc=" + etCustomMarry.getText().toString() + "&");//婚姻状况内容
        buffer.append("highestEducationName=" + mEducationId + "&");//学历ID
        buffer.append("highestEducationDesc=" + etCompanyEducation.getText().toString() + "&");//学历内容
        buffer.append("graduateSchool=" + etCustomCollege.getText().toString() + "&");//毕业院校
        // collegeId is sent even when the school row is hidden; it is 0 unless the chooser or the
        // draft set it.
        buffer.append("schoolId=" + collegeId + "&");//毕业院校id
        buffer.append("companyPhone=" + etCompanyPhone.getText().toString() + "&");//单位电话
        buffer.append("companyName=" + etCompanyName.getText().toString() + "&");//单位名字
        buffer.append("companyProvinceId=" + provinceId2 + "&");//单位省Id
        buffer.append("companyProvinceName=" + provinceName2 + "&");//单位省name
        buffer.append("companyCityId=" + cityId2 + "&");//单位市Id
        buffer.append("companyCityName=" + cityName2 + "&");//单位市name
        buffer.append("companyDistrictId=" + regionId2 + "&");//单位区/县Id
        buffer.append("companyDistrictName=" + regionNAme2 + "&");//单位区/县name
        buffer.append("companyDetail=" + etCompanyAddress.getText().toString() + "&");//单位详细地址
        buffer.append("firstJobTypeName=" + BusinessId1 + "&");//一级行业Id
        buffer.append("firstJobTypeDesc=" + BusinessIdName1 + "&");//一级行业name
        buffer.append("secondJobTypeName=" + BusinessId2 + "&");//二级行业Id
        buffer.append("secondJobTypeDesc=" + BusinessIdName2 + "&");//二级行业name
        buffer.append("income=" + etCompanyMoney.getText().toString() + "&");//个人月收入
        buffer.append("firstRelationName=" + mContactTypeId + "&");//第一联系人类型Id
        buffer.append("firstRelationDesc=" + etContactsOneRelation.getText().toString() + "&");//第一联系人类型内容
        buffer.append("firstRelationContactName=" + etContactsOneName.getText().toString() + "&");//第一联系人姓名
        buffer.append("firstRelationMobile=" + etContactsOnePhone.getText().toString() + "&");//第一联系人手机号
        buffer.append("secondRelationName=" + mContactTypeId2 + "&");//第二联系人Id
        buffer.append("secondRelationDesc=" + etContactsTwoRelation.getText().toString() + "&");//第二联系人内容
        buffer.append("secondRelationContactName=" + etContactsTwoName.getText().toString() + "&");//第二联系人姓名
        buffer.append("secondRelationMobile=" + etContactsTwoPhone.getText().toString() + "&");//第二联系人手机号
        buffer.append("email=" + etEmail.getText().toString());//邮箱地址

        // Encrypted and wrapped exactly as in the other requests; only the endpoint differs.
        String json_request = AesEncrypt.GetAesMore(buffer);
        final Map<String, String> map = new HashMap<>();
        map.put("cipher", json_request);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_CUSTOMMESSAGE_COMMIT).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("asdasd", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response1) throws IOException {
                String string = response1.body().string();
                Log.e("commit", string);
                isOldToken(string);
                try {
                    // If msg is missing or the body does not parse, code 1 closes the dialog and
                    // return skips code 2, so handler never reads result from a failed parse.
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    result = jsonObject.getJSONObject("msg").getString("result");
                    rsterror = jsonObject.getJSONObject("msg").getString("rsttext");
                } catch (Exception e) {
                    Log.e("commit", e.toString());
                    message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    return;
                }
                // Code 2 is sent only after result and rsterror hold this response's values.
                message = new Message();
                message.what = 2;
                handler.sendMessage(message);

            }
        });

    }

    /**
     * Every pause saves a draft, including when the school chooser or the next screen opens; the
     * next onCreate restores it through initDataForGetCache.
     */
    @Override
    protected void onPause() {
        super.onPause();
        initDataForCache();
    }

    /**
     * 缓存当前填写的客户信息
     */
    private void initDataForCache() {
        // Same keys in the same order as initDataForCommit, with only the endpoint different; a
        // field added to one body needs adding to the other for drafts to restore it.
        StringBuffer buffer = new StringBuffer();
        buffer.append("orderId=" + orderId + "&");//订单id
        buffer.append("addressProvinceId=" + provinceId + "&");//家庭住址省Id
        buffer.append("addressProvinceName=" + provinceName + "&");//家庭住址省name
        buffer.append("addressCityId=" + cityId + "&");//家庭住址市Id
        buffer.append("addressCityName=" + cityName + "&");//家庭住址市name
        buffer.append("addressDistrictId=" + regionId + "&");//家庭住址区/县Id
        buffer.append("addressDistrictName=" + regionNAme + "&");//家庭住址区/县name
        buffer.append("addressDetail=" + etCustomAddress.getText().toString() + "&");//家庭住址详细地址
        buffer.append("marriageStatusName=" + mMeeryId + "&");//婚姻状况ID
        buffer.append("marriageStatusDesc=" + etCustomMarry.getText().toString() + "&");//婚姻状况内容
        buffer.append("highestEducationName=" + mEducationId + "&");//学历ID
        buffer.append("highestEducationDesc=" + etCompanyEducation.getText().toString() + "&");//学历内容
        buffer.append("graduateSchool=" + etCustomCollege.getText().toString() + "&");//毕业院校
        buffer.append("schoolId=" + collegeId + "&");//毕业院校id
        buffer.append("companyPhone=" + etCompanyPhone.getText().toString() + "&");//单位电话
        buffer.append("companyName=" + etCompanyName.getText().toString() + "&");//单位名字
        buffer.append("companyProvinceId=" + provinceId2 + "&");//单位省Id
        buffer.append("companyProvinceName=" + provinceName2 + "&");//单位省name
        buffer.append("companyCityId=" + cityId2 + "&");//单位市Id
        buffer.append("companyCityName=" + cityName2 + "&");//单位市name
        buffer.append("companyDistrictId=" + regionId2 + "&");//单位区/县Id
        buffer.append("companyDistrictName=" + regionNAme2 + "&");//单位区/县name
        buffer.append("companyDetail=" + etCompanyAddress.getText().toString() + "&");//单位详细地址
        buffer.append("firstJobTypeName=" + BusinessId1 + "&");//一级行业Id
        buffer.append("firstJobTypeDesc=" + BusinessIdName1 + "&");//一级行业name
        buffer.append("secondJobTypeName=" + BusinessId2 + "&");//二级行业Id
        buffer.append("secondJobTypeDesc=" + BusinessIdName2 + "&");//二级行业name
        buffer.append("income=" + etCompanyMoney.getText().toString() + "&");//个人月收入
        buffer.append("firstRelationName=" + mContactTypeId + "&");//第一联系人类型Id
        buffer.append("firstRelationDesc=" + etContactsOneRelation.getText().toString() + "&");//第一联系人类型内容
        buffer.append("firstRelationContactName=" + etContactsOneName.getText().toString() + "&");//第一联系人姓名
        buffer.append("firstRelationMobile=" + etContactsOnePhone.getText().toString() + "&");//第一联系人手机号
        buffer.append("secondRelationName=" + mContactTypeId2 + "&");//第二联系人Id
        buffer.append("secondRelationDesc=" + etContactsTwoRelation.getText().toString() + "&");//第二联系人内容
        buffer.append("secondRelationContactName=" + etContactsTwoName.getText().toString() + "&");//第二联系人姓名
        buffer.append("secondRelationMobile=" + etContactsTwoPhone.getText().toString() + "&");//第二联系人手机号
        buffer.append("email=" + etEmail.getText().toString());//邮箱地址

        String json_request = AesEncrypt.GetAesMore(buffer);
        final Map<String, String> map = new HashMap<>();
        map.put("cipher", json_request);
        RequestBody body = RequestBody.create(JSON_2, JSON.toJSONString(map));
        Request request = new Request.Builder().post(body).url(UrlHelper.DEBITCARD_CUSTOMMESSAGE_CACHE).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only closes a dialog; the draft is not retried.
                Log.e("asdasd", e.toString());
                message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response1) throws IOException {
                String string = response1.body().string();
                // The body is used only for isOldToken and the log; code 4 just closes the dialog.
                isOldToken(string);
                message = new Message();
                message.what = 4;
                handler.sendMessage(message);
                Log.e("cache", string);

            }
        });
    }


    /**
     * Two-wheel industry picker over options1Items and options2Items; the callback maps the chosen
     * indexes back into jsonBean for values.
     */
    private void showPickerView() {// 弹出选择器 行业

        OptionsPickerView pvOptions = new OptionsPickerBuilder(DebitCardCustomMessageActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                etBusinessType.setText(options1Items.get(options1) + "  " +
                        options2Items.get(options1).get(option2));
                // Picking options1=2 and option2=0 sets the text to category 2's description, two
                // spaces, and its first item's description, and stores that category's and item's
                // values as BusinessId1 and BusinessId2.
                BusinessIdName1 = options1Items.get(options1);
                BusinessIdName2 = options2Items.get(options1).get(option2);
                BusinessId1 = jsonBean.get(options1).getCategory().getValue();
                BusinessId2 = jsonBean.get(options1).getItems().get(option2).getValue();

            }
        })

                .setTitleText("行业选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Two lists give two linked wheels: the second shows the list at the first wheel's index.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopWindow(final EditText editText, final List toShowList, final List idList) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_allenum, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable and focusable lets a tap outside or back
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
        MyAdapter adapter = new MyAdapter(toShowList);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's text goes into the field that opened the popup.
                editText.setText("" + toShowList.get(i));
                //学历为大专、本科或者硕士时显示毕业院校栏,其他的话隐藏
                if (etCompanyEducation.getText().toString().equals("大专")) {//大专
                    rlCustomCollege.setVisibility(View.VISIBLE);
                } else if (etCompanyEducation.getText().toString().equals("本科") || etCompanyEducation.getText().toString().equals("硕士研究生及以上")) {
                    rlCustomCollege.setVisibility(View.VISIBLE);

                } else {
                    rlCustomCollege.setVisibility(View.GONE);
                }
                //回填ID,为提交做铺垫
                if (etCustomMarry.equals(editText)) {//婚姻状况
                    mMeeryId = (String) idList.get(i);
                }
                if (etCompanyEducation.equals(editText)) {//学历
                    mEducationId = (String) idList.get(i);
                    // A new education clears the typed school name, since the school row may have
                    // just changed visibility.
                    etCustomCollege.setText("");
                }
                if (etContactsOneRelation.equals(editText)) {//第一联系人
                    mContactTypeId = (String) idList.get(i);
                }
                if (etContactsTwoRelation.equals(editText)) {//第二联系人
                    mContactTypeId2 = (String) idList.get(i);
                }
                popupWindow.dismiss();
            }
        });
        // Dims the window to 0.6 while the popup is open; the dismiss listener puts it back to 1.
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(rlView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full brightness whenever a popup closes, however it was dismissed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Three-wheel area picker; type 1 fills the home fields and type 2 the company fields, and any
     * other value changes nothing.
     */
    private void showPickerViewCity(final int type) {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(DebitCardCustomMessageActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //家庭地址省市区
                if (type == 1) {
                    etCustomCity.setText(provinceIdItems.get(options1)
                            + "  " + cityIdItems.get(options1).get(option2)
                            + "  " + regionIdItems.get(options1).get(option2).get(options3));
                    // Ids come from areaList with the same indexes as the name lists, which holds
                    // because initJsonDataForCity builds those lists from areaList in order.
                    provinceId = areaList.get(options1).getAreaId();
                    cityId = areaList.get(options1).getCity().get(option2).getAreaId();
                    regionId = areaList.get(options1).getCity().get(option2).getDist().get(options3).getAreaId();
                    // Names are stored separately from ids because cache and commit send both.
                    provinceName = provinceIdItems.get(options1);
                    cityName = cityIdItems.get(options1).get(option2);
                    regionNAme = regionIdItems.get(options1).get(option2).get(options3);
                } else if (type == 2) {//单位地址省市区
                    etCompanyCity.setText(provinceIdItems.get(options1)
                            + "  " + cityIdItems.get(options1).get(option2)
                            + "  " + regionIdItems.get(options1).get(option2).get(options3));
                    provinceId2 = areaList.get(options1).getAreaId();
                    cityId2 = areaList.get(options1).getCity().get(option2).getAreaId();
                    regionId2 = areaList.get(options1).getCity().get(option2).getDist().get(options3).getAreaId();
                    provinceName2 = provinceIdItems.get(options1);
                    cityName2 = cityIdItems.get(options1).get(option2);
                    regionNAme2 = regionIdItems.get(options1).get(option2).get(options3);
                }
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Three lists give three linked wheels: city by province index, district by province and
        // city index.
        pvOptions.setPicker(provinceIdItems, cityIdItems, regionIdItems);//三级选择器
        pvOptions.show();
    }

    private void initJsonDataForCity() {//解析省市区数据
        // Cleared and rebuilt on every open, so the lists always match the current areaList.
        provinceIdItems.clear();
        cityIdItems.clear();
        regionIdItems.clear();
        for (int i = 0; i < areaList.size(); i++) {                //遍历省份
            provinceIdItems.add(areaList.get(i).getName());
        }

        for (int i = 0; i < areaList.size(); i++) {//遍历该省份的所有城市
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> city_area = new ArrayList<>();
            for (int j = 0; j < areaList.get(i).getCity().size(); j++) {
                String cityName = areaList.get(i).getCity().get(j).getName();
                cityList.add(cityName);
                ArrayList<String> area = new ArrayList<String>();
                // A city with a null or empty district list gets one empty-string entry, so the
                // third wheel has an item for every city; e.g. a province with cities A (districts
                // x, y) and B (none) yields cities [A, B] and districts [[x, y], [""]].
                if (areaList.get(i).getCity().get(j).getDist() == null || areaList.get(i).getCity().get(j).getDist().size() == 0) {
                    area.add("");
                    city_area.add(area);
                } else {
                    for (int k = 0; k < areaList.get(i).getCity().get(j).getDist().size(); k++) {
                        String areaName = areaList.get(i).getCity().get(j).getDist().get(k).getName();
                        area.add(areaName);
                    }
                    city_area.add(area);
                }

            }

            cityIdItems.add(cityList);
            regionIdItems.add(city_area);
        }
    }

    /**
     * 定义一个Handler，用于接收message，刷新UI操作
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    break;
                case 10:
                    showProgressDialog();
                    break;
                case 2:
                    dismissProgressDialog();
                    // Result "100" opens the verification screen for the same order; any other
                    // result shows the server's rsttext.
                    if (result.equals("100")) {
                        Intent intent = new Intent(DebitCardCustomMessageActivity.this, DebitCardVerifyActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else {
                        MsgTools.toast(getmContext(), rsterror, "s");

                    }
                    break;
                case 3:
                    dismissProgressDialog();
                    // Restores only when the draft result is "100"; otherwise the server's message
                    // is shown and the form stays empty.
                    if (debitCustomMessageGetCacheBean.getMsg().getResult().equals("100")) {
                        // The restored area text joins province, city and district with no
                        // separator, unlike the picker, which puts two spaces between them.
                        etCustomCity.setText(debitCustomMessageGetCacheBean.getData().getAddressProvinceName() + debitCustomMessageGetCacheBean.getData().getAddressCityName() + debitCustomMessageGetCacheBean.getData().getAddressDistrictName());

                        provinceId = debitCustomMessageGetCacheBean.getData().getAddressProvinceId();
                        provinceName = debitCustomMessageGetCacheBean.getData().getAddressProvinceName();
                        cityId = debitCustomMessageGetCacheBean.getData().getAddressCityId();
                        cityName = debitCustomMessageGetCacheBean.getData().getAddressCityName();
                        regionNAme = debitCustomMessageGetCacheBean.getData().getAddressDistrictName();
                        regionId = debitCustomMessageGetCacheBean.getData().getAddressDistrictId();
                        etCustomAddress.setText(debitCustomMessageGetCacheBean.getData().getAddressDetail());
                        etEmail.setText(debitCustomMessageGetCacheBean.getData().getEmail());
                        etCustomMarry.setText(debitCustomMessageGetCacheBean.getData().getMarriageStatusDesc());//婚姻状况
                        mMeeryId = debitCustomMessageGetCacheBean.getData().getMarriageStatusName();//婚姻状况ID
                        etCompanyEducation.setText(debitCustomMessageGetCacheBean.getData().getHighestEducationDesc());//学历

                        mEducationId = debitCustomMessageGetCacheBean.getData().getHighestEducationName();//学历id
                        etCustomCollege.setText(debitCustomMessageGetCacheBean.getData().getGraduateSchool());//毕业院校
                        // Reveals the school row for the same three education labels; for any
                        // other text the row keeps whatever visibility it already has.
                        if (etCompanyEducation.getText().toString().equals("大专")) {//大专
                            rlCustomCollege.setVisibility(View.VISIBLE);
                        } else if (etCompanyEducation.getText().toString().equals("本科") || etCompanyEducation.getText().toString().equals("硕士研究生及以上")) {
                            rlCustomCollege.setVisibility(View.VISIBLE);
                        }
                        collegeId = debitCustomMessageGetCacheBean.getData().getSchoolId();//学校id
                        etCompanyName.setText(debitCustomMessageGetCacheBean.getData().getCompanyName());//单位名字

                        etCompanyCity.setText(debitCustomMessageGetCacheBean.getData().getCompanyProvinceName() + debitCustomMessageGetCacheBean.getData().getCompanyCityName() + debitCustomMessageGetCacheBean.getData().getCompanyDistrictName());
                        provinceId2 = debitCustomMessageGetCacheBean.getData().getCompanyProvinceId();
                        cityId2 = debitCustomMessageGetCacheBean.getData().getCompanyCityId();
                        regionId2 = debitCustomMessageGetCacheBean.getData().getCompanyDistrictId();
                        provinceName2 = debitCustomMessageGetCacheBean.getData().getCompanyProvinceName();
                        cityName2 = debitCustomMessageGetCacheBean.getData().getCompanyCityName();
                        regionNAme2 = debitCustomMessageGetCacheBean.getData().getCompanyDistrictName();
                        etCompanyAddress.setText(debitCustomMessageGetCacheBean.getData().getCompanyDetail());//单位地址
                        // Industry text is category and item descriptions joined with no
                        // separator; ids and names are restored alongside so commit sends them.
                        etBusinessType.setText(debitCustomMessageGetCacheBean.getData().getFirstJobTypeDesc() + debitCustomMessageGetCacheBean.getData().getSecondJobTypeDesc());//单位所处行业
                        BusinessId2 = debitCustomMessageGetCacheBean.getData().getSecondJobTypeName();//二级行业ID
                        BusinessId1 = debitCustomMessageGetCacheBean.getData().getFirstJobTypeName();//一级行业ID
                        BusinessIdName2 = debitCustomMessageGetCacheBean.getData().getSecondJobTypeDesc();//二级行业内容
                        BusinessIdName1 = debitCustomMessageGetCacheBean.getData().getFirstJobTypeDesc();//一级行业内容
                        etCompanyPhone.setText(debitCustomMessageGetCacheBean.getData().getCompanyPhone());//单位电话
                        etCompanyMoney.setText(debitCustomMessageGetCacheBean.getData().getIncome());//个人月薪
                        etContactsOneRelation.setText(debitCustomMessageGetCacheBean.getData().getFirstRelationDesc());//联系人1内容
                        mContactTypeId = debitCustomMessageGetCacheBean.getData().getFirstRelationName();//联系人1id
                        etContactsOneName.setText(debitCustomMessageGetCacheBean.getData().getFirstRelationContactName());//联系人1姓名
                        etContactsOnePhone.setText(debitCustomMessageGetCacheBean.getData().getFirstRelationMobile());//联系人1电话
                        etContactsTwoRelation.setText(debitCustomMessageGetCacheBean.getData().getSecondRelationDesc());//联系人2内容
                        mContactTypeId2 = debitCustomMessageGetCacheBean.getData().getSecondRelationName();//联系人2id
                        etContactsTwoName.setText(debitCustomMessageGetCacheBean.getData().getSecondRelationContactName());//联系人2姓名
                        etContactsTwoPhone.setText(debitCustomMessageGetCacheBean.getData().getSecondRelationMobile());//联系人2电话
                    } else {
                        MsgTools.toast(getmContext(), debitCustomMessageGetCacheBean.getMsg().getRsttext(), "s");
                    }

                    break;
                case 4:
                    dismissProgressDialog();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the school chooser's request code with returned data is handled; collegeId falls
        // back to 0 if the extra is missing.
        if (requestCode == 10086 && data != null) {
            String collegeName = data.getStringExtra("collegeName");
            etCustomCollege.setText(collegeName);
            collegeId = data.getIntExtra("collegeId", 0);
        }
    }

    //继承BaseAdapter实现自定义Adapter
    public class MyAdapter extends BaseAdapter {
        private List mList;

        public MyAdapter(List mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Reuses the row view when the list passes one in and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = View.inflate(DebitCardCustomMessageActivity.this, R.layout.item_allnume, null);
            }
            tv_string = (TextView) convertView.findViewById(R.id.tv_string);
            tv_string.setText("" + mList.get(i));
            return convertView;
        }

        /**
         * Holds the last row's text view; getView reassigns it on every call, so it carries no
         * state between rows.
         */
        TextView tv_string;
    }
}
