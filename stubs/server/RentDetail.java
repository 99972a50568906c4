package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the rent property detail
 * ({@code property_detail_url + "chintai/"}), in the E3 {@code {"resultList":[..]}} shape that the
 * rent PropertyDetailParser reads, for the property named by filterItems=bukkenCd / filterValues.
 */
final class RentDetail {

    private RentDetail() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/property/detail/chintai/", RentDetail::detail);
    }

    private static ApiServer.Response detail(Map<String, List<String>> p) {
        String bc = filterValue(p, "bukkenCd");
        Json results = Json.array();
        for (RentData.Property r : RentData.PROPERTIES) {
            if (r.bukkenCd.equals(bc)) {
                RentData.Station s = r.station;
                results.add(Json.object()
                        .put("bukkenCd", r.bukkenCd)
                        .put("tatemonoNm", r.bukkenNm)
                        .put("jushoTotalDisp", r.address())
                        .put("kotsuDisp1", s.ensenNm + "/" + s.ekiNm + " 歩" + r.tohoFun + "分")
                        .put("chikugonenDisp", r.chikugonensu == 0 ? "新築" : "築" + r.chikugonensu + "年")
                        .put("madoriShosaiDisp", r.madoriNm + " " + r.menseki + "m²")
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
