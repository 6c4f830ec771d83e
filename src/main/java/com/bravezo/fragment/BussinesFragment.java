/*
 * Shows four business entries and uses a server menu to decide which entries are visible and which
 * may be used. Each time the view is created and each time the fragment resumes, initDataForLayout
 * posts a cipher and walks the returned menu list. That walk sets view visibility and four
 * permission flags, which onViewClicked reads later. A permitted loans click opens
 * LoansWriteActivity. A permitted click on either phone image posts another request and then opens
 * the returned link directly when a fixed package is installed, or offers downloadLink through a
 * dialog when it is not.
 */
package com.bravezo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.activity.LoansWriteActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.ChooseLayoutBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;

public class BussinesFragment extends BaseFragment {
    @BindView(R.id.rl_fenqi)
    RelativeLayout rlFenqi;
    @BindView(R.id.rl_loans)
    RelativeLayout rlLoans;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone_recycle)
    ImageView ivPhoneRecycle;
    @BindView(R.id.iv_phone_zu)
    ImageView ivPhoneZu;
    Unbinder unbinder;
    /**
     * The four flags pair, in order, with the menu codes luoji, loan, ajh and ajh_zulin; 1 means
     * that item came back with powerFlag "own". They start at 0 and are only ever set to 1, so a
     * grant from one response lasts for this fragment instance.
     */
    private int rlFenqiFlag = 0;
    private int rlFenqiFlag2 = 0;
    private int rlFenqiFlag3 = 0;
    private int rlFenqiFlag4 = 0;
    /**
     * This is set in onCreateView, and isInstallApp depends on it.
     */
    private PackageManager mPackageManager;
    /**
     * Each phone request writes this field and the confirm button of the download dialog reads it,
     * so the dialog opens whichever link the latest response stored.
     */
    private String downloadLink;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bussines, null);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("业务");
        mPackageManager = getActivity().getPackageManager();
        MyApplication.getInstance().addActivity(getActivity());
        // Together with onResume, this sends the layout request twice when the fragment first
        // appears; each reply applies the same visibility again.
        initDataForLayout();
        return view;
    }

    private void initDataForLayout() {
        Log.e("业务","调用业务页面了");
        String cipher = AesEncrypt.GetAesMore(new StringBuffer());
        OkHttpUtils.post()
                .url(UrlHelper.CHOOSE_LAYOUT)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, so views keep their current visibility and the
                        // flags keep their values.
                        Log.e("choose_layout", e.toString() );

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("choose_layout",response);
                        // A response that isOldToken rejects stops here, before any view or flag
                        // changes.
                        if (!isOldToken(response)) return;
                        // The views are unbound once onDestroyView has run.
                        if (rlFenqi == null) return;
                        ChooseLayoutBean chooseLayoutBean = JSONObject.parseObject(response, ChooseLayoutBean.class);
                        ChooseLayoutBean.Menu1ListBean menu1List = chooseLayoutBean.getMenu1List();
                        List<ChooseLayoutBean.Menu1ListBean.MenuInstalmentListBean> menuCode =menu1List.getMenuInstalmentList();
                        // Each item is tested against all four codes on its own. An unknown code
                        // changes nothing, and a view with no matching item keeps whatever
                        // visibility it already had.
                        for (int i = 0;i<menuCode.size();i++){
                            String showFlag = menuCode.get(i).getShowFlag();
                            if (menuCode.get(i).getMenuCode().equals("luoji")){
                                // For example, {menuCode:"luoji", showFlag:"1", powerFlag:"own"}
                                // makes rlFenqi visible and sets rlFenqiFlag to 1. A showFlag of
                                // "0", or a null one, hides rlFenqi and leaves the flag as it was.
                                if ("1".equals(showFlag)){
                                    rlFenqi.setVisibility(View.VISIBLE);
                                    String powFlag = menuCode.get(i).getPowerFlag();
                                    if ( "own".equals(powFlag)){
                                        rlFenqiFlag = 1;
                                    }
                                }else {
                                    rlFenqi.setVisibility(View.GONE);
                                }
                            }
                            if (menuCode.get(i).getMenuCode().equals("loan")){
                                if ("1".equals(showFlag)){
                                    rlLoans.setVisibility(View.VISIBLE);
                                    String powFlag = menuCode.get(i).getPowerFlag();
                                    if ("own".equals(powFlag)){
                                        rlFenqiFlag2 = 1;
                                    }
                                }else {
                                    rlLoans.setVisibility(View.GONE);
                                }
                            }
                            if (menuCode.get(i).getMenuCode().equals("ajh")){
                                if ("1".equals(showFlag)){
                                    ivPhoneRecycle.setVisibility(View.VISIBLE);
                                    String powFlag = menuCode.get(i).getPowerFlag();
                                    if ("own".equals(powFlag)){
                                        rlFenqiFlag3 = 1;
                                    }
                                }else {
                                    ivPhoneRecycle.setVisibility(View.GONE);
                                }
                            }
                            if (menuCode.get(i).getMenuCode().equals("ajh_zulin")){
                                if ("1".equals(showFlag)){
                                    ivPhoneZu.setVisibility(View.VISIBLE);
                                    String powFlag = menuCode.get(i).getPowerFlag();
                                    if ("own".equals(powFlag)){
                                        rlFenqiFlag4 = 1;
                                    }
                                }else {
                                    ivPhoneZu.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking again on every resume lets visibility and permissions follow changes made on the
        // server while the fragment was away.
        initDataForLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the layout callback checks rlFenqi before
        // touching any view.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_fenqi, R.id.rl_loans,R.id.iv_phone_recycle,R.id.iv_phone_zu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fenqi:
                break;
            case R.id.rl_loans:
                // Only a loan item with powerFlag "own" opens the form; otherwise the fixed
                // refusal toast is shown.
                if (rlFenqiFlag2 == 1){
                    startActivity(new Intent(getActivity(), LoansWriteActivity.class));
                }else {
                    MsgTools.toast(getContext(),"权限不足，请联系管理员开通权限~!","s");
                }

                break;
            case R.id.iv_phone_recycle:
                // A refused click shows the toast and sends no request.
                if (rlFenqiFlag3 == 1){
                    //调用接口
                    initData();
                }else {
                    MsgTools.toast(getContext(),"权限不足，请联系管理员开通权限~!","s");
                }
                break;
            case R.id.iv_phone_zu:
                if (rlFenqiFlag4 == 1){
                    //调用接口
                    initDataForZu();
                }else {
                    MsgTools.toast(getContext(),"权限不足，请联系管理员开通权限~!","s");
                }
                break;
        }
    }

    private void initDataForZu() {
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils.post()
                .url(UrlHelper.PHONE_ZULIN)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) return;
                        Log.e("uuid",SpUtils.getString(getContext(),"uuid",""));
                        Log.e("registpwdMe",response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The reply is read as an object whose msg holds rstcode and rsttext, with
                        // url and downloadLink at the top level.
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        String rstcode = msg.getString("rstcode");
                        // downloadLink is stored before rstcode is checked, so it is updated
                        // whatever code comes back.
                        downloadLink = jsonObject.getString("downloadLink");
                        // Only rstcode "1024" leads to opening a link; any other code shows
                        // msg.rsttext as a toast.
                        if (rstcode.equals("1024")) {
                            String url = jsonObject.getString("url");
                            Log.e("url",url);
                            // The check looks up a fixed package, but the Intent names no package,
                            // so the system picks the handler for the VIEW and BROWSABLE URL.
                            if (isInstallApp("aihuishou.aijihui.cyd")){
                                Intent intent= new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory("android.intent.category.BROWSABLE");
                                // Here the url is used exactly as returned, with no decoding step.
                                Uri uri = Uri.parse(url);
                                intent.setData(uri);
                                startActivity(intent);
                            }else {
                                // Confirm dismisses the dialog and opens the stored downloadLink;
                                // cancel only dismisses it.
                                getTowBtnDialog("提示", "应用不存在，是否下载？", "确认", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent= new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        Uri uri = Uri.parse(downloadLink);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            String rsttext = msg.getString("rsttext");
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }

    private void initData() {
        // This follows the same flow as initDataForZu but posts to AIHUISHOU, expects rstcode
        // "1034", and URL-decodes the link before opening it.
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils.post()
                .url(UrlHelper.AIHUISHOU)
                .addParams("cipher",cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isOldToken(response)) return;
                        Log.e("uuid",SpUtils.getString(getContext(),"uuid",""));
                        Log.e("registpwdMe",response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        String rstcode = msg.getString("rstcode");
                        downloadLink = jsonObject.getString("downloadLink");
                        if (rstcode.equals("1034")) {
                            String url = jsonObject.getString("url");
                            try {
                                // For example, "a%3Db" decodes to "a=b". UTF-8 is a standard Java
                                // charset, so the catch below only logs and would leave url
                                // encoded.
                                url = URLDecoder.decode(url,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.e("url",url);
                            if (isInstallApp("aihuishou.aijihui.cyd")){
                                Intent intent= new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory("android.intent.category.BROWSABLE");
                                Uri uri = Uri.parse(url);
                                intent.setData(uri);
                                startActivity(intent);
                            }else {
                                getTowBtnDialog("提示", "应用不存在，是否下载？", "确认", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent= new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        Uri uri = Uri.parse(downloadLink);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            String rsttext = msg.getString("rsttext");
                            MsgTools.toast(getContext(), rsttext, "s");
                        }
                    }
                });
    }
    /**
     * 检测该包名所对应的应用是否存在
     */
    boolean isInstallApp(String packageName) {
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps removed while their data was kept, so
            // such a package counts as installed.
            mPackageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
