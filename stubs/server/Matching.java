package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in API server ({@link ApiServer}): the matched properties of the matching search
 * ({@code matching_property_list_url}, signed with the GRAF headers; MatchingPropertyListParser), in the
 * E1 {@code {"smatch":{"resultset":{..}}}} shape with a {@code search_id}. The properties are the
 * server's own that meet the request's conditions (kinds SE, prefectures TF, cities SC in the form that
 * {@link RentSearch#search} reads, price KAMIN /
 * KAMAX, area MENMIN / MENMAX, age CN, walk ET), as the property search filters them; page P of CNT;
 * and their number alone ({@code matching_property_list_count_url}).
 * Also the conversion of the matching answers into those conditions ({@code matching_condition_convert_url},
 * a JSON POST with the GRAF headers): the kinds, prefectures and cities chosen, the price range (yen) in
 * 万円 when given, and at least {@value #AREA_PER_PERSON} square metres a person when the people are given.
 */
final class Matching {

    static final int AREA_PER_PERSON = 15;

    private static final Pattern INT = Pattern.compile("\"(\\w+)\"\\s*:\\s*(-?\\d+)");

    private Matching() {
    }

    static void register(ApiServer server) {
        server.routeGraf("/matching/property/list", Matching::list)
                .routeGraf("/matching/property/list/count", Matching::count)
                .routeGraf("/matching/condition/convert", Matching::convert);
    }

    /** The number of the server's properties that meet the conditions ({@code matching_property_list_count_url}). */
    private static ApiServer.Response count(Map<String, List<String>> p) {
        Json resultset = Json.object().put("totalhits", RentSearch.search(p).size());
        return ApiServer.Response.json(Json.object().put("smatch", Json.object().put("resultset", resultset)).toString());
    }

    private static ApiServer.Response list(Map<String, List<String>> p) {
        List<RentData.Property> hits = RentSearch.search(p);
        int cnt = RentSearch.intOr(RentSearch.first(p, "CNT"), 20);
        int page = Math.max(1, RentSearch.intOr(RentSearch.first(p, "P"), 1));
        int from = Math.min(hits.size(), (page - 1) * cnt);
        int to = Math.min(hits.size(), from + cnt);
        Json items = Json.array();
        for (RentData.Property r : hits.subList(from, to)) {
            items.add(r.toJson().put("project_cd", r.bukkenCd));
        }
        Json resultset = Json.object()
                .put("totalhits", String.valueOf(hits.size()))
                .put("lasthit", String.valueOf(to))
                .put("search_id", "matching-" + String.join(",", p.getOrDefault("SE", List.of())) + "-" + page)
                .put("item", items);
        return ApiServer.Response.json(Json.object().put("smatch", Json.object().put("resultset", resultset)).toString());
    }

    /** {@code {"recommend_id":..,"search_params":{SE,TF,SC,KAMIN,KAMAX,MENMIN}}} for the onboarding answers sent. */
    private static ApiServer.Response convert(Map<String, List<String>> p) {
        String body = String.valueOf(RentSearch.first(p, ApiServer.BODY));
        Json params = Json.object()
                .put("SE", strings(body, "bukken_types"))
                .put("TF", strings(body, "pref_codes"));
        Json cities = Json.array();
        // a city is sent as its prefecture and its three-digit code; the search's SC is the two joined
        Matcher city = Pattern.compile("\"pref_code\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"code\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        while (city.find()) {
            cities.add(city.group(1) + city.group(2));
        }
        params.put("SC", cities);
        Map<String, Integer> numbers = new LinkedHashMap<>();
        Matcher number = INT.matcher(body);
        while (number.find()) {
            numbers.put(number.group(1), Integer.parseInt(number.group(2)));
        }
        // the answers' prices are in yen; the search's KAMIN / KAMAX are in 万円
        if (numbers.getOrDefault("bukken_price_low", 0) > 0) {
            params.put("KAMIN", numbers.get("bukken_price_low") / 10000);
        }
        if (numbers.getOrDefault("bukken_price_high", 0) > 0) {
            params.put("KAMAX", numbers.get("bukken_price_high") / 10000);
        }
        int people = numbers.getOrDefault("people_otona", 0) + numbers.getOrDefault("people_kodomo", 0);
        if (people > 0) {
            params.put("MENMIN", people * AREA_PER_PERSON);
        }
        return ApiServer.Response.json(Json.object().put("recommend_id", "matching-convert")
                .put("search_params", params).toString());
    }

    /** The strings of the JSON array {@code name} in {@code body}. */
    private static Json strings(String body, String name) {
        Json values = Json.array();
        Matcher array = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(body);
        if (array.find()) {
            Matcher value = Pattern.compile("\"([^\"]*)\"").matcher(array.group(1));
            while (value.find()) {
                values.add(value.group(1));
            }
        }
        return values;
    }
}
