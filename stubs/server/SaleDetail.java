package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the details of the properties for sale, in
 * the E3 {@code {"resultList":[..]}} shape: the new condominium ({@code ms_detail_url},
 * filterItems=projectCd, read by MsDetailParser) and the used condominium or house
 * ({@code kr_detail_url}, filterItems=serviceShuCd,projectCd,frkFlg, read by KrDetailParser), with the land (030)
 * too. The list is empty when no property of that kind has the code; a new condominiums' bulk request lists each of its codes.
 */
final class SaleDetail {

    private SaleDetail() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/ms/detail", SaleDetail::ms)
                .routeSigned("/ms/quickvisitinfo", SaleDetail::quickVisitInfo)
                .routeSigned("/kr/detail", SaleDetail::kr)
                .routeSigned("/kr/reservation", SaleDetail::reservation)
                .route("/kr/premium/article/concept", SaleDetail::concept)
                .route("/ms/detail/image", p -> Banner.image(IMAGES.getOrDefault(RentSearch.first(p, "kind"), "#9e9e9e")))
                // a used condo's or house's panorama (its thumbnail with thumb=1) and movie (kr_movie_url, by its access key)
                .route("/kr/panorama", p -> "1".equals(RentSearch.first(p, "thumb")) ? Banner.image(IMAGES.get("panorama"))
                        : page(RentData.find(RentSearch.first(p, "nc")), "のパノラマ"))
                .route("/kr/movie/thumbnail", p -> Banner.image(IMAGES.get("movie")))
                .route("/kr/movie", p -> page(RentData.find(RentSearch.first(p, "akey")), "の動画"))
                // the static map of a point (google_maps_static_url): a plain image in the map colour
                .route("/google/maps/static", p -> Banner.image(IMAGES.get("location")));
    }

    private static ApiServer.Response ms(Map<String, List<String>> p) {
        Json results = Json.array();
        // a bulk request (count=-1, as the inquiry's recommendations send it) names its codes joined by "_"
        String codes = RentDetail.filterValue(p, "projectCd");
        for (String code : codes == null ? new String[0] : codes.split("_")) {
            RentData.Property r = RentData.find("010", code);
            if (r != null) {
                results.add(msDetail(r));
            }
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).toString());
    }

    /**
     * The new condominium's detail: its two layouts (its own and the next larger one, 15 m² and
     * 800万円 more), one building of both, the four feature columns (building 01, interior 02,
     * surroundings 03, location 04) with a photo each, the photo carousel, one paid premium page (one column: a text
     * and photo cassette, pattern 001, and a panorama one, 101) and one free one, the price list and its sales office
     * (the shop of the property).
     */
    private static Json msDetail(RentData.Property r) {
        String access = r.station.ensenNm + "「" + r.station.ekiNm + "」歩" + r.tohoFun + "分";
        String[][] types = layoutTypes(r);
        Json madoriList = Json.array();
        for (String[] t : types) {
            madoriList.add(Json.object().put("madoriCd", t[0]).put("madoriType", t[0] + "タイプ").put("madoriDisp", t[1])
                    .put("kyoshitsuSu", Character.isDigit(t[1].charAt(0)) ? t[1].substring(0, 1) : "1")
                    .put("senyuMensekiDisp", t[2] + "m²").put("madoriGazoUrl", image("madori"))
                    .put("panoramaInfoList", Json.array().add(Json.object().put("panoramaUrl", image("panorama"))
                            .put("panoramaTypeNm", t[0] + "タイプ").put("panoramaMadori", t[1])))
                    .put("hanbaikiList", Json.array().add(Json.object().put("bukkenCd", r.bukkenCd).put("kakakuDisp", t[3] + "万円"))));
        }
        String price = types[0][3] + "万円～" + types[1][3] + "万円";
        Json bukken = Json.object().put("bukkenCd", r.bukkenCd).put("bukkenNm", r.bukkenNm).put("kakakuDisp", price)
                .put("madoriDisp", types[0][1] + "・" + types[1][1]).put("senyuMensekiDisp", types[0][2] + "m²～" + types[1][2] + "m²")
                .put("hanbaiKosuDisp", types.length + "戸");
        Json priceList = Json.array().add(Json.object().put("kakakuHyoGazoUrl", image("pricelist")).put("kakakuHyoGazoCaption", price));
        // the second new condominium (2000000001) prices its east building (東棟) on a second page
        if (r.bukkenCd.equals("2000000001")) {
            priceList.add(Json.object().put("kakakuHyoGazoUrl", image("pricelist")).put("kakakuHyoGazoCaption", r.bukkenNm + " 東棟 " + price));
        }
        String[][] columns = {{"01", "建物の特徴", "building"}, {"02", "室内の特徴", "interior"},
                {"03", "周辺環境の特徴", "surrounding"}, {"04", "立地・アクセス", "location"}};
        Json cassettes = Json.array();
        for (String[] c : columns) {
            cassettes.add(Json.object().put("categoryLCd", c[0])
                    .put("cassetteCatchList", Json.array().add(r.bukkenNm + "の" + c[1]))
                    .put("cassetteHonbunList", Json.array().add(c[1] + "：" + r.address() + "、" + access))
                    .put("sozaiList", Json.array().add(Json.object().put("gazoUrl", image(c[2])).put("gazoCaption", c[1]))));
        }
        Json sozaiData = Json.object()
                .put("mainCarouselSozaiList", Json.array()
                        .add(carousel("105", "外観", "building"))
                        .add(carousel("106", "室内", "interior")))
                .put("tatemonoShisetsuSozaiCategoryList", Json.array().add(category("共用施設", "エントランス", "building")))
                .put("shitsunaiSetsubiSozaiCategoryList", Json.array().add(category("設備", "キッチン", "interior")))
                .put("shuhenKankyoSozaiCategoryList", Json.array().add(category("交通", r.station.ekiNm + "駅", "surrounding")))
                .put("annaizuSozaiList", Json.array().add(Json.object().put("categoryCd", "1").put("categoryNm", "現地案内図")
                        .put("gazoUrl", image("location")).put("gazoCaption", r.address())))
                .put("sonotaShuhenKankyoList", Json.array().add(Json.object()
                        .put("shuhenShisetsuNm", r.station.ekiNm + "駅").put("shuhenShisetsuKyori", "徒歩" + r.tohoFun + "分")));
        Json premium = Json.object().put("kkkKoseiCd", "P" + r.bukkenCd).put("premiumTitle", r.bukkenNm + "の暮らし")
                .put("premiumMainVisualGazoUrl", image("premium")).put("premiumMainVisualGazoCaption", r.bukkenNm)
                .put("maedashiSGazoUrl", image("premium")).put("maedashiLeadText", r.station.ekiNm + "駅から歩" + r.tohoFun + "分の暮らし")
                .put("premiumFreeContentKbn", "0")
                .put("columnList", Json.array().add(Json.object().put("cassetteTitle", r.station.ekiNm + "の街").put("columnNo", 1)
                        .put("cassetteList", Json.array().add(Json.object().put("layoutCd", "001").put("midashi", access)
                                .put("honbunList", Json.array().add(Json.object().put("midashi", r.address()).put("honbun", access)))
                                .put("gazoList", Json.array().add(Json.object().put("gazoUrl", image("premium")).put("gazoCaption", r.station.ekiNm))))
                                .add(Json.object().put("layoutCd", "101").put("midashi", r.bukkenNm + "のパノラマ")
                                        .put("clmSpecialCstUrl", image("panorama"))))));
        // the room map: two buildings (layout groups), the first of 3 floors, the second ("東棟") of 5, with one
        // room of each layout a floor (room 301: floor 3, layout A)
        Json roomMaps = Json.array();
        Json layoutGroups = Json.array();
        for (int g = 1; g <= 2; g++) {
            int height = g == 1 ? 3 : 5;
            Json pieces = Json.array();
            Json floors = Json.array();
            for (int f = 0; f < height; f++) {
                floors.add(Json.object().put("no", String.valueOf(height - f)).put("height", 1));
                for (int i = 0; i < types.length; i++) {
                    pieces.add(Json.object().put("division", "1").put("status", "1").put("connect", "0")
                            .put("title", (height - f) + "0" + (i + 1))
                            .put("madori", Json.object().put("id", types[i][0]).put("type", types[i][0] + "タイプ")
                                    .put("group", group(types[i][1])).put("s", types[i][2]).put("sgroup", areaGroup(types[i][2])))
                            .put("position", Json.object().put("top", f).put("left", i).put("width", 1).put("height", 1)));
                }
            }
            String name = g == 1 ? r.bukkenNm : r.bukkenNm + " 東棟";
            roomMaps.add(Json.object().put("layoutGroupId", String.valueOf(g)).put("name", name).put("totalwidth", types.length)
                    .put("totalheight", height).put("floor", floors)
                    .put("layouts", Json.array().add(Json.object().put("title", name).put("totalwidth", types.length).put("pieces", pieces))));
            layoutGroups.add(Json.object().put("layoutGroupId", String.valueOf(g)).put("layoutGroupName", name));
        }
        Json balloons = Json.array();
        for (String[] t : types) {
            balloons.add(Json.object().put("madoriId", t[0]).put("madoripath", image("madori")).put("madoriname", t[0] + "タイプ")
                    .put("madori", t[1]).put("s", t[2]));
        }
        // its sellers: its shop first and, selling jointly, the other company's shop of the same branch number
        Json sellers = Json.array();
        RentData.SHOPS.stream().filter(s -> s.mdgCd.equals(r.shop.mdgCd)).sorted(java.util.Comparator.comparing(s -> s != r.shop))
                .forEach(s -> sellers.add(Json.object().put("kaishaNm", s.kaishaNm).put("torihikiTaiyoDisp", "売主")
                        .put("tenpoJusho", s.station.todofukenNm + s.station.cityNm)));
        return Json.object()
                .put("kaishaJohoList", sellers)
                .put("roomMapDispFlg", "1")
                .put("roomMapInfo", roomMaps)
                .put("layoutGroupList", layoutGroups)
                .put("balloonInfo", balloons)
                .put("projectCd", r.bukkenCd)
                .put("projectNm", r.bukkenNm)
                .put("bukkenShubetsu", r.se)
                .put("jukatsuSengenFlg", r.jukatsu() ? "1" : "0")
                .put("mainCatch", r.station.ekiNm + "駅 歩" + r.tohoFun + "分")
                .put("jushoTotalDisp", r.address())
                // its point (its station's), plotted on the maps as the site (plot1Sts 1)
                .put("jgdIdo", STATION_POINTS.get(r.ekiCd).split(",")[0]).put("jgdKeido", STATION_POINTS.get(r.ekiCd).split(",")[1])
                .put("plot1Sts", "1")
                .put("areaCd", r.areaCd)
                .put("daihyoKakakuDisp", price)
                .put("daihyoKotsuDisp", access)
                .put("kotsuTotalDisp", access)
                .put("shiryoSeikyuFlg", "1")
                // its visit reservation page: only the condominiums of Ibaraki take reservations
                .put("raijoYoyakuFlg", r.todofukenCd.equals("08") ? "1" : "0")
                .put("raijoYoyakuUrl", visitPage(r))
                .put("madoriTabDispFlg", "1")
                .put("madoriCnt", types.length)
                .put("madoriList", madoriList)
                .put("bukkenList", Json.array().add(bukken))
                .put("cassetteJohoList", cassettes)
                .put("sozaiData", sozaiData)
                .put("gazoTabDispFlg", "1")
                .put("premiumTabSpDispFlg", "1")
                .put("premiumList", Json.array().add(premium).add(Json.object().put("kkkKoseiCd", "F" + r.bukkenCd)
                        .put("premiumTitle", r.bukkenNm + "のモデルルーム").put("maedashiSGazoUrl", image("premium"))
                        .put("maedashiLeadText", r.shop.kaishaNm).put("premiumFreeContentKbn", "2")
                        .put("tabNotePremium", "掲載内容は" + r.shop.kaishaNm + "の提供です")
                        .put("premiumMainVisualGazoUrl", image("premium")).put("premiumMainVisualGazoCaption", r.bukkenNm)))
                .put("kakakuHyoDispFlg", "1")
                .put("kakakuHyoGazoUrlList", priceList)
                // one model-room event, a week from today
                .put("eventList", Json.array().add(Json.object().put("eventMidashi", "モデルルーム見学会")
                        .put("eventHonbun", r.shop.kaishaNm + "にて" + r.bukkenNm + "の全タイプをご案内します").put("eventBikou", "予約制")
                        .put("eventDateTimeList", Json.array().add(Json.object().put("eventDate",
                                java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")))))))
                .put("netToiawaseMadoguchiNm", r.shop.kaishaNm)
                .put("netToiawaseTel", r.shop.tel)
                .put("netEigyoJikan", "10:00～18:00");
    }

    /**
     * The quick (same-day) visit info of the new condominiums named by NC (ms_quickvisitinfo_url, read by
     * QuickVisitInfoParser and MsQuickVisitInfoParser): one entry for each that takes quick visits, those of
     * つくば (station 06001), with their booking page and open slots on each of the next {@code nissu} days
     * (from today, yyyyMMdd), and with menuFlg 1 their one menu; an empty list for the others.
     */
    private static ApiServer.Response quickVisitInfo(Map<String, List<String>> p) {
        Json results = Json.array();
        int count = 0;
        int days = RentSearch.intOr(RentSearch.first(p, "nissu"), 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.format.DateTimeFormatter ymd = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd");
        for (String code : p.getOrDefault("NC", List.of())) {
            RentData.Property r = RentData.find("010", code);
            if (r == null || !r.ekiCd.equals("06001")) {
                continue;
            }
            Json slots = Json.array();
            for (int d = 0; d < days; d++) {
                slots.add(Json.object().put("yoyakuUktDate", today.plusDays(d).format(ymd))
                        .put("yoyakuUktDateHolidayFlg", "0").put("akiJokyoKbn", "1"));
            }
            Json item = Json.object().put("projectCd", r.bukkenCd).put("sokujiYoyakuFlg", "1")
                    .put("sokujiYoyakuUrl", visitPage(r))
                    .put("yoyakuAkiJokyoList", slots).put("sonotaYoyakuWakuUmuflg", "0")
                    .put("yoyakuKanouKikan", today.format(ymd) + "～" + today.plusDays(days - 1).format(ymd));
            if ("1".equals(RentSearch.first(p, "menuFlg"))) {
                item.put("menuInfoList", Json.array().add(Json.object().put("menuName", "モデルルーム見学").put("shoyoJikan", "60分")
                        .put("catchCopy", r.bukkenNm + "のモデルルーム").put("menuSetsumeiBun", r.shop.kaishaNm + "がご案内します")));
            }
            results.add(item);
            count++;
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).put("totalHits", count).toString());
    }

    /** The page where a visit to the new condominium is booked (its reservation and its quick visit). */
    private static String visitPage(RentData.Property r) {
        return "http://" + ApiServer.DEFAULT_ADDRESS + "/buy/ms/visit?projectCd=" + r.bukkenCd;
    }

    /** The room map's layout group of a layout name, as the condition dialog's boxes are coded: 0 one room, 1 to 5 rooms (5 and more). */
    private static String group(String madoriNm) {
        return Character.isDigit(madoriNm.charAt(0)) ? String.valueOf(Math.min(5, madoriNm.charAt(0) - '0')) : "0";
    }

    /** The room map's area group of an area in m²: 0 under 40, 1 to 6 each 10 m² from 40, 7 for 100 and more. */
    private static String areaGroup(String menseki) {
        return String.valueOf(Math.max(0, Math.min(7, (int) Double.parseDouble(menseki) / 10 - 3)));
    }

    private static Json carousel(String categoryCd, String caption, String kind) {
        return Json.object().put("categoryCd", categoryCd).put("sozaiList", Json.array().add(Json.object()
                .put("gazoUrl", image(kind)).put("gazoCaption", caption).put("kkkKoseiCd", categoryCd).put("kigyoKokokuFlg", "0")));
    }

    private static Json category(String categoryNm, String caption, String kind) {
        return Json.object().put("categoryNm", categoryNm)
                .put("sozaiList", Json.array().add(Json.object().put("gazoUrl", image(kind)).put("gazoCaption", caption)));
    }

    /** The URL of the plain image of {@code kind} that this server draws (see {@link #IMAGES}). */
    static String image(String kind) {
        return "http://" + ApiServer.DEFAULT_ADDRESS + "/ms/detail/image?kind=" + kind;
    }

    /** The colour of each kind of image. */
    private static final Map<String, String> IMAGES = Map.ofEntries(Map.entry("building", "#5c6bc0"), Map.entry("interior", "#8d6e63"),
            Map.entry("surrounding", "#66bb6a"), Map.entry("location", "#ffa726"), Map.entry("madori", "#78909c"), Map.entry("premium", "#ab47bc"),
            Map.entry("pricelist", "#26a69a"), Map.entry("shop", "#ef5350"), Map.entry("panorama", "#29b6f6"), Map.entry("movie", "#ec407a"),
            Map.entry("pamphlet", "#d4e157"), Map.entry("present", "#ffca28"));

    /** The point of each station (latitude,longitude in the Tokyo datum). */
    static final Map<String, String> STATION_POINTS = Map.ofEntries(
            Map.entry("00551", "35.68638,139.70380"), Map.entry("00552", "35.69778,139.70050"),
            Map.entry("00553", "35.70238,139.66890"), Map.entry("01001", "35.65477,139.70480"),
            Map.entry("01002", "35.64347,139.71330"), Map.entry("01003", "35.62527,139.74200"),
            Map.entry("02001", "35.46255,139.62549"), Map.entry("02002", "35.52806,139.70010"),
            Map.entry("03001", "35.90320,139.62701"), Map.entry("04001", "35.60986,140.11664"),
            Map.entry("05001", "36.37083,140.47611"), Map.entry("06001", "36.08250,140.11139"));

    private static ApiServer.Response kr(Map<String, List<String>> p) {
        Json results = Json.array();
        RentData.Property r = RentData.find(RentDetail.filterValue(p, "serviceShuCd"), RentDetail.filterValue(p, "projectCd"));
        if (r != null) {
            List<Survey.Entry> reviews = Survey.ENTRIES.stream().filter(e -> e.shop == r.shop).toList();
            results.add(pictFlags(Json.object()
                    .put("projectCd", r.bukkenCd)
                    .put("bukkenCd", r.bukkenCd)
                    .put("headerBukkenNm", r.bukkenNm)
                    .put("catchBun", Math.round(r.kakakuManYen) + "万円 " + r.madoriNm)
                    .put("leadBun", r.address() + " " + r.station.ensenNm + "/" + r.station.ekiNm + " 歩" + r.tohoFun + "分")
                    .put("shiryoSeikyuFlg", "1")
                    .put("kakakuDisp", Math.round(r.kakakuManYen) + "万円")
                    .put("madoriDisp", r.madoriNm)
                    .put("senyuMensekiDisp", r.menseki + "m²")
                    // the descriptions' (a used condo's occupancy and area use its own): area use and ratios by the walk, private road by the land, structure by the floor area, a used one's reform by its age
                    .put("nyukyoDateDisp", r.se.equals("011") ? (r.chikugonensu % 2 == 0 ? "即時" : "相談") : r.chikugonensu == 0 ? "即入居可" : "相談").put("saitaKakakutaiDisp", Math.round(r.kakakuManYen) / 100 * 100 + "万円台")
                    .put("yotoChiiki", r.se.equals("011") ? (r.tohoFun <= 5 ? "商業地域" : "第一種住居地域") : r.tohoFun <= 5 ? "近隣商業地域" : "第一種低層住居専用地域").put("kenpeiRitsuYosekiRitsuDisp", r.tohoFun <= 5 ? "80％・300％" : "50％・100％")
                    .put("shidoFutanDoro", r.tochiMenseki >= 150 ? "有（" + Math.round(r.tochiMenseki / 20) + "m²）" : "無")
                    .put("kozoKoho", (r.se.startsWith("02") ? "木造" : "RC造") + (r.menseki >= 100 ? 3 : 2) + "階建").put("chimoku", "宅地")
                    .put("reform", r.chikugonensu >= 10 ? java.time.Year.now().getValue() - r.chikugonensu / 2 + "年 内装リフォーム済" : null)
                    .put("shozaichi", r.address())
                    .put("kotsuDisp1", r.station.ensenNm + "「" + r.station.ekiNm + "」歩" + r.tohoFun + "分")
                    // base information, features, other features, seller comment and the used condo's descriptions, from the property
                    .put("hanbaiJotaiKbn", "1")
                    .put("bukkenNm", r.bukkenNm)
                    .put("shozaikaiKozoKaidate", r.se.equals("011") ? (r.tohoFun % 9 + 2) + "階/" + (r.tohoFun % 9 + 10) + "階建" : null)
                    .put("sonotaMensekiDisp", r.se.equals("011") ? "バルコニー面積：" + Math.round(r.menseki / 8) + "m²" : null)
                    .put("kanseiDateDisp", (java.time.Year.now().getValue() - r.chikugonensu) + "年" + (r.tohoFun % 12 + 1) + "月")
                    .put("shikichiKenri", r.se.equals("011") ? "所有権" : null)
                    .put("tochiMensekiDisp", r.tochiMenseki > 0 ? Math.round(r.tochiMenseki) + "m²" : null)
                    .put("tatemonoMensekiDisp", r.se.startsWith("02") ? r.menseki + "m²" : null)
                    .put("tochiKenri", r.se.startsWith("02") || r.se.equals("030") ? "所有権" : null)
                    // a plot's: its lots by the walk, a large plot with an old house, building conditions on an even walk
                    .put("hanbaiKukakusuDisp", r.se.equals("030") ? "1区画" : null)
                    .put("soKukakusuDisp", r.se.equals("030") ? (r.tohoFun % 5 + 1) + "区画" : null)
                    .put("tochiJokyo", r.se.equals("030") ? (r.tochiMenseki >= 150 ? "古家あり" : "更地") : null)
                    .put("zoseiKanryoDateDisp", r.se.equals("030") ? "造成済" : null)
                    .put("hikiwatashiDateDisp", r.se.equals("030") ? (r.tochiMenseki >= 150 ? "相談" : "即引渡可") : null)
                    .put("kenchikuJoken", r.se.equals("030") ? (r.tohoFun % 2 == 0 ? "建築条件付" : "建築条件なし") : null)
                    .put("johoteikyoDateDisp", java.time.LocalDate.now().minusDays(r.tohoFun).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/M/d")))
                    .put("nextUpdDateDisp", java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/M/d")))
                    .put("torihikiKigenDate", java.time.LocalDate.now().plusDays(14).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/M/d")))
                    .put("tokuchoPickup", String.join(" / ", r.se.equals("011") ? List.of("エレベーター", "宅配ボックス", r.chikugonensu < 10 ? "ＴＶモニタ付インターホン" : "即引渡可")
                            : List.of("システムキッチン", r.tochiMenseki >= 150 ? "駐車２台可" : "駐輪場", r.chikugonensu == 0 ? "設計住宅性能評価書" : "即引渡可")))
                    .put("kanrihiDisp", r.se.equals("011") ? Math.round(r.menseki * 250) + "円／月" : null)
                    .put("shuzenTsumitatekinDisp", r.se.equals("011") ? Math.round(r.menseki * 200) + "円／月" : null)
                    .put("soKosuDisp", r.se.equals("011") ? (r.tohoFun * 10 + 20) + "戸" : null)
                    .put("shikichiMensekiDisp", r.se.equals("011") ? Math.round(r.menseki * 20) + "m²" : null)
                    .put("chushajoDisp", r.se.equals("011") ? (r.tohoFun % 2 == 0 ? "空有" : "空無") : null)
                    .put("seinoHyoka", r.se.equals("020") ? "設計住宅性能評価書" : null)
                    .put("urinushiCommentList", r.se.equals("021") ? Json.array().add(Json.object().put("gazoUrl", image("interior"))
                            .put("gazoCaption", "築" + r.chikugonensu + "年の" + r.madoriNm)) : null)
                    // the map point: the property's station, in the Tokyo datum that the app converts (GeoUtil)
                    .put("ido", STATION_POINTS.get(r.ekiCd).split(",")[0]).put("keido", STATION_POINTS.get(r.ekiCd).split(",")[1])
                    .put("chizuPlotFlg", "1")
                    // the surroundings and guide maps: the station as the one surroundings photo, the area and street maps with the
                    // address, the way by car to it, and the line's route and railway maps from the station
                    .put("shuhenKankyoGazoList", Json.array().add(Json.object().put("gazoUrl", image("surrounding"))
                            .put("gazoCaption", r.station.ekiNm + "駅 徒歩" + r.tohoFun + "分（" + r.tohoFun * 80 + "m）").put("gazoCategory", "駅")))
                    .put("koikizuGazoUrl", image("location")).put("koikizuGazoCaption", r.address() + "周辺")
                    .put("shuhenzuGazoUrl", image("surrounding")).put("shuhenzuGazoCaption", r.address())
                    .put("carNaviComment", "カーナビ設定：" + r.address())
                    .put("kotsuzuUrl", image("location")).put("kotsuzuCaption", r.station.ensenNm + "「" + r.station.ekiNm + "」から歩" + r.tohoFun + "分")
                    .put("rosenzuUrl", image("location")).put("rosenzuCaption", r.station.ensenNm + "路線図")
                    // a movie (its access key is the property's code) and a panorama, for the properties that have them
                    .put("dogaCmKbn", hasMedia(r) ? "1" : "0").put("dogaAccessKey", hasMedia(r) ? r.bukkenCd : "")
                    .put("dogaCaption", hasMedia(r) ? r.bukkenNm + "の動画" : null)
                    .put("panoramaPictFlg", hasMedia(r) ? "1" : "0").put("panoramaInfoList", hasMedia(r) ? Json.array().add(Json.object()
                            .put("panoramaUrl", "http://" + ApiServer.DEFAULT_ADDRESS + "/kr/panorama?nc=" + r.bukkenCd)
                            .put("panoramaKbn", r.se.equals("010") ? "2" : "1").put("panoramaCaption", r.bukkenNm + " " + r.madoriNm + "のパノラマ")) : Json.array())
                    // the pamphlet of every used condo and house (all take document requests), a present from the first shop of
                    // each company, and the decoration (one exterior and one interior lot, its colours by the walk) from the second company
                    .put("pamphletGazoUrl", isKrBuilding(r) ? image("pamphlet") : null)
                    .put("pamphletGazoCaption", isKrBuilding(r) ? r.bukkenNm + "のパンフレット（" + r.shop.kaishaNm + "）" : null)
                    .put("presentGazoUrl", isKrBuilding(r) && r.shop.mdgCd.equals("001") ? image("present") : null)
                    .put("presentGazoCaption", isKrBuilding(r) && r.shop.mdgCd.equals("001") ? "資料請求で" + r.station.ekiNm + "駅周辺ガイドをプレゼント" : null)
                    .put("decorationFlg", hasDecoration(r) ? "1" : "0")
                    .put("decorationHaikeiKbn", hasDecoration(r) ? String.valueOf(r.tohoFun % 6 + 1) : null)
                    .put("decorationGaikanGazoList", hasDecoration(r) ? Json.array().add(Json.object().put("kukakuNm", r.bukkenNm)
                            .put("catch", r.bukkenNm + "の外観").put("gazoUrl1", image("building")).put("gazoCaption1", "外観")) : null)
                    .put("decorationNaikanGazoList", hasDecoration(r) ? Json.array().add(Json.object().put("kukakuNm", r.madoriNm)
                            .put("catch", r.madoriNm + " " + r.menseki + "m²の室内").put("gazoUrl1", image("interior"))
                            .put("gazoUrl2", image("madori")).put("gazoUrl3", image("building"))) : null)
                    // the photos: the exterior and the interior, then the layout plan as the CM image
                    .put("layoutGazoList1", Json.array()
                            .add(Json.object().put("gazoUrl", image("building")).put("gazoCaption", "外観").put("gazoCategory", "外観"))
                            .add(Json.object().put("gazoUrl", image("interior")).put("gazoCaption", "室内").put("gazoCategory", "居間")))
                    .put("cmGazoUrl", image("madori")).put("cmGazoCaption", r.madoriNm).put("cmGazoCategory", "間取り図")
                    // the room sections: its floor plan (with the figures of its kind), one equipment and one structure item,
                    // a new house's compartment figure and open-house event; the used ones of the first shop take visit reservations
                    .put("madoriList", r.se.equals("030") ? null : Json.array().add(Json.object().put("title", r.madoriNm).put("gazoUrl", image("madori"))
                            .put("madoriComment", r.madoriNm).put("kakakuDisp", Math.round(r.kakakuManYen) + "万円")
                            .put("madoriDisp", r.madoriNm).put("senyuMensekiDisp", r.menseki + "m²")
                            .put("balMensekiDisp", Math.round(r.menseki / 10) + "m²").put("kanrihiDisp", Math.round(r.menseki * 250) + "円／月")
                            .put("shuzenTsumitatekinDisp", Math.round(r.menseki * 200) + "円／月")
                            .put("tochiMensekiDisp", r.tochiMenseki + "m²").put("tatemonoMensekiDisp", r.menseki + "m²")))
                    .put("setsubiShiyoList", r.se.equals("030") ? null : Json.array().add(Json.object().put("gazoTitle", r.madoriNm + "の室内").put("gazoUrl", image("interior"))
                            .put("gazoCaption", r.bukkenNm + " " + r.menseki + "m²").put("gazoCategory", "室内")))
                    .put("kozoTokuchoList", r.se.equals("030") ? null : Json.array().add(Json.object().put("gazoTitle", r.se.endsWith("0") ? "新築" : "築" + r.chikugonensu + "年")
                            .put("gazoUrl", image("building")).put("gazoCaption", r.bukkenNm + "の外観").put("gazoCategory", "外観")))
                    .put("kukakuzuGazoUrl", r.se.equals("020") ? image("location") : "").put("kukakuzuGazoCaption", r.se.equals("020") ? r.address() : "")
                    .put("eventJoho", r.se.equals("020") ? r.shop.kaishaNm + "にて" + r.bukkenNm + "の現地見学会を開催中" : "")
                    .put("srpYoyakuKeisaiKbn", !r.se.endsWith("0") && r.shop == RentData.SHOPS.get(0) ? "1" : "0")
                    // the premium local report: one block on the property's station
                    .put("genchiReportPictFlg", hasConcept(r) ? "0" : "1").put("conceptPictFlg", hasConcept(r) ? "1" : "0")
                    .put("genchiReportPointList", Json.array().add(Json.object().put("genchiBlockLayoutPtnCd", "1")
                            .put("genchiBlockMidashi", r.station.ekiNm + "駅").put("genchiBlockTitle", r.station.ekiNm + "駅から歩" + r.tohoFun + "分")
                            .put("genchiBlockGazoUrl1", image("surrounding")).put("genchiBlockGazoCaption1", r.address())
                            .put("genchiBlockHonbun1", r.station.ensenNm + "「" + r.station.ekiNm + "」歩" + r.tohoFun + "分")))
                    // the shop that handles the property
                    .put("tenpoNm", r.shop.kaishaNm)
                    .put("tenpoShozaichi", r.shop.station.todofukenNm + r.shop.station.cityNm)
                    .put("tenpoIdo", STATION_POINTS.get(r.shop.station.ekiCd).split(",")[0])
                    .put("tenpoKeido", STATION_POINTS.get(r.shop.station.ekiCd).split(",")[1])
                    .put("toiawaseTelDisp", r.shop.tel)
                    .put("tenpoTabDispFlg", "1")
                    .put("tenpoShashinList", Json.array().add(Json.object().put("gazoUrl", image("shop")).put("gazoCaption", r.shop.kaishaNm)))
                    // the company section: the shop's company in one line, and its page (the company endpoint)
                    .put("kaishaJohoList", Json.array().add(Json.object().put("kaishaGaiyoDisp",
                            r.shop.kaishaNm + " " + r.shop.station.todofukenNm + r.shop.station.cityNm + " TEL " + r.shop.tel)))
                    .put("kaishaBrandShosaiUrl", "http://" + ApiServer.DEFAULT_ADDRESS + "/company?NC=" + r.shop.kaishaCd)
                    // the shop's reviews (Survey's): shown when it has any, their count and overall average
                    .put("tempoKuchikomiDispFlg", reviews.isEmpty() ? "0" : "1").put("tempoKuchikomiCnt", String.valueOf(reviews.size()))
                    .put("tempoSogoScore", reviews.isEmpty() ? "0" : Survey.average(reviews, e -> e.score)), r.se));
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).toString());
    }

    /**
     * The visit reservation days of a used condominium or house (kr_reservation_url, by suumoHomeCd, read by
     * KrReservationParser): for one that takes immediate reservations (srpYoyakuKeisaiKbn 1), the next 14 days from
     * today, its shop closed on Wednesdays, today to be booked by phone, the others open; none for the others.
     */
    private static ApiServer.Response reservation(Map<String, List<String>> p) {
        String code = RentSearch.first(p, "suumoHomeCd");
        RentData.Property r = code == null ? null : RentData.find(code);
        Json result = Json.object().put("suumoHomeCd", code);
        if (r != null && !r.se.endsWith("0") && r.shop == RentData.SHOPS.get(0)) {
            Json slots = Json.array();
            java.time.LocalDate today = java.time.LocalDate.now();
            for (int d = 0; d < 14; d++) {
                java.time.LocalDate day = today.plusDays(d);
                slots.add(Json.object().put("date", day.toString()).put("isHoliday", false)
                        .put("status", day.getDayOfWeek() == java.time.DayOfWeek.WEDNESDAY ? "CLOSED" : d == 0 ? "TEL" : "AVAILABLE"));
            }
            result.put("reservationType", "IMMEDIATE").put("slots", slots);
        }
        return ApiServer.Response.json(result.toString());
    }

    /** The used condos and the houses (011, 020, 021), the kr detail's kinds that have rooms. */
    static boolean isKrBuilding(RentData.Property r) {
        return r.se.equals("011") || r.se.startsWith("02");
    }

    /** The new condos of the third shop, and the used condos and the houses of the first company, have a movie and a panorama. */
    static boolean hasMedia(RentData.Property r) {
        return r.se.equals("010") && r.shop == RentData.SHOPS.get(2) || isKrBuilding(r) && r.shop.kaishaCd.equals("0100000001");
    }

    /** The used condos and the houses of the second company have a decoration. */
    static boolean hasDecoration(RentData.Property r) {
        return isKrBuilding(r) && r.shop.kaishaCd.equals("0100000002");
    }

    /** A page (a panorama's or a movie's) of the property, or 404 when there is none. */
    private static ApiServer.Response page(RentData.Property r, String what) {
        return r == null ? new ApiServer.Response(404, "text/plain; charset=UTF-8", "not found")
                : new ApiServer.Response(200, "text/html; charset=UTF-8", "<html><body><h1>" + r.bukkenNm + what + "</h1><p>"
                        + r.address() + " " + r.madoriNm + "</p></body></html>");
    }

    /** The plan code of a concept article (the list item's kikaku). */
    static final String CONCEPT_PLAN = "N011021";

    /** The new condominium's two layout types: its own and the next larger one (15 m² and 800万円 more); id, layout, m², 万円. */
    static String[][] layoutTypes(RentData.Property r) {
        int m = 0;
        while (!RentData.MADORI[m][0].equals(r.madoriCd)) {
            m++;
        }
        return new String[][] {{"A", RentData.MADORI[m][1], String.valueOf(r.menseki), String.valueOf(Math.round(r.kakakuManYen))},
                {"B", RentData.MADORI[Math.min(m + 1, RentData.MADORI.length - 1)][1], String.valueOf(r.menseki + 15),
                        String.valueOf(Math.round(r.kakakuManYen) + 800)}};
    }

    /** The used properties of the second company run a concept article (instead of the local report). */
    static boolean hasConcept(RentData.Property r) {
        return (r.se.equals("011") || r.se.equals("021")) && r.shop.kaishaCd.equals("0100000002");
    }

    /**
     * The concept page (kr_premium_article_concept_url: area, plan, last two digits and code of the property):
     * the property's name and place, or 404 when it has none under that plan.
     */
    private static ApiServer.Response concept(Map<String, List<String>> p) {
        for (RentData.Property r : RentData.PROPERTIES) {
            if (r.bukkenCd.equals(RentSearch.first(p, "nc")) && hasConcept(r) && CONCEPT_PLAN.equals(RentSearch.first(p, "kikaku"))) {
                return new ApiServer.Response(200, "text/html; charset=UTF-8", "<html><body><h1>" + r.bukkenNm + "</h1><p>"
                        + r.address() + " " + r.station.ensenNm + "「" + r.station.ekiNm + "」歩" + r.tohoFun + "分</p></body></html>");
            }
        }
        return new ApiServer.Response(404, "text/plain; charset=UTF-8", "not found");
    }

    /** The kr detail's flags for the top section's picts: "1" for the property's own kind; the others, and vacancy, "0". */
    private static Json pictFlags(Json detail, String se) {
        String[][] kinds = {{"shinMansionPictFlg", "010"}, {"chukoMansionPictFlg", "011"}, {"shinIkkodatePictFlg", "020"},
                {"chukoIkkodatePictFlg", "021"}, {"tochiPictFlg", "030"}};
        for (String[] kind : kinds) {
            detail.put(kind[0], kind[1].equals(se) ? "1" : "0");
        }
        for (String flag : List.of("minyukyoFlg", "shinTownHousePictFlg", "chukoTownHousePictFlg", "shinTerracedHousePictFlg",
                "chukoTerracedHousePictFlg", "kenchikuJokenTochiPictFlg", "sokunyukyoPictFlg", "teikiShakuchikenPictFlg",
                "urinushiDairiPictFlg", "kakakuKoshinPictFlg", "newPictFlg")) {
            detail.put(flag, "0");
        }
        return detail;
    }
}
