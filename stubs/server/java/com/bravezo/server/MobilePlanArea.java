/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.bravezo.server.AntCashierArea.find;
import static com.bravezo.server.AntCashierArea.num;
import static com.bravezo.server.Server.BOOT;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Section N2 (广西移动预授权, /app/gx) and N4 (四川移动花呗, /app/sichuan), Retrofit calls with a
 * JSON body on BASE_URL_DEBIT. Seed key "mobilePlan".
 *
 * <p>GX: 1 待支付 (button 1 pay) -> paid 2 冻结成功 (button 2 refund) -> 8 退款中 (button 3
 * cancel refund, back to 2). On a paid order the details' SMS button sends the customer a
 * cancellation code; from then on the order offers button 4 (cancel), which makes it 7 已撤单.
 * Tabs: 1 all, 2 unpaid, 3 paid, 4 refunding, 5 refunded/cancelled.
 *
 * <p>SC: 1 待支付 (button 1) -> paid 2 支付成功 (button 2) -> 41 退款中 (button 3, back to 2).
 * Tabs: 1 all, 2 unpaid, 3 paid, 4 refunding, 5 refunded/closed.
 */
public final class MobilePlanArea implements Area {

    static final String GX = "gx";
    static final String SC = "sichuan";

    /** SMS codes issued per phone (GX order entry and GX cancellation). */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The code last sent to this phone, or null (the tests read it here, as the customer would on the phone). */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    private static String issue(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS.put(phone, code);
        return code;
    }

    @Override
    public void register(Server s) {
        JSONObject seed = s.seed().getJSONObject("mobilePlan");
        registerGX(s, seed.getJSONArray("gxPackages"));
        registerSC(s, seed.getJSONArray("scPackages"));
    }

    private static JSONObject pkg(JSONArray list, Object id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("packageId").equals(str(id))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject page(Server s, String product, Map<String, String> p, Predicate<Order> inTab,
                                   Function<Order, JSONObject> row) {
        List<Order> tab = new ArrayList<>();
        for (Order o : s.orders(product)) {
            if (inTab.test(o)) {
                tab.add(o);
            }
        }
        Order.Page page = Order.page(tab, p);
        JSONArray rows = new JSONArray();
        for (Order o : page.rows) {
            rows.add(row.apply(o));
        }
        return ok().fluentPut("data", page.into(new JSONObject(true)).fluentPut("orderList", rows));
    }

    // ---------------------------------------------------------------- GX

    private static void registerGX(Server s, JSONArray packages) {
        String gx = BOOT + "/app/gx";

        // GXGetCombooSubscribe: session only
        s.add(gx + "/getComboo", (p, session) -> {
            JSONArray data = new JSONArray();
            for (int i = 0; i < packages.size(); i++) {
                JSONObject k = packages.getJSONObject(i);
                data.add(new JSONObject(true).fluentPut("packageId", k.get("packageId")).fluentPut("packageName", k.get("packageName")));
            }
            return ok().fluentPut("data", data);
        });

        // GXSendSMSSubscribe: phone, packageId -> a code for the phone
        s.add(gx + "/sendSMS", (p, session) -> {
            String phone = str(p.get("phone"));
            if (!phone.matches("1\\d{10}")) {
                return fail("101", "请填写正确手机号码");
            }
            if (pkg(packages, p.get("packageId")) == null) {
                return fail("102", "请选择套餐");
            }
            issue(phone);
            return Server.msg("100", "100", "验证码已发送");
        });

        // GXCommitOrderSubscribe: phone, name, smsCode, packageId
        s.add(gx + "/commitOrder", (p, session) -> {
            String phone = str(p.get("phone"));
            JSONObject k = pkg(packages, p.get("packageId"));
            if (k == null) {
                return fail("102", "请选择套餐");
            }
            String code = SMS.get(phone);
            if (code == null || !code.equals(str(p.get("smsCode")))) {
                return fail("103", "验证码错误");
            }
            SMS.remove(phone);
            Order o = s.newOrder(GX);
            o.fields.put("customerPhone", phone);
            o.fields.put("customerName", str(p.get("name")));
            o.fields.put("packageName", k.getString("packageName"));
            o.fields.put("amount", k.getString("amount"));
            o.fields.put("storeName", str(session.user.get("storeName")));
            o.fields.put("saleName", str(session.user.get("nickName")));
            o.fields.put("no", "");
            o.status("1", "待支付");
            return ok().fluentPut("data", gxPay(o));
        });

        // GXStatusSubscribe: orderId -> payStatus "1" paid, "0" waiting
        s.add(gx + "/status", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            return o == null ? fail("104", "订单不存在")
                    : ok().fluentPut("data", new JSONObject().fluentPut("payStatus", o.paid ? "1" : "0"));
        });
        s.onPaid(GX, o -> {
            o.fields.put("no", "2088" + o.orderNo.substring(2));
            o.status("2", "冻结成功");
        });

        // GXOrderListSubscribe: pageSize, type 1-5, lastReqTime
        s.add(gx + "/orderList", (p, session) -> {
            String type = str(p.get("type"));
            return page(s, GX, p, o -> "1".equals(type) || gxTab(o).equals(type), MobilePlanArea::gxRow);
        });

        // GXOrderDetailsSubscribe: orderId
        s.add(gx + "/orderDetails", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            if (o == null) {
                return fail("104", "订单不存在");
            }
            JSONObject d = gxRow(o);
            for (String k : new String[]{"customerName", "saleName", "storeName", "no"}) {
                d.put(k, o.field(k));
            }
            d.put("orderNo", o.orderNo);
            d.put("isSoActivity", o.fields.containsKey("cancelSms") ? "已向客户发送解约短信" : "");
            return ok().fluentPut("data", d);
        });

        // GXOrderDetailsSMSSubscribe: orderId -> the customer gets a cancellation code (paid orders)
        s.add(gx + "/orderDetailsSMS", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            if (o == null || !"2".equals(o.status)) {
                return fail("105", "当前订单不能解约");
            }
            o.fields.put("cancelSms", issue(o.field("customerPhone")));
            return Server.msg("100", "100", "解约短信已发送至客户手机");
        });

        // GXPayForSubscribe: orderId -> the QR again while unpaid
        s.add(gx + "/payFor", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            return o == null || !"1".equals(o.status) ? fail("106", "该订单不能支付") : ok().fluentPut("data", gxPay(o));
        });

        // GXOrderExitSubscribe: orderId, refundReason -> refund pending
        s.add(gx + "/orderExit", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            if (o == null || !"2".equals(o.status) || str(p.get("refundReason")).trim().isEmpty()) {
                return fail("107", "该订单不能退款");
            }
            o.fields.put("refundReason", str(p.get("refundReason")));
            o.status("8", "退款中");
            return ok();
        });

        // GXCancelExitSubscribe: orderId -> back to paid
        s.add(gx + "/cancelExit", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            if (o == null || !"8".equals(o.status)) {
                return fail("108", "该订单没有退款申请");
            }
            o.status("2", "取消退款");
            return ok();
        });

        // GXCancelSubscribe: orderId -> cancelled, once the customer has the cancellation SMS
        s.add(gx + "/cancel", (p, session) -> {
            Order o = find(s, GX, p.get("orderId"));
            if (o == null || !"2".equals(o.status) || !o.fields.containsKey("cancelSms")) {
                return fail("109", "请先发送解约短信");
            }
            o.status("7", "已撤单");
            return ok();
        });
    }

    private static String gxTab(Order o) {
        switch (o.status) {
            case "1":
                return "2";
            case "2":
                return "3";
            case "8":
                return "4";
            default:
                return "5";
        }
    }

    private static JSONObject gxPay(Order o) {
        return new JSONObject(true)
                .fluentPut("amount", o.field("amount"))
                .fluentPut("customerPhone", o.field("customerPhone"))
                .fluentPut("isAgreement", "ON")
                .fluentPut("orderId", o.orderNo)
                .fluentPut("qrcodeUrl", Server.qrUrl(o.orderNo))
                .fluentPut("storeName", o.field("storeName"));
    }

    private static JSONObject gxRow(Order o) {
        String buttonType = "";
        String buttonStr = "";
        if ("1".equals(o.status)) {
            buttonType = "1";
            buttonStr = "去支付";
        } else if ("2".equals(o.status)) {
            boolean sms = o.fields.containsKey("cancelSms");
            buttonType = sms ? "4" : "2";
            buttonStr = sms ? "取消订单" : "申请退款";
        } else if ("8".equals(o.status)) {
            buttonType = "3";
            buttonStr = "取消退款";
        }
        return new JSONObject(true)
                .fluentPut("orderId", o.orderNo)
                .fluentPut("amount", o.field("amount"))
                .fluentPut("buttonStr", buttonStr)
                .fluentPut("buttonType", buttonType)
                .fluentPut("createTime", o.createTime())
                .fluentPut("customerPhone", o.field("customerPhone"))
                .fluentPut("merchant", o.field("storeName"))
                .fluentPut("packageName", o.field("packageName"))
                .fluentPut("status", o.status)
                .fluentPut("statusStr", "1".equals(o.status) ? "待支付" : "2".equals(o.status) ? "冻结成功"
                        : "8".equals(o.status) ? "退款中" : "已撤单");
    }

    // ---------------------------------------------------------------- SC

    private static void registerSC(Server s, JSONArray packages) {
        String sc = BOOT + "/app/sichuan";

        // SiChuanCombooListSubscribe: session only
        s.add(sc + "/combooList", (p, session) -> ok().fluentPut("data", packages));

        // SCInputCommitSubscribe: packageId, actualPayment, mobileBrand, mobleModel, userName, userPhone, remark, amount
        s.add(sc + "/inputCommit", (p, session) -> {
            JSONObject k = pkg(packages, p.get("packageId"));
            double amount = num(p.get("amount"));
            if (k == null || amount <= 0 || amount > num(k.get("maxInstallmentAmount"))) {
                return fail("101", "请选择套餐并填写正确的分期金额").fluentPut("data", scPay(null));
            }
            Order o = s.newOrder(SC);
            double actual = amount + num(k.get("totalFeeAmount"));
            o.fields.put("amount", String.format("%.2f", actual));
            o.fields.put("fqNum", k.getString("fqNum"));
            o.fields.put("payMonthly", String.format("%.2f", actual / num(k.get("fqNum"))));
            o.fields.put("packageName", k.getString("packageName"));
            o.fields.put("mobileBrand", str(p.get("mobileBrand")));
            o.fields.put("mobleMode", str(p.get("mobleModel")));
            o.fields.put("customerName", str(p.get("userName")));
            o.fields.put("customerPhone", str(p.get("userPhone")));
            o.fields.put("remark", str(p.get("remark")));
            o.fields.put("storeName", str(session.user.get("storeName")));
            o.fields.put("saleName", str(session.user.get("nickName")));
            o.status("1", "创建订单");
            return ok().fluentPut("data", scPay(o));
        });

        // SCZhifuStatusSubscribe: orderNo -> payStatus "1" paid, "0" waiting
        s.add(sc + "/zhifuStatus", (p, session) -> {
            Order o = find(s, SC, p.get("orderNo"));
            return o == null ? fail("104", "订单不存在").fluentPut("data", new JSONObject().fluentPut("payStatus", ""))
                    : ok().fluentPut("data", new JSONObject().fluentPut("payStatus", o.paid ? "1" : "0"));
        });
        s.onPaid(SC, o -> o.status("2", "支付成功"));

        // SCOrderListSubscribe: pageSize, type 1-5, lastReqTime
        s.add(sc + "/orderList", (p, session) -> {
            String type = str(p.get("type"));
            return page(s, SC, p, o -> "1".equals(type) || scTab(o).equals(type), MobilePlanArea::scRow);
        });

        // SCOrderDetailsSubscribe: orderNo -> details with the status history
        s.add(sc + "/orderDetails", (p, session) -> {
            Order o = find(s, SC, p.get("orderNo"));
            if (o == null) {
                return fail("104", "订单不存在");
            }
            JSONObject d = scRow(o);
            for (String k : new String[]{"customerName", "remark", "saleName", "storeName"}) {
                d.put(k, o.field(k));
            }
            d.put("payMethord", o.paid ? "花呗分期" : "");
            d.put("timeList", o.timeList("timeTypeStr", "dataTime"));
            return ok().fluentPut("data", d);
        });

        // SCPayForSubscribe: orderNo -> the QR again while unpaid
        s.add(sc + "/payFor", (p, session) -> {
            Order o = find(s, SC, p.get("orderNo"));
            return o == null || !"1".equals(o.status) ? fail("106", "该订单不能支付") : ok().fluentPut("data", scPay(o));
        });

        // SCOrderExitSubscribe: orderNo, refundReason -> refund pending
        s.add(sc + "/orderExit", (p, session) -> {
            Order o = find(s, SC, p.get("orderNo"));
            if (o == null || !"2".equals(o.status) || str(p.get("refundReason")).trim().isEmpty()) {
                return fail("107", "该订单不能退款");
            }
            o.fields.put("refundReason", str(p.get("refundReason")));
            o.status("41", "申请退款");
            return ok();
        });

        // SCCancelExitSubscribe: orderNo -> back to paid
        s.add(sc + "/cancelExit", (p, session) -> {
            Order o = find(s, SC, p.get("orderNo"));
            if (o == null || !"41".equals(o.status)) {
                return fail("108", "该订单没有退款申请");
            }
            o.status("2", "取消退款");
            return ok();
        });
    }

    private static String scTab(Order o) {
        switch (o.status) {
            case "1":
                return "2";
            case "2":
            case "6":
                return "3";
            case "41":
                return "4";
            default:
                return "5";
        }
    }

    private static JSONObject scPay(Order o) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"amount", "mobileBrand", "mobleMode", "storeName"}) {
            d.put(k, o == null ? "" : o.field(k));
        }
        d.put("orderNo", o == null ? "" : o.orderNo);
        d.put("qrcodeUrl", o == null ? "" : Server.qrUrl(o.orderNo));
        return d;
    }

    private static final String[][] SC_STATUS = {
            {"1", "待支付", "1", "去支付"}, {"2", "支付成功", "2", "申请退款"}, {"41", "退款中", "3", "取消退款"},
            {"3", "已关闭", "", ""}, {"4", "退款成功", "", ""}, {"6", "交易成功", "", ""}};

    private static JSONObject scRow(Order o) {
        String[] st = SC_STATUS[0];
        for (String[] x : SC_STATUS) {
            if (x[0].equals(o.status)) {
                st = x;
            }
        }
        return new JSONObject(true)
                .fluentPut("orderNo", o.orderNo)
                .fluentPut("amount", o.field("amount"))
                .fluentPut("buttonStr", st[3])
                .fluentPut("buttonType", st[2])
                .fluentPut("createTime", o.createTime())
                .fluentPut("customerPhone", o.field("customerPhone"))
                .fluentPut("fqNum", o.field("fqNum"))
                .fluentPut("merchant", o.field("storeName"))
                .fluentPut("packageName", o.field("packageName"))
                .fluentPut("payMonthly", o.field("payMonthly"))
                .fluentPut("status", o.status)
                .fluentPut("statusStr", st[1]);
    }
}
