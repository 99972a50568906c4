package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the details of the properties for sale, in
 * the E3 {@code {"resultList":[..]}} shape: the new condominium ({@code ms_detail_url},
 * filterItems=projectCd, read by MsDetailParser) and the used condominium or house
 * ({@code kr_detail_url}, filterItems=serviceShuCd,projectCd,frkFlg, read by KrDetailParser). The
 * list is empty when no property of that kind has the code.
 */
final class SaleDetail {

    private SaleDetail() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/ms/detail", SaleDetail::ms)
                .routeSigned("/kr/detail", SaleDetail::kr);
    }

    private static ApiServer.Response ms(Map<String, List<String>> p) {
        Json results = Json.array();
        RentData.Property r = RentData.find("010", RentDetail.filterValue(p, "projectCd"));
        if (r != null) {
            results.add(Json.object()
                    .put("projectCd", r.bukkenCd)
                    .put("projectNm", r.bukkenNm)
                    .put("bukkenShubetsu", r.se)
                    .put("mainCatch", r.station.ekiNm + "駅 歩" + r.tohoFun + "分")
                    .put("jushoTotalDisp", r.address())
                    .put("areaCd", r.areaCd));
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).toString());
    }

    private static ApiServer.Response kr(Map<String, List<String>> p) {
        Json results = Json.array();
        RentData.Property r = RentData.find(RentDetail.filterValue(p, "serviceShuCd"), RentDetail.filterValue(p, "projectCd"));
        if (r != null && !r.se.equals("010")) {
            results.add(Json.object()
                    .put("projectCd", r.bukkenCd)
                    .put("bukkenCd", r.bukkenCd)
                    .put("headerBukkenNm", r.bukkenNm)
                    .put("catchBun", Math.round(r.kakakuManYen) + "万円 " + r.madoriNm)
                    .put("leadBun", r.address() + " " + r.station.ensenNm + "/" + r.station.ekiNm + " 歩" + r.tohoFun + "分")
                    .put("shiryoSeikyuFlg", "1"));
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).toString());
    }
}
