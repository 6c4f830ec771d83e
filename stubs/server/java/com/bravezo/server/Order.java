/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One order of a product line. {@code type} is the list tab it shows in, {@code status} the
 * product's own status code; {@code fields} holds whatever the create call posted and the
 * product's answers read; {@code history} is the status history that details show as timeList.
 */
public final class Order {

    private static long lastCreated;
    private static int seq;

    public final String product;
    public final String orderNo;
    /** Creation time in millis, unique: also the paging cursor (lastReqTime). */
    public final long created;
    public String type = "";
    public String status = "";
    public boolean paid;
    public final JSONObject fields = new JSONObject(true);
    /** Entries {status, text, time}. */
    public final List<JSONObject> history = new ArrayList<>();

    Order(String product) {
        synchronized (Order.class) {
            created = lastCreated = Math.max(System.currentTimeMillis(), lastCreated + 1);
            seq = (seq + 1) % 1000;
            orderNo = "BZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(created)) + String.format("%03d", seq);
        }
        this.product = product;
    }

    /** Sets the status and appends it to the history. */
    public Order status(String status, String text) {
        this.status = status;
        JSONObject h = new JSONObject(true);
        h.put("status", status);
        h.put("text", text);
        h.put("time", Server.time(System.currentTimeMillis()));
        history.add(h);
        return this;
    }

    public String createTime() {
        return Server.time(created);
    }

    public String field(String key) {
        return Server.str(fields.get(key));
    }

    /** The history under the product's own names, e.g. timeList("name", "time"). */
    public JSONArray timeList(String textKey, String timeKey) {
        JSONArray a = new JSONArray();
        for (JSONObject h : history) {
            JSONObject t = new JSONObject(true);
            t.put(textKey, h.getString("text"));
            t.put(timeKey, h.getString("time"));
            a.add(t);
        }
        return a;
    }

    /** One page of a list: rows, isMore ("1" more, "2" no more) and the lastReqTime cursor. */
    public static final class Page {
        public final List<Order> rows;
        public final String isMore;
        public final String lastReqTime;

        Page(List<Order> rows, String isMore, String lastReqTime) {
            this.rows = rows;
            this.isMore = isMore;
            this.lastReqTime = lastReqTime;
        }

        /** Puts isMore and lastReqTime into an answer (or its data object). */
        public JSONObject into(JSONObject o) {
            o.put("isMore", isMore);
            o.put("lastReqTime", lastReqTime);
            return o;
        }
    }

    /**
     * Newest first, pageSize rows (default 10) older than the lastReqTime cursor (empty = first
     * page). {@code orders} is the already filtered list (e.g. by tab type), in any order.
     */
    public static Page page(List<Order> orders, Map<String, String> p) {
        List<Order> all = new ArrayList<>(orders);
        all.sort((a, b) -> Long.compare(b.created, a.created));
        int size = 10;
        try {
            size = Integer.parseInt(Server.str(p.get("pageSize")).trim());
        } catch (NumberFormatException ignored) {
        }
        long cursor = Long.MAX_VALUE;
        try {
            cursor = Long.parseLong(Server.str(p.get("lastReqTime")).trim());
        } catch (NumberFormatException ignored) {
        }
        List<Order> rows = new ArrayList<>();
        int left = 0;
        for (Order o : all) {
            if (o.created >= cursor) {
                continue;
            }
            if (rows.size() < size) {
                rows.add(o);
            } else {
                left++;
            }
        }
        String last = rows.isEmpty() ? "" : String.valueOf(rows.get(rows.size() - 1).created);
        return new Page(rows, left > 0 ? "1" : "2", last);
    }
}
