/*
 * Reuses the cash-loan page flow, bridge and result handling, changing only the URL, the title and
 * the jiexinTag "1" passed on to JieXinOkActivity.
 */
package com.bravezo.activity;

import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;

/**
 * Describe：捷信手机分期申请网页，同现金贷；网页调用 window.JieXinPhonePayActivity.toJieXinOk(json)
 */
public class JieXinPhonePayActivity extends JieXinCashLoansActivity {

    @Override
    protected String getWebUrl() {
        return UrlHelper.JX_HTML_PHONEPAY + "?uuid=" + SpUtils.getString(this, "uuid", "")
                + "&token=" + SpUtils.getString(this, "token", "");
    }

    @Override
    protected String getWebTitle() {
        return "捷信手机分期";
    }

    @Override
    protected String getJiexinTag() {
        return "1";
    }
}
