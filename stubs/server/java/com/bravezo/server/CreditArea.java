/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.PAY;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.msg;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Sections E and F: JD credit (京东金条) bare-handset orders ("credit") and package orders
 * ("creditPackage"), plus the credit line's goods types and periods (SELECT_TYPE_STAGES, type=cre).
 *
 * <p>An order's status is its list tab: bare handset 1 待支付 / 3 已支付 / 4 退款, package 1 待支付 /
 * 2 已支付 / 3 退款 (tab 0 lists all). It is created unpaid; its QR answers "not used yet" (400)
 * until the test marks the order paid, then "二维码已失效" (401) and the pay status "2". A refund
 * moves a paid order to the refund tab.
 */
public final class CreditArea implements Area {

    public static final String LUOJI = "credit";
    public static final String PACKAGE = "creditPackage";

    @Override
    public void register(Server s) {
        // SELECT_TYPE_STAGES (type=cre) is served with the other dictionaries by HuabeiArea.

        s.onPaid(LUOJI, o -> o.status("3", "支付成功"));
        s.onPaid(PACKAGE, o -> {
            o.status("2", "支付成功");
            o.fields.put("packageFlag", "1");
            o.fields.put("packageStatusStr", "待发货");
        });

        // ------------------------------------------------------------ E: bare handset

        // CREDITCARD_QR: the order form -> tradeNo, qrCodeUrl, sellerName (rstcode "0")
        s.add(PAY + "/credit/createQRCode", (p, session) -> {
            Order o = s.newOrder(LUOJI);
            o.fields.putAll(p);
            o.fields.put("sellerName", str(session.user.get("storeName")));
            o.fields.put("salesPerson", str(session.user.get("nickName")));
            o.status("1", "提交订单");
            return ok("0").fluentPut("tradeNo", o.orderNo).fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo))
                    .fluentPut("sellerName", o.field("sellerName"));
        });

        // REFRESH_QR: tradeNo -> the order's QR and fields
        s.add(PAY + "/credit/updateQrCode", (p, session) -> {
            Order o = find(s, LUOJI, p.get("tradeNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            return ok("0").fluentPut("tradeNo", o.orderNo).fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo))
                    .fluentPut("sellerName", o.field("sellerName")).fluentPut("customerName", o.field("customerName"))
                    .fluentPut("goodsName", o.field("goodsName")).fluentPut("amount", o.field("actualPayment"))
                    .fluentPut("nper", o.field("nper")).fluentPut("downPayMent", o.field("downpayment"));
        });

        // QR_STATUS: tradeNo -> 400 while unpaid, 401 once the order is paid
        s.add(APP + "/credit/getQrcodeStatus", (p, session) -> qrStatus(find(s, LUOJI, p.get("tradeNo"))));

        // QRCODE_CREDIT_RESULT: tradeNo -> status 1 unpaid / 2 paid
        s.add(PAY + "/credit/getOrderPayStatus", (p, session) -> {
            Order o = find(s, LUOJI, p.get("tradeNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            return ok().fluentPut("status", o.paid ? "2" : "1").fluentPut("buyerName", o.field("customerName"))
                    .fluentPut("goodsPrice", o.field("goodsPrice")).fluentPut("downpayment", o.field("downpayment"))
                    .fluentPut("nper", o.field("nper"));
        });

        // CREDIT_ORDERLIST: pageSize, type 0 all / 1 / 3 / 4, lastReqTime -> isMore, orders
        s.add(APP + "/credit/getOrderList", (p, session) -> {
            Order.Page page = Order.page(tab(s, LUOJI, p.get("type")), p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(new JSONObject(true).fluentPut("tradeNo", o.orderNo).fluentPut("buyerName", o.field("customerName"))
                        .fluentPut("sellerName", o.field("sellerName")).fluentPut("goodsName", o.field("goodsName"))
                        .fluentPut("goodsPrice", o.field("goodsPrice")).fluentPut("nper", o.field("nper"))
                        .fluentPut("createTime", o.createTime()).fluentPut("actualPayment", o.field("actualPayment"))
                        .fluentPut("downPayMent", o.field("downpayment")).fluentPut("payStatusStr", statusText(o))
                        .fluentPut("buttonState", buttonState(o)).fluentPut("tradingState", tradingState(o))
                        .fluentPut("lastReqTime", String.valueOf(o.created)));
            }
            return page.into(ok("12").fluentPut("orders", rows));
        });

        // CREDIT_ORDER_DETAILS: tradeNo -> orderDetail, timeList (rstcode "12")
        s.add(APP + "/credit/getOrderDetail", (p, session) -> {
            Order o = find(s, LUOJI, p.get("tradeNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"goodsName", "goodsPrice", "amount", "nper", "downpayment", "actualPayment",
                    "relatePhone", "goodsType", "memo", "salesPerson", "refundReason"}) {
                d.put(k, o.field(k));
            }
            d.put("tradeNo", o.orderNo);
            d.put("buyerName", o.field("customerName"));
            d.put("officeName", o.field("sellerName"));
            d.put("payStatusStr", statusText(o));
            d.put("buttonState", buttonState(o));
            d.put("payType", "京东金条");
            d.put("rejectReason", "");
            d.put("relationList", new JSONArray());
            return ok("12").fluentPut("orderDetail", d).fluentPut("timeList", o.timeList("name", "time"));
        });

        // CREDIT_EXIT: tradeNo, refundReason -> a paid order goes to the refund tab
        s.add(APP + "/credit/applyForFefund", (p, session) -> refund(find(s, LUOJI, p.get("tradeNo")), "3", "4", p));

        // ------------------------------------------------------------ F: package

        // CREDIT_CONTRACTT_CREATE_QRCODE: the package form -> result{orderNo, qrCodeUrl, sellerName}
        s.add(PAY + "/credit/package/createQRCode", (p, session) -> {
            // the operators' packages (COMBOO_LIST) are the seed's "huabei" ones
            JSONObject pkg = HuabeiArea.findPackage(s.seed().getJSONObject("huabei"), str(p.get("packageId")));
            if (pkg == null) {
                return fail("13", "套餐不存在");
            }
            Order o = s.newOrder(PACKAGE);
            o.fields.putAll(p);
            o.fields.put("packageName", pkg.getString("packageName"));
            o.fields.put("sellerName", str(session.user.get("storeName")));
            o.fields.put("salerName", str(session.user.get("nickName")));
            o.fields.put("packageFlag", "");
            o.fields.put("packageMobile", "");
            o.fields.put("packageTime", "");
            o.fields.put("packageStatusStr", "");
            o.status("1", "提交订单");
            return ok("0").fluentPut("result", new JSONObject(true).fluentPut("orderNo", o.orderNo)
                    .fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo)).fluentPut("sellerName", o.field("sellerName")));
        });

        // CREDIT_CONTRACTT_REFRESH_QR: orderNo -> result{...}
        s.add(PAY + "/credit/package/updateQrCode", (p, session) -> {
            Order o = find(s, PACKAGE, p.get("orderNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            return ok("0").fluentPut("result", new JSONObject(true).fluentPut("orderNo", o.orderNo)
                    .fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo)).fluentPut("sellerName", o.field("sellerName"))
                    .fluentPut("buyerName", o.field("customerName")).fluentPut("goodsName", o.field("goodsName"))
                    .fluentPut("goodsPrice", o.field("actualPayment")).fluentPut("nper", o.field("nper")));
        });

        // CREDIT_CONTRACTT_QRCODE_STATUS: tradeNo (= orderNo) -> 400 / 401 "二维码已失效"
        s.add(APP + "/credit/package/getQrcodeStatus", (p, session) -> qrStatus(find(s, PACKAGE, p.get("tradeNo"))));

        // CREDIT_CONTRACTT_CREATE_SUCCESS: tradeNo (= orderNo) -> result{status 1 / 2}
        s.add(PAY + "/credit/package/getOrderPayStatus", (p, session) -> {
            Order o = find(s, PACKAGE, p.get("tradeNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            return ok().fluentPut("result", new JSONObject(true).fluentPut("status", o.paid ? "2" : "1"));
        });

        // CREDIT_CONTRACT_ORDER: pageSize, type 0 all / 1 / 2 / 3, lastReqTime -> isMore, orders
        s.add(APP + "/credit/package/orderList", (p, session) -> {
            Order.Page page = Order.page(tab(s, PACKAGE, p.get("type")), p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(new JSONObject(true).fluentPut("orderNo", o.orderNo).fluentPut("customerName", o.field("customerName"))
                        .fluentPut("companyName", o.field("sellerName")).fluentPut("packageName", o.field("packageName"))
                        .fluentPut("nper", o.field("nper")).fluentPut("createDate", o.createTime())
                        .fluentPut("actualPayment", o.field("actualPayment")).fluentPut("payStatusStr", statusText(o))
                        .fluentPut("packageStatusStr", o.field("packageStatusStr")).fluentPut("packageFlag", o.field("packageFlag"))
                        .fluentPut("buttonState", buttonState(o)).fluentPut("tradingState", tradingState(o))
                        .fluentPut("lastReqTime", String.valueOf(o.created)));
            }
            return page.into(ok().fluentPut("orders", rows));
        });

        // CREDIT_CONTRACTT_DETAILS: orderNo -> orderDetail, timeList (result "100")
        s.add(APP + "/credit/package/orderDetail", (p, session) -> {
            Order o = find(s, PACKAGE, p.get("orderNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"customerName", "goodsName", "nper", "actualPayment", "packageFlag", "packageMobile",
                    "packageTime", "packageStatusStr", "refundReason", "salerName"}) {
                d.put(k, o.field(k));
            }
            d.put("orderNo", o.orderNo);
            d.put("customerPhone", o.field("customerPhoneNumber"));
            d.put("packageName", o.field("packageName"));
            d.put("packageMonthlyPayment", o.field("monthlypayMent"));
            d.put("officeName", o.field("sellerName"));
            d.put("payStatusStr", statusText(o));
            d.put("buttonState", buttonState(o));
            d.put("deliveryInfoFlag", o.field("packageStatusStr").isEmpty() ? "" : "1");
            d.put("payMethod", "京东金条");
            d.put("rejectReason", "");
            d.put("insuranceList", HuabeiArea.insuranceList(s.seed().getJSONObject("huabei"), "gwc", o));
            return ok().fluentPut("orderDetail", d).fluentPut("timeList", o.timeList("name", "time"));
        });

        // CREDIT_CONTRACTT_EXIT_MONEY / CREDIT_CONTRACTT_APPLY_EXIT: orderNo, refundReason
        s.add(APP + "/credit/package/applyFefund", (p, session) -> {
            Order o = find(s, PACKAGE, p.get("orderNo"));
            JSONObject answer = refund(o, "2", "3", p);
            if (o != null && "3".equals(o.status)) {
                if ("1".equals(o.field("packageFlag"))) {
                    o.fields.put("packageStatusStr", "");   // nothing awaits delivery any more
                }
                o.fields.put("packageFlag", "3");
            }
            return answer;
        });

        // HEYUE_FH: orderNo, packageFlag 1 deliver / 2 take back, packageMobile -> rstcode "1064"
        s.add(APP + "/credit/package/savePackageMobile", (p, session) -> {
            Order o = find(s, PACKAGE, p.get("orderNo"));
            if (o == null) {
                return fail("404", "订单不存在");
            }
            if ("1".equals(p.get("packageFlag")) && "1".equals(o.field("packageFlag"))) {
                o.fields.put("packageFlag", "2");
                o.fields.put("packageMobile", str(p.get("packageMobile")));
                o.fields.put("packageTime", Server.time(System.currentTimeMillis()));
                o.fields.put("packageStatusStr", "已发货");
                o.status(o.status, "已发货");
            } else if ("2".equals(p.get("packageFlag")) && "2".equals(o.field("packageFlag"))) {
                o.fields.put("packageFlag", "1");
                o.fields.put("packageStatusStr", "已撤销发货");
                o.status(o.status, "撤销发货");
            } else {
                return fail("1065", "订单当前不可发货");
            }
            return msg("100", "1064", "保存成功");
        });
    }

    private static Order find(Server s, String product, String orderNo) {
        Order o = s.order(str(orderNo));
        return o != null && o.product.equals(product) ? o : null;
    }

    /** The orders of one tab: "0" (or empty) all, otherwise those whose status is the tab. */
    private static List<Order> tab(Server s, String product, String type) {
        List<Order> out = new ArrayList<>();
        for (Order o : s.orders(product)) {
            if (str(type).isEmpty() || "0".equals(type) || o.status.equals(type)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject qrStatus(Order o) {
        if (o == null) {
            return fail("404", "订单不存在");
        }
        return o.paid ? msg("100", "401", "二维码已失效") : msg("100", "400", "二维码未使用");
    }

    /** A paid order (status {@code paid}) goes to the refund tab {@code refund}. */
    private static JSONObject refund(Order o, String paid, String refund, Map<String, String> p) {
        if (o == null) {
            return fail("404", "订单不存在");
        }
        if (!paid.equals(o.status)) {
            return fail("1066", "该订单不可退款");
        }
        o.fields.put("refundReason", str(p.get("refundReason")));
        o.status(refund, "申请退款");
        return msg("100", "0", "退款申请已提交");
    }

    private static boolean refunding(Order o) {
        return o.status.equals(LUOJI.equals(o.product) ? "4" : "3");
    }

    private static String statusText(Order o) {
        if (!o.paid) {
            return "待支付";
        }
        return refunding(o) ? "退款审核中" : "支付成功";
    }

    /** 1 pay button, 2 refund button, 3 neither. */
    private static String buttonState(Order o) {
        if (!o.paid) {
            return "1";
        }
        return refunding(o) ? "3" : "2";
    }

    /** Colour of the status: 1 waiting, 2 failed/refund, 3 success. */
    private static String tradingState(Order o) {
        if (!o.paid) {
            return "1";
        }
        return refunding(o) ? "2" : "3";
    }
}
