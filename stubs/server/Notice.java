package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in API server ({@link ApiServer}): the saved-search notices of NoticeClient
 * ({@code notice_user_url}, {@code _add_}, {@code _list_}, {@code _read_}, {@code _delete_},
 * {@code _control_}), kept in memory per DEVICE_ID, in the E6 {@code {"smatch":{"result_code":..}}}
 * shape. A condition's new arrivals are the properties that its JOKEN_PARAM (a search URL) finds
 * now; it stays unread (READ_FLG 0) until it is read.
 */
final class Notice {

    /** Conditions per device (error 1 past this). */
    static final int LIMIT = 20;

    private static final Map<String, Map<String, Condition>> DEVICES = new LinkedHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private Notice() {
    }

    /** One saved search of a device. */
    static final class Condition {
        final String param;
        final String detail;
        final String se;
        final String registDate;
        boolean read;

        Condition(String param, String detail, String se, String registDate) {
            this.param = param;
            this.detail = detail;
            this.se = se;
            this.registDate = registDate;
        }
    }

    static void register(ApiServer server) {
        server.route("/notice/user", p -> ok(device(p) == null ? null : Json.object()))
                .route("/notice/control", p -> ok(device(p) == null ? null : Json.object()))
                .route("/notice/add", Notice::add)
                .route("/notice/list", Notice::list)
                .route("/notice/read", p -> ok(condition(p) == null ? null : mark(condition(p))))
                .route("/notice/delete", Notice::delete);
    }

    private static synchronized Map<String, Condition> device(Map<String, List<String>> p) {
        String id = RentSearch.first(p, "DEVICE_ID");
        return id == null || id.isEmpty() ? null : DEVICES.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private static synchronized Condition condition(Map<String, List<String>> p) {
        Map<String, Condition> device = device(p);
        return device == null ? null : device.get(RentSearch.first(p, "JOKEN_ID"));
    }

    private static Json mark(Condition condition) {
        condition.read = true;
        return Json.object();
    }

    /** result_code 1 with the fields of {@code result}, or result_code 0 (error 0) when it is null. */
    private static ApiServer.Response ok(Json result) {
        Json smatch = result == null ? Json.object().put("result_code", 0).put("errors", Json.object().put("error", 0))
                : result.put("result_code", 1);
        return ApiServer.Response.json(Json.object().put("smatch", smatch).toString());
    }

    private static synchronized ApiServer.Response add(Map<String, List<String>> p) {
        Map<String, Condition> device = device(p);
        String param = RentSearch.first(p, "JOKEN_PARAM");
        String detail = RentSearch.first(p, "JOKEN_DETAIL");
        if (device == null || param == null || param.isEmpty()) {
            return ok(null);
        }
        if (device.size() >= LIMIT || detail == null || detail.isBlank()) {
            int error = device.size() >= LIMIT ? 1 : 2;
            return ApiServer.Response.json(Json.object().put("smatch", Json.object().put("result_code", 0)
                    .put("errors", Json.object().put("error", error))).toString());
        }
        String id = String.format("J%08d", IDS.incrementAndGet());
        device.put(id, new Condition(param, detail, RentSearch.first(p, "SE"), now()));
        return ok(Json.object().put("joken_id", id));
    }

    private static synchronized ApiServer.Response delete(Map<String, List<String>> p) {
        Map<String, Condition> device = device(p);
        String ids = RentSearch.first(p, "JOKEN_ID");
        if (device == null || ids == null) {
            return ok(null);
        }
        for (String id : ids.split(",")) {
            device.remove(id);
        }
        return ok(Json.object());
    }

    /** Every condition of the device as {@code {"<joken_id>":{..}}}, with the codes that it finds now. */
    private static synchronized ApiServer.Response list(Map<String, List<String>> p) {
        Map<String, Condition> device = device(p);
        if (device == null) {
            return ok(null);
        }
        Json items = Json.array();
        device.forEach((id, c) -> {
            Map<String, List<String>> search = new LinkedHashMap<>();
            ApiServer.parse(c.param.substring(c.param.indexOf('?') + 1), search);
            Json codes = Json.array();
            for (RentData.Property r : RentSearch.search(search)) {
                codes.add(r.bukkenCd);
            }
            items.add(Json.object().put(id, Json.object()
                    .put("JOKEN_DETAIL", c.detail)
                    .put("JOKEN_PARAM", c.param)
                    .put("LAST_PUSH_DATE", c.registDate)
                    .put("READ_FLG", c.read ? "1" : "0")
                    .put("REGIST_DATE", c.registDate)
                    .put("SHUBETSU_CD", c.se)
                    .put("BUKKEN_CD", codes)));
        });
        return ok(Json.object().put("resultset", Json.object().put("item", items)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(new Date());
    }

}
