package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the company (shop) information of
 * {@code company_url}, as CompanyRequestDto asks for it (NC company code, MD shop code, KC kiss codes,
 * each optional), in the E1 {@code {"smatch":{"resultset":{"item_h":[..]}}}} shape that CompanyParser
 * and CompanyShopsParser read: one item per shop of {@link RentData#SHOPS} that matches, with its count
 * of properties.
 */
final class Company {

    /** Every shop's hours and regular holiday. */
    static final String HOURS = "10:00～19:00", HOLIDAY = "水曜日";

    private Company() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/company", Company::company);
    }

    private static ApiServer.Response company(Map<String, List<String>> p) {
        String nc = RentSearch.first(p, "NC");
        String md = RentSearch.first(p, "MD");
        List<String> kc = p.get("KC");
        Json items = Json.array();
        for (RentData.Shop shop : RentData.SHOPS) {
            if ((nc == null || nc.equals(shop.kaishaCd)) && (md == null || md.equals(shop.mdgCd))
                    && (kc == null || kc.contains(shop.kissCd()))) {
                long properties = RentData.PROPERTIES.stream().filter(r -> r.shop == shop).count();
                RentData.Station s = shop.station;
                Json item = Json.object();
                // the shop's point (lt, gt): that of its station, which its access names
                String point = SaleDetail.STATION_POINTS.get(s.ekiCd);
                if (point != null) {
                    item.put("lt", point.split(",")[0]).put("gt", point.split(",")[1]);
                }
                items.add(item
                        .put("kaisha_cd", shop.kaishaCd)
                        .put("mdg_cd", shop.mdgCd)
                        .put("kaisha_nm", shop.kaishaNm)
                        .put("toiawase_tel", shop.tel)
                        .put("kotsu1", s.ensenNm + "/" + s.ekiNm + " 歩3分")
                        .put("eigyoujikan", HOURS)
                        .put("teikyubi", HOLIDAY)
                        // its logo, and its photos outside and inside: plain images of the shop's kinds
                        .put("original_logo", SaleDetail.image("shop") + "&kissCd=" + shop.kissCd())
                        .put("item_d", Json.array().add(Json.object()
                                .put("original_gaikan", SaleDetail.image("building") + "&kissCd=" + shop.kissCd())
                                .put("original_tennai", SaleDetail.image("interior") + "&kissCd=" + shop.kissCd())
                                .put("tokucho", s.todofukenNm + s.cityNm + "の物件" + properties + "件を扱います"))));
            }
        }
        return ApiServer.Response.json(Json.object().put("smatch",
                Json.object().put("resultset", Json.object().put("item_h", items))).toString());
    }
}
