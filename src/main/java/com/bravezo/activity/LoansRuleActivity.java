/*
 * Shows the loan rules page by reusing WebViewActivity; it supplies only the UrlHelper URL and the
 * page title.
 */
package com.bravezo.activity;

import com.bravezo.common.UrlHelper;

/**
 * Describe：担保贷款规则页面
 */
public class LoansRuleActivity extends WebViewActivity {

    @Override
    protected String getWebUrl() {
        return UrlHelper.LOAN_RULE_URL;
    }

    @Override
    protected String getWebTitle() {
        return "贷款规则";
    }
}
