/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import static com.bravezo.server.Server.APP;
import static com.bravezo.server.Server.fail;
import static com.bravezo.server.Server.ok;
import static com.bravezo.server.Server.str;

/**
 * Sections G-J: wallet and red packets (/wallet), mortgage loans (/loan),
 * JieXin orders (/jxCashloanOrder, /jxConsumptionOrder, /busMddkApplicationApplicate) and ZYJF
 * orders (/cmfsOrder). Loans are created by the app; JieXin, ZYJF and wallet records come from
 * outside the app and start from the seed's "loanWallet" key.
 */
public final class LoanWalletArea implements Area {

    public static final String LOAN = "loan";
    public static final String ZYJF = "zyjf";
    public static final String JX_CASHLOAN = "jx_cashloan";
    public static final String JX_INSTALMENT = "jx_instalment";
    public static final String WALLET_IN = "wallet_in";
    public static final String WALLET_OUT = "wallet_out";
    public static final String GAME = "redgame";

    /** Loan statuses (LoanOrderBean.loanStatus) and the tab (type) each shows in besides "all". */
    static final String[] LOAN_STATUS = {"", "待处理", "处理中", "审核未通过", "已取消", "贷款成功"};
    static final String[] LOAN_TAB = {"", "1", "2", "", "", "3"};

    private static final Map<Server, Map<String, String>> CODES = new WeakHashMap<>();
    private final Random random = new Random();

    /** The SMS code the server last sent to this phone (GET_SMS_CODE), or null. */
    public static synchronized String smsCode(Server s, String phone) {
        Map<String, String> m = CODES.get(s);
        return m == null ? null : m.get(phone);
    }

    @Override
    public void register(Server s) {
        Map<String, String> codes = new HashMap<>();
        synchronized (LoanWalletArea.class) {
            CODES.put(s, codes);
        }
        JSONObject seed = s.seed().getJSONObject("loanWallet");
        seedOrders(s, ZYJF, seed.getJSONArray("zyjf"));
        seedOrders(s, JX_CASHLOAN, seed.getJSONArray("jxCashloan"));
        seedOrders(s, JX_INSTALMENT, seed.getJSONArray("jxInstalment"));
        seedOrders(s, WALLET_IN, seed.getJSONArray("walletIn"));
        seedOrders(s, WALLET_OUT, seed.getJSONArray("walletOut"));
        seedOrders(s, GAME, seed.getJSONArray("gameOrders"));
        loans(s, codes);
        zyjf(s);
        jieXin(s);
        wallet(s, seed);
    }

    /** Each seed row becomes an order whose fields are the row; "status"/"text" start its history. */
    private static void seedOrders(Server s, String product, JSONArray rows) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.getJSONObject(i);
            Order o = s.newOrder(product);
            o.fields.putAll(row);
            o.type = str(row.get("type"));
            o.status(str(row.get("status")), str(row.get("text")));
        }
    }

    private static List<Order> ofType(List<Order> all, String type) {
        List<Order> l = new ArrayList<>();
        for (Order o : all) {
            if ("0".equals(type) || o.type.equals(type)) {
                l.add(o);
            }
        }
        return l;
    }

    // ---------------------------------------------------------------- H: mortgage loans

    private void loans(Server s, Map<String, String> codes) {
        // GET_SMS_CODE: customerPhone=..  -> rstcode "90", the code kept for this phone
        s.add(APP + "/loan/sendSMSVerifyCode", (p, session) -> {
            String phone = str(p.get("customerPhone"));
            if (phone.length() != 11) {
                return fail("91", "请填写正确手机号码");
            }
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return ok("90");
        });

        // APPLY_LOAN: customerName, residentCity, customerPhone, houseStatus, expectRound,
        // expectAmount, code  -> rstcode "0"; the loan waits (status 1, tab 1)
        s.add(APP + "/loan/applyMortgage", (p, session) -> {
            String phone = str(p.get("customerPhone"));
            String code = codes.get(phone);
            if (code == null || !code.equals(str(p.get("code")))) {
                return fail("1", "验证码错误");
            }
            codes.remove(phone);
            Order o = s.newOrder(LOAN);
            for (String k : new String[]{"customerName", "residentCity", "customerPhone", "houseStatus",
                    "expectRound", "expectAmount"}) {
                o.fields.put(k, str(p.get(k)));
            }
            loanStatus(o, 1);
            return ok("0");
        });

        // LOAN_ORDER: pageSize, type 0 all / 1 pending / 2 processing / 3 success, lastReqTime
        s.add(APP + "/loan/getOrderList", (p, session) -> {
            Order.Page page = Order.page(ofType(s.orders(LOAN), str(p.get("type"))), p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                int st = Integer.parseInt(o.status);
                rows.add(new JSONObject(true)
                        .fluentPut("tradeNo", o.orderNo)
                        .fluentPut("createTime", o.createTime())
                        .fluentPut("customerName", o.field("customerName"))
                        .fluentPut("customerPhone", o.field("customerPhone"))
                        .fluentPut("residentCity", o.field("residentCity"))
                        .fluentPut("houseStatus", o.field("houseStatus"))
                        .fluentPut("expectRound", o.field("expectRound"))
                        .fluentPut("expectAmount", o.field("expectAmount"))
                        .fluentPut("projectedEarnings", o.field("projectedEarnings"))
                        .fluentPut("loanStatus", st)
                        .fluentPut("loanStatusStr", LOAN_STATUS[st])
                        .fluentPut("isCancel", st <= 2 ? "可以取消贷款" : "不可取消贷款")
                        .fluentPut("lastReqTime", String.valueOf(o.created)));
            }
            return page.into(ok().fluentPut("orders", rows));
        });

        // EXIT_LOANS: tradeNo  -> rstcode "2" with the exact text "更新成功"; the loan is cancelled
        s.add(APP + "/loan/cancelMortgage", (p, session) -> {
            Order o = s.order(str(p.get("tradeNo")));
            if (o == null || !LOAN.equals(o.product)) {
                return fail("3", "订单不存在");
            }
            if (Integer.parseInt(o.status) > 2) {
                return fail("3", "该贷款不能取消");
            }
            loanStatus(o, 4);
            return Server.msg("100", "2", "更新成功");
        });
    }

    private static void loanStatus(Order o, int st) {
        o.type = LOAN_TAB[st];
        o.status(String.valueOf(st), LOAN_STATUS[st]);
    }

    // ---------------------------------------------------------------- J: ZYJF

    private static void zyjf(Server s) {
        // ZYJF_LIST: pageSize, type 0 all / 1 wait pay / 2 success / 3 refund, lastReqTime
        s.add(APP + "/cmfsOrder/orderList", (p, session) -> {
            Order.Page page = Order.page(ofType(s.orders(ZYJF), str(p.get("type"))), p);
            JSONArray rows = new JSONArray();
            for (Order o : page.rows) {
                rows.add(zyjfRow(o));
            }
            return page.into(ok().fluentPut("orders", rows));
        });

        // ZYJF_DETAILS: orderNo  -> orderDetail and timeList (status history)
        s.add(APP + "/cmfsOrder/orderDetail", (p, session) -> {
            Order o = s.order(str(p.get("orderNo")));
            if (o == null || !ZYJF.equals(o.product)) {
                return fail("1", "订单不存在");
            }
            JSONObject d = zyjfRow(o);
            for (String k : new String[]{"customerPhone", "packageGrade", "packageMobile", "userName", "userNo"}) {
                d.put(k, o.field(k));
            }
            return ok().fluentPut("orderDetail", d).fluentPut("timeList", o.timeList("name", "time"));
        });

        // ZYJF_ExitMONEY: orderNo, refundReason  -> the order goes to the refund tab, refunding
        s.add(APP + "/cmfsOrder/applyRefund", (p, session) -> {
            Order o = s.order(str(p.get("orderNo")));
            if (o == null || !ZYJF.equals(o.product) || !"1".equals(o.field("buttonState"))) {
                return fail("1", "该订单不能退款");
            }
            o.fields.put("buttonState", "0");
            o.fields.put("tradingState", "2");
            o.fields.put("refundReason", str(p.get("refundReason")));
            o.type = "3";
            o.status("refunding", "退款中");
            return Server.msg("100", "100", "退款申请已提交");
        });
    }

    private static JSONObject zyjfRow(Order o) {
        JSONObject r = new JSONObject(true);
        r.put("orderNo", o.orderNo);
        r.put("createTime", o.createTime());
        for (String k : new String[]{"customerName", "goodsName", "goodsPrice", "fqNum", "downPayments",
                "officeName", "buttonState", "tradingState"}) {
            r.put(k, o.field(k));
        }
        r.put("orderStatusStr", o.history.get(o.history.size() - 1).getString("text"));
        return r;
    }

    // ---------------------------------------------------------------- I: JieXin

    private static void jieXin(Server s) {
        // CASH_LOANS / PHONEPAY_LIST: pageSize, type 0 all / 1 uncommitted / 2 committed /
        // 3 awaiting activation / 4 locked (= the row's status), lastReqTime
        s.add(APP + "/jxCashloanOrder/getCashloanOrderList", (p, session) -> jxList(s, JX_CASHLOAN, p));
        s.add(APP + "/jxConsumptionOrder/getOrderList", (p, session) -> jxList(s, JX_INSTALMENT, p));

        // JX_APPLY_FIX: contractNo, type 1 instalment / 2 cash loan  -> committed (2) goes to 3
        s.add(APP + "/busMddkApplicationApplicate/applicateActivationById",
                (p, session) -> jxMove(s, p, "2", "3", "申请修改中", "1006", "申请成功"));
        // JX_APPLY_CANCEL_FIX: contractNo, type  -> back from 3 to committed (2)
        s.add(APP + "/busMddkApplicationApplicate/cancelApplicateActivationById",
                (p, session) -> jxMove(s, p, "3", "2", "已提交", "1013", "取消成功"));
    }

    private static JSONObject jxList(Server s, String product, Map<String, String> p) {
        Order.Page page = Order.page(ofType(s.orders(product), str(p.get("type"))), p);
        JSONArray rows = new JSONArray();
        for (Order o : page.rows) {
            rows.add(new JSONObject(true)
                    .fluentPut("contractNo", o.orderNo)
                    .fluentPut("applicationId", o.orderNo)
                    .fluentPut("customerName", o.field("customerName"))
                    .fluentPut("principal", o.field("principal"))
                    .fluentPut("jxPname", o.field("jxPname"))
                    .fluentPut("applicationDate", o.createTime())
                    .fluentPut("saleDate", o.field("saleDate"))
                    .fluentPut("status", Integer.parseInt(o.type)));
        }
        return page.into(ok().fluentPut("orders", rows));
    }

    private static JSONObject jxMove(Server s, Map<String, String> p, String from, String to, String text,
                                     String code, String okText) {
        String product = "2".equals(p.get("type")) ? JX_CASHLOAN : JX_INSTALMENT;
        Order o = s.order(str(p.get("contractNo")));
        if (o == null || !product.equals(o.product) || !from.equals(o.type)) {
            return fail("1", "订单状态已变化，请刷新");
        }
        o.type = to;
        o.status(to, text);
        return Server.msg("100", code, okText);
    }

    // ---------------------------------------------------------------- G: wallet and red packets

    private static void wallet(Server s, JSONObject seed) {
        // REDPICKET_DETAILS: pageSize, lastReqTime, type 1 income / 2 withdrawals
        s.add(APP + "/wallet/getOrderList", (p, session) ->
                bills(s.orders("2".equals(p.get("type")) ? WALLET_OUT : WALLET_IN), p, "0"));
        // REDPICKET_ORDER: pageSize, lastReqTime, type=1  -> game red-packet orders (isMore 2 = none)
        s.add(APP + "/wallet/getOrderGameList", (p, session) -> bills(s.orders(GAME), p, "2"));

        // MY_REDPICKET: the balance, income less withdrawals (a withdrawal holds its amount at once)
        s.add(APP + "/user/userWallentInfo", (p, session) -> ok().fluentPut("data",
                new JSONObject(true).fluentPut("balance", money(balance(s)))));

        // GET_REDPICKET_MONEY: PayOkActivity sends orderType 1|2 and orderNo -> the reward of a
        // paid order ("12"), or "13" when the order earns none; MyRedPicketActivity sends the
        // withdrawal amount -> its fee ("12")
        s.add(APP + "/wallet/getFlowPrice", (p, session) -> {
            if (p.containsKey("orderNo")) {
                Order o = s.order(str(p.get("orderNo")));
                String reward = seed.getString("reward");
                if (o == null || !o.paid || reward == null || reward.isEmpty()) {
                    return ok("13");
                }
                return ok("12").fluentPut("result", new JSONObject(true).fluentPut("transactionAmount", reward));
            }
            double amount = amount(p);
            JSONObject refused = refused(s, amount);
            if (refused != null) {
                return refused;
            }
            return ok("12").fluentPut("result", new JSONObject(true)
                    .fluentPut("transactionAmount", money(fee(seed, amount))));
        });

        // GET_MONEY_OUT: amount -> a withdrawal under review in the withdrawal bills
        s.add(APP + "/wallet/walletExtractApply", (p, session) -> {
            double amount = amount(p);
            JSONObject refused = refused(s, amount);
            if (refused != null) {
                return refused;
            }
            JSONArray keyValue = new JSONArray();
            keyValue.add(new JSONObject(true).fluentPut("transferMemoKey", "提现金额")
                    .fluentPut("transferMenoValue", "¥" + money(amount)).fluentPut("transferMenoStatus", ""));
            keyValue.add(new JSONObject(true).fluentPut("transferMemoKey", "手续费")
                    .fluentPut("transferMenoValue", "¥" + money(fee(seed, amount))).fluentPut("transferMenoStatus", ""));
            Order o = s.newOrder(WALLET_OUT);
            o.fields.fluentPut("amount", amount).fluentPut("serviceTypeStr", "红包提现").fluentPut("orderType", "")
                    .fluentPut("orderNo", "").fluentPut("successFlag", "2").fluentPut("keyValue", keyValue);
            o.status("0", "审核中");
            return Server.msg("100", "100", "提现申请已提交");
        });
    }

    private static double amount(Map<String, String> p) {
        try {
            return Double.parseDouble(str(p.get("amount")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject refused(Server s, double amount) {
        if (amount <= 0) {
            return fail("1", "请输入正确的提现金额");
        }
        if (amount > balance(s) + 0.001) {
            return fail("1", "红包余额不足");
        }
        return null;
    }

    private static double balance(Server s) {
        double balance = 0;
        synchronized (s) {
            for (Order o : s.orders(WALLET_IN)) {
                balance += o.fields.getIntValue("successFlag") == 1 ? o.fields.getDoubleValue("amount") : 0;
            }
            for (Order o : s.orders(WALLET_OUT)) {
                balance -= o.fields.getDoubleValue("amount");
            }
        }
        return balance;
    }

    private static double fee(JSONObject seed, double amount) {
        return Math.round(amount * seed.getDoubleValue("withdrawFeeRate") * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** A bill list: rstcode "301" with rows, "302" without; isMore 1 more / {@code none}. */
    private static JSONObject bills(List<Order> all, Map<String, String> p, String none) {
        Order.Page page = Order.page(all, p);
        JSONArray rows = new JSONArray();
        for (Order o : page.rows) {
            rows.add(new JSONObject(true)
                    .fluentPut("orderNo", o.field("orderNo"))
                    .fluentPut("orderType", o.field("orderType"))
                    .fluentPut("serviceTypeStr", o.field("serviceTypeStr"))
                    .fluentPut("amount", o.fields.getDoubleValue("amount"))
                    .fluentPut("successFlag", o.fields.getIntValue("successFlag"))
                    .fluentPut("transferStatus", o.history.get(o.history.size() - 1).getString("text"))
                    .fluentPut("createTime", o.createTime())
                    .fluentPut("keyValue", o.fields.getJSONArray("keyValue") == null
                            ? new JSONArray() : o.fields.getJSONArray("keyValue")));
        }
        JSONObject out = ok(rows.isEmpty() ? "302" : "301").fluentPut("orders", rows);
        page.into(out);
        out.put("isMore", "1".equals(page.isMore) ? "1" : none);
        return out;
    }
}
