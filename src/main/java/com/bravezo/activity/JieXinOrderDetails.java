/*
 * Builds the 捷信 order-detail page URL from intent extras plus the saved uuid and token.
 */
package com.bravezo.activity;

import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;

/**
 * Describe：捷信订单详情网页。extras applicationId（合同号）、loanFlag（1 手机分期，2 现金贷）、
 * markFlag（2 修改/继续提交，3 查看）
 */
public class JieXinOrderDetails extends WebViewActivity {

    @Override
    protected String getWebUrl() {
        // Only loanFlag "1" picks the phone-pay page; any other value, null included, gives the
        // cash-loan page. Missing extras are concatenated as the text "null".
        String url = "1".equals(getIntent().getStringExtra("loanFlag"))
                ? UrlHelper.JX_HTML_PHONEPAY_DETAILS : UrlHelper.JX_HTML_CASHLOANS_DETAILS;
        return url + "?applicationId=" + getIntent().getStringExtra("applicationId")
                + "&markFlag=" + getIntent().getStringExtra("markFlag")
                + "&uuid=" + SpUtils.getString(this, "uuid", "")
                + "&token=" + SpUtils.getString(this, "token", "");
    }

    @Override
    protected String getWebTitle() {
        return "订单详情";
    }
}
