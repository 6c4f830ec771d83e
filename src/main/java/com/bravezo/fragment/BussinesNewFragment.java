/*
 * Drives a business home screen. onCreateView binds the views, prepares the menu grid and its tap
 * routing, configures the image loader and fires the banner and message requests, while onResume
 * asks again for the menu layout each time the screen is shown. Every request POSTs one AES-built
 * cipher parameter and refills a shared list (mBanners, mMessages, mMenuList) from its parsed
 * response before the matching adapter or banner redraws. Grid taps either open an in-app screen
 * through click, ask the server for a target through initDataForWebview, or open an href in a web
 * screen. The banner itself is only configured in initView, once its data has arrived.
 */
package com.bravezo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bravezo.R;
import com.bravezo.activity.CheckstandActivity;
import com.bravezo.activity.ChuangInputActivity;
import com.bravezo.activity.CommonWebViewActivity;
import com.bravezo.activity.CreditContractActivity;
import com.bravezo.activity.CreditLuoJiInputActivity;
import com.bravezo.activity.DebitCardInputActivity;
import com.bravezo.activity.GXInputActivity;
import com.bravezo.activity.HbContractInputActivity;
import com.bravezo.activity.HbLuoJiInputActivity;
import com.bravezo.activity.HbSimplificationInputActivity;
import com.bravezo.activity.JXSDWebviewActivity;
import com.bravezo.activity.JieXinCashLoansActivity;
import com.bravezo.activity.JieXinPhonePayActivity;
import com.bravezo.activity.LoansWriteActivity;
import com.bravezo.activity.SiChuanHbInputActivity;
import com.bravezo.activity.WebViewActivity;
import com.bravezo.base.BaseActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.BannerBean;
import com.bravezo.bean.ChooseLayoutBean;
import com.bravezo.bean.HomeMessageBean;
import com.bravezo.bean.WebBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.holder.NetworkImageHolderView;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpMessageUtil;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.StatusBarUtil;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.ConvenientBanner;
import com.bravezo.weight.MyGridView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 业务界面Fragment
 */
public class BussinesNewFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields below are usable
     * only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.ll_three)
    RelativeLayout llThree;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.gv_view)
    MyGridView gvView;
    @BindView(R.id.gv_other_view)
    MyGridView gvOtherView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_demo)
    RelativeLayout llDemo;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    private PackageManager mPackageManager;
    private String token;
    private String menuCode;
    private ChooseLayoutBean chooseLayoutBean;
    private BannerBean bannerBean;
    private List<BannerBean.ContentsBean> contents;
    private String downloadLink;
    private String weburl;
    /**
     * Image URLs taken from each banner entry's localUrl, in the same order as bannerBean's
     * contents, so a banner page index maps straight back to its content entry on click.
     */
    private List<String> mBanners = new ArrayList<>();
    private String lastReqtime = "";
    private HomeMessageBean homeMessageBean;
    private List<HomeMessageBean.ListBean> mMessages = new ArrayList<>();
    /**
     * Kept as a field rather than a local: MessageAdapter.getView stores the holder of the row
     * being drawn here, and changeColorGray and changeColorblack recolour whatever holder it
     * currently points to.
     */
    private MessageViewHolder messageViewHolder = null;
    private MessageAdapter messageAdapter;
    /**
     * Screen size grade sent with the layout request. It starts as xxhdpi, and myInit replaces it
     * only when the stored density is exactly 1.0, 1.5, 2.0 or 3.0.
     */
    private String den = "xxhdpi";
    private HorizontalAdapter horizontalAdapter;
    /**
     * Backs HorizontalAdapter and the grid tap handler; a grid position indexes straight into this
     * list, so it is cleared and refilled before each notifyDataSetChanged.
     */
    private List<ChooseLayoutBean.Menu1ListBean.MenuInstalmentListBean> mMenuList = new ArrayList<>();
    /**
     * Holds the menuOtherList part of the layout response; it is refilled on every layout refresh.
     */
    private List<ChooseLayoutBean.Menu1ListBean.MenuOtherListBean> mMenuOtherList = new ArrayList<>();
    private boolean isclear = true;
    /**
     * View type codes returned by HorizontalAdapter.getItemViewType: even positions get LEFT, odd
     * positions get RIGHT.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_bussines, null);
        // Binding has to come first because myInit uses svView and gvView straight away.
        unbinder = ButterKnife.bind(this, rootView);
        myInit();
        initImageLoader();
        // Both requests are asynchronous. Their callbacks fill the lists later, and the banner is
        // only set up once its own response arrives.
        initDataForBanner();
        initDataForMessage();
        svView.smoothScrollTo(0, 0);

        return rootView;
    }

    /**
     * Prepares what must exist before any data arrives: the status bar colour, the package manager
     * used by isInstallApp, the density grade den for the layout request, the menu grid adapter
     * with its tap routing, and the cached token.
     */
    private void myInit() {
        svView.smoothScrollTo(0, 0);
        StatusBarUtil.setStatusTextColor(false, getActivity());
        mPackageManager = getActivity().getPackageManager();
        // Reads the density stored under density, defaulting to 0. A value that matches none of
        // the four exact branches, such as the default 0 or 2.75, leaves den at xxhdpi; 1.5
        // compares exactly because 1.5 is representable as a float.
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

        horizontalAdapter = new HorizontalAdapter();
        gvView.setAdapter(horizontalAdapter);
        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap acts only when showFlag is "1" and powerFlag is "own"; every other
                // combination shows the same insufficient-permission toast. pageType then picks
                // the action: 1 routes menuCode through click, 2 asks the server through
                // initDataForWebview, and 3 opens the href in CommonWebViewActivity. Any other
                // pageType does nothing.
                if ("1".equals(mMenuList.get(position).getShowFlag())) {
                    if ("own".equals(mMenuList.get(position).getPowerFlag())) {
                        if ("1".equals(mMenuList.get(position).getPageType())) {
                            //跳转
                            click( mMenuList.get(position).getMenuCode());
                        } else if ("2".equals(mMenuList.get(position).getPageType())) {
                            //接口请求
                            String menuCode = mMenuList.get(position).getMenuCode();
                            initDataForWebview(menuCode);
                        } else if ("3".equals(mMenuList.get(position).getPageType())) {//系统内跳转
                            //判断用户是否登录
                            if (mMenuList.get(position).getIsLogon().equals("1")) {
                                //需要登录  带上uuid参数
                                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                                // isLogon "1" appends the stored uuid and token, and the separator
                                // depends on whether the href already has a query. For example,
                                // a.html?x=1 becomes a.html?x=1&uuid=…&token=…, while a.html
                                // becomes a.html?uuid=…&token=….
                                if (mMenuList.get(position).getHref().contains("?")) {
                                    intent.putExtra("requestUrl", mMenuList.get(position).getHref() + "&uuid=" + SpUtils.get(getActivity(), "uuid", "")+"&token="+SpUtils.get(getActivity(),"token",""));
                                } else {
                                    intent.putExtra("requestUrl", mMenuList.get(position).getHref() + "?uuid=" + SpUtils.get(getActivity(), "uuid", "")+"&token="+SpUtils.get(getActivity(),"token",""));
                                }
                                startActivity(intent);

                            } else if (mMenuList.get(position).getIsLogon().equals("2")) {
                                //不需要登录 不带uid参数  直接加载页面
                                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                                // isLogon "2" loads the href unchanged. Any other isLogon value
                                // opens nothing.
                                intent.putExtra("requestUrl", mMenuList.get(position).getHref());
                                startActivity(intent);
                            }
                        }
                    } else {
                        MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
                    }
                } else {
                    MsgTools.toast(getActivity(), "权限不足，请联系管理员开通权限", "s");
                }
            }
        });
        // Cached once here; the banner's relative links append this value as their token
        // parameter.
        token = SpUtils.getString(getActivity(), "token", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Asks the server what a pageType 2 menu item should open, sending code=menuCode inside the
     * cipher parameter. On result "100", pageType 1 opens the returned URL in a web screen:
     * JXSDWebviewActivity under key requestUrl for ajh_rent, and WebViewActivity under key weburl
     * for everything else. pageType 2 fires the URL as a browsable VIEW intent when the returned
     * package is installed, and otherwise offers a download dialog. Any other result toasts the
     * server's rsttext.
     */
    private void initDataForWebview(final String menuCode) {
       final String cipher = AesEncrypt.GetAesMore(new StringBuffer("code=").append(menuCode));
        Log.e("cipher",cipher);
        OkHttpUtils.post()
                .url(UrlHelper.HOME_WEBVIEW)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the screen shows nothing to the user.
                        Log.e("home_webview", e.toString());
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.e("home_webview", response);
                        final WebBean webBean = JSONObject.parseObject(response, WebBean.class);
                        if ("100".equals(webBean.getMsg().getResult())) {
                            if ("1".equals(webBean.getPageType())) {//webview
                                //打开H5
                                if (menuCode.equals("ajh_rent")) {
                                    Intent intent = new Intent(getActivity(), JXSDWebviewActivity.class);
                                    intent.putExtra("requestUrl", webBean.getUrl());
                                    intent.putExtra("webtitle", webBean.getTitle());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("weburl", webBean.getUrl());
                                    intent.putExtra("webtitle", webBean.getTitle());
                                    startActivity(intent);
                                }
                            } else if ("2".equals(webBean.getPageType())) {//scheme
                                // isInstallApp uses mPackageManager, which myInit sets before any
                                // tap can reach this callback.
                                boolean installapp = isInstallApp(webBean.getPackageName());
                                if (installapp) {
                                    //通过scheme打开已安装的应用
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addCategory(intent.CATEGORY_BROWSABLE);
                                    intent.setData(Uri.parse(webBean.getUrl()));
                                    startActivity(intent);
                                } else {
                                    //提示下载
                                    getTowBtnDialog("提示", "应用不存在，是否下载？", "确认", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirm opens the returned download URL as a
                                            // browsable VIEW intent; cancel only closes the
                                            // dialog.
                                            dialog.dismiss();
                                            Intent intent1 = new Intent();
                                            intent1.setAction(Intent.ACTION_VIEW);
                                            intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                                            intent1.setData(Uri.parse(webBean.getDownloadUrl()));
                                            startActivity(intent1);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        } else {
                            // A result other than "100" shows the server's rsttext as a short
                            // toast.
                            MsgTools.toast(BaseActivity.getmContext(), webBean.getMsg().getRsttext(), "s");
                        }
                    }
                });
    }

    /**
     * Walks every installed package and returns true at the first whose name is com.tencent.mm. A
     * null package list counts as not installed. Being static, it can be called from the banner
     * click with any context.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps the menuCode of a pageType 1 item to its in-app screen. Each case starts its activity
     * only when ButtonUtils.isFastClick returns true, which gates rapid repeated taps. The three
     * freeze cases share ChuangInputActivity and differ only in their packageOperator code and
     * title extras. An unknown code matches no case and does nothing, while a null code throws,
     * because a switch on a String dereferences it.
     */
    private void click(String menuCode) {
        switch (menuCode) {
            case "cas_ant_cashier":
                if (ButtonUtils.isFastClick()) {
                    Intent toantmore = new Intent(getActivity(), CheckstandActivity.class);
                    startActivity(toantmore);
                }
                break;
            case "cas_ant_loan":
                if (ButtonUtils.isFastClick()) {
                    Intent toantloan = new Intent(getActivity(), HbSimplificationInputActivity.class);
                    startActivity(toantloan);
                }
                break;
            case "loan":
                if (ButtonUtils.isFastClick()) {
                    //放款申请
                    Intent toloan = new Intent(getActivity(), LoansWriteActivity.class);

                    startActivity(toloan);
                }
                break;
            case "jx_cashloan":
                if (ButtonUtils.isFastClick()) {
                    //借信金融现金分期
                    Intent i = new Intent(getActivity(), JieXinCashLoansActivity.class);
                    startActivity(i);
                }
                break;
            case "jx_instalment":
                if (ButtonUtils.isFastClick()) {
                    //借信金融手机分期
                    Intent toxjphone = new Intent(getActivity(), JieXinPhonePayActivity.class);
                    startActivity(toxjphone);
                }
                break;
            case "cmcc_freeze":
                if (ButtonUtils.isFastClick()) {
                    //移动冻结分期
                    Intent tocmcc = new Intent(BaseActivity.getmContext(), ChuangInputActivity.class);
                    tocmcc.putExtra("packageOperator", "CMCC");
                    tocmcc.putExtra("title", "移动冻结分期");
                    startActivity(tocmcc);
                }
                break;
            case "ctcc_freeze":
                if (ButtonUtils.isFastClick()) {
                    //电信冻结分期
                    Intent totelecom = new Intent(BaseActivity.getmContext(), ChuangInputActivity.class);
                    totelecom.putExtra("packageOperator", "CTCC");
                    totelecom.putExtra("title", "电信冻结分期");
                    startActivity(totelecom);
                }
                break;
            case "cucc_freeze":
                if (ButtonUtils.isFastClick()) {
                    //联通冻结分期
                    Intent tocucc = new Intent(BaseActivity.getmContext(), ChuangInputActivity.class);
                    tocucc.putExtra("packageOperator", "CUCC");
                    tocucc.putExtra("title", "联通冻结分期");
                    startActivity(tocucc);
                }
                break;
            case "hx_package":
                if (ButtonUtils.isFastClick()) {
                    //储蓄卡
                    Intent tohx = new Intent(BaseActivity.getmContext(),DebitCardInputActivity.class);
                    startActivity(tohx);
                }
                break;
            case "ant_luoji":
                if (ButtonUtils.isFastClick()) {
                    //蚂蚁借逻辑
                    Intent tolj = new Intent(getActivity(), HbLuoJiInputActivity.class);
                    startActivity(tolj);
                }
                break;
            case "ant_package":
                if (ButtonUtils.isFastClick()) {
                    //蚂蚁借套餐
                    Intent toht = new Intent(getActivity(), HbContractInputActivity.class);
                    startActivity(toht);
                }
                break;
            case "cre_luoji":
                if (ButtonUtils.isFastClick()) {
                    Intent tocxlj = new Intent(getActivity(), CreditLuoJiInputActivity.class);
                    startActivity(tocxlj);
                }
                break;
            case "cre_package":
                if (ButtonUtils.isFastClick()) {
                    Intent tocxtc = new Intent(getActivity(), CreditContractActivity.class);
                    startActivity(tocxtc);
                }
                break;
            case "cmsc":
                if (ButtonUtils.isFastClick()) {
                    //四川蚂蚁
                    Intent tocmsc = new Intent(getActivity(), SiChuanHbInputActivity.class);
                    startActivity(tocmsc);
                }
                break;
            case "cmgx":
                if (ButtonUtils.isFastClick()) {
                    Intent togx = new Intent(BaseActivity.getmContext(),GXInputActivity.class);
                    startActivity(togx);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, so only code that runs while the view exists
        // may touch them.
        unbinder.unbind();
    }

    /**
     * Requests up to five messages, sending pageSize=5&lastReqtime=… inside the cipher parameter.
     * On result "100", a non-null list replaces mMessages and messageAdapter is notified if it
     * exists. Any exception while parsing or reading the response lands in the catch, which toasts
     * the server text if the bean was parsed and a parse-failure message otherwise.
     */
    private void initDataForMessage() {
        String cipher = AesEncrypt.GetAesMore(new StringBuffer("pageSize=").append("5").append("&").append("lastReqtime=").append(lastReqtime));
        OkHttpUtils.post().url(UrlHelper.HOME_MESSAGE)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("home_message", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("home_message", response);
                        // Cleared before parsing, so a failed, non-100 or list-less response
                        // leaves mMessages empty rather than showing old messages.
                        mMessages.clear();
                        try {
                            homeMessageBean = JSONObject.parseObject(response, HomeMessageBean.class);
                            if ("100".equals(homeMessageBean.getMsg().getResult())) {

                                List<HomeMessageBean.ListBean> list = homeMessageBean.getList();
                                if (list != null) {
                                    mMessages.addAll(list);

                                    // messageAdapter is only created in initView after banner data
                                    // arrives, so it can still be null when the messages come back
                                    // first.
                                    if (messageAdapter != null) {
                                        messageAdapter.notifyDataSetChanged();
                                    }
                                }


                            } else {
                                MsgTools.toast(BaseActivity.getmContext(), homeMessageBean.getMsg().getRsttext(), "s");
                            }
                        } catch (Exception e) {
                            MsgTools.toast(BaseActivity.getmContext(), homeMessageBean == null ? "数据解析失败" : homeMessageBean.getMsg().getRsttext(), "s");
                        }
                    }
                });
    }

    /**
     * Configures the banner once its data is in mBanners: it sets the pages, the indicator,
     * auto-turning and the page tap routing. It also makes llDemo open the popup and creates
     * messageAdapter last. It runs only from the banner response, and only when that response has
     * at least one entry.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        llDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        //设置轮播的图片
        int[] ss = {R.mipmap.icon_banner_gray_point, R.mipmap.icon_banner_red_point};
        // Pages are drawn by NetworkImageHolderView from the URLs in mBanners and turn every 4000
        // ms, with the gray and red point drawables as the indicator. onResume later restarts
        // turning at 3000 ms.
        cbBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBanners).startTurning(4000).setPageIndicator(ss);//指示点
        //点击跳转
        cbBanner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // position is the page index, which equals the index in bannerBean's contents
                // because mBanners was filled in that order. Type url opens jumpUrl as given. Type
                // mini_program launches a mini program at miniPath when com.tencent.mm is
                // installed. Any other type treats jumpUrl as relative to UrlHelper.BASE_URL and
                // appends the cached token.
                if (("url".equals(bannerBean.getContents().get(position).getType()))) {
                    weburl = bannerBean.getContents().get(position).getJumpUrl();
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("weburl", weburl);
                    intent.putExtra("webtitle", bannerBean.getContents().get(position).getTitle());
                    startActivity(intent);
                } else if (("mini_program".equals(bannerBean.getContents().get(position).getType()))) {
                    //判断是否安装微信
                    boolean weixinAvilible = isWeixinAvilible(BaseActivity.getmContext());
                    if (weixinAvilible) {
                        // Creates the API object, then sends a request for the release build of
                        // the mini program at the page path from this banner entry.
                        IWXAPI api = WXAPIFactory.createWXAPI(BaseActivity.getmContext(), "WX_APP_ID_PLACEHOLDER");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id发布版
                        req.path = bannerBean.getContents().get(position).getMiniPath();                 //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        MsgTools.toast(BaseActivity.getmContext(), "您的手机未安装微信，无法调起小程序", "s");
                    }
                } else {
                    String jumpUrl = UrlHelper.BASE_URL + bannerBean.getContents().get(position).getJumpUrl();
                    // The token is joined with &, so it reads as a query parameter only when
                    // jumpUrl already has a query. For example, page.html?id=3 gives BASE_URL +
                    // page.html?id=3&token=….
                    weburl = jumpUrl + "&token=" + token;
                    Log.e("Bannerweburl", jumpUrl);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("weburl", weburl);
                    intent.putExtra("webtitle", bannerBean.getContents().get(position).getTitle());
                    startActivity(intent);

                }
            }

        });

        messageAdapter = new MessageAdapter();
    }

    /**
     * Shows the popup_sq_bussiness layout full-width and centred over rlView, and dims the window
     * to 0.6 alpha. Tapping tv_sure or touching outside dismisses it, and poponDismissListener
     * restores full alpha on any dismissal.
     */
    private void showPopWindow() {
        //设置contentView
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_sq_bussiness, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置各个控件的点击响应
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //ColorDrawable(background)必须设置，否则无效
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.setOutsideTouchable(true);
        //点击外面消失
        mPopWindow.setFocusable(true);
        // The dimming here and the dismiss listener registered next are a pair: the listener is
        // the only thing that undoes the dim.
        backgroundAlpha(0.6f);
        mPopWindow.setOnDismissListener(new poponDismissListener());
        mPopWindow.showAtLocation(rlView, Gravity.CENTER, 0, 0);
    }

    /**
     * Recolours the text views of whichever holder messageViewHolder currently holds.
     * MessageAdapter.getView calls it right after assigning that field, which is what keeps it
     * non-null here.
     */
    private void changeColorGray() {
        messageViewHolder.tv_date.setTextColor(getResources().getColor(R.color.gray_text));
        messageViewHolder.tv_time.setTextColor(getResources().getColor(R.color.color_text));
        messageViewHolder.tv_title.setTextColor(getResources().getColor(R.color.color_text));
    }

    /**
     * Counterpart used for messages whose id is absent from the stored list; it writes to the same
     * shared holder.
     */
    private void changeColorblack() {
        messageViewHolder.tv_date.setTextColor(getResources().getColor(R.color.gray_text));
        messageViewHolder.tv_time.setTextColor(getResources().getColor(R.color.color_text));
        messageViewHolder.tv_title.setTextColor(getResources().getColor(R.color.color_text));
    }

    /**
     * Fetches banner data using the cipher from AesEncrypt.GetAes, with no extra parameters. Each
     * entry's localUrl is added to mBanners in order, and then initView configures the banner. A
     * null or empty contents list skips initView, which leaves the banner unconfigured and
     * messageAdapter null. Exceptions toast the server text if the bean was parsed, and a
     * parse-failure message otherwise.
     */
    private void initDataForBanner() {
        //请求轮播数据
        String cipher = AesEncrypt.GetAes();
        Log.e("cipher------------", cipher);
        OkHttpUtils.post()
                .url(UrlHelper.BANNER_NEW)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("banner", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("banner", response);
                        // Cleared first, so URLs from an earlier response never mix with the new
                        // ones.
                        mBanners.clear();
                        try {
                            bannerBean = JSONObject.parseObject(response, BannerBean.class);
                            contents = bannerBean.getContents();
                            if (contents != null && contents.size() > 0) {
                                for (int i = 0; i < contents.size(); i++) {
                                    mBanners.add(contents.get(i).getLocalUrl());
                                }
                                initView();
                            }
                        } catch (Exception e) {
                            MsgTools.toast(BaseActivity.getmContext(), bannerBean == null ? "数据解析失败" : bannerBean.getMsg().getRsttext(), "s");
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("onActivityCreated", "1111");
        StatusBarUtil.setStatusTextColor(false, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("start", "1111");
        StatusBarUtil.setStatusTextColor(false, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "1111");
        isclear = true;
        StatusBarUtil.setStatusTextColor(false, getActivity());
        svView.smoothScrollTo(0, 0);
        // The menu layout is asked for again on every resume, so the grid reflects the server's
        // current menus and flags each time the screen returns to the front.
        initDataForLayout();
        // Restarts page turning at 3000 ms, replacing the 4000 ms set in initView; onPause stops
        // it again so the banner does not turn while the screen is in the background.
        cbBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "1111");
        //停止翻页
        cbBanner.stopTurning();
        //设置状态栏字体颜色
        StatusBarUtil.setStatusTextColor(false, getActivity());
    }

    /**
     * Brings window alpha back to 1 whenever the popup closes, whichever way it was dismissed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Width in pixels taken from the given context's current display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the host activity window's alpha, from 0 (transparent) to 1 (opaque). It goes through
     * getActivity(), so the fragment must still be attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    // 配置网络图片加载工具
    private void initImageLoader() {
        // 初始化显示图片的参数
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.banner_defauit) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.banner_defauit) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnLoading(R.mipmap.banner_defauit) // 设置图片在加载时显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .build();
        // 初始化ImageLoaderConfiguration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .defaultDisplayImageOptions(options) // 设置显示图片的参数
                .threadPriority(Thread.NORM_PRIORITY - 2)//设置加载图片的线程优先级
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称生成MD5
                .tasksProcessingOrder(QueueProcessingType.LIFO)//设置图片下载的优先顺序，默认是FIFO（加载顺序是按照图片添加到图片加载队列中的顺序来加载的）
                .build();
        //Initialize ImageLoader with configuration. 注意仅仅可以初始化一次
        ImageLoader.getInstance().init(config);
    }

    /**
     * Requests the menu layout for the screen grade den. The response first goes to isOldToken and
     * is dropped when that returns false. Otherwise menuInstalmentList replaces mMenuList and
     * menuOtherList replaces mMenuOtherList. A missing menu1List or a null list throws into the
     * catch, after mMenuList may already have been cleared.
     */
    private void initDataForLayout() {
        //选择布局
        String cipher = AesEncrypt.GetAesMore(new StringBuffer("screenSizeGrade=").append(den));
        OkHttpUtils.post()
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
                        // A false result from isOldToken ends the callback before any parsing,
                        // leaving the current menus as they were.
                        boolean oldToken = isOldToken(response);
                        if (!oldToken) {
                            return;
                        }
                        try {
                            chooseLayoutBean = JSONObject.parseObject(response, ChooseLayoutBean.class);

                            List<ChooseLayoutBean.Menu1ListBean.MenuInstalmentListBean> menuInstalmentList = chooseLayoutBean.getMenu1List().getMenuInstalmentList();
                            List<ChooseLayoutBean.Menu1ListBean.MenuOtherListBean> menuOtherList = chooseLayoutBean.getMenu1List().getMenuOtherList();
                            if (mMenuList != null) {
                                mMenuList.clear();
                            }
                            mMenuList.addAll(menuInstalmentList);
                            // With no instalment menus, the divider and tvTj title are hidden;
                            // with one or more they are shown.
                            if(mMenuList.size()==0){
                                viewLine.setVisibility(View.GONE);
                                tvTj.setVisibility(View.GONE);
                            }else{
                                viewLine.setVisibility(View.VISIBLE);
                                tvTj.setVisibility(View.VISIBLE);

                            }
                            horizontalAdapter.notifyDataSetChanged();
                            if (mMenuOtherList != null) {
                                mMenuOtherList.clear();
                            }
                            mMenuOtherList.addAll(menuOtherList);
                            horizontalAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            MsgTools.toast(BaseActivity.getmContext(), chooseLayoutBean == null ? "数据解析失败" : chooseLayoutBean.getMsg().getRsttext(), "s");
                        }
                    }
                });


    }

    // 获取包信息，以此判断 App 是否安装。
    boolean isInstallApp(String packageName) {
        // getApplicationInfo throws NameNotFoundException for an unknown package, and that is
        // treated as not installed. GET_UNINSTALLED_PACKAGES also lets it find packages that were
        // removed but kept their data.
        try {
            mPackageManager.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Holds the four views of one message row, so a recycled row can be rebound through its tag
     * without new lookups.
     */
    public static class MessageViewHolder {
        TextView tv_date;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_image;

    }

    /**
     * Row views for LEFT positions, inflated from item_horizontal_listview.
     */
    public static class HorizontalViewHolder {
        ImageView iv_horizontal_icon;
        TextView tv_horizontal_name;
        RelativeLayout ll_menu;
    }

    /**
     * Row views for RIGHT positions, inflated from item_horizontal_listview_three.
     */
    public static class HorizontalThreeHolder {
        ImageView iv_horizontal_icon_right;
        TextView tv_horizontal_name_right;
        RelativeLayout ll_menu_right;
    }

    /**
     * Feeds the menu grid from mMenuList and alternates two row layouts by position parity. The
     * grid's tap handler indexes the same list, so adapter positions and list indices always
     * match.
     */
    public class HorizontalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * This count must be at least the number of distinct values getItemViewType returns (two
         * here) for the recycler to hand back views of the matching type.
         */
        @Override
        public int getViewTypeCount() {
            //界面不止一个的时候必须重写这个方法
            return 3;
        }

        /**
         * Positions 0, 2, 4 … get LEFT and 1, 3, 5 … get RIGHT. For example, position 3 gives 3 %
         * 2 == 1, which is RIGHT.
         */
        @Override
        public int getItemViewType(int position) {
            //需要根据条目的位置来判断条目类型
            if (position % 2 == 1 && position != 0) {
                return RIGHT;
            }
            return LEFT;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //convertView是复用的View
            HorizontalViewHolder viewHolder = null;
            HorizontalThreeHolder threeHolder = null;

            //获取当前条目的类型
            int type = getItemViewType(position);

            // A recycled convertView is handed back only for the same view type, so its tag can be
            // cast to the holder class for that type without checking.
            if (convertView == null) {
                switch (type) {
                    case LEFT:
                        //创建ViewHolder
                        viewHolder = new HorizontalViewHolder();
                        convertView = View.inflate(getActivity(), R.layout.item_horizontal_listview, null);
                        viewHolder.iv_horizontal_icon = (ImageView) convertView.findViewById(R.id.iv_horizontal_icon);
                        viewHolder.tv_horizontal_name = (TextView) convertView.findViewById(R.id.tv_horizontal_name);
                        viewHolder.ll_menu = (RelativeLayout) convertView.findViewById(R.id.ll_menu);
                        convertView.setTag(viewHolder);
                        break;
                    case RIGHT:
                        //创建ViewHolder
                        threeHolder = new HorizontalThreeHolder();
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_horizontal_listview_three,
                                parent, false);
                        threeHolder.iv_horizontal_icon_right = (ImageView) convertView.findViewById(R.id.iv_horizontal_icon_right);
                        threeHolder.tv_horizontal_name_right = (TextView) convertView.findViewById(R.id.tv_horizontal_name_right);
                        threeHolder.ll_menu_right = (RelativeLayout) convertView.findViewById(R.id.ll_menu_right);
                        convertView.setTag(threeHolder);
                        break;
                }
            } else {
                switch (type) {
                    case LEFT:
                        viewHolder = (HorizontalViewHolder) convertView.getTag();
                        break;
                    case RIGHT:
                        threeHolder = (HorizontalThreeHolder) convertView.getTag();
                        break;
                }


            }
            switch (type) {
                case LEFT:
                    // Drawing any LEFT row also toggles the fragment's viewLine: it is hidden when
                    // exactly one menu exists and shown otherwise, overriding what
                    // initDataForLayout set.
                    if (mMenuList.size() == 1) {
                        viewLine.setVisibility(View.GONE);
                    } else {
                        viewLine.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tv_horizontal_name.setText(mMenuList.get(position).getMenuName());
                    // Picasso shows the default icon until the remote one loads. Loading into a
                    // recycled row's ImageView replaces any load still pending for that view.
                    Picasso.with(getActivity())
                            .load(mMenuList.get(position).getIconUrl())
                            .placeholder(R.mipmap.icon_home_item_defauit)
                            .into(viewHolder.iv_horizontal_icon);

                    break;
                case RIGHT:

                    threeHolder.tv_horizontal_name_right.setText(mMenuList.get(position).getMenuName());
                    Picasso.with(getActivity())
                            .load(mMenuList.get(position).getIconUrl())
                            .placeholder(R.mipmap.icon_home_item_defauit)
                            .into(threeHolder.iv_horizontal_icon_right);

                    break;
            }
            return convertView;

        }

    }

    /**
     * Lists mMessages as rows showing push date, part time, title and image. Each row's text
     * colour is chosen by whether its id is in the stored read list.
     */
    public class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // This assigns the shared messageViewHolder field, not a local, which is how
                // changeColorGray and changeColorblack reach this row's views.
                messageViewHolder = new MessageViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_new_bussiness, null);
                messageViewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                messageViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                messageViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                messageViewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);


                convertView.setTag(messageViewHolder);
            } else {
                messageViewHolder = (MessageViewHolder) convertView.getTag();
            }
            // The stored value under key message is one comma-separated string of message ids; for
            // example, "12,15" marks ids 12 and 15. It is read again and split for every row
            // drawn.
            String s = SpMessageUtil.getString(getActivity(), "message", "");
            List<String> strings = Arrays.asList(s.split(","));
            if (strings.contains(mMessages.get(position).getMessageId())) {
                changeColorGray();
            } else {
                changeColorblack();
            }

            messageViewHolder.tv_date.setText(mMessages.get(position).getPushTime());
            messageViewHolder.tv_time.setText(mMessages.get(position).getPushPartTime());
            messageViewHolder.tv_title.setText(mMessages.get(position).getTitle());
            // No placeholder is set, so a recycled row's image area keeps whatever Picasso shows
            // until the new image loads.
            Picasso.with(getActivity()).load(mMessages.get(position).getImageUrl()).into(messageViewHolder.iv_image);


            return convertView;
        }

    }
}
