package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the commuting time of {@code commuting_time_url}
 * (SF the station travelled from, TN the most minutes, CT the most transfers, -1 or none any), in the
 * {@code {"trainDoc":{"condition":..,"stationList":{"stationTo":[..]}}}} shape that CommuteTimeParser reads:
 * each other station of {@link RentData#STATIONS} within reach, with its time. The server's own rule: 3 minutes
 * a stop along a line (the stations of a line in their list order); another line takes one transfer,
 * 10 minutes, through the first stations of both lines. An unknown station gives neither part.
 */
final class Commute {

    private Commute() {
    }

    static void register(ApiServer server) {
        server.route("/commuting/time", Commute::time);
    }

    private static ApiServer.Response time(Map<String, List<String>> p) {
        String from = RentSearch.first(p, "SF");
        int maxMinutes = Integer.parseInt(String.valueOf(RentSearch.first(p, "TN")));
        String transfers = RentSearch.first(p, "CT");
        int maxTransfers = transfers == null ? -1 : Integer.parseInt(transfers);
        RentData.Station start = null;
        for (RentData.Station s : RentData.STATIONS) {
            if (s.ekiCd.equals(from)) {
                start = s;
            }
        }
        Json trainDoc = Json.object();
        if (start != null) {
            Json stations = Json.array();
            for (RentData.Station s : RentData.STATIONS) {
                boolean sameLine = s.ensenCd.equals(start.ensenCd);
                int minutes = sameLine ? 3 * Math.abs(stop(s) - stop(start)) : 3 * stop(start) + 10 + 3 * stop(s);
                if (s != start && minutes <= maxMinutes && (sameLine || maxTransfers != 0)) {
                    stations.add(Json.object()
                            .put("@attributes", Json.object().put("code", s.ekiCd))
                            .put("costTime", String.valueOf(minutes)));
                }
            }
            trainDoc.put("condition", Json.object().put("stationFrom",
                    Json.object().put("@attributes", Json.object().put("code", start.ekiCd))))
                    .put("stationList", Json.object().put("stationTo", stations));
        }
        return ApiServer.Response.json(Json.object().put("trainDoc", trainDoc).toString());
    }

    /** The station's place along its line: 0 for the line's first station. */
    private static int stop(RentData.Station station) {
        int stop = 0;
        for (RentData.Station s : RentData.STATIONS) {
            if (s == station) {
                return stop;
            }
            if (s.ensenCd.equals(station.ensenCd)) {
                stop++;
            }
        }
        return stop;
    }
}
