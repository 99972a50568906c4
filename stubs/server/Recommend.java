package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in API server ({@link ApiServer}): the recommendation on a used condominium's or
 * house's detail ({@code kr_property_detail_recommend_url}, a JSON POST signed with the GRAF headers),
 * in the E4 {@code {"meta":{"response_code":"1",..},"contents":{"bukkens":[..]}}} shape that
 * KrPropertyDetailRecommendParser reads. The properties recommended are those of the kind of the
 * targets sent, nearest first (same station, then same line, then same prefecture, then the closest
 * price), without the targets and the drop_bukkens; at most {@value #MAX}.
 */
final class Recommend {

    static final int MAX = 5;

    private static final Pattern TARGET = Pattern.compile("\"nc\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern DROP = Pattern.compile("\"drop_bukkens\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"");

    private Recommend() {
    }

    static void register(ApiServer server) {
        server.routeGraf("/kr/property/detail/recommend", Recommend::krDetail);
    }

    private static ApiServer.Response krDetail(Map<String, List<String>> p) {
        String body = RentSearch.first(p, ApiServer.BODY);
        List<String> targets = all(TARGET, body == null ? "" : body);
        List<String> drop = new ArrayList<>(targets);
        Matcher dropped = DROP.matcher(body == null ? "" : body);
        if (dropped.find()) {
            drop.addAll(all(STRING, dropped.group(1)));
        }
        Json bukkens = Json.array();
        for (String nc : targets) {
            RentData.Property target = RentData.PROPERTIES.stream().filter(r -> r.bukkenCd.equals(nc)).findFirst()
                    .orElse(null);
            if (target == null) {
                continue;
            }
            RentData.PROPERTIES.stream()
                    .filter(r -> r.se.equals(target.se) && !drop.contains(r.bukkenCd))
                    .sorted(Comparator.comparingInt((RentData.Property r) -> distance(target, r))
                            .thenComparingDouble(r -> Math.abs(r.kakakuManYen - target.kakakuManYen)))
                    .limit(MAX)
                    .forEach(r -> {
                        drop.add(r.bukkenCd);
                        bukkens.add(Json.object().put("nc", r.bukkenCd).put("picts", Json.array())
                                .put("needs_tags", Json.array()));
                    });
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("recommend_id", "kr-detail-" + String.join("-", targets)))
                .put("contents", Json.object().put("bukkens", bukkens)).toString());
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
