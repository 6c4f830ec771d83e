/*
 * Runs the login screen. It fills in the saved account and password, and it enables the login
 * button only while both fields hold text. When the button is tapped, it posts the encrypted
 * credentials to UrlHelper.LOGIN. The reply is parsed into a LoginBean, and the uuid, nickname,
 * token and typed credentials are saved. Then bindCompanySign, mobileFlag or processStep picks the
 * next screen, and this screen finishes. onResume registers the text-change listener again, and
 * two back presses within two seconds end the process.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.LoginBean;
import com.bravezo.common.IEditTextChangeListener;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.ButtonUtils;
import com.bravezo.utils.MsgTools;
import com.bravezo.utils.SpUtils;
import com.bravezo.utils.WorksSizeCheckUtil;
import com.bravezo.weight.AesEncrypt;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_account)
    EditText et_Account;
    @BindView(R.id.et_password)
    EditText et_Password;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_regist_pwd)
    TextView tvRegistPwd;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Button btn_login;
    private String ip;
    private String version;
    private LoginBean loginBean;
    /**
     * Set from the starting intent in initView; the value "1" means the session was taken over or
     * has expired, and it is null when the extra is absent.
     */
    private String loginTag = "0";

    /**
     * Both stay at -1 until a result for request code 152 brings values.
     */
    private int combooChildNum = -1;
    private int combooGroupNum = -1;
    private String dir;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initData() {
        // The stored uuid is cleared before each attempt, so a failed login leaves it empty rather
        // than keeping an earlier session's value.
        SpUtils.put(LoginActivity.this, "uuid", "");
        StringBuffer sb = new StringBuffer();
        // With account "user1 " and password "p1" this builds account=user1&loginIp=X&pwd=p1,
        // where X is the saved ip. The whole string is encrypted and sent as the single cipher
        // parameter.
        sb.append("account=" + et_Account.getText().toString().trim()).append("&").append("loginIp=" + ip).append("&").append("pwd=" + et_Password.getText().toString().trim());
        String cipher = AesEncrypt.GetAesMore(sb);
        showProgressDialog();
        OkHttpUtils.post().url(UrlHelper.LOGIN).
                addParams("cipher", cipher).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure is only logged; apart from the dialog closing, the user sees
                // no message.
                Log.e("login", e.toString());
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                dismissProgressDialog();
                // Stops here when isOldToken rejects the response body.
                if (!isOldToken(s)) return;
                try {
                    //msg  +  uuid
                    loginBean = JSONObject.parseObject(s, LoginBean.class);
                    String uuid = loginBean.getUuid();
                    //存储uuid
                    SpUtils.put(LoginActivity.this, "uuid", uuid);
                    // The typed credentials are saved so that initView can fill them in on the
                    // next launch.
                    SpUtils.put(LoginActivity.this, "account", et_Account.getText().toString().trim());
                    SpUtils.put(LoginActivity.this, "password", et_Password.getText().toString().trim());
                    SpUtils.put(LoginActivity.this, "nickName", loginBean.getNickName());
                    SpUtils.put(LoginActivity.this, "token", loginBean.getToken());

                    // When bindCompanySign is "1", mobileFlag chooses the next screen. Every value
                    // other than "1", including null, goes to phone binding.
                    if ("1".equals(loginBean.getBindCompanySign())) {
                        Intent intent;
                        // mobileFlag 1为手机已经绑定，不需要绑定；2为手机没有绑定，需要绑定；
                        if ("1".equals(loginBean.getMobileFlag())) {
                            intent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else if ("2".equals(loginBean.getMobileFlag())) {
                            intent = new Intent(LoginActivity.this, BindingPhoneNumToHomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            intent = new Intent(LoginActivity.this, BindingPhoneNumToHomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
//                        processStep  1:基本信息待提交 2：基本信息未提交完成 3：基本信息提交成功（准备去提交企业资料） 4：基本信息提交成功（准备上传企业资料失败）5:企业资料已提交，待审核 6：企业资料审核通过；7：企业资料审核驳回
                        Intent intent;
                        // Steps 1 to 4 open RegistAccountSuccessActivity with the step as status.
                        // Steps 5 to 7 open RegistCompanyOKActivity with a status text and
                        // intStatus. Any other value opens nothing and leaves this screen open.
                        if ("1".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistAccountSuccessActivity.class);
                            intent.putExtra("status", "1");
                            startActivity(intent);
                            finish();
                        } else if ("2".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistAccountSuccessActivity.class);
                            intent.putExtra("status", "2");
                            startActivity(intent);
                            finish();
                        } else if ("3".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistAccountSuccessActivity.class);
                            intent.putExtra("status", "3");
                            startActivity(intent);
                            finish();
                        } else if ("4".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistAccountSuccessActivity.class);
                            intent.putExtra("status", "4");
                            startActivity(intent);
                            finish();
                        } else if ("5".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistCompanyOKActivity.class);
                            intent.putExtra("status", "待审核");
                            intent.putExtra("intStatus", "5");
                            startActivity(intent);
                            finish();
                        } else if ("6".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistCompanyOKActivity.class);
                            intent.putExtra("status", "审核通过");
                            intent.putExtra("intStatus", "6");
                            startActivity(intent);
                            finish();
                        } else if ("7".equals(loginBean.getProcessStep())) {
                            intent = new Intent(LoginActivity.this, RegistCompanyOKActivity.class);
                            intent.putExtra("status", "审核驳回");
                            intent.putExtra("intStatus", "7");
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // loginBean is a field, so if this reply failed to parse, it may still hold
                    // the bean from an earlier attempt.
                    if (loginBean != null) {
                        MsgTools.toast(getmContext(), loginBean.getMsg().getRsttext(), "s");
                    }
                }
            }
        });
    }

    /**
     * Logs the label and package name of every installed package, then logs the total count.
     */
    public void getAllAppNames() {
        int count = 0;
        //查询所有已经安装的应用程序
        for (PackageInfo info : getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            String label = info.applicationInfo.loadLabel(getPackageManager()).toString();
            String packageName = info.packageName;
            Log.i("package", "应用的名字:" + label);
            Log.i("package", "应用的包名字:" + packageName);
            count++;
        }
        Log.i("package", "应用的总个数:" + count);
    }

    private void initView() {
        Log.e("Login","进入登录页面了");

        // loginTag 为 1 表示已在其他设备登录或登录已过期
        loginTag = getIntent().getStringExtra("loginTag");
        // "1".equals also covers the null loginTag that an intent without the extra gives.
        if ("1".equals(loginTag)) {
            MsgTools.toast(getmContext(), "已在其他设备登录或登录已过期", "s");
        }
        version = SpUtils.getString(getmContext(), "version", "");
        // Shows just "V" when no version has been stored.
        tvVersion.setText("V" + version);
        btn_login = ((Button) findViewById(R.id.btn_login));
        et_Account.setText(SpUtils.getString(this, "account", ""));
        et_Password.setText(SpUtils.getString(this, "password", ""));
        ip = SpUtils.getString(getmContext(), "ip", "");

        btn_login.setOnClickListener(this);
        tvProblem.setOnClickListener(this);
        tvRegistPwd.setOnClickListener(this);

        // The button starts enabled only when both filled-in fields have text; otherwise it keeps
        // the state set in the layout.
        if (!TextUtils.isEmpty(et_Account.getText()) && !TextUtils.isEmpty(et_Password.getText())) {
            btn_login.setEnabled(true);
            btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
        }
        new WorksSizeCheckUtil.textChangeListener(btn_login).addAllEditText(et_Account, et_Password);
        // textChange receives whether the fields have content, and it switches the enabled state
        // and the background together so they always match.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                if (isHasContent) {
                    //设置按钮可用
                    btn_login.setEnabled(true);
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                } else {
                    //设置按钮不可用
                    btn_login.setEnabled(false);
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_problem: //忘记密码
                // Every action is gated by ButtonUtils.isFastClick, and a click it rejects does
                // nothing.
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(this, ForgetPwdActivity.class));
                }
                break;
            case R.id.btn_login: //登录
                if (ButtonUtils.isFastClick()) {
                    // These checks do not trim, so a field holding only spaces passes here but is
                    // sent empty after trim in initData.
                    if (TextUtils.isEmpty(et_Account.getText())) {
                        MsgTools.toast(getmContext(), "账号不能为空", "s");
                    } else if (TextUtils.isEmpty(et_Password.getText())) {
                        MsgTools.toast(getmContext(), "密码不能为空", "s");
                    } else {
                        initData();
                    }
                }
                break;
            case R.id.tv_regist_pwd: // 注册
                if (ButtonUtils.isFastClick()) {
                    startActivity(new Intent(this, RegistAccountActivity.class));
                }
                break;
        }
    }

    /**
     * 两秒内连按两次返回键退出程序
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // For example, presses at t and t+1500 ms exit. With presses at t and t+2500 ms, the
            // second press only shows the hint again and resets firstTime.
            if (System.currentTimeMillis() - firstTime > 2000) {
                MsgTools.toast(getmContext(), "再按一次退出程序", "s");
                firstTime = System.currentTimeMillis();
            } else {
                System.exit(0);
                MyApplication.getInstance().delete();
                //销毁所有的
                MyApplication.getInstance().exit();
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().activityName();
        // Registers again on every resume, including the first one right after onCreate, so the
        // listener set most recently is the one in effect.
        new WorksSizeCheckUtil.textChangeListener(btn_login).addAllEditText(et_Account, et_Password);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                if (isHasContent) {
                    //设置按钮可用
                    btn_login.setEnabled(true);
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_newbutton));
                } else {
                    //设置按钮不可用
                    btn_login.setEnabled(false);
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.mipmap.newbutton_noclick));
                }
            }
        });
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 152 with non-null data updates the two fields, and an extra that is
        // missing gives -1.
        if (requestCode == 152 && data != null) {
            combooGroupNum = data.getIntExtra("combooGroupNum", -1);
            combooChildNum = data.getIntExtra("combooChildNum", -1);
        }
    }
}
