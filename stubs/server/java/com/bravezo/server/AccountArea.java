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

/** Section A: account and session (LOGIN, EXIT_LOGIN). */
public final class AccountArea implements Area {

    /** LOGIN's answer to an unknown account or a wrong password. */
    public static final String LOGIN_FAILED = "101";

    @Override
    public void register(Server s) {
        // LOGIN: account=..&loginIp=..&pwd=..  -> uuid, a fresh token (earlier tokens go stale);
        // a refusal answers its msg only
        s.addOpen(APP + "/sys/login", (p, session) -> {
            JSONObject user = s.accounts().get(str(p.get("account")));
            if (user == null || !user.getString("pwd").equals(str(p.get("pwd")))) {
                return fail(LOGIN_FAILED, "账号或密码错误");
            }
            Server.Session n = s.newSession(user);
            return ok().fluentPut("uuid", n.uuid).fluentPut("token", n.token)
                    .fluentPut("nickName", str(user.get("nickName")))
                    .fluentPut("bindCompanySign", str(user.get("bindCompanySign")))
                    .fluentPut("mobileFlag", str(user.get("mobileFlag")))
                    .fluentPut("processStep", str(user.get("processStep")));
        });

        // EXIT_LOGIN: session only -> the token goes stale
        s.add(APP + "/user/logout", (p, session) -> {
            s.dropSessions(session.uuid);
            return ok();
        });
    }
}
