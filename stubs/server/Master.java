package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the master data that the app's master update
 * fetches, in the E1 "smatch" shape that its AddressParser and RailwayLineParser read: the address
 * master (prefecture, city group, city) and, per prefecture (TF), the lines and stations. Both come
 * from the server's own geography ({@link RentData#STATIONS}, then {@link RentData#NEW_CONDO_STATIONS}),
 * so their codes are those of its
 * properties and of the master-data assets. Its railway map info says that no map is newer than the app's (it has none).
 */
final class Master {

    /** City code (the prefecture code and shikugun_kukuri3), then its city group (shikugun_kukuri2) code and name. */
    private static final String[][] CITY_GROUPS = {
            {"11103", "11100", "さいたま市"}, {"12101", "12100", "千葉市"},
            {"13103", "13100", "東京23区"}, {"13104", "13100", "東京23区"},
            {"13113", "13100", "東京23区"}, {"13114", "13100", "東京23区"},
            {"14103", "14100", "横浜市"}, {"14131", "14130", "川崎市"},
            {"08201", "08200", "県央"}, {"08220", "08210", "県南"}};

    private Master() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/address", Master::address)
                .routeSigned("/railway/line", Master::railwayLine)
                .routeSignedLower("/railway/map/info", Master::railwayMapInfo);
    }

    /**
     * The railway map of the area id newer than the version v asked: the server has no railway map of its own
     * (no coordinates, no images), so none is newer, and the answer carries no RailMap
     * ({@code {"ResultSet":{"apiVersion":v}}}), which the app takes as "keep the map that it has".
     */
    private static ApiServer.Response railwayMapInfo(Map<String, List<String>> p) {
        return ApiServer.Response.json(Json.object().put("ResultSet", Json.object()
                .put("apiVersion", String.valueOf(RentSearch.first(p, "v")))).toString());
    }

    /** Every city of the server's data, ordered by prefecture, group and city code. */
    private static ApiServer.Response address(Map<String, List<String>> p) {
        List<String> prefectures = prefectureCodes();
        List<String> groups = new ArrayList<>();
        Json items = Json.array();
        for (int i = 0; i < CITY_GROUPS.length; i++) {
            String[] city = CITY_GROUPS[i];
            RentData.Station s = stationIn(city[0]);
            if (!groups.contains(city[1])) {
                groups.add(city[1]);
            }
            items.add(Json.object()
                    .put("shikugun_kukuri1_cd", s.todofukenCd).put("shikugun_kukuri1_nm", s.todofukenNm)
                    .put("shikugun_kukuri1_disp_seq", String.valueOf(prefectures.indexOf(s.todofukenCd) + 1))
                    .put("shikugun_kukuri2_cd", city[1]).put("shikugun_kukuri2_nm", city[2])
                    .put("shikugun_kukuri2_disp_seq", String.valueOf(groups.indexOf(city[1]) + 1))
                    .put("shikugun_kukuri3_cd", s.cityCd.substring(2)).put("shikugun_kukuri3_nm", s.cityNm)
                    .put("shikugun_kukuri3_disp_seq", String.valueOf(i + 1)));
        }
        return smatch(items);
    }

    /** The stations of the prefecture TF, with their lines, in the order of the server's data. */
    private static ApiServer.Response railwayLine(Map<String, List<String>> p) {
        String tf = RentSearch.first(p, "TF");
        List<String> prefectures = prefectureCodes();
        List<String> lines = new ArrayList<>();
        Json items = Json.array();
        List<RentData.Station> stations = new ArrayList<>(RentData.STATIONS);
        stations.addAll(RentData.NEW_CONDO_STATIONS);
        for (int i = 0; i < stations.size(); i++) {
            RentData.Station s = stations.get(i);
            if (!lines.contains(s.ensenCd)) {
                lines.add(s.ensenCd);
            }
            if (!s.todofukenCd.equals(tf)) {
                continue;
            }
            items.add(Json.object()
                    .put("ens_homen_cd", "0" + s.todofukenCd).put("ens_homen_nm", s.todofukenNm)
                    .put("ens_homen_disp_seq", String.valueOf(prefectures.indexOf(s.todofukenCd) + 1))
                    .put("ensen_cd", s.ensenCd).put("ensen_nm", s.ensenNm)
                    .put("ensen_disp_seq", String.valueOf(lines.indexOf(s.ensenCd) + 1))
                    .put("eki_cd", s.ekiCd).put("eki_nm", s.ekiNm).put("eki_disp_seq", String.valueOf(i + 1))
                    .put("tetsudo_kaisha_cd", "01").put("tetsudo_kaisha_nm", "JR東日本")
                    .put("tetsudo_kaisha_disp_seq", "1")
                    .put("shikugun_kukuri1_cd", s.todofukenCd).put("shikugun_kukuri3_cd", s.cityCd.substring(2)));
        }
        return smatch(items);
    }

    private static List<String> prefectureCodes() {
        List<String> codes = new ArrayList<>();
        for (RentData.Station s : RentData.STATIONS) {
            if (!codes.contains(s.todofukenCd)) {
                codes.add(s.todofukenCd);
            }
        }
        codes.sort(null);
        // then the prefecture of the new condominiums alone
        for (RentData.Station s : RentData.NEW_CONDO_STATIONS) {
            if (!codes.contains(s.todofukenCd)) {
                codes.add(s.todofukenCd);
            }
        }
        return codes;
    }

    private static RentData.Station stationIn(String cityCd) {
        for (RentData.Station s : RentData.STATIONS) {
            if (s.cityCd.equals(cityCd)) {
                return s;
            }
        }
        for (RentData.Station s : RentData.NEW_CONDO_STATIONS) {
            if (s.cityCd.equals(cityCd)) {
                return s;
            }
        }
        throw new IllegalStateException("no station in city " + cityCd);
    }

    private static ApiServer.Response smatch(Json items) {
        return ApiServer.Response.json(Json.object().put("smatch", Json.object().put("resultset",
                Json.object().put("item", items))).toString());
    }
}
