package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in API server ({@link ApiServer}): the recommendations on a property's detail, in
 * the E4 {@code {"meta":{"response_code":"1",..},"contents":..}} shape: for a used condominium or house
 * ({@code kr_property_detail_recommend_url}, a JSON POST signed with the GRAF headers;
 * KrPropertyDetailRecommendParser) and for a rent property ({@code rent_recommend_detail_url}, S1 and
 * {@code query=<JSON>}; RentRecommendDetailParser). The properties recommended are those of the kind of
 * the targets sent, nearest first (same station, then same line, then same prefecture, then the closest
 * price or rent), without the targets and the drop_bukkens; at most {@value #MAX}, or the count asked.
 */
final class Recommend {

    static final int MAX = 5;

    private static final Pattern TARGET = Pattern.compile("\"nc\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern RENT_TARGET = Pattern.compile("\"bc\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern COUNT = Pattern.compile("\"count\"\\s*:\\s*\"(\\d+)\"");
    private static final Pattern DROP = Pattern.compile("\"drop_bukkens\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern COUNT_PARAMETER = Pattern.compile(
            "\\{\"contents_type\":\"([a-z]*)\",\"count\":\"(\\d+)\"");
    private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"");

    private Recommend() {
    }

    static void register(ApiServer server) {
        server.routeGraf("/kr/property/detail/recommend", Recommend::krDetail)
                .routeSigned("/rent/recommend/detail", Recommend::rentDetail)
                .routeSigned("/rent/recommend/inquiry/confirm", Recommend::rentInquiry)
                .routeSigned("/rent/recommend/inquiry/finish", Recommend::rentInquiry);
    }

    /**
     * On the rent inquiry's confirm and finish screens: one {@code contents} block per count_parameters entry
     * with a count, of its contents_type; "rec" holds the properties nearest to the bc asked about, the device's
     * own mylist and history ("mylist", "hist") are none that the server knows.
     */
    private static ApiServer.Response rentInquiry(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        Matcher parameters = COUNT_PARAMETER.matcher(query);
        Json contents = Json.array();
        while (parameters.find()) {
            int count = Integer.parseInt(parameters.group(2));
            if (count == 0) {
                continue;
            }
            Json bukkens = Json.array();
            if (parameters.group(1).equals("rec")) {
                for (RentData.Property r : nearest(all(RENT_TARGET, query), new ArrayList<>(), count)) {
                    bukkens.add(Json.object()
                            .put("bukken_cd", r.bukkenCd)
                            .put("chintai_bukken_nm", r.bukkenNm)
                            .put("kakaku", String.valueOf(r.rentManYen))
                            .put("kotsu", r.station.ensenNm + "/" + r.station.ekiNm + " 歩" + r.tohoFun + "分")
                            .put("madori", r.madoriNm)
                            .put("menseki", String.valueOf(r.menseki))
                            .put("todofuken", r.station.todofukenNm)
                            .put("shigunku", r.station.cityNm)
                            .put("kaisha_nm", r.shop.kaishaNm)
                            .put("kaisha_cd", r.shop.kaishaCd)
                            .put("mado_cd", r.shop.mdgCd)
                            .put("picts", Json.array()));
                }
            }
            contents.add(Json.object().put("contents_type", parameters.group(1)).put("bukkens", bukkens));
        }
        return ApiServer.Response.json(Json.object()
                .put("contents", contents)
                .put("meta", Json.object().put("response_code", "1").put("response_message", "")
                        .put("recommend_id", "rent-inquiry")).toString());
    }

    /** {@code contents:[{bukkens:[..]}]} in the rent list fields, for the bc of the query's input_bukkens. */
    private static ApiServer.Response rentDetail(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        List<String> count = all(COUNT, query);
        Json bukkens = Json.array();
        for (RentData.Property r : nearest(all(RENT_TARGET, query), new ArrayList<>(),
                count.isEmpty() ? MAX : Integer.parseInt(count.get(0)))) {
            bukkens.add(Json.object()
                    .put("bukken_cd", r.bukkenCd)
                    .put("bukken_nm", r.bukkenNm)
                    .put("kakaku", String.valueOf(r.rentManYen))
                    .put("todofuken", r.station.todofukenNm)
                    .put("shigunku", r.station.cityNm)
                    .put("menseki", String.valueOf(r.menseki))
                    .put("madori", r.madoriNm)
                    .put("picts", Json.array()));
        }
        return ApiServer.Response.json(Json.object()
                .put("contents", Json.array().add(Json.object().put("bukkens", bukkens)))
                .put("meta", Json.object().put("response_code", "1").put("response_message", "")
                        .put("recommend_id", "rent-detail")).toString());
    }

    private static ApiServer.Response krDetail(Map<String, List<String>> p) {
        String body = RentSearch.first(p, ApiServer.BODY);
        List<String> targets = all(TARGET, body == null ? "" : body);
        List<String> drop = new ArrayList<>();
        Matcher dropped = DROP.matcher(body == null ? "" : body);
        if (dropped.find()) {
            drop.addAll(all(STRING, dropped.group(1)));
        }
        Json bukkens = Json.array();
        for (RentData.Property r : nearest(targets, drop, MAX)) {
            bukkens.add(Json.object().put("nc", r.bukkenCd).put("picts", Json.array()).put("needs_tags", Json.array()));
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("recommend_id", "kr-detail-" + String.join("-", targets)))
                .put("contents", Json.object().put("bukkens", bukkens)).toString());
    }

    /** Per target, up to {@code max} others of its kind, nearest first; none twice, none of {@code drop}. */
    private static List<RentData.Property> nearest(List<String> targets, List<String> drop, int max) {
        List<RentData.Property> found = new ArrayList<>();
        drop.addAll(targets);
        for (String code : targets) {
            RentData.Property target = RentData.find(code);
            if (target == null) {
                continue;
            }
            RentData.PROPERTIES.stream()
                    .filter(r -> r.se.equals(target.se) && !drop.contains(r.bukkenCd))
                    .sorted(Comparator.comparingInt((RentData.Property r) -> distance(target, r))
                            .thenComparingDouble(r -> Math.abs(r.kakakuManYen - target.kakakuManYen)
                                    + Math.abs(r.rentManYen - target.rentManYen)))
                    .limit(max)
                    .forEach(r -> {
                        drop.add(r.bukkenCd);
                        found.add(r);
                    });
        }
        return found;
    }

    /** 0 at the same station, 1 on the same line, 2 in the same prefecture, else 3. */
    private static int distance(RentData.Property a, RentData.Property b) {
        return a.ekiCd.equals(b.ekiCd) ? 0 : a.ensenCd.equals(b.ensenCd) ? 1 : a.todofukenCd.equals(b.todofukenCd) ? 2 : 3;
    }

    private static List<String> all(Pattern pattern, String in) {
        List<String> found = new ArrayList<>();
        Matcher m = pattern.matcher(in);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }
}
