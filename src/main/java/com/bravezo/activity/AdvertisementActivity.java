/*
 * Shows a stored advertisement image during a three-second countdown, then decides which screen
 * comes next. A Handler subtracts one from time each second and updates the counter. When it
 * reaches zero, or when the skip row is tapped, the saved uuid and password choose between
 * LoginActivity and an automatic login. That login sends the account, the IP found by initGetIP in
 * onCreate, and the password as one encrypted cipher parameter. Its response opens HomeActivity or
 * BindingPhoneNumToHomeActivity, or calls initDataForExit when bindCompanySign is not "1".
 */
package com.bravezo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.LoginBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.OkHttpUtils;
import com.bravezo.utils.SpUtils;
import com.bravezo.weight.AesEncrypt;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import okhttp3.Call;

import org.apache.http.conn.util.InetAddressUtils;

public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_gohome)
    LinearLayout llGohome;
    /**
     * Read from preferences under "splash_path"; an empty or unreadable path makes
     * BitmapFactory.decodeFile return null, which leaves the image view blank.
     */
    private String splash_path;
    /**
     * Seconds left. Each tick subtracts one before display, so starting from 3 the counter shows
     * "2s", "1s", "0s" one second apart, and routing runs three seconds after onCreate.
     */
    private int time = 3;


    /**
     * Created on the main thread, so handleMessage may update tvCount directly; every tick uses
     * what 0, which is what removeMessages(0) targets.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            tvCount.setText(time + "s");

            if (time == 0) {
                // An empty stored uuid means no earlier successful login was saved, so the login
                // screen opens.
                if (SpUtils.getString(AdvertisementActivity.this, "uuid", "").equals("")) {
                    Intent intent = new Intent(AdvertisementActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    account = SpUtils.getString(AdvertisementActivity.this, "account", "");
                    password = SpUtils.getString(AdvertisementActivity.this, "password", "");
                    // With a uuid but no saved password, an automatic login cannot be built, so
                    // the login screen is shown as well.
                    if (TextUtils.isEmpty(password)) {
                        Intent intent = new Intent(AdvertisementActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        initDataForLogin();

                    }
                }
                handler.removeMessages(0);
                // Returning here skips the repost below, which ends the countdown.
                return;
            }
            // Each tick schedules the next one second later. The chain stops only at zero, when
            // the skip button removes the pending message, or when the screen is destroyed.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载 splash 闪屏界面
        setContentView(R.layout.activity_splash);
        //butterknife 注解
        ButterKnife.bind(this);
        //将activity 加入集合 便于管理
        MyApplication.getInstance().addActivity(this);
        //获取广告图片
        splash_path = SpUtils.getString(getmContext(), "splash_path", "");
        //将广告图片转为 Bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(splash_path);
        //开启循环调用handler
        handler.sendEmptyMessageDelayed(0, 1000);
        //给界面加载广告图
        ivSplash.setImageBitmap(bitmap);
        //获取手机ip地址
        initGetIP();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick so the handler cannot update the counter or start navigation
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //跳过 与 点击跳转
    @OnClick({R.id.iv_splash, R.id.ll_gohome})
    public void onViewClicked(View view) {
        // Taps on the splash image reach this method but lead to no action; only the skip row
        // navigates.
        switch (view.getId()) {
            case R.id.iv_splash:

                break;
            // The skip path runs only when ButtonUtils.isFastClick returns true. It cancels the
            // pending tick first and then repeats the same uuid and password checks as the zero
            // tick.
            case R.id.ll_gohome:
                //防止重复点击
                if (ButtonUtils.isFastClick()) {
                    //删除 handler
                    handler.removeMessages(0);

                    //判断单点登录是否需要进入主界面
                    if (SpUtils.getString(this, "uuid", "").equals("")) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();

                    } else {
                        account = SpUtils.getString(this, "account", "");
                        password = SpUtils.getString(this, "password", "");
                        if (TextUtils.isEmpty(password)) {
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        } else {
                            initDataForLogin();
                        }

                    }
                }
                break;
        }
    }


    /**
     * @describe  登录
     */
    private void initDataForLogin() {

        // Clearing uuid before the request means only the success branch stores a new one. After
        // any other outcome, the next launch sees an empty uuid and goes straight to
        // LoginActivity.
        SpUtils.put(this, "uuid", "");
        StringBuffer localStringBuffer = new StringBuffer();
        // Builds the plain text "account=...&loginIp=...&pwd=..."; if initGetIP found no address,
        // ip is null and StringBuffer appends the text "null".
        localStringBuffer.append("account=").append(account).append("&");
        localStringBuffer.append("loginIp=").append(ip).append("&");
        localStringBuffer.append("pwd=").append(password);
        // The whole query is encrypted by AesEncrypt.GetAesMore and posted as the single form
        // parameter "cipher", so the server receives no separate account or pwd parameters.
        final String cipher = AesEncrypt.GetAesMore(localStringBuffer);
        OkHttpUtils
                .post()
                .url(UrlHelper.LOGIN)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure falls back to manual login and closes this screen.
                        Log.e("login", e.toString());
                        Intent intent = new Intent(AdvertisementActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // When the inherited isOldToken returns false, the response is dropped
                        // without any navigation.
                        if (!isOldToken(response)) {
                            return;
                        }
                        try {
                            LoginBean loginBean = JSONObject.parseObject(response, LoginBean.class);
                            // When the result is "100", the returned uuid, nickName and token are
                            // saved together with the account and password just sent. This lets
                            // the next launch log in automatically again.
                            if (loginBean.getMsg().getResult().equals("100")) {
                                String uuid = loginBean.getUuid();
                                SpUtils.put(AdvertisementActivity.this, "uuid", uuid);
                                SpUtils.put(AdvertisementActivity.this, "account", account);
                                SpUtils.put(AdvertisementActivity.this, "password", password);
                                SpUtils.put(AdvertisementActivity.this, "nickName", loginBean.getNickName());
                                SpUtils.put(AdvertisementActivity.this, "token", loginBean.getToken());
                                String bindCompanySign = loginBean.getBindCompanySign();
                                // A bindCompanySign of "1" leads to HomeActivity when mobileFlag
                                // is "1". Any other mobileFlag, including null, leads to
                                // BindingPhoneNumToHomeActivity. Any other bindCompanySign value
                                // starts initDataForExit instead.
                                if ("1".equals(bindCompanySign)) {
                                    String mobileFlag = loginBean.getMobileFlag();
                                    if ("1".equals(mobileFlag)) {
                                        Intent intent = new Intent(AdvertisementActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                    } else if ("2".equals(mobileFlag)) {
                                        Intent intent = new Intent(AdvertisementActivity.this, BindingPhoneNumToHomeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(AdvertisementActivity.this, BindingPhoneNumToHomeActivity.class);
                                        startActivity(intent);
                                    }

                                } else {
                                    initDataForExit();
                                }

                                // This screen closes on every "100" result, even while the request
                                // started by initDataForExit is still pending.
                                finish();

                            } else {
                                // Any other result opens LoginActivity.
                                Intent intent = new Intent(AdvertisementActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                        }

                    }
                });

    }
    /**
     * @describe  退出登录
     */
    private void initDataForExit() {
        // Posts the string from AesEncrypt.GetAes as the only "cipher" parameter; a failed request
        // is ignored.
        String cipher = AesEncrypt.GetAes();
        OkHttpUtils
                .post()
                .url(UrlHelper.EXIT_LOGIN)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject msg = jsonObject.getJSONObject("msg");
                        String result = msg.getString("result");
                        // When the result is "100", the saved password is blanked, which makes
                        // later launches stop at LoginActivity. MyApplication.deleteMain runs
                        // before the login screen opens.
                        if ("100".equals(result)) {
                            SpUtils.put(getmContext(), "password", "");
                            MyApplication.getInstance().deleteMain();//清空activity
                            Intent intent = new Intent(AdvertisementActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                });
    }

    /**
     * Text form of the device address that is sent as loginIp. It stays null when neither the
     * mobile nor the Wi-Fi network reports a connection.
     */
    private String ip;
    private void initGetIP() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data is checked first, so when both networks are connected, the address comes
        // from getLocalIpAddress rather than from Wi-Fi.
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (gprs != null && gprs.isConnected()) {
            ip = getLocalIpAddress();
            Log.e("ip地址------", ip + "");
        } else if (wifi != null && wifi.isConnected()) {

            // The Wi-Fi address arrives from WifiManager as a packed int, and intToIp turns it
            // into dotted text.
            WifiManager wifiManager = (WifiManager) getBaseContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            int ipAddress = wifiInfo.getIpAddress();
            ip = intToIp(ipAddress);
            Log.e("wifi_ip地址为------", ip + "");

        }
    }

    /**
     * Walks every network interface and returns the first non-loopback address whose text form is
     * IPv4, skipping IPv6 entries. It returns null when none is found or when the interfaces
     * cannot be listed.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enIp = intf.getInetAddresses(); enIp
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enIp.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress()
                                .toString();
                        if (InetAddressUtils.isIPv4Address(ipaddress)) {
                            return ipaddress;
                        }

                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("localip", ex.toString());
        }

        return null;
    }

    public static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * Filled from preferences just before each initDataForLogin call and written back after a
     * successful login.
     */
    private String account;
    private String password;
    private TextView txt;

}
