package com.bravezo.activity;

import com.bravezo.common.UrlHelper;
import com.bravezo.utils.SpUtils;

/**
 * Describe：游戏红包页面，带上 uuid 和 token
 */
public class GameRedPicketActivity extends WebViewActivity {

    @Override
    protected String getWebUrl() {
        return UrlHelper.GAME_REDPICKET + "uuid=" + SpUtils.getString(this, "uuid", "")
                + "&token=" + SpUtils.getString(this, "token", "");
    }

    @Override
    protected String getWebTitle() {
        return "游戏红包";
    }
}
