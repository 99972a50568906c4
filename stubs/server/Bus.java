package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the bus lines of a bus stop
 * ({@code bus_route_network_url}, {@code code} = the stop's code, {@code type=rail}), in the
 * {@code {"ResultSet":{"Information":{"Line":[{"Name":..}]}}}} shape that BusRouteNetworkParser reads,
 * from a small table of its own: bus lines between stops near the server's stations. A line stops at
 * each stop that it lists; a stop that no line serves, or an unknown code, gives no Information.
 * The stops of a line ({@code bus_stop_url}, {@code railName} = the line's name as the network gives it,
 * {@code direction=down} = from its last stop back), as {@code {"ResultSet":{"Point":[..]}}} that BusStopParser
 * reads: each stop's name, code, prefecture and point (Tokyo datum, as the app converts it); an unknown line: none.
 * The stops around a point ({@code bus_around_url}, {@code geoPoint} = latitude,longitude,wgs84,radius in metres),
 * as {@code {"ResultSet":{"Point":[..]}}} that BusAroundParser reads: the stops whose point lies within the radius,
 * each named "stop／operator" as the map splits it. The prefecture of a point ({@code google_maps_geocode_url},
 * {@code latlng}), in the reverse geocoding shape that GoogleMapsGeocodePrefectureParser reads: the prefecture and
 * address of the server's property nearest to the point.
 */
final class Bus {

    private Bus() {
    }

    /** The stops: code, name and point (latitude,longitude in the Tokyo datum). */
    static final String[][] STOPS = {{"00100001", "新宿駅西口", "35.68638,139.70380"}, {"00100002", "大久保駅前", "35.69778,139.70050"},
            {"00100003", "中野駅北口", "35.70238,139.66890"}, {"00100004", "渋谷駅前", "35.65477,139.70480"},
            {"00100005", "目黒駅前", "35.63080,139.71890"}};

    /** The lines: the codes of their stops, in order; a line is named after its first and last stop. */
    static final String[][] LINES = {{"00100001", "00100002", "00100003"}, {"00100001", "00100004"},
            {"00100004", "00100005"}};

    /** The operator of the stand-in's bus lines. */
    static final String OPERATOR = "東西バス";

    static void register(ApiServer server) {
        server.route("/bus/route/network", Bus::network);
        server.route("/bus/stop", Bus::stops);
        server.route("/bus/around", Bus::around);
        server.route("/google/maps/geocode", Bus::geocode);
    }

    private static ApiServer.Response around(Map<String, List<String>> p) {
        String[] at = String.valueOf(RentSearch.first(p, "geoPoint")).split(",");
        Json points = Json.array();
        if (at.length >= 4) {
            int radius = Integer.parseInt(at[3].replaceAll("\\D.*", ""));
            for (String[] stop : STOPS) {
                if (RentSearch.km(Double.parseDouble(at[0]), Double.parseDouble(at[1]), stop[2]) * 1000 <= radius) {
                    points.add(Json.object().put("Prefecture", Json.object().put("Name", "東京都"))
                            .put("Station", Json.object().put("Name", stop[1] + "／" + OPERATOR).put("code", stop[0]))
                            .put("GeoPoint", Json.object().put("lati_d", stop[2].split(",")[0]).put("longi_d", stop[2].split(",")[1])));
                }
            }
        }
        return ApiServer.Response.json(Json.object().put("ResultSet", Json.object().put("Point", points)).toString());
    }

    private static ApiServer.Response geocode(Map<String, List<String>> p) {
        String[] at = String.valueOf(RentSearch.first(p, "latlng")).split(",");
        RentData.Property nearest = null;
        double best = Double.MAX_VALUE;
        for (RentData.Property r : at.length == 2 ? RentData.PROPERTIES : List.<RentData.Property>of()) {
            String point = SaleDetail.STATION_POINTS.get(r.ekiCd);
            double d = point == null ? best : RentSearch.km(Double.parseDouble(at[0]), Double.parseDouble(at[1]), point);
            if (d < best) {
                best = d;
                nearest = r;
            }
        }
        Json results = Json.array();
        if (nearest != null) {
            results.add(Json.object().put("formatted_address", nearest.address()).put("address_components", Json.array()
                    .add(Json.object().put("long_name", nearest.station.todofukenNm)
                            .put("types", Json.array().add("administrative_area_level_1").add("political")))));
        }
        return ApiServer.Response.json(Json.object().put("results", results)
                .put("status", nearest == null ? "ZERO_RESULTS" : "OK").toString());
    }

    private static ApiServer.Response stops(Map<String, List<String>> p) {
        Json points = Json.array();
        for (String[] line : LINES) {
            if ((name(line[0]) + "〜" + name(line[line.length - 1])).equals(RentSearch.first(p, "railName"))) {
                boolean down = "down".equals(RentSearch.first(p, "direction"));
                for (int i = 0; i < line.length; i++) {
                    String[] stop = stop(line[down ? line.length - 1 - i : i]);
                    points.add(Json.object().put("Prefecture", Json.object().put("Name", "東京都"))
                            .put("Station", Json.object().put("Name", stop[1]).put("code", stop[0]))
                            .put("GeoPoint", Json.object().put("lati_d", stop[2].split(",")[0]).put("longi_d", stop[2].split(",")[1])));
                }
            }
        }
        return ApiServer.Response.json(Json.object().put("ResultSet", Json.object().put("Point", points)).toString());
    }

    private static ApiServer.Response network(Map<String, List<String>> p) {
        String code = RentSearch.first(p, "code");
        Json lines = Json.array();
        int count = 0;
        for (String[] line : LINES) {
            if (List.of(line).contains(code)) {
                lines.add(Json.object().put("Name", name(line[0]) + "〜" + name(line[line.length - 1])));
                count++;
            }
        }
        Json resultSet = Json.object().put("apiVersion", "1.0");
        if (count > 0) {
            resultSet.put("Information", Json.object().put("Line", lines));
        }
        return ApiServer.Response.json(Json.object().put("ResultSet", resultSet).toString());
    }

    private static String name(String code) {
        String[] stop = stop(code);
        return stop == null ? code : stop[1];
    }

    private static String[] stop(String code) {
        for (String[] stop : STOPS) {
            if (stop[0].equals(code)) {
                return stop;
            }
        }
        return null;
    }
}
