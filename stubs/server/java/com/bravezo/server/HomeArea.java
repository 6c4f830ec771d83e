/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONObject;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.ok;

/** Section B: home screen content and menus (CHOOSE_LAYOUT). */
public final class HomeArea implements Area {

    @Override
    public void register(Server s) {
        // CHOOSE_LAYOUT: screenSizeGrade=..  -> the seed's menu1List (home grid) and menu2List (Me tab)
        s.add(APP + "/user/menuList", (p, session) -> {
            JSONObject menus = s.seed().getJSONObject("menus");
            return ok().fluentPut("menu1List", menus.get("menu1List")).fluentPut("menu2List", menus.get("menu2List"));
        });
    }
}
