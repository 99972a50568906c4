package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the stand-in API server ({@link ApiServer}): the recommendations on a property's detail, in
 * the E4 {@code {"meta":{"response_code":"1",..},"contents":..}} shape: for a used condominium or house
 * ({@code kr_property_detail_recommend_url}, a JSON POST signed with the GRAF headers;
 * KrPropertyDetailRecommendParser) and for a rent property ({@code rent_recommend_detail_url}, S1 and
 * {@code query=<JSON>}; RentRecommendDetailParser) and for a new condominium ({@code ms_detail_recommend_url}, the same;
 * MsPropertyDetailRecommendParser). The properties recommended are those of the kind of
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
    private static final Pattern CITY = Pattern.compile(
            "\"prefCode\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"code\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"ooazaCode\"");

    private Recommend() {
    }

    static void register(ApiServer server) {
        server.routeGraf("/kr/personalize/top/recommend", Recommend::krTop)
                .routeGraf("/kr/property/detail/recommend", Recommend::krDetail)
                .routeSigned("/rent/recommend/detail", Recommend::rentDetail)
                .routeSigned("/rent/recommend/inquiry/confirm", Recommend::rentInquiry)
                .routeSigned("/rent/recommend/inquiry/finish", Recommend::rentInquiry)
                .routeSigned("/recommend/kr/inquiry/input", Recommend::krInquiry)
                .routeSigned("/recommend/kr/inquiry/confirm", Recommend::krInquiry)
                .routeSigned("/recommend/kr/inquiry/finish", Recommend::krInquiry)
                .routeSigned("/recommend/ms/inquiry/input", Recommend::krInquiry)
                .routeSigned("/recommend/ms/inquiry/confirm", Recommend::krInquiry)
                .routeSigned("/recommend/ms/inquiry/finish", Recommend::krInquiry)
                .routeSigned("/ms/detail/recommend", Recommend::krInquiry)
                .routeSigned("/ms/app/top/recommend", Recommend::krInquiry)
                .routeSigned("/ms/app/top/search/recommend", Recommend::krInquiry)
                .routeGraf("/ms/list/recommend", Recommend::msList);
    }

    /**
     * The new-condominium list's recommend row ({@code ms_list_recommend_url}, a JSON POST with the GRAF headers;
     * MsPropertyListRecommendApi's parser): one "rec" block of {@code nc}s, up to its count: the nearest others of
     * the kind of the input bukkens (the listed ones), or, with none listed, the search's kind in its prefecture
     * ({@code ta}); none of the drop_bukkens.
     */
    private static ApiServer.Response msList(Map<String, List<String>> p) {
        String body = String.valueOf(RentSearch.first(p, ApiServer.BODY));
        int count = MAX;
        Matcher parameters = COUNT_PARAMETER.matcher(body);
        while (parameters.find()) {
            if (parameters.group(1).equals("rec")) {
                count = Integer.parseInt(parameters.group(2));
            }
        }
        List<String> drop = strings(body, "drop_bukkens");
        List<RentData.Property> found = nearest(all(TARGET, body), drop, count);
        if (found.isEmpty()) {
            Map<String, List<String>> search = new HashMap<>();
            search.put("SE", all(Pattern.compile("\"se\"\\s*:\\s*\"([^\"]*)\""), body));
            search.put("TF", all(Pattern.compile("\"ta\"\\s*:\\s*\"([^\"]*)\""), body));
            found = RentSearch.search(search);
            found.removeIf(r -> drop.contains(r.bukkenCd));
        }
        Json bukkens = Json.array();
        for (RentData.Property r : found.subList(0, Math.min(count, found.size()))) {
            bukkens.add(Json.object().put("nc", r.bukkenCd).put("picts", Json.array()));
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("response_message", "")
                        .put("recommend_id", "ms-list"))
                .put("contents", Json.array().add(Json.object().put("contents_type", "rec").put("bukkens", bukkens)))
                .toString());
    }

    /**
     * On the sale and new-condo inquiries' input, confirm and finish screens (and the new-condo detail, and the new-condo
     * my page's blocks for the seen condominiums and for the search): one "rec" block
     * with, per property of the query's {@code nc} (the list, or without it each input bukken's nc, as the new-condo
     * detail sends them), the nearest others of its kind (up to the rec count), none of its drop_bukkens; a new
     * condominium with its price in the new-condo list's form.
     */
    private static ApiServer.Response krInquiry(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        Matcher parameters = COUNT_PARAMETER.matcher(query);
        int count = 0;
        while (parameters.find()) {
            if (parameters.group(1).equals("rec")) {
                count = Integer.parseInt(parameters.group(2));
            }
        }
        Json bukkens = Json.array();
        List<String> targets = strings(query, "nc");
        if (targets.isEmpty()) {
            targets = all(TARGET, query);
        }
        for (RentData.Property r : nearest(targets, strings(query, "drop_bukkens"), count)) {
            bukkens.add((r.se.equals("010") ? Json.object().put("ms_ichiran_kakaku_disp", Math.round(r.kakakuManYen) + "万円～") : Json.object())
                    .put("project_cd", r.bukkenCd).put("ichiran_file_nm", "").put("bukken_nm", r.bukkenNm)
                    // its list photo, as the list items give it: the plain image of its building
                    .put("kanigazo", RentDetail.photo(r.bukkenCd, "building")).put("kanigazo_b", RentDetail.photo(r.bukkenCd, "building"))
                    .put("kakaku", Math.round(r.kakakuManYen) + "万円").put("madori", r.madoriNm).put("menseki", r.menseki + "m²")
                    .put("kotsu", r.station.ensenNm + "/" + r.station.ekiNm + " 歩" + r.tohoFun + "分")
                    .put("category", r.se).put("shozaichi1_disp", r.address())
                    .put("todofuken", r.station.todofukenNm).put("shigunku", r.station.cityNm).put("choson", "")
                    .put("kaisha_cd", r.shop.kaishaCd).put("kaisha_nm", r.shop.kaishaNm).put("mado_cd", r.shop.mdgCd)
                    .put("shubetsu", r.se).put("picts", Json.array()));
        }
        return ApiServer.Response.json(Json.object()
                .put("contents", Json.array().add(Json.object().put("contents_type", "rec").put("bukkens", bukkens)))
                .put("meta", Json.object().put("response_code", "1").put("response_message", "")
                        .put("recommend_id", "kr-inquiry")).toString());
    }

    /**
     * On the rent inquiry's confirm and finish screens: one {@code contents} block per count_parameters entry
     * with a count, of its contents_type; "rec" and "hist" hold the properties nearest to the bc asked about (of
     * "hist" the app keeps those that the device has seen), the device's own mylist ("mylist") is none that the
     * server knows.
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
            if (parameters.group(1).equals("rec") || parameters.group(1).equals("hist")) {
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
                            // its photo and its floor plan, as the list's room gives them
                            .put("kanigazo_b_cdn", RentDetail.photo(r.bukkenCd, "building"))
                            .put("madorigazo_b_cdn", RentDetail.photo(r.bukkenCd, "madori"))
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

    /**
     * The used-condominium and house top ({@code kr_personalize_top_recommend_url}, a JSON POST with the GRAF
     * headers; KrPersonalizeTopParser): {@code contents.cassettes} of type Plcm2RecommendCassette. For the
     * onboarding answers sent, one per kind answered: the server's properties of that kind in the prefectures
     * (and cities) and the price range (万円) answered, tagged with the prefectures; for the properties viewed
     * (input_bukkens), one of those nearest them. At most {@value #MAX} each, none of the drop_bukkens. A last search
     * sent puts a SearchHistoryCassette first, properties viewed a HistoryCassette after it.
     */
    private static ApiServer.Response krTop(Map<String, List<String>> p) {
        String body = String.valueOf(RentSearch.first(p, ApiServer.BODY));
        List<String> drop = strings(body, "drop_bukkens");
        List<String> prefectures = strings(body, "condPrefCode");
        Map<String, List<String>> conditions = new HashMap<>();
        List<String> cities = new ArrayList<>();
        // a city is sent as its prefecture and its three-digit code; the search's SC is the two joined
        Matcher city = CITY.matcher(body);
        while (city.find()) {
            cities.add(city.group(1) + city.group(2));
        }
        conditions.put("TF", prefectures);
        conditions.put("SC", cities);
        for (String[] price : new String[][] {{"KAMIN", "condBukkenPriceLow"}, {"KAMAX", "condBukkenPriceHigh"}}) {
            conditions.put(price[0], all(Pattern.compile("\"" + price[1] + "\"\\s*:\\s*\"(\\d+)\""), body));
        }
        conditions.values().removeIf(List::isEmpty);
        Json cassettes = Json.array();
        // a last search sent (search_queries.original_query) comes first, as the search-history cassette
        if (!all(Pattern.compile("\"original_query\"\\s*:\\s*\"([^\"]+)\""), body).isEmpty()) {
            cassettes.add(Json.object().put("cassette_type", "SearchHistoryCassette").put("cassette_tags", Json.array()));
        }
        // properties viewed (input_bukkens) bring the history cassette next
        if (!all(TARGET, body).isEmpty()) {
            cassettes.add(Json.object().put("cassette_type", "HistoryCassette").put("cassette_tags", Json.array()));
        }
        for (String kind : strings(body, "profileBukkenType")) {
            conditions.put("SE", List.of(kind));
            List<RentData.Property> hits = new ArrayList<>(RentSearch.search(conditions));
            hits.removeIf(r -> drop.contains(r.bukkenCd));
            cassettes.add(cassette(kind, prefectures, hits.subList(0, Math.min(MAX, hits.size()))));
        }
        List<String> viewed = all(TARGET, body);
        if (!viewed.isEmpty()) {
            List<RentData.Property> near = nearest(viewed, drop, MAX);
            List<String> nearPrefectures = near.stream().map(r -> r.todofukenCd).distinct().collect(Collectors.toList());
            RentData.Property first = RentData.find(viewed.get(0));
            cassettes.add(cassette(first == null ? "" : first.se, nearPrefectures, near));
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("recommend_id", "kr-top")
                        .put("beacon_name", "recommend").put("beacon_value", "kr-top"))
                .put("contents", Json.object().put("cassettes", cassettes)).toString());
    }

    /** One Plcm2RecommendCassette of {@code kind}, tagged with the names of {@code prefectures}. */
    private static Json cassette(String kind, List<String> prefectures, List<RentData.Property> properties) {
        Json tags = Json.array();
        for (String code : prefectures) {
            String name = Stream.concat(RentData.STATIONS.stream(), RentData.NEW_CONDO_STATIONS.stream())
                    .filter(s -> s.todofukenCd.equals(code)).map(s -> s.todofukenNm).findFirst().orElse(code);
            tags.add(Json.object().put("tag_name", "todofuken").put("tag_value", name).put("tag_code", code));
        }
        Json bukkens = Json.array();
        for (RentData.Property r : properties) {
            bukkens.add(Json.object().put("nc", r.bukkenCd).put("gazo_id", ""));
        }
        return Json.object().put("cassette_type", "Plcm2RecommendCassette").put("cassette_se", kind)
                .put("cassette_tags", tags).put("cassette_bukkens", bukkens);
    }

    /** The strings of the JSON array {@code name} in {@code body}. */
    private static List<String> strings(String body, String name) {
        Matcher array = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(body);
        return array.find() ? all(STRING, array.group(1)) : new ArrayList<>();
    }

    /** Per target, up to {@code max} others of its kind, nearest first; none twice, none of {@code drop}. */
    static List<RentData.Property> nearest(List<String> targets, List<String> drop, int max) {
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
