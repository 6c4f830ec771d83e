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
import java.util.Random;

import static com.bravezo.server.Server.BOOT;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Section M: debit-card loans on BASE_URL_DEBIT /app/hxfinace (JSON body). An order (int orderId in
 * fields "orderId") goes 1 待完善资料 (created) -> 2 待确认 (customer info) -> 3 待签收 (SMS review
 * passed) -> 4 待人脸识别 (receipt signed); 5 已取消 (cancel, from 1-3); 6 退款中 (refund, from 4;
 * cancel-refund returns to 4). The SMS review code sits in fields "smsCode" until it is used. At 3 the
 * more-materials step (product-info: the customer's phone with its SMS code, IMEI, four photos) comes
 * before the receipt can be signed.
 */
public final class DebitArea implements Area {

    public static final String PRODUCT = "debit";
    private static final String P = BOOT + "/app/hxfinace";

    /** List tabs (the type the list sends): 0 全部, 1 进行中, 2 已签收, 3 退款/取消. */
    static String tab(String status) {
        switch (status) {
            case "1": case "2": case "3": return "1";
            case "4": return "2";
            default: return "3";
        }
    }

    private static final String[] STATUS_TEXT = {"", "待完善资料", "待确认", "待签收", "待人脸识别", "已取消", "退款中"};

    private final Random random = new Random();
    private int lastId;
    private int lastImage;

    @Override
    public void register(Server s) {
        JSONObject seed = s.seed().getJSONObject("debit");

        // DEBITCARD_COMBOO: packageOperator=CMCC|CUCC|CTCC -> data[packages]
        s.add(P + "/package-list", (p, session) -> {
            JSONArray data = new JSONArray();
            for (Object o : seed.getJSONArray("packages")) {
                if (((JSONObject) o).getString("packageOperator").equals(str(p.get("packageOperator")))) {
                    data.add(o);
                }
            }
            return ok().fluentPut("data", data);
        });

        // ALL_ENUM_LIST: enumUpdateKey=.. -> "5002" with the enums when the client's key is old
        s.add(P + "/enum-and-area", (p, session) -> {
            JSONObject enums = seed.getJSONObject("enums");
            if (enums.getString("enumUpdateKey").equals(str(p.get("enumUpdateKey")))) {
                return ok("5001");
            }
            return ok("5002").fluentPut("data", enums);
        });

        // DEBITCARD_BANK_LIST / DEBITCARD_GET_COLLEGE: keyWord, (level), pageNo, pageSize
        s.add(P + "/bank/list", (p, session) -> ok().fluentPut("data", search(seed.getJSONArray("banks"), "bankName", null, p)));
        s.add(P + "/university/list", (p, session) -> ok().fluentPut("data", search(seed.getJSONArray("schools"), "name", str(p.get("level")), p)));

        // DEBITCARD_INPUT_COMMIT: the loan application -> data.orderId
        s.add(P + "/order/creation", (p, session) -> {
            Order o = s.newOrder(PRODUCT);
            o.fields.putAll(p);
            o.fields.remove("uuid");
            o.fields.remove("token");
            o.fields.put("orderId", ++lastId);
            o.fields.put("storeName", str(session.user.get("storeName")));
            o.fields.put("userName", str(session.user.get("nickName")));
            move(o, "1");
            return ok().fluentPut("data", new JSONObject().fluentPut("orderId", lastId).fluentPut("orderNo", o.orderNo));
        });

        // DEBITCARD_CUSTOMMESSAGE_GET_CACHE / CACHE / COMMIT: the customer form of orderId
        s.add(P + "/submit-user-info/detail", (p, session) -> {
            Order o = order(s, p);
            if (o == null) {
                return fail("201", "订单不存在");
            }
            JSONObject draft = o.fields.getJSONObject("customInfo");
            JSONObject data = new JSONObject(true);
            for (String k : CUSTOM_FIELDS) {
                data.put(k, draft == null ? "" : str(draft.get(k)));
            }
            data.put("orderId", o.fields.getIntValue("orderId"));
            data.put("schoolId", draft == null ? 0 : draft.getIntValue("schoolId"));
            return ok().fluentPut("data", data);
        });
        s.add(P + "/submit-user-info/cache", (p, session) -> {
            Order o = order(s, p);
            if (o != null && "1".equals(o.status)) {
                o.fields.put("customInfo", custom(p));
            }
            return ok();
        });
        s.add(P + "/submit-user-info", (p, session) -> {
            Order o = order(s, p);
            if (o == null || !("1".equals(o.status) || "2".equals(o.status))) {
                return fail("201", "订单状态已变更，不能修改客户资料");
            }
            o.fields.put("customInfo", custom(p));
            if ("1".equals(o.status)) {
                move(o, "2");
            }
            return ok();
        });

        // DEBITCARD_ORDERVERIFY_GETMESSAGE: orderId -> the summary
        s.add(P + "/order-confirm", (p, session) -> {
            Order o = order(s, p);
            if (o == null) {
                return fail("201", "订单不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("customerName", o.field("customerName"));
            data.put("mobile", o.field("mobile"));
            data.put("idNumber", o.field("idNumber"));
            data.put("packageName", o.field("packageName"));
            data.put("goodsBrand", o.field("goodsBrand"));
            data.put("goodsType", o.field("goodsType"));
            data.put("packageAmount", o.field("packageAmount"));
            data.put("periods", o.field("nper"));
            data.put("monthlyPayment", o.field("monthlyPayment"));
            data.put("storeName", o.field("storeName"));
            data.put("userName", o.field("userName"));
            data.put("bankName", o.field("bankName"));
            data.put("creditNo", o.field("creditNo"));
            data.put("phoneNo", o.field("phoneNo"));
            return ok().fluentPut("data", data);
        });

        // DEBITCARD_SMS: orderId -> 5050 card fails the check, 5009 code sent, 5008 already reviewed
        s.add(P + "/review/send-code", (p, session) -> {
            Order o = order(s, p);
            JSONObject data = reviewData(o);
            if (o == null || "1".equals(o.status)) {
                return fail("201", "请先完善客户资料").fluentPut("data", data);
            }
            if (!"2".equals(o.status)) {
                return ok("5008").fluentPut("data", data);
            }
            if (!luhn(o.field("creditNo"))) {
                data.put("toastInfo", "银行卡信息有误");
                data.put("toastDetail", "银行卡号校验未通过，请修改银行卡信息");
                return ok("5050").fluentPut("data", data);
            }
            o.fields.put("smsCode", String.format("%06d", random.nextInt(1000000)));
            return ok("5009").fluentPut("data", data);
        });

        // DEBITCARD_SMS_SUBMIT: orderId, smsCode -> review passed (3 待签收)
        s.add(P + "/review/submit", (p, session) -> {
            Order o = order(s, p);
            if (o == null || !"2".equals(o.status) || o.field("smsCode").isEmpty()
                    || !o.field("smsCode").equals(str(p.get("smsCode")))) {
                return fail("201", "验证码错误");
            }
            o.fields.remove("smsCode");
            move(o, "3");
            return ok().fluentPut("data", reviewData(o));
        });

        // DEBITCARD_GET_MOREMESSAGE / DEBITCARD_COMMIT_MOREMESSAGE_AGAIN: the bank card of orderId
        s.add(P + "/complete-info", (p, session) -> {
            Order o = order(s, p);
            if (o == null) {
                return fail("201", "订单不存在");
            }
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"customerName", "idNumber", "bankId", "bankName", "creditNo", "phoneNo", "mobile", "imeiNumber"}) {
                data.put(k, o.field(k));
            }
            data.put("showQrCodeImageUrl", "http://appboot.example/static/hxjf/gzh.png");
            return ok().fluentPut("data", data);
        });

        // DEBITCARD_MESSAGE_SMS: mobile -> a code for that phone (Server.smsCode)
        s.add(BOOT + "/app/authcode", (p, session) -> {
            if (str(p.get("mobile")).isEmpty()) {
                return fail("201", "请输入手机号");
            }
            s.sendSms(str(p.get("mobile")));
            return ok();
        });

        // DEBITCARD_COMMIT_MOREMESSAGE: orderId, mobile, smsCode, imeiNumber and the four image ids
        s.add(P + "/product-info", (p, session) -> {
            Order o = order(s, p);
            if (o == null || !"3".equals(o.status)) {
                return fail("201", "订单状态已变更");
            }
            if (!s.checkSms(str(p.get("mobile")), str(p.get("smsCode")))) {
                return fail("201", "验证码错误");
            }
            for (String k : PRODUCT_FIELDS) {
                if (str(p.get(k)).isEmpty()) {
                    return fail("201", "请上传完整资料");
                }
                o.fields.put(k, str(p.get(k)));
            }
            o.history.add(new JSONObject(true).fluentPut("status", o.status).fluentPut("text", "提交更多资料")
                    .fluentPut("time", Server.time(System.currentTimeMillis())));
            return ok();
        });
        s.add(P + "/retransmit-info", (p, session) -> {
            Order o = order(s, p);
            if (o == null || !"2".equals(o.status)) {
                return fail("201", "订单状态已变更，不能修改银行卡");
            }
            for (String k : new String[]{"bankId", "bankName", "creditNo", "phoneNo"}) {
                o.fields.put(k, str(p.get(k)));
            }
            o.history.add(new JSONObject(true).fluentPut("status", o.status).fluentPut("text", "修改银行卡信息")
                    .fluentPut("time", Server.time(System.currentTimeMillis())));
            return ok();
        });

        // DEBITCARD_GET_SIGNATURE / DEBITCARD_GZH / DEBITCARD_IMG / DEBITCARD_HT_COMMIT: the receipt
        s.add(P + "/confirm-receipt/order-info", (p, session) -> {
            Order o = order(s, p);
            JSONObject sig = seed.getJSONObject("signature");
            JSONObject data = new JSONObject(true);
            data.put("customerName", o == null ? "" : o.field("customerName"));
            data.put("brandName", o == null ? "" : o.field("goodsBrand") + " " + o.field("goodsType"));
            data.put("monthlyPayment", o == null ? "" : o.field("monthlyPayment"));
            data.put("imeiNumber", o == null ? "" : o.field("imeiNumber"));
            data.put("promptInfo", sig.getString("promptInfo"));
            data.put("showQrCodeInfo", sig.getString("showQrCodeInfo"));
            data.put("showQrCodeImageUrl", "http://appboot.example/static/hxjf/gzh.png");
            data.put("showQrCodeList", sig.get("showQrCodeList"));
            return ok().fluentPut("data", data);
        });
        s.add(P + "/agreement/list", (p, session) -> ok().fluentPut("data", seed.getJSONArray("agreements")));
        s.add(P + "/upload-image/base64", (p, session) -> {
            if (str(p.get("imgStr")).isEmpty()) {
                return fail("201", "图片为空");
            }
            int id = ++lastImage;
            return ok().fluentPut("data", new JSONObject(true).fluentPut("resourceId", String.valueOf(id))
                    .fluentPut("imageUrl", "http://appboot.example/app/hxfinace/image/" + id + ".png"));
        });
        s.add(P + "/confirm-receipt/submit", (p, session) -> {
            Order o = order(s, p);
            if (o == null || !"3".equals(o.status)) {
                return fail("201", "订单状态已变更");
            }
            if (o.field("gzhImageId").isEmpty()) {
                return fail("201", "请先提交更多资料");
            }
            if (str(p.get("signImageId")).isEmpty() || "null".equals(p.get("signImageId"))) {
                return fail("201", "请客户签名");
            }
            o.fields.put("signImageId", str(p.get("signImageId")));
            move(o, "4");
            return ok();
        });

        // DEBITCARD_LIST: type (tab), pageSize, lastReqTime -> data{orderList, isMore, lastReqTime}
        s.add(P + "/order/list", (p, session) -> {
            String type = str(p.get("type"));
            List<Order> mine = new ArrayList<>();
            for (Order o : s.orders(PRODUCT)) {
                if (type.isEmpty() || "0".equals(type) || type.equals(o.type)) {
                    mine.add(o);
                }
            }
            Order.Page page = Order.page(mine, p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(row(o));
            }
            return ok().fluentPut("data", page.into(new JSONObject(true).fluentPut("orderList", rows)));
        });

        // DEBITCARD_ORDER_DETAILS: orderId -> the row plus timeList
        s.add(P + "/order/detail", (p, session) -> {
            Order o = order(s, p);
            if (o == null) {
                return fail("201", "订单不存在");
            }
            return ok().fluentPut("data", row(o).fluentPut("timeList", o.timeList("name", "time")));
        });

        // DEBITCARD_LIST_CANCEL / __EXIT_MONEY / CANCEL_EXIT_MONEY: orderId
        s.add(P + "/order/cancel", (p, session) -> change(order(s, p), "123", "5", "该订单不能取消"));
        s.add(P + "/order/refund", (p, session) -> change(order(s, p), "4", "6", "该订单不能申请退款"));
        s.add(P + "/order/cancel-refund", (p, session) -> change(order(s, p), "6", "4", "该订单没有退款申请"));
    }

    private static final String[] PRODUCT_FIELDS = {"mobile", "imeiNumber", "phoneBoxImageId", "phoneFixImageId",
            "phoneWorkImageId", "gzhImageId"};

    private static final String[] CUSTOM_FIELDS = {"addressProvinceId", "addressProvinceName", "addressCityId",
            "addressCityName", "addressDistrictId", "addressDistrictName", "addressDetail", "marriageStatusName",
            "marriageStatusDesc", "highestEducationName", "highestEducationDesc", "graduateSchool", "companyPhone",
            "companyName", "companyProvinceId", "companyProvinceName", "companyCityId", "companyCityName",
            "companyDistrictId", "companyDistrictName", "companyDetail", "firstJobTypeName", "firstJobTypeDesc",
            "secondJobTypeName", "secondJobTypeDesc", "income", "firstRelationName", "firstRelationDesc",
            "firstRelationContactName", "firstRelationMobile", "secondRelationName", "secondRelationDesc",
            "secondRelationContactName", "secondRelationMobile", "email"};

    private static JSONObject custom(Map<String, String> p) {
        JSONObject c = new JSONObject(true);
        for (String k : CUSTOM_FIELDS) {
            c.put(k, str(p.get(k)));
        }
        c.put("schoolId", str(p.get("schoolId")));
        return c;
    }

    private static Order order(Server s, Map<String, String> p) {
        for (Order o : s.orders(PRODUCT)) {
            if (o.field("orderId").equals(str(p.get("orderId")))) {
                return o;
            }
        }
        return null;
    }

    private static void move(Order o, String status) {
        o.status(status, STATUS_TEXT[Integer.parseInt(status)]);
        o.type = tab(status);
    }

    private static JSONObject change(Order o, String from, String to, String refused) {
        if (o == null || !from.contains(o.status)) {
            return fail("201", refused);
        }
        move(o, to);
        return ok();
    }

    /** The review answer of DEBITCARD_SMS / SUBMIT. */
    private static JSONObject reviewData(Order o) {
        JSONObject d = new JSONObject(true);
        String status = o == null ? "" : o.status;
        boolean passed = "3".equals(status) || "4".equals(status);
        d.put("phoneNo", o == null ? "" : o.field("phoneNo"));
        d.put("reviewStatus", status);
        d.put("reviewStatusStr", o == null ? "" : passed ? "审核通过" : STATUS_TEXT[Integer.parseInt(status)]);
        JSONArray notices = new JSONArray();
        if (passed) {
            notices.add("请在订单列表中完成客户签收");
        }
        d.put("reviewNoticeList", notices);
        d.put("toastInfo", "");
        d.put("toastDetail", "");
        return d;
    }

    /** A list row: buttonState 1 取消, 2 申请退款, 3 取消退款; the app resumes statuses 1-3. */
    private static JSONObject row(Order o) {
        JSONObject r = new JSONObject(true);
        r.put("orderId", o.fields.getIntValue("orderId"));
        r.put("orderNo", o.orderNo);
        r.put("customerName", o.field("customerName"));
        r.put("packageName", o.field("packageName"));
        r.put("packageAmount", o.field("packageAmount"));
        r.put("status", o.status);
        r.put("statusStr", STATUS_TEXT[Integer.parseInt(o.status)]);
        r.put("createTime", o.createTime());
        r.put("buttonState", "123".contains(o.status) ? "1" : "4".equals(o.status) ? "2" : "6".equals(o.status) ? "3" : "0");
        r.put("lastReqTime", String.valueOf(o.created));
        return r;
    }

    /** Rows whose nameKey contains keyWord (and of the level, if given), page pageNo of pageSize. */
    private static JSONArray search(JSONArray all, String nameKey, String level, Map<String, String> p) {
        String key = str(p.get("keyWord"));
        List<Object> hits = new ArrayList<>();
        for (Object o : all) {
            JSONObject j = (JSONObject) o;
            if (j.getString(nameKey).contains(key) && (level == null || level.equals(j.getString("level")))) {
                hits.add(j);
            }
        }
        int no = num(p.get("pageNo"), 1);
        int size = num(p.get("pageSize"), 50);
        JSONArray page = new JSONArray();
        for (int i = (no - 1) * size; i >= 0 && i < hits.size() && page.size() < size; i++) {
            page.add(hits.get(i));
        }
        return page;
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(str(v).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The bank-card number check: 16-19 digits passing the Luhn sum. */
    static boolean luhn(String no) {
        if (!no.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
