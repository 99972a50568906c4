package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the bus lines of a bus stop
 * ({@code bus_route_network_url}, {@code code} = the stop's code, {@code type=rail}), in the
 * {@code {"ResultSet":{"Information":{"Line":[{"Name":..}]}}}} shape that BusRouteNetworkParser reads,
 * from a small table of its own: bus lines between stops near the server's stations. A line stops at
 * each stop that it lists; a stop that no line serves, or an unknown code, gives no Information.
 */
final class Bus {

    private Bus() {
    }

    /** The stops: code and name. */
    static final String[][] STOPS = {{"00100001", "新宿駅西口"}, {"00100002", "大久保駅前"}, {"00100003", "中野駅北口"},
            {"00100004", "渋谷駅前"}, {"00100005", "目黒駅前"}};

    /** The lines: the codes of their stops, in order; a line is named after its first and last stop. */
    static final String[][] LINES = {{"00100001", "00100002", "00100003"}, {"00100001", "00100004"},
            {"00100004", "00100005"}};

    static void register(ApiServer server) {
        server.route("/bus/route/network", Bus::network);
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
        for (String[] stop : STOPS) {
            if (stop[0].equals(code)) {
                return stop[1];
            }
        }
        return code;
    }
}
