/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.PAY;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Sections K and L: carrier freeze plans (创邻, /cydPreAuth, product "chuang") and Huabei
 * pre-authorisation (花呗预授权, /hbPreAuth, product "andhe"). Chuang orders are created by the
 * app; AndHe orders come from outside the app, so they are made from the seed's
 * preAuth.andHeOrders when the server starts. SMS codes are kept on the order (field "smsCode").
 */
public final class PreAuthArea implements Area {

    public static final String CHUANG = "chuang";
    public static final String ANDHE = "andhe";

    /** Chuang status -> list tab (type), tradingState, buttonState, orderStatusStr. */
    private static final String[][] CHUANG_STATES = {
            {"1", "1", "1", "1", "待支付"},
            {"2", "2", "3", "2", "预授权成功"},
            {"3", "2", "3", "5", "资料已补全"},
            {"4", "3", "2", "8", "退款审核中"},
    };

    /** AndHe status -> list tab (type), tradingState, orderStatusStr, buttons (name:type, ...). */
    private static final String[][] ANDHE_STATES = {
            {"1", "1", "1", "待生效", "取消订单:6"},
            {"2", "2", "4", "履约中", "补充资料:5,申请退款:3,提前还款:1"},
            {"3", "3", "3", "已完成", "补充资料:5"},
            {"4", "4", "2", "已取消", ""},
            {"5", "4", "2", "退款审核中", "补充资料:5,取消退款:4"},
            {"6", "2", "4", "提前还款处理中", "补充资料:5"},
    };

    private final Random random = new Random();

    @Override
    public void register(Server s) {
        JSONObject seed = s.seed().getJSONObject("preAuth");
        registerChuang(s, seed);
        registerAndHe(s, seed);
    }

    // ================================================================ K: Chuang

    private static String[] chuangState(Order o) {
        for (String[] st : CHUANG_STATES) {
            if (st[0].equals(o.status)) return st;
        }
        throw new IllegalStateException(o.status);
    }

    private static void chuangStatus(Order o, String status) {
        for (String[] st : CHUANG_STATES) {
            if (st[0].equals(status)) {
                o.status(status, st[4]);
                o.type = st[1];
            }
        }
    }

    private void registerChuang(Server s, JSONObject seed) {
        s.onPaid(CHUANG, o -> chuangStatus(o, "2"));

        // CHUANG_COMBOOLIST: packageOperator -> the operator's packages; rstcode "12"
        s.add(APP + "/cydPreAuth/getPackageList", (p, session) -> {
            JSONArray list = seed.getJSONObject("packages").getJSONArray(str(p.get("packageOperator")));
            return ok("12").fluentPut("packageList", list == null ? new JSONArray() : list);
        });

        // CHUANG_QRCODE: the customer's fields + package -> a new unpaid order and its QR
        s.add(PAY + "/cydPreAuth/createQrCodeUrl", (p, session) -> {
            JSONObject pkg = findPackage(seed, str(p.get("packageOperator")), str(p.get("packageId")));
            if (pkg == null) return fail("101", "套餐不存在");
            if (str(p.get("customerName")).isEmpty() || str(p.get("customerPhoneNumber")).isEmpty()) {
                return fail("101", "客户信息不完整");
            }
            Order o = s.newOrder(CHUANG);
            o.fields.putAll(p);
            o.fields.remove("uuid");
            o.fields.remove("token");
            o.fields.put("packageName", pkg.getString("packageName"));
            o.fields.put("packagePrice", pkg.getString("packagePrice"));
            o.fields.put("amount", amountOf(pkg, str(p.get("relationId"))));
            o.fields.put("officeName", str(session.user.get("storeName")));
            o.fields.put("userName", str(session.user.get("nickName")));
            chuangStatus(o, "1");
            JSONObject data = payData(o);
            data.put("totalAmount", o.field("totalAmount"));
            return ok().fluentPut("data", data);
        });

        // CHUANG_ISPAYOK: outOrderNo -> orderStatus "2" once the pre-authorisation is paid
        s.add(APP + "/cydPreAuth/getOrderStatus", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            return ok().fluentPut("orderStatus", o.paid ? "2" : "1")
                    .fluentPut("amount", o.field("amount"))
                    .fluentPut("nperStr", o.field("nper") + "期")
                    .fluentPut("sellName", o.field("userName"))
                    .fluentPut("customerName", o.field("customerName"))
                    .fluentPut("hintContent", "预授权已冻结，请补全客户资料")
                    .fluentPut("paymentAuthorizationAgreement", "http://appboot.example/static/cydPreAuth/paymentAuthorization")
                    .fluentPut("alipayPreProtocol", "http://appboot.example/static/cydPreAuth/alipayPreProtocol");
        });

        // CHUANG_ORDER_LIST: pageSize, type (0 all, 1 wait, 2 paid, 3 refund), operatorType, lastReqTime
        s.add(APP + "/cydPreAuth/getOrderList", (p, session) -> {
            String type = str(p.get("type"));
            String op = str(p.get("operatorType"));
            List<Order> mine = new ArrayList<>();
            for (Order o : s.orders(CHUANG)) {
                if (o.field("packageOperator").equals(op) && ("0".equals(type) || o.type.equals(type))) mine.add(o);
            }
            Order.Page page = Order.page(mine, p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                String[] st = chuangState(o);
                rows.add(new JSONObject(true).fluentPut("amount", o.field("amount"))
                        .fluentPut("buttonState", st[3]).fluentPut("createTime", o.createTime())
                        .fluentPut("customerName", o.field("customerName")).fluentPut("nper", o.field("nper"))
                        .fluentPut("orderStatusStr", st[4]).fluentPut("outOrderNo", o.orderNo)
                        .fluentPut("packageName", o.field("packageName")).fluentPut("sellerName", o.field("userName"))
                        .fluentPut("tradingState", st[2]));
            }
            return page.into(ok().fluentPut("cydPreAuthOrders", rows));
        });

        // CHUANG_ORDER_DETAILS: outOrderNo -> cydPreAuthOrderMap + timeList
        s.add(APP + "/cydPreAuth/getOrderDetail", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            String[] st = chuangState(o);
            JSONObject map = new JSONObject(true).fluentPut("amount", o.field("amount"))
                    .fluentPut("buttonState", st[3]).fluentPut("codeUrl", Server.qrUrl(o.orderNo))
                    .fluentPut("customerName", o.field("customerName"))
                    .fluentPut("customerNamePhone", o.field("customerPhoneNumber"))
                    .fluentPut("goodsName", o.field("goodsName")).fluentPut("monthlyPayment", o.field("monthlypayMent"))
                    .fluentPut("nper", o.field("nper")).fluentPut("officeName", o.field("officeName"))
                    .fluentPut("orderStatusStr", st[4]).fluentPut("outOrderNo", o.orderNo)
                    .fluentPut("packageName", o.field("packageName")).fluentPut("packagePrice", o.field("packagePrice"))
                    .fluentPut("payMethod", "冻结预授权").fluentPut("userName", o.field("userName"));
            return ok().fluentPut("cydPreAuthOrderMap", map).fluentPut("timeList", o.timeList("timeTypeStr", "updateTime"));
        });

        // CHUANG_ORDER_PAY: outOrderNo -> the QR data again, for an order still unpaid
        s.add(APP + "/cydPreAuth/immediatePayment", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            if (o.paid) return fail("101", "订单已支付");
            return ok().fluentPut("data", payData(o));
        });

        // CHUANG_ORDER_EXIT: outOrderNo, type 1 (refund, with reason) / 2 (withdraw the refund)
        s.add(APP + "/cydPreAuth/refundOrCancelApply", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            if ("1".equals(p.get("type")) && "3".equals(o.status)) {
                if (str(p.get("reason")).trim().isEmpty()) return fail("101", "退款原因不能为空");
                o.fields.put("refundReason", p.get("reason"));
                chuangStatus(o, "4");
                return msgOk("退款申请已提交");
            }
            if ("2".equals(p.get("type")) && "4".equals(o.status)) {
                chuangStatus(o, "3");
                return msgOk("已取消退款申请");
            }
            return fail("101", "当前订单状态不可操作");
        });

        // CHUANG_MESSAGE: outOrderNo -> what the completion screen shows (earlier uploads, SMS needed)
        s.add(APP + "/cydPreAuth/perfectInformationDetail", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            return ok().fluentPut("smsCodeIsShow", "1").fluentPut("reportImages", o.field("reportImages"))
                    .fluentPut("agreementImages", o.field("agreementImages")).fluentPut("reason", "")
                    .fluentPut("reportTemplate", "http://app.example" + APP + "/cydPreAuth/static/getReportExcel");
        });

        // CHUANG_UPLOAD_IMG (= SETTING_TX, /user/uploadImg) is served by UserArea.

        // CHUANG_PHONE_SMS: outOrderNo -> a code to the customer's phone (kept on the order)
        s.add(APP + "/cydPreAuth/sendSms", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            o.fields.put("smsCode", newCode());
            return msgOk("验证码已发送至" + mask(o.field("customerPhoneNumber")));
        });

        // CHUANG_MESSAGE_COMMIT: outOrderNo, reportImages, agreementImages, smsCode
        s.add(APP + "/cydPreAuth/perfectInformation", (p, session) -> {
            Order o = chuangOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            if (!"2".equals(o.status)) return fail("101", "当前订单状态不可补全资料");
            if (str(p.get("reportImages")).isEmpty() || str(p.get("agreementImages")).isEmpty()) {
                return fail("101", "请上传照片");
            }
            if (o.field("smsCode").isEmpty() || !o.field("smsCode").equals(str(p.get("smsCode")))) {
                return fail("700", "验证码错误");
            }
            o.fields.remove("smsCode");
            o.fields.put("reportImages", p.get("reportImages"));
            o.fields.put("agreementImages", p.get("agreementImages"));
            chuangStatus(o, "3");
            return msgOk("资料提交成功");
        });
    }

    private static Order chuangOrder(Server s, Map<String, String> p) {
        Order o = s.order(str(p.get("outOrderNo")));
        return o != null && CHUANG.equals(o.product) ? o : null;
    }

    private static JSONObject payData(Order o) {
        return new JSONObject(true).fluentPut("amount", o.field("amount")).fluentPut("codeUrl", Server.qrUrl(o.orderNo))
                .fluentPut("customerName", o.field("customerName"))
                .fluentPut("customerPhoneNumber", o.field("customerPhoneNumber"))
                .fluentPut("officeName", o.field("officeName")).fluentPut("outOrderNo", o.orderNo)
                .fluentPut("packageName", o.field("packageName")).fluentPut("userName", o.field("userName"));
    }

    private static JSONObject findPackage(JSONObject seed, String op, String packageId) {
        JSONArray list = seed.getJSONObject("packages").getJSONArray(op);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (packageId.equals(list.getJSONObject(i).getString("packageId"))) return list.getJSONObject(i);
        }
        return null;
    }

    private static String amountOf(JSONObject pkg, String relationId) {
        JSONArray npers = pkg.getJSONArray("nperList");
        for (int i = 0; i < npers.size(); i++) {
            if (relationId.equals(npers.getJSONObject(i).getString("relationId"))) {
                return npers.getJSONObject(i).getString("packageAmount");
            }
        }
        return pkg.getString("packagePrice");
    }

    // ================================================================ L: AndHe

    private static String[] andHeState(Order o) {
        for (String[] st : ANDHE_STATES) {
            if (st[0].equals(o.status)) return st;
        }
        throw new IllegalStateException(o.status);
    }

    private static void andHeStatus(Order o, String status) {
        for (String[] st : ANDHE_STATES) {
            if (st[0].equals(status)) {
                o.status(status, st[3]);
                o.type = st[1];
            }
        }
    }

    private static JSONArray buttons(Order o) {
        JSONArray a = new JSONArray();
        for (String b : andHeState(o)[4].split(",")) {
            if (b.isEmpty()) continue;
            String[] nt = b.split(":");
            a.add(new JSONObject(true).fluentPut("buttonName", nt[0]).fluentPut("buttonType", Integer.parseInt(nt[1])));
        }
        return a;
    }

    private static JSONObject andHeRow(Order o) {
        return new JSONObject(true).fluentPut("amount", o.field("amount")).fluentPut("buttonList", buttons(o))
                .fluentPut("createTime", o.createTime()).fluentPut("customerName", o.field("customerName"))
                .fluentPut("nper", o.field("nper")).fluentPut("orderStatusStr", andHeState(o)[3])
                .fluentPut("outOrderNo", o.orderNo).fluentPut("packageName", o.field("packageName"))
                .fluentPut("sellerName", o.field("userName")).fluentPut("tradingState", andHeState(o)[2]);
    }

    private void registerAndHe(Server s, JSONObject seed) {
        JSONObject agent = s.accounts().values().iterator().next();
        JSONArray seeded = seed.getJSONArray("andHeOrders");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject f = seeded.getJSONObject(i);
            Order o = s.newOrder(ANDHE);
            o.fields.putAll(f);
            o.fields.put("officeName", str(agent.get("storeName")));
            o.fields.put("userName", str(agent.get("nickName")));
            andHeStatus(o, "1");
            if (!"1".equals(f.getString("status"))) andHeStatus(o, f.getString("status"));
        }

        // ANDHE_ORDERLIST: pageSize, type (0 all, 1 wait, 2 keep, 3 done, 4 cancel/refund), lastReqTime
        s.add(APP + "/hbPreAuth/getOrderList", (p, session) -> {
            String type = str(p.get("type"));
            List<Order> mine = new ArrayList<>();
            for (Order o : s.orders(ANDHE)) {
                if ("0".equals(type) || o.type.equals(type)) mine.add(o);
            }
            Order.Page page = Order.page(mine, p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) rows.add(andHeRow(o));
            return page.into(ok().fluentPut("hbPreAuthOrders", rows));
        });

        // ANDHE_SEARCH_ORDER: searchkey (name, phone or order number; empty = all)
        s.add(APP + "/hbPreAuth/searchOrderList", (p, session) -> {
            String key = str(p.get("searchkey")).trim();
            JSONArray rows = new JSONArray();
            List<Order> all = new ArrayList<>(s.orders(ANDHE));
            all.sort((a, b) -> Long.compare(b.created, a.created));
            for (Order o : all) {
                if (o.field("customerName").contains(key) || o.field("customerPhone").contains(key) || o.orderNo.contains(key)) {
                    rows.add(andHeRow(o));
                }
            }
            return ok().fluentPut("hbPreAuthOrders", rows);
        });

        // ANDHE_ORDER_DETAILS: orderNo -> hBPreAuthOrderMap + timeList
        s.add(APP + "/hbPreAuth/getOrderDetail", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            JSONObject map = new JSONObject(true).fluentPut("amount", o.field("amount")).fluentPut("buttonList", buttons(o))
                    .fluentPut("customerName", o.field("customerName")).fluentPut("customerPhone", o.field("customerPhone"))
                    .fluentPut("directAmount", o.field("directAmount")).fluentPut("monthlyPayment", o.field("monthlyPayment"))
                    .fluentPut("nper", o.field("nper")).fluentPut("officeName", o.field("officeName"))
                    .fluentPut("orderNo", o.orderNo).fluentPut("orderStatusStr", andHeState(o)[3])
                    .fluentPut("packageName", o.field("packageName")).fluentPut("payMethod", o.field("payMethod"))
                    .fluentPut("userName", o.field("userName"));
            return ok().fluentPut("hBPreAuthOrderMap", map).fluentPut("timeList", o.timeList("timeTypeStr", "dataTime"));
        });

        // ANDHE_EXIT_MONEY: orderNo, reason -> refund under review (moves to the cancel/refund tab)
        s.add(APP + "/hbPreAuth/refundApply", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null || !"2".equals(o.status)) return fail("101", "当前订单状态不可退款");
            if (str(p.get("reason")).trim().isEmpty()) return fail("101", "退款原因不能为空");
            o.fields.put("refundReason", p.get("reason"));
            andHeStatus(o, "5");
            return msgOk("退款申请已提交");
        });

        // ANDHE_EXIT_MONEY_CANCEL: orderNo -> back to 履约中
        s.add(APP + "/hbPreAuth/refundCancel", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null || !"5".equals(o.status)) return fail("101", "当前订单没有退款申请");
            andHeStatus(o, "2");
            return msgOk("已取消退款申请");
        });

        // ANDHE_TQHK_DETAILS: orderNo -> the early-repayment trial from the order's deductions
        s.add(APP + "/hbPreAuth/repaymentTrialInfo", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            BigDecimal amount = new BigDecimal(o.field("amount"));
            BigDecimal returned = BigDecimal.ZERO;
            int returnedNper = 0;
            JSONArray ds = o.fields.getJSONArray("deductions");
            for (int i = 0; i < ds.size(); i++) {
                if ("1".equals(ds.getJSONObject(i).getString("deductionState"))) {
                    returned = returned.add(new BigDecimal(ds.getJSONObject(i).getString("deductionAmount")));
                    returnedNper++;
                }
            }
            BigDecimal balance = amount.subtract(returned);
            BigDecimal fee = balance.multiply(new BigDecimal("0.01")).setScale(2, BigDecimal.ROUND_HALF_UP);
            boolean open = "2".equals(o.status);
            JSONObject data = new JSONObject(true).fluentPut("title", "申请提前还款")
                    .fluentPut("settleDate", Server.time(System.currentTimeMillis()).substring(0, 10))
                    .fluentPut("orderAmount", amount.toPlainString()).fluentPut("orderNper", o.field("nper"))
                    .fluentPut("returnedAmount", returned.toPlainString()).fluentPut("returnedNper", String.valueOf(returnedNper))
                    .fluentPut("balance", balance.toPlainString()).fluentPut("interest", "0.00").fluentPut("fee", fee.toPlainString())
                    .fluentPut("totalFee", fee.toPlainString()).fluentPut("repayAmount", balance.toPlainString())
                    .fluentPut("repayTotalAmount", balance.add(fee).toPlainString())
                    .fluentPut("orderStatusStr", andHeState(o)[3]).fluentPut("orderState", open ? "1" : "0")
                    .fluentPut("buttonState", open ? "1" : "0").fluentPut("buttonStr", "申请提前还款")
                    .fluentPut("promptStr", "提前还款将<font color='#ff0000'>一次性</font>扣除剩余本金及手续费")
                    .fluentPut("repayFormulAlculate", "应还总额 = 剩余本金 + 剩余本金 × 1%")
                    .fluentPut("overdueDays", "0").fluentPut("defaultInterest", "0.00")
                    .fluentPut("continueOverdueCount", "0").fluentPut("discountInterest", "0.00");
            return ok().fluentPut("data", data);
        });

        // ANDHE_TQHK: orderNo -> early repayment applied
        s.add(APP + "/hbPreAuth/cancelAdvancedApply", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null || !"2".equals(o.status)) return fail("101", "当前订单状态不可提前还款");
            andHeStatus(o, "6");
            return msgOk("提前还款申请已提交");
        });

        // FALSE_ORDER_LIST: orderNo -> the order's deduction records
        s.add(APP + "/hbPreAuth/getDeductionList", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            return ok().fluentPut("recordList", o.fields.getJSONArray("deductions"));
        });

        // FALSE_LIST: pageSize, lastReqTime -> orders with a failed deduction
        s.add(APP + "/hbPreAuth/deductionFailed/getOrderList", (p, session) -> {
            List<Order> failed = new ArrayList<>();
            for (Order o : s.orders(ANDHE)) {
                if (!failedAmount(o).equals(BigDecimal.ZERO)) failed.add(o);
            }
            Order.Page page = Order.page(failed, p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(new JSONObject(true).fluentPut("businessId", o.orderNo).fluentPut("createTime", o.createTime())
                        .fluentPut("deductionAmount", failedAmount(o).toPlainString()).fluentPut("lastReqTime", String.valueOf(o.created))
                        .fluentPut("nper", o.field("nper")).fluentPut("officeName", o.field("officeName"))
                        .fluentPut("orderNo", o.orderNo).fluentPut("packageName", o.field("packageName"))
                        .fluentPut("stats", "2").fluentPut("statsStr", "代扣失败").fluentPut("totalAmount", o.field("amount"))
                        .fluentPut("tradingState", andHeState(o)[2]).fluentPut("userName", o.field("customerName")));
            }
            return page.into(ok().fluentPut("hbPreAuthOrders", rows).fluentPut("pageSize", str(p.get("pageSize"))));
        });

        // ANDHE_CANCEL_ORDER: orderNo -> a code to the customer's phone; rsttext is the popup's phone line
        s.add(APP + "/hbPreAuth/preOrderSendSmsCode", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null || !"1".equals(o.status)) return fail("700", "当前订单不可取消");
            o.fields.put("smsCode", newCode());
            return msgOk("验证码已发送至" + mask(o.field("customerPhone")));
        });

        // ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE: orderNo, smsCode -> cancelled (unfrozen)
        s.add(APP + "/hbPreAuth/cancelPreOrder", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null || !"1".equals(o.status)) return fail("700", "当前订单不可取消");
            if (o.field("smsCode").isEmpty() || !o.field("smsCode").equals(str(p.get("smsCode")))) {
                return fail("700", "验证码错误");
            }
            o.fields.remove("smsCode");
            andHeStatus(o, "4");
            return msgOk("订单已取消");
        });

        // ANDHE_UPLOAD_MESSAGE_IMG: orderNo -> the photos the order was completed with
        s.add(APP + "/hbPreAuth/perfectInformationDetail", (p, session) -> {
            Order o = andHeOrder(s, p);
            if (o == null) return fail("101", "订单不存在");
            return ok().fluentPut("smsCodeIsShow", "0").fluentPut("reportImages", o.field("reportImages"))
                    .fluentPut("agreementImages", o.field("agreementImages")).fluentPut("reason", "")
                    .fluentPut("reportTemplate", "");
        });
    }

    private static Order andHeOrder(Server s, Map<String, String> p) {
        Order o = s.order(str(p.get("orderNo")));
        return o != null && ANDHE.equals(o.product) ? o : null;
    }

    private static BigDecimal failedAmount(Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray ds = o.fields.getJSONArray("deductions");
        for (int i = 0; i < ds.size(); i++) {
            if ("2".equals(ds.getJSONObject(i).getString("deductionState"))) {
                sum = sum.add(new BigDecimal(ds.getJSONObject(i).getString("deductionAmount")));
            }
        }
        return sum;
    }

    // ================================================================ helpers

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static JSONObject msgOk(String text) {
        return Server.msg("100", "100", text);
    }
}
