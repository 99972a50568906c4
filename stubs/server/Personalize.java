package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in API server ({@link ApiServer}): what the my-page top asks for.
 * <ul>
 * <li>{@code contents_order_url} (S1, {@code query=<JSON>}; ContentsOrderParser): the order of its cassettes,
 * in the E4 {@code {"meta":{"response_code":"1",..},"contents":[{"cassettes":[..]}]}} shape: the history
 * cassettes, then the recommendations of the kinds that the user viewed or asked about (the counts of the
 * user_aggregation_parameters sent) and the new arrivals of a search sent, then the rest; the beacon value
 * names those kinds.</li>
 * <li>{@code rent_recommend_odan_personalize_url} (S1, {@code query=<JSON>}; RentRecommendOdanPersonalizeParser):
 * the rent properties nearest the bc sent, at most the count asked.</li>
 * <li>{@code rent_contents_order_url} and {@code ms_contents_order_url} (S1, {@code query=<JSON>};
 * RentContentsOrderParser, MsPersonalizeContentsOrderParser): the same order, for the rent and the new-condominium
 * personalize tops (viewed new condominiums add their recommendations, a search those of the search).</li>
 * <li>{@code rent_recommend_personalize_url} (S1, {@code query=<JSON>}; RentRecommendPersonalizeParser): as the
 * odan one, with the codes under bc.</li>
 * <li>{@code personalize_recommend_kr_url} (a JSON POST with the GRAF headers; PersonalizeRecommendKrParser):
 * the properties for sale nearest the nc sent, none of the drop_bukkens, at most the count asked.</li>
 * </ul>
 */
final class Personalize {

    private static final Pattern COUNT_TYPE = Pattern.compile(
            "\"count_type\"\\s*:\\s*\"(\\w+)\"\\s*,\\s*\"count\"\\s*:\\s*\"(\\d+)\"");
    private static final Pattern QUERY = Pattern.compile("\"original_query\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern BC = Pattern.compile("\"bc\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern NC = Pattern.compile("\"nc\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern COUNT = Pattern.compile("\"count\"\\s*:\\s*\"(\\d+)\"");
    private static final Pattern DROP = Pattern.compile("\"drop_bukkens\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"");

    private Personalize() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/contents/order", Personalize::contentsOrder)
                .routeSigned("/rent/contents/order", Personalize::contentsOrder)
                .routeSigned("/ms/contents/order", Personalize::contentsOrder)
                .routeSigned("/rent/recommend/odan/personalize", Personalize::rent)
                .routeSigned("/rent/recommend/personalize", Personalize::rentTop)
                .routeGraf("/personalize/recommend/kr", Personalize::kr);
    }

    private static ApiServer.Response contentsOrder(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        List<String> kinds = new ArrayList<>();
        Matcher counts = COUNT_TYPE.matcher(query);
        while (counts.find()) {
            String kind = counts.group(1).substring(0, 2);
            if (Integer.parseInt(counts.group(2)) > 0 && !kinds.contains(kind)) {
                kinds.add(kind);
            }
        }
        Json cassettes = Json.array().add("SearchHistoryCassette").add("HistoryCassette").add("MylistCassette");
        boolean searched = QUERY.matcher(query).find();
        if (searched) {
            cassettes.add("NewArrivalRecommendCassette");
        }
        if (kinds.contains("ms")) {
            cassettes.add("MSRecommendCassette");
        }
        if (searched) {
            cassettes.add("MSRecommendCassette02");
        }
        if (kinds.contains("fr")) {
            cassettes.add("RentRecommendCassette");
        }
        if (kinds.contains("kr")) {
            cassettes.add("UMRecommendCassette").add("NHRecommendCassette").add("UHRecommendCassette").add("LARecommendCassette");
        }
        cassettes.add("ChangeTypeCassette").add("CounterCassette");
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("beacon_name", "contents_order")
                        .put("beacon_value", kinds.isEmpty() ? "none" : String.join("_", kinds)))
                .put("contents", Json.array().add(Json.object().put("cassettes", cassettes))).toString());
    }

    private static ApiServer.Response rent(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        Json bukkens = Json.array();
        for (RentData.Property r : Recommend.nearest(all(BC, query), new ArrayList<>(), count(query))) {
            bukkens.add(Json.object().put("bukken_cd", r.bukkenCd));
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("recommend_id", "rent-personalize"))
                .put("contents", Json.array().add(Json.object().put("bukkens", bukkens))).toString());
    }

    private static ApiServer.Response rentTop(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        Json bukkens = Json.array();
        for (RentData.Property r : Recommend.nearest(all(BC, query), new ArrayList<>(), count(query))) {
            bukkens.add(Json.object().put("bc", r.bukkenCd).put("picts", Json.array()));
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("recommend_id", "rent-personalize-top"))
                .put("contents", Json.array().add(Json.object().put("bukkens", bukkens))).toString());
    }

    private static ApiServer.Response kr(Map<String, List<String>> p) {
        String body = String.valueOf(RentSearch.first(p, ApiServer.BODY));
        List<String> drop = new ArrayList<>();
        Matcher dropped = DROP.matcher(body);
        if (dropped.find()) {
            drop.addAll(all(STRING, dropped.group(1)));
        }
        Json bukkens = Json.array();
        for (RentData.Property r : Recommend.nearest(all(NC, body), drop, count(body))) {
            bukkens.add(Json.object().put("nc", r.bukkenCd)
                    .put("matched_conditions", Json.array()).put("ignored_conditions", Json.array()));
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("recommend_id", "kr-personalize").put("response_code", "1")
                        .put("response_message", "").put("beacon_name", "recommend").put("beacon_value", "kr-personalize")
                        .put("response_type", "rec"))
                .put("contents", Json.array().add(Json.object().put("contents_type", "rec").put("bukkens", bukkens)))
                .toString());
    }

    private static int count(String query) {
        Matcher count = COUNT.matcher(query);
        return count.find() ? Integer.parseInt(count.group(1)) : Recommend.MAX;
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
