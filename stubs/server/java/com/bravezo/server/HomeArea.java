/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONObject;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/** Section B: home screen content and menus (CHOOSE_LAYOUT, BANNER_NEW, HOME_WEBVIEW). */
public final class HomeArea implements Area {

    @Override
    public void register(Server s) {
        JSONObject home = s.seed().getJSONObject("home");

        // CHOOSE_LAYOUT: screenSizeGrade=..  -> the seed's menu1List (home grid) and menu2List (Me tab)
        s.add(APP + "/user/menuList", (p, session) -> {
            JSONObject menus = s.seed().getJSONObject("menus");
            return ok().fluentPut("menu1List", menus.get("menu1List")).fluentPut("menu2List", menus.get("menu2List"));
        });

        // BANNER_NEW: session -> contents [{title, type (url|mini_program|page), jumpUrl, localUrl, miniPath}]
        s.add(APP + "/content/new/ad/list", (p, session) -> ok().fluentPut("contents", home.get("banners")));

        // HOME_WEBVIEW: code=<menuCode> of a pageType-2 menu -> {pageType, title, url, packageName, downloadUrl}
        s.add(APP + "/menuPage/getPage", (p, session) -> {
            JSONObject page = home.getJSONObject("pages").getJSONObject(str(p.get("code")));
            if (page == null) {
                return fail("101", "页面不存在");
            }
            return ok().fluentPutAll(page);
        });
    }
}
