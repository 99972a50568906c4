package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in API server ({@link ApiServer}): the opinion post of the feedback SDK
 * ({@code <R2_SDS_SERVER_URL>opinion/}, a form), in the {@code {"results":{..,"status":..}}} shape
 * that OpinionResponse reads. An opinion with its app id and text is kept in memory (status OK); one
 * without them is refused (status NG), and the app keeps it for a later try. Also the app's
 * notices and version entries ({@code <R2_SDS_SERVER_URL>application/}): the notices whose period
 * holds the date of the request (their periods are computed from it: two running, one ended), and
 * the version entries in {@link #VERSIONS} (none unless a test adds one).
 */
public final class Sds {

    /** The opinions taken, as sent. */
    public static final List<Map<String, List<String>>> OPINIONS = Collections.synchronizedList(new ArrayList<>());

    /** Version entries {app_version, versionup_cd, versionup_message} that the application call lists. */
    public static final List<String[]> VERSIONS = Collections.synchronizedList(new ArrayList<>());

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Sds() {
    }

    static void register(ApiServer server) {
        server.route("/sds-api/opinion/", Sds::opinion)
                .route("/sds-api/application/", Sds::application);
    }

    private static synchronized ApiServer.Response opinion(Map<String, List<String>> p) {
        String app = RentSearch.first(p, "appIdText");
        String text = RentSearch.first(p, "opinionInfo");
        boolean ok = app != null && !app.isEmpty() && text != null && !text.isBlank();
        if (ok) {
            OPINIONS.add(p);
        }
        return ApiServer.Response.json(Json.object().put("results", Json.object()
                .put("api_version", "1.0")
                .put("results_available", ok ? "1" : "0")
                .put("results_returned", ok ? "1" : "0")
                .put("results_start", "1")
                .put("status", ok ? "OK" : "NG")
                .put("message", ok ? "" : "no opinion")).toString());
    }

    private static ApiServer.Response application(Map<String, List<String>> p) {
        String app = RentSearch.first(p, "appIdText");
        boolean ok = app != null && !app.isEmpty();
        long now = System.currentTimeMillis();
        Json notices = Json.array();
        Object[][] all = {
                {1, now - 2 * DAY, now + 30 * DAY, "メンテナンスのお知らせ", "一部の機能を停止します。", "https://m.listing.example/info/1/", "2"},
                {2, now - 40 * DAY, now - DAY, "終了したお知らせ", "このお知らせは終了しました。", "", "3"},
                {3, now - DAY, now + 7 * DAY, "新機能のお知らせ", "", "", "1"}};
        for (Object[] n : all) {
            if ((long) n[1] <= now && now <= (long) n[2]) {
                notices.add(notice(n));
            }
        }
        Json versions = Json.array();
        synchronized (VERSIONS) {
            for (String[] v : VERSIONS) {
                versions.add(Json.object().put("app_version", v[0]).put("versionup_cd", v[1])
                        .put("versionup_message", v[2]).put("locale", "ja_JP"));
            }
        }
        Json results = Json.object()
                .put("api_version", "1.0")
                .put("results_available", ok ? "1" : "0")
                .put("results_returned", ok ? "1" : "0")
                .put("results_start", "1")
                .put("status", ok ? "OK" : "NG");
        if (ok) {
            results.put("application", Json.object().put("app_id", app)
                    .put("upd_tm", iso(now)).put("version", versions).put("notification", notices));
        }
        return ApiServer.Response.json(Json.object().put("results", results).toString());
    }

    private static Json notice(Object[] n) {
        Json data = Json.array()
                .add(Json.object().put("name", "title").put("value", n[3]))
                .add(Json.object().put("name", "content").put("value", n[4]))
                .add(Json.object().put("name", "url").put("value", n[5]))
                .add(Json.object().put("name", "level").put("value", n[6]));
        return Json.object().put("number", String.valueOf(n[0])).put("version_from", "").put("version_to", "")
                .put("term_from", iso((long) n[1])).put("term_to", iso((long) n[2])).put("locale", "ja_JP")
                .put("data", data);
    }

    private static String iso(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date(time));
    }
}
