package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Part of the stand-in API server ({@link ApiServer}): the new-condominium detail's "Condos nearby"
 * ({@code ms_detail_nearby_recommend_url}, {@code /ms/detail/nearby/recommend}, S1 and {@code query=<JSON>} as
 * MsDetailNearbyRecommendRequestDto writes it; MsDetailNearbyRecommendParser). One "nearby" block of the new
 * condominiums nearest the input bukken's nc (not itself), up to the nearby count, each as its list item.
 */
final class NearbyRecommend {

    private static final Pattern NC = Pattern.compile("\"nc\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern COUNT = Pattern.compile("\"contents_type\":\"nearby\",\"count\":\"(\\d+)\"");

    private NearbyRecommend() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/ms/detail/nearby/recommend", NearbyRecommend::nearby);
    }

    private static ApiServer.Response nearby(Map<String, List<String>> p) {
        String query = String.valueOf(RentSearch.first(p, "query"));
        Matcher count = COUNT.matcher(query);
        List<String> targets = new ArrayList<>();
        for (Matcher nc = NC.matcher(query); nc.find(); ) {
            targets.add(nc.group(1));
        }
        Set<String> prefectures = targets.stream().map(RentData::find).filter(Objects::nonNull)
                .map(t -> t.todofukenCd).collect(Collectors.toSet());
        Json bukkens = Json.array();
        for (RentData.Property r : Recommend.nearest(targets, new ArrayList<>(),
                count.find() ? Integer.parseInt(count.group(1)) : Recommend.MAX)) {
            if (prefectures.contains(r.todofukenCd)) {
                bukkens.add(r.toJson());
            }
        }
        return ApiServer.Response.json(Json.object()
                .put("meta", Json.object().put("response_code", "1").put("response_message", "")
                        .put("recommend_id", "ms-detail-nearby"))
                .put("contents", Json.array().add(Json.object().put("contents_type", "nearby").put("bukkens", bukkens)))
                .toString());
    }
}
