/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.bravezo.server.Server.BOOT;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Section N3 (花呗分期简易版, /app/hbSimplification) and N1 (支付宝收银台, /app/checkstand), both
 * Retrofit calls with a JSON body on BASE_URL_DEBIT. Seed key "antCashier".
 *
 * <p>Simplified instalment orders: status 1 待办理 (refundFlag 2 = pay) -> paid 2 收款成功
 * (refundFlag 1 = refund) -> refunded 5 退款成功 (refundFlag 0). Tabs: 1 all, 2 unpaid, 3 paid,
 * 4 refunded/closed.
 *
 * <p>Cashier orders come from customers paying the store's code (seed data): 2 支付成功 / 6 交易成功.
 * A refund turns the order into 5 已退款 and adds a refund record 4 退款成功 (amount with "-")
 * that carries the original orderNo, which oldOrder looks up.
 */
public final class AntCashierArea implements Area {

    static final String HB = "hbSimplification";
    static final String CASHIER = "checkstand";

    @Override
    public void register(Server s) {
        JSONObject seed = s.seed().getJSONObject("antCashier");
        String hb = BOOT + "/app/hbSimplification";

        // HbSimplificationNperSubscrib: session only -> the periods and rates
        s.add(hb + "/nper", (p, session) -> ok().fluentPut("data",
                new JSONObject(true).fluentPut("merchantFqInfoList", seed.getJSONArray("merchantFqInfoList"))));

        // HbSimplificationInputSubscribe: amount, fqNum, actualPayment, feeBear, payMonthly, customerPhone, remark
        s.add(hb + "/input", (p, session) -> {
            double amount = num(p.get("amount"));
            if (amount < 0.01 || amount > 99999.99) {
                return fail("101", "金额应该在0.01-99999.99之间");
            }
            if (rate(seed, str(p.get("fqNum"))) == null) {
                return fail("102", "请选择分期期数");
            }
            if (!"1".equals(p.get("feeBear")) && !"2".equals(p.get("feeBear"))) {
                return fail("103", "请选择手续费承担方");
            }
            Order o = s.newOrder(HB);
            for (String k : new String[]{"amount", "fqNum", "actualPayment", "feeBear", "payMonthly", "customerPhone", "remark"}) {
                o.fields.put(k, str(p.get(k)));
            }
            o.fields.put("storeName", str(session.user.get("storeName")));
            o.fields.put("saleName", str(session.user.get("nickName")));
            o.fields.put("buyerAccount", "");
            o.fields.put("refundTime", "");
            o.status("1", "创建订单");
            return ok().fluentPut("data", hbPay(o));
        });

        // HbSimplificationStatusSubscribe: orderId, type=1 -> data.result "1" paid, "0" waiting
        s.add(hb + "/status", (p, session) -> {
            Order o = find(s, HB, p.get("orderId"));
            if (o == null) {
                return fail("104", "订单不存在").fluentPut("data", new JSONObject().fluentPut("result", ""));
            }
            return ok().fluentPut("data", new JSONObject().fluentPut("result", o.paid ? "1" : "0"));
        });
        s.onPaid(HB, o -> {
            o.fields.put("buyerAccount", mask(o.field("customerPhone")));
            o.status("2", "收款成功");
        });

        // HbSimplificationOrderSubscribe: pageSize, type (1 all, 2 unpaid, 3 paid, 4 refunded/closed), lastReqTime
        s.add(hb + "/order", (p, session) -> {
            String type = str(p.get("type"));
            List<Order> tab = new ArrayList<>();
            for (Order o : s.orders(HB)) {
                if ("1".equals(type) || hbTab(o).equals(type)) {
                    tab.add(o);
                }
            }
            Order.Page page = Order.page(tab, p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(hbRow(o));
            }
            return ok().fluentPut("data", page.into(new JSONObject(true)).fluentPut("orderList", rows));
        });

        // HbSimplificationOrderDetailsSubscribe: orderId
        s.add(hb + "/orderDetails", (p, session) -> {
            Order o = find(s, HB, p.get("orderId"));
            if (o == null) {
                return fail("104", "订单不存在");
            }
            JSONObject d = hbRow(o);
            for (String k : new String[]{"customerPhone", "remark", "storeName", "saleName", "refundTime"}) {
                d.put(k, o.field(k));
            }
            d.put("orderNo", o.orderNo);
            d.put("payMethord", o.paid ? "花呗分期" : "");
            return ok().fluentPut("data", d);
        });

        // HbSimplificationPayForSubscribe: orderId -> the order's QR again while it is unpaid
        s.add(hb + "/payFor", (p, session) -> {
            Order o = find(s, HB, p.get("orderId"));
            if (o == null || !"1".equals(o.status)) {
                return fail("105", "该订单不能支付");
            }
            return ok().fluentPut("data", hbPay(o));
        });

        // HbSimplificationOrderExitMoneySubscribe: orderId -> a paid order is refunded
        s.add(hb + "/orderExitMoney", (p, session) -> {
            Order o = find(s, HB, p.get("orderId"));
            if (o == null || !"2".equals(o.status)) {
                return fail("106", "该订单不能退款");
            }
            o.fields.put("refundTime", Server.time(System.currentTimeMillis()));
            o.status("5", "退款成功");
            return ok().fluentPut("data", hbPay(o));
        });

        registerCashier(s, seed);
    }

    // ---------------------------------------------------------------- simplified instalment

    private static JSONObject rate(JSONObject seed, String fqNum) {
        JSONArray list = seed.getJSONArray("merchantFqInfoList");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("fqNum").equals(fqNum)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String hbTab(Order o) {
        switch (o.status) {
            case "1":
                return "2";
            case "2":
            case "3":
                return "3";
            default:
                return "4";
        }
    }

    private static String feeDesc(Order o) {
        return ("2".equals(o.field("feeBear")) ? "客户承担，应付¥" : "商户承担，应付¥") + o.field("actualPayment");
    }

    /** The QR answer of input and payFor (HbSimplificationCommitBean.data). */
    private static JSONObject hbPay(Order o) {
        return new JSONObject(true)
                .fluentPut("amount", o.field("amount"))
                .fluentPut("orderId", o.orderNo)
                .fluentPut("qrcodeUrl", Server.qrUrl(o.orderNo))
                .fluentPut("scdesc", feeDesc(o))
                .fluentPut("storeName", o.field("storeName"));
    }

    private static JSONObject hbRow(Order o) {
        String refundFlag = "1".equals(o.status) ? "2" : "2".equals(o.status) ? "1" : "0";
        return new JSONObject(true)
                .fluentPut("orderId", o.orderNo)
                .fluentPut("amount", o.field("amount"))
                .fluentPut("buyerAccount", o.field("buyerAccount"))
                .fluentPut("createTime", o.createTime())
                .fluentPut("feeBear", "2".equals(o.field("feeBear")) ? "客户" : "商户")
                .fluentPut("feeDesc", feeDesc(o))
                .fluentPut("fqNum", o.field("fqNum"))
                .fluentPut("merchant", o.field("storeName"))
                .fluentPut("payMonthly", o.field("payMonthly"))
                .fluentPut("refundFlag", refundFlag)
                .fluentPut("status", o.status);
    }

    // ---------------------------------------------------------------- cashier

    private static void registerCashier(Server s, JSONObject seed) {
        JSONObject user = s.accounts().values().iterator().next();
        JSONArray list = seed.getJSONArray("checkstandOrders");
        for (int i = 0; i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            Order o = s.newOrder(CASHIER);
            o.fields.putAll(c);
            o.fields.remove("daysAgo");
            o.fields.remove("status");
            o.fields.put("createTime", Server.time(System.currentTimeMillis() - c.getLongValue("daysAgo") * 86400000L));
            o.fields.put("orderNo", "2088" + o.orderNo.substring(2));
            o.fields.put("refundAmount", "2");
            o.fields.put("refundTime", "");
            o.fields.put("storeName", str(user.get("storeName")));
            o.fields.put("saleName", str(user.get("nickName")));
            o.paid = true;
            o.status(c.getString("status"), "支付成功");
        }
        String cs = BOOT + "/app/checkstand";

        // CheckstandOrderListSubscribe: yearAndMonth "yyyy-MM" -> that month's records, today's and the month's sums
        s.add(cs + "/orderList", (p, session) -> {
            String month = str(p.get("yearAndMonth"));
            String today = Server.time(System.currentTimeMillis()).substring(0, 10);
            List<Order> rows = new ArrayList<>();
            double todayAmount = 0;
            double total = 0;
            for (Order o : s.orders(CASHIER)) {
                if (o.field("createTime").startsWith(month)) {
                    rows.add(o);
                    double signed = ("1".equals(o.field("refundAmount")) ? -1 : 1) * num(o.fields.get("amount"));
                    total += signed;
                    if (o.field("createTime").startsWith(today)) {
                        todayAmount += signed;
                    }
                }
            }
            rows.sort((a, b) -> b.field("createTime").compareTo(a.field("createTime")));
            JSONArray out = new JSONArray();
            for (Order o : rows) {
                out.add(cashierRow(o));
            }
            return ok().fluentPut("data", new JSONObject(true).fluentPut("orderList", out)
                    .fluentPut("todayAmount", String.format("%.2f", todayAmount))
                    .fluentPut("totalAmount", String.format("%.2f", total)));
        });

        // CheckstandOrderDetailsSubscribe: orderId
        s.add(cs + "/orderDetails", (p, session) -> {
            Order o = find(s, CASHIER, p.get("orderId"));
            return o == null ? fail("104", "订单不存在") : ok().fluentPut("data", cashierDetails(o));
        });

        // CheckstandOldOrderSubscribe: orderNo -> the original payment a refund record belongs to
        s.add(cs + "/oldOrder", (p, session) -> {
            for (Order o : s.orders(CASHIER)) {
                if (o.field("orderNo").equals(str(p.get("orderNo"))) && !"1".equals(o.field("refundAmount"))) {
                    return ok().fluentPut("data", cashierDetails(o));
                }
            }
            return fail("104", "原订单不存在");
        });

        // CheckstandExitMoneySubscribe: orderId -> the payment is refunded in full
        s.add(cs + "/exitMoney", (p, session) -> {
            Order o = find(s, CASHIER, p.get("orderId"));
            if (o == null || !refundable(o)) {
                return fail("106", "该订单不能退款");
            }
            String now = Server.time(System.currentTimeMillis());
            o.fields.put("refundTime", now);
            o.status("5", "已退款");
            Order r = s.newOrder(CASHIER);
            r.fields.putAll(o.fields);
            r.fields.put("createTime", now);
            r.fields.put("refundAmount", "1");
            r.paid = true;
            r.status("4", "退款成功");
            return ok();
        });
    }

    private static boolean refundable(Order o) {
        return "2".equals(o.status) || "6".equals(o.status);
    }

    private static JSONObject cashierRow(Order o) {
        return new JSONObject(true)
                .fluentPut("orderId", o.orderNo)
                .fluentPut("amount", o.field("amount"))
                .fluentPut("buyerAccount", o.field("buyerAccount"))
                .fluentPut("createTime", o.field("createTime"))
                .fluentPut("refundAmount", o.field("refundAmount"))
                .fluentPut("status", o.status);
    }

    private static JSONObject cashierDetails(Order o) {
        JSONObject d = cashierRow(o);
        for (String k : new String[]{"orderNo", "refundTime", "remark", "saleName", "storeName"}) {
            d.put(k, o.field(k));
        }
        d.put("payMethord", "支付宝");
        d.put("refundFlag", refundable(o) ? "1" : "0");
        return d;
    }

    // ---------------------------------------------------------------- helpers

    static Order find(Server s, String product, Object orderNo) {
        for (Order o : s.orders(product)) {
            if (o.orderNo.equals(str(orderNo))) {
                return o;
            }
        }
        return null;
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 13912345678 -> 139****5678 (the payer's Alipay account as the app shows it; no phone -> 支付宝用户). */
    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "支付宝用户";
    }
}
