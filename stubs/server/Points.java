package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the facilities around the new-condominium
 * surroundings map ({@code points_url}, {@code /points}: {@code categories} repeated, the box
 * {@code north}, {@code east}, {@code south}, {@code west} in WGS84), as
 * {@code {"features":[{"geometry":{"coordinates":[longitude,latitude]},"properties":{"category":..,"name":..}}]}}
 * that PointsParser reads. Its own places: near each of the server's stations one facility of each
 * category, named after the station, at its own bearing and distance. It answers the places of the
 * categories asked for that lie in the box.
 */
final class Points {

    private Points() {
    }

    /** The categories that the server knows (the codes the app sends) and the word of its facilities. */
    static final String[][] CATEGORIES = {{"conveni", "コンビニ"}, {"super", "スーパー"}, {"drugstore", "ドラッグストア"},
            {"bank", "銀行"}, {"hospital", "病院"}, {"nursery", "保育園"}, {"school", "小学校"}, {"library", "図書館"},
            {"facility", "区民センター"}};

    static void register(ApiServer server) {
        server.route("/points", Points::points);
    }

    private static ApiServer.Response points(Map<String, List<String>> p) {
        List<String> asked = p.getOrDefault("categories", List.of());
        double north = number(p, "north"), east = number(p, "east"), south = number(p, "south"), west = number(p, "west");
        List<RentData.Station> stations = new ArrayList<>(RentData.STATIONS);
        stations.addAll(RentData.NEW_CONDO_STATIONS);
        Json features = Json.array();
        for (RentData.Station s : stations) {
            // the station's point in WGS84, as the map shows it
            double[] station = RentSearch.wgs(SaleDetail.STATION_POINTS.get(s.ekiCd));
            double lat0 = station[0], lng0 = station[1];
            for (int k = 0; k < CATEGORIES.length; k++) {
                if (!asked.contains(CATEGORIES[k][0])) {
                    continue;
                }
                // bearing 40° a category, 200 m out and 50 m more a category
                double metres = 200 + 50 * k, bearing = Math.toRadians(40 * k);
                double lat = lat0 + metres * Math.cos(bearing) / 111320;
                double lng = lng0 + metres * Math.sin(bearing) / (111320 * Math.cos(Math.toRadians(lat0)));
                if (lat <= north && lat >= south && lng <= east && lng >= west) {
                    features.add(Json.object()
                            .put("geometry", Json.object().put("coordinates", Json.array().add(lng).add(lat)))
                            .put("properties", Json.object().put("category", CATEGORIES[k][0]).put("name", s.ekiNm + CATEGORIES[k][1])));
                }
            }
        }
        return ApiServer.Response.json(Json.object().put("features", features).toString());
    }

    private static double number(Map<String, List<String>> p, String name) {
        String value = RentSearch.first(p, name);
        return value == null ? Double.NaN : Double.parseDouble(value);
    }
}
