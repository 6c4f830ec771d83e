/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.PAY;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Sections C and D: Huabei ("ant") bare-handset orders (product "ant") and Huabei package orders
 * (product "ant_package"). Catalogues are the seed's "huabei" key. An order is created unpaid;
 * markPaid moves it to the paid tab, a refund to the refund/cancel tab.
 */
public final class HuabeiArea implements Area {

    public static final String LUOJI = "ant";
    public static final String PACKAGE = "ant_package";
    /** Order status = list tab: 1 to pay, 2 paid, 3 refunded or cancelled. */
    static final String WAIT = "1", PAID = "2", REFUND = "3";

    @Override
    public void register(final Server s) {
        final JSONObject hb = s.seed().getJSONObject("huabei");
        s.onPaid(LUOJI, o -> o.status(PAID, "支付成功"));
        s.onPaid(PACKAGE, o -> o.status(PAID, "支付成功"));

        // SELECT_TYPE_STAGES: type=ant|cre -> goods types and periods
        s.add(APP + "/sys/findServiceDicts", (p, session) -> {
            JSONObject d = hb.getJSONObject("dicts").getJSONObject(str(p.get("type")));
            if (d == null) {
                return ok().fluentPut("goodsTypeList", new JSONArray()).fluentPut("nperList", new JSONArray());
            }
            return ok().fluentPut("goodsTypeList", d.get("goodsTypeList")).fluentPut("nperList", d.get("nperList"));
        });

        // INSURANCEPACKAGE_LIST: serviceType=ant|gwa&principle=.. -> packages (rstcode 12)
        s.add(APP + "/antOrder/insurancePackage/getInsurancePackageList", (p, session) -> {
            JSONArray a = hb.getJSONObject("insurancePackages").getJSONArray(str(p.get("serviceType")));
            return ok("12").fluentPut("packages", a == null ? new JSONArray() : a);
        });

        // INSURANCE_LIST: the screen-break packages for SPInsuranceActivity (the last row: none)
        s.add(APP + "/antOrder/insurancePackage/getSubsetList", (p, session) ->
                ok("12").fluentPut("packages", hb.get("screenPackages")));

        // HB_SXF: loanPrice, fqNum, isFee -> percent, percentPrice (fee the customer pays), sxfJs, sxfHb
        s.add(APP + "/antOrder/calculatePercentPrice", (p, session) -> {
            String rate = hb.getJSONObject("rates").getString(str(p.get("fqNum")));
            BigDecimal loan = number(p.get("loanPrice"));
            if (rate == null || loan == null) {
                return fail("13", "请选择分期期数并填写分期金额");
            }
            BigDecimal fee = money(loan.multiply(new BigDecimal(rate)).movePointLeft(2));
            boolean customer = "1".equals(p.get("isFee"));
            BigDecimal total = customer ? loan.add(fee) : loan;
            int nper = Integer.parseInt(p.get("fqNum"));
            return ok("12").fluentPut("percent", rate).fluentPut("nper", String.valueOf(nper))
                    .fluentPut("percentPrice", customer ? fee.toPlainString() : "0.00")
                    .fluentPut("sxfJs", fee.toPlainString())
                    .fluentPut("sxfHb", money(total.divide(new BigDecimal(nper), 2, BigDecimal.ROUND_HALF_UP)).toPlainString());
        });

        // LAST_AMOUNT: loanPrice, isFee, percentPrice, insurancePrice, goodsName -> actualPayment and the Samsung offer
        s.add(APP + "/antOrder/calculateActualAmount", (p, session) -> {
            BigDecimal loan = number(p.get("loanPrice"));
            if (loan == null) {
                return fail("13", "请填写分期金额");
            }
            BigDecimal sum = loan;
            if ("1".equals(p.get("isFee")) && number(p.get("percentPrice")) != null) {
                sum = sum.add(number(p.get("percentPrice")));
            }
            if (number(p.get("insurancePrice")) != null) {
                sum = sum.add(number(p.get("insurancePrice")));
            }
            boolean samsung = str(p.get("goodsName")).contains("三星");
            return ok("12").fluentPut("actualPayment", money(sum).toPlainString())
                    .fluentPut("samsungFlag", samsung ? "1" : "2")
                    .fluentPut("samsungAmount", samsung ? hb.getString("samsungAmount") : "");
        });

        // QRCODE: creates the bare-handset order (unpaid) and its QR -> rstcode 1022
        s.add(PAY + "/ali/createQRCode", (p, session) -> {
            Order o = s.newOrder(LUOJI);
            o.fields.putAll(p);
            o.fields.remove("uuid");
            o.fields.remove("token");
            o.fields.put("owner", session.uuid);
            o.fields.put("sellerName", str(session.user.get("storeName")));
            o.fields.put("salerName", str(session.user.get("nickName")));
            o.fields.put("feeDesc", "1".equals(p.get("isFee")) ? "客户承担手续费" : "商户承担手续费");
            o.status(WAIT, "订单创建");
            return ok("1022").fluentPut("orderNo", o.orderNo).fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo))
                    .fluentPut("sellerName", o.field("sellerName")).fluentPut("goodName", o.field("goodsName"))
                    .fluentPut("goodPrice", o.field("goodsPrice")).fluentPut("loanPrice", o.field("loanPrice"))
                    .fluentPut("downPayMent", o.field("downpayment")).fluentPut("actualPayment", o.field("actualPayment"))
                    .fluentPut("feeDesc", o.field("feeDesc"));
        });

        // QRCODE_RESULT: orderNo -> status "1" paid, "0" not yet
        s.add(APP + "/antOrder/orderStatus", (p, session) -> {
            Order o = mine(s, LUOJI, p, session);
            if (o == null) {
                return fail("13", "订单不存在").fluentPut("status", "");
            }
            return ok("12").fluentPut("status", o.paid ? "1" : "0")
                    .fluentPut("customerName", o.field("customerName")).fluentPut("sellerName", o.field("sellerName"))
                    .fluentPut("goodName", o.field("goodsName")).fluentPut("goodPrice", o.field("goodsPrice"))
                    .fluentPut("fqNum", o.field("fqNum")).fluentPut("downPayMent", o.field("downpayment"));
        });

        // MYORDERLIST: pageSize, type (0 all, 1 to pay, 2 paid, 3 refund/cancel), lastReqTime
        s.add(APP + "/antOrder/myOrderList", (p, session) -> {
            Order.Page page = Order.page(tab(s, LUOJI, session, p.get("type")), p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(new JSONObject(true).fluentPut("orderNo", o.orderNo).fluentPut("createTime", o.createTime())
                        .fluentPut("customerName", o.field("customerName")).fluentPut("sellerName", o.field("sellerName"))
                        .fluentPut("goodsName", o.field("goodsName")).fluentPut("goodsPrice", o.field("goodsPrice"))
                        .fluentPut("fqNum", o.field("fqNum")).fluentPut("downPayMent", o.field("downpayment"))
                        .fluentPut("actualPayment", o.field("actualPayment")).fluentPut("feeDesc", o.field("feeDesc"))
                        .fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo)).fluentPut("statusStr", statusStr(o))
                        .fluentPut("buttonState", o.status).fluentPut("tradingState", tradingState(o))
                        .fluentPut("lastReqTime", String.valueOf(o.created)));
            }
            return page.into(ok("12").fluentPut("orders", rows));
        });

        // HB_ORDER_DETAILS: orderNo -> orderDetail + timeList (rstcode 12)
        s.add(APP + "/antOrder/antOrderDetail", (p, session) -> {
            Order o = mine(s, LUOJI, p, session);
            if (o == null) {
                return fail("13", "订单不存在");
            }
            JSONObject d = new JSONObject(true).fluentPut("orderNo", o.orderNo)
                    .fluentPut("customerName", o.field("customerName")).fluentPut("customerPhone", o.field("customerPhone"))
                    .fluentPut("payStatusStr", statusStr(o)).fluentPut("buttonState", o.status)
                    .fluentPut("feeDesc", o.field("feeDesc")).fluentPut("goodsName", o.field("goodsName"))
                    .fluentPut("totalAmount", o.field("goodsPrice")).fluentPut("amount", o.field("loanPrice"))
                    .fluentPut("nper", o.field("fqNum")).fluentPut("downpayment", o.field("downpayment"))
                    .fluentPut("percentPrice", o.field("percentPrice")).fluentPut("actualPayment", o.field("actualPayment"))
                    .fluentPut("officeName", o.field("sellerName")).fluentPut("salerName", o.field("salerName"))
                    .fluentPut("sellerName", o.field("sellerName")).fluentPut("payMethod", "花呗分期")
                    .fluentPut("goodsType", o.field("goodsType")).fluentPut("refundReason", o.field("refundReason"))
                    .fluentPut("reductionPrice", "0.00").fluentPut("rejectReason", "").fluentPut("memo", o.field("memo"))
                    .fluentPut("qrcodeUrl", Server.qrUrl(o.orderNo)).fluentPut("insuranceList", insuranceList(hb, "ant", o));
            return ok("12").fluentPut("orderDetail", d).fluentPut("timeList", o.timeList("name", "time"));
        });

        // ExitMONEY: orderNo, refundReason -> a paid order goes to the refund tab
        s.add(APP + "/antOrder/refundOrder", (p, session) -> refund(s, LUOJI, p, session));

        // ---- section D: package orders

        // COMBOO_LIST: packageOperator=CMCC|CUCC|CTCC&platform=.. -> packages (rstcode 12)
        s.add(APP + "/package/gwpackagelist", (p, session) -> {
            JSONArray a = hb.getJSONObject("packages").getJSONArray(str(p.get("packageOperator")));
            return ok("12").fluentPut("packages", a == null ? new JSONArray() : a);
        });

        // FENQI_LIST: packageId -> the instalment products of the package (rstcode 12)
        s.add(APP + "/package/instalmentProductList", (p, session) -> {
            JSONObject pkg = findPackage(hb, str(p.get("packageId")));
            if (pkg == null) {
                return fail("13", "请选择套餐");
            }
            BigDecimal amount = new BigDecimal(pkg.getString("terminalPrice"));
            JSONArray list = new JSONArray();
            for (String n : hb.getJSONObject("rates").keySet()) {
                int nper = Integer.parseInt(n);
                list.add(new JSONObject(true).fluentPut("relationId", pkg.getString("packageId") + "-" + n)
                        .fluentPut("nper", n).fluentPut("amount", money(amount).toPlainString())
                        .fluentPut("monthlyPayment", money(amount.divide(new BigDecimal(nper), 2, BigDecimal.ROUND_HALF_UP)).toPlainString()));
            }
            return ok("12").fluentPut("list", list);
        });

        // HB_CONTRACT_QRCODER: creates the package order (unpaid) and its QR -> rstcode 0
        s.add(PAY + "/ali/package/createQRCode", (p, session) -> {
            JSONObject pkg = findPackage(hb, str(p.get("packageId")));
            if (pkg == null) {
                return fail("13", "套餐不存在");
            }
            Order o = s.newOrder(PACKAGE);
            o.fields.putAll(p);
            o.fields.remove("uuid");
            o.fields.remove("token");
            o.fields.put("owner", session.uuid);
            o.fields.put("packageName", pkg.getString("packageName"));
            o.fields.put("sellerName", str(session.user.get("storeName")));
            o.fields.put("salerName", str(session.user.get("nickName")));
            o.status(WAIT, "订单创建");
            return ok("0").fluentPut("orderNo", o.orderNo).fluentPut("qrCodeUrl", Server.qrUrl(o.orderNo))
                    .fluentPut("sellerName", o.field("sellerName"));
        });

        // HB_CONTRACT_SUCCESS: orderNo -> payStatus "2" paid, "1" not yet
        s.add(APP + "/antOrder/package/orderStatus", (p, session) -> {
            Order o = mine(s, PACKAGE, p, session);
            if (o == null) {
                return fail("13", "订单不存在").fluentPut("payStatus", "");
            }
            return ok("12").fluentPut("payStatus", o.paid ? "2" : "1").fluentPut("buyOfficeName", o.field("sellerName"))
                    .fluentPut("customerName", o.field("customerName")).fluentPut("nper", o.field("nper"));
        });

        // HB_CONTRACT_ORDER: pageSize, type (0 all, 1 to pay, 2 paid, 3 refund/cancel), lastReqTime
        s.add(APP + "/antOrder/package/getGwShopAliOrderList", (p, session) -> {
            Order.Page page = Order.page(tab(s, PACKAGE, session, p.get("type")), p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(new JSONObject(true).fluentPut("orderNo", o.orderNo).fluentPut("createDate", o.createTime())
                        .fluentPut("customerName", o.field("customerName")).fluentPut("companyName", o.field("sellerName"))
                        .fluentPut("packageName", o.field("packageName")).fluentPut("nper", o.field("nper"))
                        .fluentPut("actualPayment", o.field("actualPayment")).fluentPut("qrcodeUrl", Server.qrUrl(o.orderNo))
                        .fluentPut("payStatusStr", statusStr(o)).fluentPut("buttonState", o.status)
                        .fluentPut("tradingState", tradingState(o)).fluentPut("packageFlag", packageFlag(o))
                        .fluentPut("packageStatusStr", packageStatusStr(o)).fluentPut("lastReqTime", String.valueOf(o.created)));
            }
            return page.into(ok().fluentPut("orders", rows));
        });

        // HB_CONTRACT_ORDER_DETAILS: orderNo -> orderDetail + timeList (result 100)
        s.add(APP + "/antOrder/package/getGwShopAliOrderDetail", (p, session) -> {
            Order o = mine(s, PACKAGE, p, session);
            if (o == null) {
                return fail("13", "订单不存在");
            }
            JSONObject d = new JSONObject(true).fluentPut("orderNo", o.orderNo)
                    .fluentPut("customerName", o.field("customerName")).fluentPut("customerPhone", o.field("customerPhoneNumber"))
                    .fluentPut("payStatusStr", statusStr(o)).fluentPut("buttonState", o.status)
                    .fluentPut("goodsName", o.field("goodsName")).fluentPut("packageName", o.field("packageName"))
                    .fluentPut("nper", o.field("nper")).fluentPut("downpayment", o.field("monthlypayMent"))
                    .fluentPut("actualPayment", o.field("actualPayment")).fluentPut("officeName", o.field("sellerName"))
                    .fluentPut("salerName", o.field("salerName")).fluentPut("sellerName", o.field("sellerName"))
                    .fluentPut("payMethod", "花呗分期").fluentPut("qrcodeUrl", Server.qrUrl(o.orderNo))
                    .fluentPut("refundReason", o.field("refundReason")).fluentPut("rejectReason", "")
                    .fluentPut("packageFlag", packageFlag(o)).fluentPut("packageStatusStr", packageStatusStr(o))
                    .fluentPut("packageMobile", o.field("packageMobile")).fluentPut("packageTime", o.field("packageTime"))
                    .fluentPut("deliveryInfoFlag", o.field("packageMobile").isEmpty() ? "2" : "1")
                    .fluentPut("insuranceList", insuranceList(hb, "gwa", o));
            return ok().fluentPut("orderDetail", d).fluentPut("timeList", o.timeList("name", "time"));
        });

        // HB_CONTRACT_EXSIT_MONEY: orderNo, refundReason -> a paid order goes to the refund tab
        s.add(APP + "/antOrder/package/applyForRefund", (p, session) -> refund(s, PACKAGE, p, session));

        // HEYUE_HB_FH: orderNo, packageFlag, packageMobile -> the paid order's package is sent to that phone (rstcode 1064)
        s.add(APP + "/antOrder/package/savePackageMobile", (p, session) -> {
            Order o = mine(s, PACKAGE, p, session);
            if (o == null || !PAID.equals(o.status)) {
                return fail("13", "该订单不能发货");
            }
            o.fields.put("packageMobile", str(p.get("packageMobile")));
            o.fields.put("packageTime", Server.time(System.currentTimeMillis()));
            o.status(PAID, "套餐已发货");
            return Server.msg("100", "1064", "保存成功");
        });
    }

    static JSONObject findPackage(JSONObject hb, String packageId) {
        for (Object a : hb.getJSONObject("packages").values()) {
            for (Object p : (JSONArray) a) {
                if (((JSONObject) p).getString("packageId").equals(packageId)) {
                    return (JSONObject) p;
                }
            }
        }
        return null;
    }

    /**
     * The details' insuranceList: each package that the form offered (INSURANCEPACKAGE_LIST of
     * serviceType), priced where the order's insuranceId names it (by type, or the screen-break
     * package by its packageId), otherwise 未购买.
     */
    static JSONArray insuranceList(JSONObject hb, String serviceType, Order o) {
        List<String> bought = Arrays.asList(o.field("insuranceId").split(","));
        JSONArray rows = new JSONArray();
        for (Object x : hb.getJSONObject("insurancePackages").getJSONArray(serviceType)) {
            JSONObject p = (JSONObject) x;
            JSONObject row = new JSONObject(true).fluentPut("insuranceName", p.getString("insuranceName"))
                    .fluentPut("insurancePrice", bought.contains(p.getString("type")) ? p.getString("price") : "未购买");
            for (Object y : "screen".equals(p.getString("type")) ? hb.getJSONArray("screenPackages") : new JSONArray()) {
                JSONObject sp = (JSONObject) y;
                if (!sp.getString("packageId").isEmpty() && bought.contains(sp.getString("packageId"))) {
                    row.fluentPut("insuranceName", sp.getString("insuranceName")).fluentPut("insurancePrice", sp.getString("insurancePrice"));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** Package delivery: "1" to send (paid, no phone yet), "3" sent; "" before payment or after a refund. */
    static String packageFlag(Order o) {
        if (!PAID.equals(o.status)) {
            return "";
        }
        return o.field("packageMobile").isEmpty() ? "1" : "3";
    }

    static String packageStatusStr(Order o) {
        String f = packageFlag(o);
        return "1".equals(f) ? "待发货" : "3".equals(f) ? "已发货" : "";
    }

    // ---------------------------------------------------------------- helpers

    /** The caller's order of the product by orderNo, or null. */
    static Order mine(Server s, String product, Map<String, String> p, Server.Session session) {
        Order o = s.order(str(p.get("orderNo")));
        return o != null && o.product.equals(product) && session.uuid.equals(o.field("owner")) ? o : null;
    }

    /** The caller's orders of a product in a list tab ("0" or "" = all). */
    static List<Order> tab(Server s, String product, Server.Session session, String type) {
        List<Order> l = new ArrayList<>();
        for (Order o : s.orders(product)) {
            if (session.uuid.equals(o.field("owner")) && (type == null || "0".equals(type) || "".equals(type) || type.equals(o.status))) {
                l.add(o);
            }
        }
        return l;
    }

    static JSONObject refund(Server s, String product, Map<String, String> p, Server.Session session) {
        Order o = mine(s, product, p, session);
        if (o == null) {
            return fail("13", "订单不存在");
        }
        if (!PAID.equals(o.status)) {
            return fail("13", "该订单不能退款");
        }
        o.fields.put("refundReason", str(p.get("refundReason")));
        o.status(REFUND, "申请退款");
        return Server.msg("100", "12", "退款申请已提交");
    }

    static String statusStr(Order o) {
        return WAIT.equals(o.status) ? "待支付" : PAID.equals(o.status) ? "支付成功" : "退款中";
    }

    /** The colour of the status: 1 waiting, 2 refund, 3 success. */
    static String tradingState(Order o) {
        return WAIT.equals(o.status) ? "1" : PAID.equals(o.status) ? "3" : "2";
    }

    static BigDecimal number(String v) {
        try {
            return new BigDecimal(str(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
