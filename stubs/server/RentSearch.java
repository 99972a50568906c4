package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the stand-in API server ({@link ApiServer}): the property search of the "bukken info" API
 * (list and count, v3 and v4) over the server's own properties of each kind ({@link RentData}), filtered by
 * the conditions that the app's request DTOs send (PropertyListRequestDto / PropertyCountRequestDto).
 * The list answers in the E1 "smatch" shape, a building an item when asked, the count in the E2 "bukken_count" shape (rooms).
 */
final class RentSearch {

    private RentSearch() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/property/list", RentSearch::list)
                .routeSigned("/property/list/v4", RentSearch::list)
                .routeSigned("/property/count", RentSearch::count)
                .routeSigned("/property/count/v4", RentSearch::count);
    }

    /** The properties that match every condition sent. */
    static List<RentData.Property> search(Map<String, List<String>> p) {
        List<RentData.Property> hits = new ArrayList<>();
        for (RentData.Property r : RentData.PROPERTIES) {
            if (!RentData.ENDED.contains(r.bukkenCd) && anyOf(p, "SE", v -> v.equals(r.se))
                    && anyOf(p, "AR", v -> v.equals(r.areaCd))
                    && anyOf(p, "TF", v -> v.equals(r.todofukenCd))
                    // a city as the prefecture code before its three-digit shikugun_kukuri3 (13104)
                    && anyOf(p, "SC", v -> v.equals(r.cityCd))
                    && anyOf(p, "S", v -> v.equals(r.ensenCd))
                    && anyOf(p, "E", v -> v.equals(r.ekiCd))
                    && anyOf(p, "CINM", v -> v.equals(r.madoriCd))
                    && anyOf(p, "M", v -> v.equals(layoutType(r.madoriCd)))
                    && anyOf(p, "BC", v -> v.equals(r.bukkenCd))
                    && anyOf(p, "NC", v -> v.equals(r.bukkenCd) && !r.se.equals("040"))
                    && anyOf(p, "KC", v -> v.equals(r.shop.kissCd()))
                    && atLeast(p, "CHINRYOMIN", r.rentManYen)
                    && below(p, "CHINRYOMAX", r.rentManYen, true)
                    && atLeast(p, "FR_SENYUMENMIN", r.menseki)
                    && below(p, "FR_SENYUMENMAX", r.menseki, false)
                    && atLeast(p, "KAMIN", r.kakakuManYen)
                    && below(p, "KAMAX", r.kakakuManYen, true)
                    && atLeast(p, "MENMIN", r.menseki)
                    && below(p, "MENMAX", r.menseki, false)
                    && atLeast(p, "TMENMIN", r.tochiMenseki)
                    && below(p, "TMENMAX", r.tochiMenseki, false)
                    && below(p, "CN", r.chikugonensu, true)
                    && below(p, "ET", r.tohoFun, true)
                    && anyOf(p, "QUERY", v -> queryMatches(r, v))
                    && featured(p, r)
                    && nearby(p, r)
                    && traced(p, r)) {
                hits.add(r);
            }
        }
        hits.sort(order(first(p, "SORT")));
        return hits;
    }

    /** E1: {@code {"smatch":{"resultset":{hits,totalhits,firsthit,lasthit,item:[..]}}}}, page P of CNT. */
    private static ApiServer.Response list(Map<String, List<String>> p) {
        List<RentData.Property> hits = search(p);
        // with TOU_NAYOSE_KBN 1, one item a building, where its first room stands, listing its rooms among the hits
        // (juko_info_list); else one item a room
        boolean byName = "1".equals(first(p, "TOU_NAYOSE_KBN"));
        Map<String, List<RentData.Property>> byBuilding = new LinkedHashMap<>();
        for (RentData.Property r : hits) {
            byBuilding.computeIfAbsent(byName ? r.building() : r.bukkenCd, k -> new ArrayList<>()).add(r);
        }
        List<List<RentData.Property>> buildings = new ArrayList<>(byBuilding.values());
        int cnt = intOr(first(p, "CNT"), 20);
        int page = Math.max(1, intOr(first(p, "P"), 1));
        int from = Math.min(buildings.size(), (page - 1) * cnt);
        int to = Math.min(buildings.size(), from + cnt);
        Json items = Json.array();
        for (List<RentData.Property> rooms : buildings.subList(from, to)) {
            RentData.Property r = rooms.get(0);
            Json item = RentDetail.roomFlags(r.toJson(), r);
            if (r.se.equals("040")) {
                Json list = Json.array();
                rooms.forEach(room -> list.add(room.room()));
                item.put("juko_info_list", list);
            }
            items.add(item);
        }
        Json resultset = Json.object()
                .put("hits", String.valueOf(to - from))
                .put("totalhits", String.valueOf(buildings.size()))
                // the rooms of all hits
                .put("totalJukoDaihyo", String.valueOf(hits.size()))
                .put("firsthit", String.valueOf(to > from ? from + 1 : 0))
                .put("lasthit", String.valueOf(to))
                .put("item", items);
        return ApiServer.Response.json(Json.object().put("smatch", Json.object().put("resultset", resultset)).toString());
    }

    /**
     * E2: {@code {"bukken_count":{"resultset":{"item":[..]}}}}; one item per city (COUNT_AXIS 01),
     * per station (03), or else per prefecture (none matching: one item with count 0).
     */
    private static ApiServer.Response count(Map<String, List<String>> p) {
        String axis = first(p, "COUNT_AXIS");
        Function<RentData.Property, String> key = "01".equals(axis) ? r -> r.cityCd
                : "03".equals(axis) ? r -> r.ensenCd + "/" + r.ekiCd : r -> r.todofukenCd;
        Map<String, Json> groups = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (RentData.Property r : search(p)) {
            String k = key.apply(r);
            counts.merge(k, 1, Integer::sum);
            groups.computeIfAbsent(k, x -> {
                Json item = Json.object().put("area_cd", r.areaCd).put("todofuken_cd", r.todofukenCd);
                if ("01".equals(axis)) {
                    item.put("shikugun_kukuri1_cd", r.todofukenCd).put("shikugun_kukuri3_cd", r.cityCd.substring(2));
                } else if ("03".equals(axis)) {
                    item.put("ensen_cd", r.ensenCd).put("eki_cd", r.ekiCd);
                }
                return item;
            });
        }
        if (axis == null && groups.isEmpty()) {
            // with no axis, one item: the total, also when it is 0
            String tf = first(p, "TF");
            groups.put("", Json.object().put("todofuken_cd", tf == null ? "" : tf));
            counts.put("", 0);
        }
        Json items = Json.array();
        groups.forEach((k, item) -> items.add(item.put("count", String.valueOf(counts.get(k)))));
        return ApiServer.Response.json(Json.object().put("bukken_count",
                Json.object().put("resultset", Json.object().put("item", items))).toString());
    }

    private static Comparator<RentData.Property> order(String sort) {
        // the rent sort options: 9 rent ascending, 10 rent descending (19, 20 with the management fee, none here); else newest first (also the mylist's 5)
        if ("9".equals(sort) || "19".equals(sort)) {
            return Comparator.comparingDouble(r -> r.rentManYen);
        }
        if ("10".equals(sort) || "20".equals(sort)) {
            return Comparator.comparingDouble((RentData.Property r) -> r.rentManYen).reversed();
        }
        // the mylist's: 1 price ascending, 2 price descending (rent or sale price), 3 area largest first
        Comparator<RentData.Property> price = Comparator.comparingDouble(r -> r.se.equals("040") ? r.rentManYen : r.kakakuManYen);
        if ("1".equals(sort)) {
            return price;
        }
        if ("2".equals(sort)) {
            return price.reversed();
        }
        if ("3".equals(sort)) {
            return Comparator.comparingDouble((RentData.Property r) -> r.menseki).reversed();
        }
        return Comparator.comparingInt(r -> r.chikugonensu);
    }

    /** QUERY: space-separated terms that all match; "bknm:X" the building name, a plain term the name or address. */
    private static boolean queryMatches(RentData.Property r, String query) {
        for (String term : query.trim().split("\\s+")) {
            boolean match = term.startsWith("bknm:") ? r.bukkenNm.contains(term.substring(5))
                    : r.bukkenNm.contains(term) || r.address().contains(term);
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * SJOKEN (a kind, then codes of three digits, e.g. 040008036): a rent room has every room feature
     * ({@link RentDetail#FEATURES}) that its kind's SJOKEN names; the other codes are not filtered on.
     */
    private static boolean featured(Map<String, List<String>> p, RentData.Property r) {
        List<String> had = RentDetail.features(r).stream().map(f -> f[0]).collect(java.util.stream.Collectors.toList());
        for (String sjoken : p.getOrDefault("SJOKEN", List.of())) {
            for (int i = 3; r.se.equals("040") && sjoken.startsWith(r.se) && i + 3 <= sjoken.length(); i += 3) {
                String code = sjoken.substring(i, i + 3);
                if (RentDetail.isFeature(code) && !had.contains(code)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The layout type (M) of a layout code: 1 one room, 2 1K to 1LDK, 3 2K to 2LDK, 4 3K to 3LDK. */
    private static String layoutType(String cinm) {
        if (cinm.isEmpty()) {
            // land: no layout
            return "";
        }
        int c = Integer.parseInt(cinm);
        return c == 1 ? "1" : c <= 4 ? "2" : c <= 7 ? "3" : "4";
    }

    /** True when {@code name} is not sent, or one of its values matches. */
    private static boolean anyOf(Map<String, List<String>> p, String name, Predicate<String> match) {
        List<String> values = p.get(name);
        if (values == null || values.stream().allMatch(String::isEmpty)) {
            return true;
        }
        return values.stream().filter(v -> !v.isEmpty()).anyMatch(match);
    }

    /** With LT, LG (WGS) and DIST (km): the property's station lies within DIST of the point. */
    private static boolean nearby(Map<String, List<String>> p, RentData.Property r) {
        String lt = first(p, "LT"), lg = first(p, "LG"), dist = first(p, "DIST");
        if (lt == null || lg == null || dist == null) {
            return true;
        }
        return km(Double.parseDouble(lt), Double.parseDouble(lg), SaleDetail.STATION_POINTS.get(r.ekiCd)) <= Double.parseDouble(dist);
    }

    /** A point in the Tokyo datum ("lat,lng") shifted to WGS as the app does: {latitude, longitude}. */
    static double[] wgs(String tokyo) {
        String[] point = tokyo.split(",");
        double tLat = Double.parseDouble(point[0]), tLng = Double.parseDouble(point[1]);
        return new double[] {tLat - 0.00010695 * tLat + 0.000017464 * tLng + 0.0046017,
                tLng - 0.000046038 * tLat - 0.000083043 * tLng + 0.01004};
    }

    /** The distance in km from a WGS point to a point in the Tokyo datum ("lat,lng"), that point shifted to WGS as the app does. */
    static double km(double latitude, double longitude, String tokyo) {
        double[] wgs = wgs(tokyo);
        double lat = Math.toRadians(wgs[0]), lng = Math.toRadians(wgs[1]);
        double lat0 = Math.toRadians(latitude), lng0 = Math.toRadians(longitude);
        double h = Math.pow(Math.sin((lat - lat0) / 2), 2) + Math.cos(lat) * Math.cos(lat0) * Math.pow(Math.sin((lng - lng0) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** True when no trace (NZT_LTLG, [{"lat","lng"},...] in the Tokyo datum) is sent, or the property's station lies inside it. */
    private static boolean traced(Map<String, List<String>> p, RentData.Property r) {
        String outline = first(p, "NZT_LTLG");
        if (outline == null || outline.isEmpty()) {
            return true;
        }
        List<double[]> corners = new ArrayList<>();
        java.util.regex.Matcher corner = java.util.regex.Pattern.compile("\"([-0-9.]+)\",\"([-0-9.]+)\"").matcher(outline);
        while (corner.find()) {
            corners.add(new double[] {Double.parseDouble(corner.group(1)), Double.parseDouble(corner.group(2))});
        }
        String[] point = SaleDetail.STATION_POINTS.get(r.ekiCd).split(",");
        double lat = Double.parseDouble(point[0]), lng = Double.parseDouble(point[1]);
        // even-odd rule: inside when a ray to the east crosses the outline an odd number of times
        boolean inside = false;
        for (int i = 0, j = corners.size() - 1; i < corners.size(); j = i++) {
            double[] a = corners.get(i), b = corners.get(j);
            if ((a[0] > lat) != (b[0] > lat) && lng < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static boolean atLeast(Map<String, List<String>> p, String name, double value) {
        String bound = first(p, name);
        return bound == null || bound.isEmpty() || value >= Double.parseDouble(bound);
    }

    private static boolean below(Map<String, List<String>> p, String name, double value, boolean inclusive) {
        String bound = first(p, name);
        if (bound == null || bound.isEmpty()) {
            return true;
        }
        double b = Double.parseDouble(bound);
        return inclusive ? value <= b : value < b;
    }

    static String first(Map<String, List<String>> p, String name) {
        List<String> values = p.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    static int intOr(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
