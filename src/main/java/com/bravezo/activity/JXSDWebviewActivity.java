package com.bravezo.activity;

/**
 * Describe：租机网页（首页 H5 菜单 ajh_rent），extras requestUrl 和 webtitle，同 CommonWebViewActivity
 */
public class JXSDWebviewActivity extends CommonWebViewActivity {
}
