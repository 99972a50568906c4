package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the property inquiry ({@code inquiry_url}), a
 * form POST signed with lower-case {@code att = sha1hex(key + stmp)}. It records each inquiry and
 * answers in the shape that the app's InquiryParser reads: {@code result.result_cd} "0" when every
 * property asked for ({@code siryo_fu_cd}, {@code <number type>_<kind>_<code>}) is one of the server's, "1" when some are, "9" when none
 * is; a form without name or mail address is refused (400). Also the inquiry form's city list ({@code city_search_url})
 * and postcode search ({@code zip_search_url}, from a small table of its own postcodes), and the rent inquiry's karte
 * ({@code karte_url}).
 */
public final class Inquiry {

    /** An inquiry as recorded: its number, the properties asked for, the name and mail address. */
    public static final class Recorded {
        public final String requestNo;
        public final List<String> propertyCds;
        public final String name;
        public final String mail;

        Recorded(String requestNo, List<String> propertyCds, String name, String mail) {
            this.requestNo = requestNo;
            this.propertyCds = propertyCds;
            this.name = name;
            this.mail = mail;
        }
    }

    private static final List<Recorded> RECORDED = Collections.synchronizedList(new ArrayList<>());

    private Inquiry() {
    }

    static void register(ApiServer server) {
        server.route("/inquiry", Inquiry::inquiry)
                .route("/city/search", Inquiry::citySearch)
                .route("/zip/search", Inquiry::zipSearch)
                .route("/karte", Inquiry::karte);
    }

    /**
     * The rent inquiry's karte ({@code karte_url}): for each latest search condition that the app sends
     * ({@code chintai_karte_latest_joken}, a JSON array) its cities ({@code sc}), else prefectures ({@code ta}), by
     * the server's names; for each latest viewed room ({@code chintai_karte_latest_bukken}, {@code bc}) its name,
     * grouped under its shop.
     */
    private static ApiServer.Response karte(Map<String, List<String>> p) {
        Json jokenList = Json.array();
        String joken = RentSearch.first(p, "chintai_karte_latest_joken");
        for (String condition : joken == null ? new String[0] : joken.split("\\}")) {
            List<String> names = new ArrayList<>();
            for (String key : new String[] {"sc", "ta"}) {
                java.util.regex.Matcher codes = java.util.regex.Pattern.compile("\"" + key + "\":\\[([^\\]]*)\\]").matcher(condition);
                for (String code : codes.find() ? codes.group(1).replace("\"", "").split(",") : new String[0]) {
                    for (RentData.Station st : RentData.STATIONS) {
                        String name = key.equals("sc") ? (code.endsWith(st.cityCd) ? st.cityNm : null) : (st.todofukenCd.equals(code) ? st.todofukenNm : null);
                        if (name != null && !names.contains(name)) {
                            names.add(name);
                        }
                    }
                }
                if (!names.isEmpty()) {
                    break;
                }
            }
            if (condition.contains("{")) {
                jokenList.add(Json.object().put("joken", names.isEmpty() ? null : String.join("、", names)));
            }
        }
        Map<String, Json> rooms = new java.util.LinkedHashMap<>();
        String bukken = RentSearch.first(p, "chintai_karte_latest_bukken");
        java.util.regex.Matcher bc = java.util.regex.Pattern.compile("\"bc\":\"([0-9]+)\"").matcher(bukken == null ? "" : bukken);
        while (bc.find()) {
            RentData.Property r = RentData.find("040", bc.group(1));
            if (r != null) {
                rooms.computeIfAbsent(r.shop.kaishaNm, k -> Json.array()).add(Json.object().put("bukken", r.bukkenNm));
            }
        }
        Json kaishaList = Json.array();
        rooms.forEach((kaisha, list) -> kaishaList.add(Json.object().put("bukken_kaisha", kaisha).put("bukken_list", list)));
        return ApiServer.Response.json(Json.object().put("joken_list", jokenList).put("kaisha_bukken_list", kaishaList).toString());
    }

    /** The server's own postcodes: a town of each of its Tokyo cities, {postcode, city code, town}. */
    static final String[][] ZIPS = {
            {"1600022", "13104", "新宿"}, {"1690073", "13104", "百人町"}, {"1640001", "13114", "中野"},
            {"1500002", "13113", "渋谷"}, {"1500013", "13113", "恵比寿"}, {"1080075", "13103", "港南"}};

    /**
     * The address of the 7-digit postcode zipcd (with its prefecture and city from the server's geography), in the XML
     * shape that the app's ZipSearchParser reads ({@code FIELD}s by {@code NAME}); a postcode that it doesn't hold: an
     * {@code ERR_MSG}.
     */
    private static ApiServer.Response zipSearch(Map<String, List<String>> p) {
        String zip = String.valueOf(RentSearch.first(p, "zipcd"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESULT>");
        for (String[] z : ZIPS) {
            for (RentData.Station s : RentData.STATIONS) {
                if (z[0].equals(zip) && s.cityCd.equals(z[1])) {
                    xml.append(field("ZIP_CD1", zip.substring(0, 3))).append(field("ZIP_CD2", zip.substring(3)))
                            .append(field("TODOFUKEN_CD", s.todofukenCd)).append(field("TODOFUKEN", s.todofukenNm))
                            .append(field("SHIGUNKU_CD", s.cityCd)).append(field("SHIGUNKU", s.cityNm))
                            .append(field("OOAZA", z[2])).append(field("CHOME", ""));
                    return new ApiServer.Response(200, "text/xml; charset=UTF-8", xml.append("</RESULT>").toString());
                }
            }
        }
        xml.append(field("ERR_MSG", "郵便番号" + zip + "の住所が見つかりません"));
        return new ApiServer.Response(200, "text/xml; charset=UTF-8", xml.append("</RESULT>").toString());
    }

    private static String field(String name, String value) {
        return "<FIELD NAME=\"" + name + "\">" + value + "</FIELD>";
    }

    /**
     * The cities of the prefecture tf that the inquiry form offers, from the server's geography, in
     * the XML shape that the app's CitySearchParser reads ({@code JUSHO} elements of {@code FIELD}s).
     */
    private static ApiServer.Response citySearch(Map<String, List<String>> p) {
        String tf = RentSearch.first(p, "tf");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESULT>");
        List<String> seen = new ArrayList<>();
        for (RentData.Station s : RentData.STATIONS) {
            if (s.todofukenCd.equals(tf) && !seen.contains(s.cityCd)) {
                seen.add(s.cityCd);
                xml.append("<JUSHO><FIELD NAME=\"SHIKUGUN_CD\">").append(s.cityCd)
                        .append("</FIELD><FIELD NAME=\"SHIKUGUN_NM\">").append(s.cityNm).append("</FIELD></JUSHO>");
            }
        }
        return new ApiServer.Response(200, "text/xml; charset=UTF-8", xml.append("</RESULT>").toString());
    }

    /** The inquiries recorded since the server started, oldest first. */
    public static List<Recorded> recorded() {
        synchronized (RECORDED) {
            return new ArrayList<>(RECORDED);
        }
    }

    private static ApiServer.Response inquiry(Map<String, List<String>> p) {
        String stmp = RentSearch.first(p, "stmp");
        if (stmp == null || !ApiServer.sha1Hex(System.getProperty(ApiServer.KEY_PROPERTY, ApiServer.DEFAULT_KEY) + stmp)
                .equalsIgnoreCase(String.valueOf(RentSearch.first(p, "att")))) {
            return new ApiServer.Response(403, "text/plain; charset=UTF-8", "bad signature");
        }
        String name = RentSearch.first(p, "sei");
        String mail = RentSearch.first(p, "email");
        if (name == null || name.isEmpty() || mail == null || mail.isEmpty()) {
            return new ApiServer.Response(400, "text/plain; charset=UTF-8", "name and mail address are required");
        }
        List<String> cds = p.getOrDefault("siryo_fu_cd", Collections.emptyList());
        int known = 0;
        for (String cd : cds) {
            // the app sends "<number type>_<kind>_<code>" (e.g. JJ_011_2010000000); a plain code is also taken
            String[] parts = cd.split("_");
            if ((parts.length == 3 ? RentData.find(parts[1], parts[2]) : RentData.find(cd)) != null) {
                known++;
            }
        }
        String requestNo = RentSearch.first(p, "request_no");
        RECORDED.add(new Recorded(requestNo, new ArrayList<>(cds), name, mail));
        String resultCd = known == cds.size() && known > 0 ? "0" : known > 0 ? "1" : "9";
        return ApiServer.Response.json(Json.object()
                .put("success", String.valueOf(known))
                .put("error", String.valueOf(cds.size() - known))
                .put("request_info", Json.object().put("request_no", requestNo))
                .put("result", Json.object()
                        .put("result_cd", resultCd)
                        .put("success_num", known)
                        .put("error_num", cds.size() - known)
                        .put("result_naiyo", known + " of " + cds.size() + " properties registered"))
                .toString());
    }
}
