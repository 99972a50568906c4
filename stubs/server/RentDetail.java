package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the stand-in API server ({@link ApiServer}): the rent property detail
 * ({@code property_detail_url + "chintai/"}), in the E3 {@code {"resultList":[..]}} shape that the
 * rent PropertyDetailParser reads, for the property named by filterItems=bukkenCd / filterValues (none for a
 * listing that has ended, {@link RentData#ENDED}), with its shop; and the
 * rent property cassettes of the codes asked for. Also each rent room's features ({@link #FEATURES}) and visit
 * reservation flag, which the list items carry ({@link #roomFlags}) and the detail shows.
 */
final class RentDetail {

    private RentDetail() {
    }

    /**
     * The room features: the codes of the rent conditions' feature choices (SJOKEN) and their words; room n
     * (code 100000000n) has the k-th when (n + k) % 4 is 0 or 1, so each feature is had by half of the rooms.
     */
    static final String[][] FEATURES = {{"015", "バス・トイレ別"}, {"039", "駐車場あり"}, {"023", "室内洗濯機置場"},
            {"030", "エアコン付き"}, {"055", "ペット相談可"}, {"036", "オートロック"}, {"008", "角部屋"}, {"024", "洗面所独立"}};

    /** The features of a rent room, {code, word} each; none for the properties for sale. */
    static List<String[]> features(RentData.Property r) {
        List<String[]> had = new ArrayList<>();
        if (r.se.equals("040")) {
            int n = Integer.parseInt(r.bukkenCd.substring(3));
            for (int k = 0; k < FEATURES.length; k++) {
                if ((n + k) % 4 < 2) {
                    had.add(FEATURES[k]);
                }
            }
        }
        return had;
    }

    /** Whether {@code code} is one of the room features. */
    static boolean isFeature(String code) {
        return Arrays.stream(FEATURES).anyMatch(f -> f[0].equals(code));
    }

    /**
     * Adds to a rent room's list item (which the detail reads as its list detail) its feature codes, three digits each
     * ({@code s_joho}), and its visit reservation flag: the rooms of the fourth shop (code % 4 == 3) take visit reservations.
     */
    static Json roomFlags(Json item, RentData.Property r) {
        StringBuilder codes = new StringBuilder();
        features(r).forEach(f -> codes.append(f[0]));
        return item.put("s_joho", codes.toString()).put("raihouyoyaku_disp_flg", r.shop == RentData.SHOPS.get(3) ? "1" : "0");
    }

    static void register(ApiServer server) {
        server.routeSigned("/property/detail/chintai/", RentDetail::detail)
                .routeSigned("/rent/property/cassette", RentDetail::cassette);
    }

    /**
     * The rent property cassettes ({@code rent_property_cassette_url}, S1, one {@code bc} per property;
     * RentPropertyCassetteParser): {@code {"resultList":[..]}}, one per rent property of the server asked for,
     * in the order asked; a code that the server lacks is left out.
     */
    private static ApiServer.Response cassette(Map<String, List<String>> p) {
        Json results = Json.array();
        for (String bc : p.getOrDefault("bc", List.of())) {
            RentData.Property r = RentData.find("040", bc);
            if (r == null) {
                continue;
            }
            RentData.Station s = r.station;
            results.add(Json.object()
                    .put("bukkenCd", r.bukkenCd)
                    .put("bukkenNm", r.bukkenNm)
                    .put("bukkenShosaisumahoUrl", "http://" + ApiServer.DEFAULT_ADDRESS + "/chintai/bc_" + r.bukkenCd + "/")
                    .put("chinryoDisp", r.rentManYen + "万円")
                    .put("madoriDisp", r.madoriNm)
                    .put("menseki", r.menseki + "m²")
                    .put("todofukenNm", s.todofukenNm)
                    .put("shikugunNm", s.cityNm)
                    .put("kotsuDisp1", s.ensenNm + "/" + s.ekiNm + " 歩" + r.tohoFun + "分")
                    .put("kaishaCd", r.shop.kaishaCd)
                    .put("madoguchiCd", r.shop.mdgCd)
                    .put("kaishaMadoguchiNm", r.shop.kaishaNm)
                    .put("gazoSu", 0)
                    .put("newFlg", false)
                    .put("shikibikiShokyakukin", "-"));
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).toString());
    }

    private static ApiServer.Response detail(Map<String, List<String>> p) {
        String bc = filterValue(p, "bukkenCd");
        Json results = Json.array();
        for (RentData.Property r : RentData.PROPERTIES) {
            // an ended listing has no detail: an empty list, as the search lists it no more
            if (r.bukkenCd.equals(bc) && !RentData.ENDED.contains(bc)) {
                RentData.Station s = r.station;
                results.add(Json.object()
                        .put("bukkenCd", r.bukkenCd)
                        .put("tatemonoNm", r.bukkenNm)
                        .put("jushoTotalDisp", r.address())
                        .put("kotsuDisp1", s.ensenNm + "/" + s.ekiNm + " 歩" + r.tohoFun + "分")
                        .put("chikugonenDisp", r.chikugonensu == 0 ? "新築" : "築" + r.chikugonensu + "年")
                        .put("madoriShosaiDisp", r.madoriNm + " " + r.menseki + "m²")
                        // its features, in the words that the detail's feature rows group
                        .put("tokuchoSetsubiDisp", features(r).stream().map(f -> f[1]).collect(Collectors.joining("、")))
                        // its shop, as the shop's page (Company) gives it; each shop has its page ("1")
                        .put("kaishaCd", r.shop.kaishaCd).put("mdgCd", r.shop.mdgCd).put("kaishaNm", r.shop.kaishaNm)
                        .put("toiawaseTel", r.shop.tel).put("tenpoJusho", r.shop.station.todofukenNm + r.shop.station.cityNm)
                        .put("eigyoJikan", Company.HOURS).put("toiawaseTeikyubi", Company.HOLIDAY).put("kaishaKihonSankakuFlg", "1")
                        .put("gazoList", Json.array()
                                .add(Json.object().put("originalGazoUrl", photo(r.bukkenCd, "building")).put("gazoCaption", "外観").put("gazoCategoryLarge", "02"))
                                .add(Json.object().put("originalGazoUrl", photo(r.bukkenCd, "madori")).put("gazoCaption", "間取り").put("gazoCategoryLarge", "01"))));
            }
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).toString());
    }

    /** The URL of a property's photo of {@code kind}, a plain image in the kind's colour (served as the sale detail's images are). */
    static String photo(String bukkenCd, String kind) {
        return "http://" + ApiServer.DEFAULT_ADDRESS + "/ms/detail/image?kind=" + kind + "&bukkenCd=" + bukkenCd;
    }

    /** The value that filterValues gives for {@code item} in filterItems (both comma-separated). */
    static String filterValue(Map<String, List<String>> p, String item) {
        String items = RentSearch.first(p, "filterItems");
        String values = RentSearch.first(p, "filterValues");
        if (items == null || values == null) {
            return null;
        }
        String[] names = items.split(",");
        String[] given = values.split(",");
        for (int i = 0; i < names.length && i < given.length; i++) {
            if (names[i].equals(item)) {
                return given[i];
            }
        }
        return null;
    }
}
