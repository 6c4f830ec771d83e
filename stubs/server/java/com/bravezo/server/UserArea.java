/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.msg;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Section A past login/logout (registration and the company application, passwords, phone,
 * profile, store, feedback, account recovery) and the help content of section B (FAQ, messages).
 * Catalogues sit in seed.json under "user": offices, areas, banks, problems, messages.
 *
 * <p>The company application lives on the account object: processStep 1 company, 2 stores,
 * 3 receipt account, 5 under review, 6 approved ({@link #approve}), 7 rejected (set by the
 * reviewer; tests set it); "company", "stores", "gathering" hold what the forms posted.
 */
public final class UserArea implements Area {

    private int lastUuid = 20000;
    private int lastImg;

    @Override
    public void register(Server s) {
        JSONObject seed = s.seed().getJSONObject("user");

        // ------------------------------------------------ SMS codes (one code per phone)
        // REGISTACCOUNT_SMS, FORGET_PWD_SMS: phoneNum -> result 100; FORGET_PWD_SMS refuses a
        // phone that no account has
        Server.Handler sms = (p, session) -> {
            s.sendSms(str(p.get("phoneNum")));
            return ok().fluentPut("data", "");
        };
        s.addOpen(APP + "/applyauthorityCompany/applyCompany/static/registerSendCode", sms);
        s.addOpen(APP + "/sysUser/static/forgetPasswordSendCode", (p, session) ->
                byMobile(s, str(p.get("phoneNum"))) == null ? fail("211", "该手机号未注册") : sms.handle(p, session));
        // BILDING_PHONE_SMS: customerPhone, type=bind_phone_number -> rstcode 90
        s.add(APP + "/user/sendSmsCode", (p, session) -> {
            s.sendSms(str(p.get("customerPhone")));
            return msg("100", "90", "验证码已发送");
        });

        // ------------------------------------------------ registration
        // REGISTACCOUNT_NEXT: name, mobile, userEmail, yzm, bindCode, password, againPassword
        s.addOpen(APP + "/sysUser/static/regist", (p, session) -> {
            String mobile = str(p.get("mobile"));
            JSONObject answer;
            if (s.accounts().containsKey(mobile)) {
                answer = fail("201", "该手机号已注册");
            } else if (!s.checkSms(mobile, str(p.get("yzm")))) {
                answer = fail("202", "验证码错误");
            } else if (!str(p.get("password")).equals(str(p.get("againPassword")))) {
                answer = fail("203", "两次密码不同，请重新输入");
            } else {
                JSONObject u = new JSONObject(true);
                u.put("account", mobile);
                u.put("pwd", str(p.get("password")));
                u.put("uuid", String.valueOf(++lastUuid));
                u.put("nickName", str(p.get("name")));
                u.put("loginName", mobile);
                u.put("mobile", mobile);
                u.put("userEmail", str(p.get("userEmail")));
                u.put("bindCode", str(p.get("bindCode")));
                u.put("companyName", "");
                u.put("storeName", "");
                u.put("companyId", "");
                u.put("headImgUrl", "");
                u.put("headImgBg", "");
                u.put("bindCompanySign", "2");
                u.put("mobileFlag", "1");
                u.put("processStep", "1");
                s.accounts().put(mobile, u);
                Server.Session n = s.newSession(u);
                return ok().fluentPut("uuid", n.uuid).fluentPut("token", n.token).fluentPut("companyId", "")
                        .fluentPut("companyName", "").fluentPut("storeName", "");
            }
            return answer.fluentPut("uuid", "").fluentPut("token", "").fluentPut("companyId", "")
                    .fluentPut("companyName", "").fluentPut("storeName", "");
        });

        // GETSTATUS: session -> data.processStep
        s.add(APP + "/applyauthorityCompany/applyCompany/getCompanyStatus", (p, session) ->
                ok().fluentPut("data", new JSONObject(true).fluentPut("processStep", str(session.user.get("processStep")))));

        // GETCITY: -> data [{areaName, cities:[{areaName}]}]
        s.add(APP + "/applyauthorityCompany/applyCompany/getAreaInfo", (p, session) ->
                ok().fluentPut("data", seed.get("areas")));

        // COMPANY_MESSAGE_UPLOADIMG, SETTING_TX (= CHUANG_UPLOAD_IMG): imgStr (base64) -> imgUrl;
        // with type=tx the image becomes the user's avatar
        Server.Handler upload = (p, session) -> {
            if (str(p.get("imgStr")).isEmpty()) {
                return fail("301", "图片不能为空").fluentPut("imgUrl", "");
            }
            String url = "http://app.example" + APP + "/static/upload/" + session.uuid + "-" + (++lastImg) + ".png";
            if ("tx".equals(p.get("type"))) {
                session.user.put("headImgUrl", url);
            }
            return ok().fluentPut("imgUrl", url);
        };
        s.add(APP + "/applyauthorityCompany/applyCompany/uploadImg", upload);
        s.add(APP + "/user/uploadImg", upload);

        // COMPANY_MESSAGE: session -> data = the company form as saved ({} before)
        s.add(APP + "/applyauthorityCompany/applyCompany/obtainCompanyInfomation", (p, session) ->
                ok().fluentPut("data", company(session.user)));

        // COMMIT_COMPANY_MESSAGE: the company form -> processStep 2
        s.add(APP + "/applyauthorityCompany/applyCompany/saveCompanyInfomation", (p, session) -> {
            JSONObject c = company(session.user);
            c.putAll(p);
            c.remove("uuid");
            c.remove("token");
            session.user.put("company", c);
            session.user.put("companyName", str(p.get("companyName")));
            step(session.user, "2");
            return ok();
        });

        // STORES_ECHO: session -> data.stores (the stores saved so far)
        s.add(APP + "/applyauthorityStore/getStoreList", (p, session) ->
                ok().fluentPut("data", new JSONObject(true).fluentPut("stores", stores(session.user))));

        // STORES_MESSAGE: storeName, storeArea, storeAddress, storeManager, storePhone -> processStep 3
        s.add(APP + "/applyauthorityStore/applyStore", (p, session) -> {
            JSONObject st = new JSONObject(true);
            for (String k : new String[]{"storeName", "storeArea", "storeAddress", "storeManager", "storePhone"}) {
                st.put(k, str(p.get(k)));
            }
            JSONArray list = stores(session.user);
            list.clear();
            list.add(st);
            session.user.put("storeName", st.getString("storeName"));
            step(session.user, "3");
            return ok();
        });

        // CHOOSE_BANK: -> data [{bankCode, bankName}]
        s.add(APP + "/applyauthorityAccountReceipt/getShortBankInformation", (p, session) ->
                ok().fluentPut("data", seed.get("banks")));

        // GATHERINGMESSAGE_COMMIT: accountType (1 own / 2 company), accountName, bankName,
        // bankBranch, accountNumber -> processStep 5 (under review)
        s.add(APP + "/applyauthorityAccountReceipt/applyPaymentAccount", (p, session) -> {
            if (str(p.get("accountNumber")).length() < 12) {
                return fail("401", "请填写正确的银行卡号");
            }
            JSONObject g = new JSONObject(true);
            for (String k : new String[]{"accountType", "accountName", "bankName", "bankBranch", "accountNumber"}) {
                g.put(k, str(p.get(k)));
            }
            session.user.put("gathering", g);
            step(session.user, "5");
            return ok();
        });

        // JSSQH_DEMO_DOWNLOAD: email -> the application-letter template goes to that address
        s.add(APP + "/applyauthorityAccountReceipt/accountApplyModelDown", (p, session) -> {
            if (!str(p.get("email")).contains("@")) {
                return fail("402", "请填写正确邮箱");
            }
            session.user.put("letterEmail", str(p.get("email")));
            return msg("100", "100", "申请函模板已发送至您的邮箱");
        });

        // FIX_COMPANY_MESSAGE: session -> data {company, gathering, processStep, auditeRemark}
        s.add(APP + "/applyauthorityCompany/applyCompany/registDetails", (p, session) -> {
            JSONObject d = new JSONObject(true);
            d.put("company", company(session.user));
            d.put("gathering", gathering(session.user));
            d.put("processStep", str(session.user.get("processStep")));
            d.put("auditeRemark", str(session.user.get("auditeRemark")));
            return ok().fluentPut("data", d);
        });

        // COMPANY_ALLSTORES_DETAILS: session -> data {storeCount, stores (first 2)}
        s.add(APP + "/applyauthorityCompany/applyCompany/registUpdateDetails", (p, session) -> {
            JSONArray all = stores(session.user);
            JSONArray first = new JSONArray();
            first.addAll(all.subList(0, Math.min(2, all.size())));
            return ok().fluentPut("data", new JSONObject(true).fluentPut("storeCount", String.valueOf(all.size()))
                    .fluentPut("stores", first));
        });

        // STORES_MORE: session -> data.stores (all)
        s.add(APP + "/applyauthorityStore/storeLists", (p, session) ->
                ok().fluentPut("data", new JSONObject(true).fluentPut("stores", stores(session.user))));

        // COMMIT_FIX: the corrected company and account fields -> processStep 5 again
        s.add(APP + "/applyauthorityCompany/applyCompany/updateAllCompanyInfo", (p, session) -> {
            if (!"7".equals(session.user.getString("processStep"))) {
                return fail("403", "当前状态不可修改");
            }
            JSONObject c = company(session.user);
            JSONObject g = gathering(session.user);
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (g.containsKey(e.getKey())) {
                    g.put(e.getKey(), e.getValue());
                } else if (!"uuid".equals(e.getKey()) && !"token".equals(e.getKey())) {
                    c.put(e.getKey(), e.getValue());
                }
            }
            session.user.put("company", c);
            session.user.put("gathering", g);
            session.user.put("companyName", c.getString("companyName"));
            session.user.put("auditeRemark", "");
            step(session.user, "5");
            return ok();
        });

        // ------------------------------------------------ passwords
        // FORGET_PWD: mobile, yam, password, againPassword -> result 100, sessions dropped
        s.addOpen(APP + "/sysUser/static/forgetPassword", (p, session) -> {
            JSONObject u = byMobile(s, str(p.get("mobile")));
            if (u == null) {
                return fail("211", "该手机号未注册");
            }
            if (!s.checkSms(str(p.get("mobile")), str(p.get("yam")))) {
                return fail("212", "验证码错误");
            }
            if (str(p.get("password")).isEmpty() || !str(p.get("password")).equals(str(p.get("againPassword")))) {
                return fail("213", "两次密码不同，请重新输入");
            }
            u.put("pwd", str(p.get("password")));
            s.dropSessions(u.getString("uuid"));
            return ok();
        });

        // REGISTPWD: loginName, oldPassword, newPassword -> rstcode 503, sessions dropped
        s.addOpen(APP + "/sys/updateUserPassword", (p, session) -> {
            JSONObject u = s.accounts().get(str(p.get("loginName")));
            if (u == null || !u.getString("pwd").equals(str(p.get("oldPassword")))) {
                return msg("504", "504", "原密码错误");
            }
            u.put("pwd", str(p.get("newPassword")));
            s.dropSessions(u.getString("uuid"));
            return msg("100", "503", "密码修改成功，请重新登录");
        });

        // CHECKPASSWORD: password -> rstcode 44
        s.add(APP + "/user/checkPassword", (p, session) ->
                session.user.getString("pwd").equals(str(p.get("password")))
                        ? msg("100", "44", "密码正确") : msg("45", "45", "密码错误"));

        // ------------------------------------------------ phone
        // BINDINGPHONE: customerPhone, code -> rstcode 2; 111 when another account has the phone
        s.add(APP + "/user/bindPhoneNumber", (p, session) -> {
            String phone = str(p.get("customerPhone"));
            JSONObject owner = byMobile(s, phone);
            if (owner != null && owner != session.user) {
                return msg("111", "111", "该手机号已绑定其他账号");
            }
            if (!s.checkSms(phone, str(p.get("code")))) {
                return msg("112", "112", "验证码错误");
            }
            session.user.put("mobile", phone);
            session.user.put("mobileFlag", "1");
            return msg("100", "2", "绑定成功");
        });

        // ------------------------------------------------ profile and store
        // GET_USER_INFO: session -> rstcode 12, profile at top level; a missing avatar (or its
        // background) is left out
        s.add(APP + "/user/getPersonInfo", (p, session) -> {
            JSONObject o = ok("12");
            for (String k : new String[]{"nickName", "loginName", "mobile", "companyName", "storeName"}) {
                o.put(k, str(session.user.get(k)));
            }
            for (String k : new String[]{"headImgUrl", "headImgBg"}) {
                if (!str(session.user.get(k)).isEmpty()) {
                    o.put(k, session.user.getString(k));
                }
            }
            return o;
        });

        // SEARCH_OFFICE: area, officeName -> offices [{key, value}] of that province
        s.addOpen(APP + "/sys/getOfficeList", (p, session) -> {
            String area = str(p.get("area")).trim();
            String name = str(p.get("officeName")).trim();
            JSONArray out = new JSONArray();
            for (Object o : seed.getJSONArray("offices")) {
                JSONObject office = (JSONObject) o;
                if (office.getString("area").startsWith(area) && office.getString("value").contains(name)) {
                    out.add(new JSONObject(true).fluentPut("key", office.getString("key"))
                            .fluentPut("value", office.getString("value")));
                }
            }
            return ok().fluentPut("offices", out);
        });

        // SEARCH_COMPANY: officeId -> rstcode 601 and the office's companyName
        s.addOpen(APP + "/sys/getCompany", (p, session) -> {
            JSONObject office = office(seed, str(p.get("officeId")));
            if (office == null) {
                return msg("602", "602", "未找到该门店").fluentPut("companyName", "");
            }
            return msg("100", "601", "查询成功").fluentPut("companyName", office.getString("companyName"));
        });

        // SETTING_STORE: companyId, companyName, storeId, storeName -> rstcode 21, pending application
        s.add(APP + "/user/applyStore", (p, session) -> {
            JSONObject office = office(seed, str(p.get("storeId")));
            if (office == null || !office.getString("companyName").equals(str(session.user.get("companyName")))) {
                return msg("22", "22", "您选择的门店不属于目前所属分公司");
            }
            JSONObject a = new JSONObject(true);
            a.put("storeId", office.getString("key"));
            a.put("storeName", office.getString("value"));
            a.put("auditeStatus", 1);
            a.put("auditeStatusStr", "审核中");
            session.user.put("storeApply", a);
            return msg("100", "21", "门店修改申请已提交，请等待审核");
        });

        // MY_STORE: session -> rstcode 12, result = the latest application ({auditeStatus 0} if none)
        s.add(APP + "/user/queryStoreApply", (p, session) -> {
            JSONObject a = session.user.getJSONObject("storeApply");
            if (a == null) {
                a = new JSONObject(true).fluentPut("auditeStatus", 0).fluentPut("auditeStatusStr", "").fluentPut("storeName", "");
            }
            return ok("12").fluentPut("result", a);
        });

        // ------------------------------------------------ account recovery, feedback, contact
        // CALLBACK_ACCOUNT: accountName, companyName, storeName, phoneNum, remark -> rstcode 1;
        // all but the remark are required
        s.addOpen(APP + "/sys/accountRetrieve", (p, session) -> {
            for (String k : new String[]{"accountName", "companyName", "storeName", "phoneNum"}) {
                if (str(p.get(k)).trim().isEmpty()) {
                    return msg("2", "2", "请填写完整的账号找回信息");
                }
            }
            JSONObject r = new JSONObject(true);
            r.putAll(p);
            requests(seed, "accountRequests").add(r);
            return msg("100", "1", "提交成功");
        });

        // SETTING_FEED_BACK: remark -> rstcode 701
        s.add(APP + "/user/opinionFeedBack", (p, session) -> {
            if (str(p.get("remark")).trim().isEmpty()) {
                return msg("702", "702", "反馈内容不能为空");
            }
            requests(seed, "feedback").add(new JSONObject(true).fluentPut("uuid", session.uuid)
                    .fluentPut("remark", str(p.get("remark"))));
            return msg("100", "701", "感谢您的反馈");
        });

        // GET_UPDATE_QRCODE: clientType -> result.qrCodeUrl
        s.add(APP + "/sys/appQrCode", (p, session) ->
                ok().fluentPut("result", new JSONObject(true).fluentPut("qrCodeUrl", seed.getString("appQrCode"))));

        // ------------------------------------------------ help content (section B)
        // COMMON_PROBLEM_LIST: pageSize, lastReqTime, serviceType -> orders, isMore
        s.add(APP + "/sys/problem/list", (p, session) -> {
            JSONArray rows = seed.getJSONObject("problems").getJSONArray(str(p.get("serviceType")));
            JSONObject o = ok();
            page(rows == null ? new JSONArray() : rows, p, o, "orders");
            return o;
        });

        // HOME_MESSAGE: pageSize, lastReqTime (or lastReqtime) -> list, isMore, lastReqTime
        s.add(APP + "/content/message/list", (p, session) -> {
            if (!p.containsKey("lastReqTime") && p.containsKey("lastReqtime")) {
                p.put("lastReqTime", p.get("lastReqtime"));
            }
            JSONObject o = ok();
            page(seed.getJSONArray("messages"), p, o, "list");
            return o;
        });
    }

    /**
     * A page of a catalogue whose rows carry a descending "lastReqTime": rows older than the
     * cursor (anything not a number = first page), isMore "1"/"2", the last row's cursor.
     */
    private static void page(JSONArray rows, Map<String, String> p, JSONObject into, String key) {
        int size = 10;
        long cursor = Long.MAX_VALUE;
        try {
            size = Integer.parseInt(str(p.get("pageSize")).trim());
        } catch (NumberFormatException ignored) {
        }
        try {
            cursor = Long.parseLong(str(p.get("lastReqTime")).trim());
        } catch (NumberFormatException ignored) {
        }
        JSONArray out = new JSONArray();
        int left = 0;
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            if (r.getLongValue("lastReqTime") >= cursor) {
                continue;
            }
            if (out.size() < size) {
                out.add(r);
            } else {
                left++;
            }
        }
        into.put(key, out);
        into.put("isMore", left > 0 ? "1" : "2");
        into.put("lastReqTime", out.isEmpty() ? "" : out.getJSONObject(out.size() - 1).getString("lastReqTime"));
    }

    /**
     * Test hook: the reviewer approves the account's company application (no HTTP route calls it).
     * The company is then bound (bindCompanySign "1"), so the next login goes on into the app.
     */
    public static void approve(JSONObject user) {
        step(user, "6");
        user.put("bindCompanySign", "1");
    }

    private static void step(JSONObject user, String step) {
        user.put("processStep", step);
    }

    private static JSONObject company(JSONObject user) {
        JSONObject c = user.getJSONObject("company");
        return c == null ? new JSONObject(true) : c;
    }

    private static JSONObject gathering(JSONObject user) {
        JSONObject g = user.getJSONObject("gathering");
        return g == null ? new JSONObject(true) : g;
    }

    private static JSONArray stores(JSONObject user) {
        JSONArray a = user.getJSONArray("stores");
        if (a == null) {
            a = new JSONArray();
            user.put("stores", a);
        }
        return a;
    }

    private static JSONArray requests(JSONObject seed, String key) {
        JSONArray a = seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            seed.put(key, a);
        }
        return a;
    }

    private static JSONObject office(JSONObject seed, String id) {
        for (Object o : seed.getJSONArray("offices")) {
            if (((JSONObject) o).getString("key").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject byMobile(Server s, String mobile) {
        for (JSONObject u : s.accounts().values()) {
            if (mobile.equals(u.getString("mobile"))) {
                return u;
            }
        }
        return null;
    }
}
