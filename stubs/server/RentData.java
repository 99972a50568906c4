package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in API server ({@link ApiServer}): its own small property data, rent (SE 040)
 * and for sale: new condominiums (010), used condominiums (011), new and used houses (020, 021) and land (030). The geography
 * (prefecture = shikugun_kukuri1, city = the prefecture code followed by its three-digit shikugun_kukuri3, as the app
 * joins them for a city search, line and station codes) is the server's own; the master-data assets are to
 * carry the same codes. Rents and prices in units of 10,000 yen, areas in square metres, age in years,
 * walk in minutes; layout codes are the CINM values.
 */
final class RentData {

    private RentData() {
    }

    /** A station: its line, its city and its prefecture (area 030 = Kanto). */
    static final class Station {
        final String todofukenCd;
        final String todofukenNm;
        final String cityCd;
        final String cityNm;
        final String ensenCd;
        final String ensenNm;
        final String ekiCd;
        final String ekiNm;

        Station(String todofukenCd, String todofukenNm, String cityCd, String cityNm,
                String ensenCd, String ensenNm, String ekiCd, String ekiNm) {
            this.todofukenCd = todofukenCd;
            this.todofukenNm = todofukenNm;
            this.cityCd = cityCd;
            this.cityNm = cityNm;
            this.ensenCd = ensenCd;
            this.ensenNm = ensenNm;
            this.ekiCd = ekiCd;
            this.ekiNm = ekiNm;
        }
    }

    static final List<Station> STATIONS = List.of(
            new Station("13", "東京都", "13104", "新宿区", "0005", "中央線", "00551", "新宿"),
            new Station("13", "東京都", "13104", "新宿区", "0005", "中央線", "00552", "大久保"),
            new Station("13", "東京都", "13114", "中野区", "0005", "中央線", "00553", "中野"),
            new Station("13", "東京都", "13113", "渋谷区", "0010", "山手線", "01001", "渋谷"),
            new Station("13", "東京都", "13113", "渋谷区", "0010", "山手線", "01002", "恵比寿"),
            new Station("13", "東京都", "13103", "港区", "0010", "山手線", "01003", "品川"),
            new Station("14", "神奈川県", "14103", "横浜市西区", "0020", "東海道線", "02001", "横浜"),
            new Station("14", "神奈川県", "14131", "川崎市川崎区", "0020", "東海道線", "02002", "川崎"),
            new Station("11", "埼玉県", "11103", "さいたま市大宮区", "0030", "京浜東北線", "03001", "大宮"),
            new Station("12", "千葉県", "12101", "千葉市中央区", "0040", "総武線", "04001", "千葉"));

    /** Two stations of a prefecture that the new-condo top sends to its city screen (Ibaraki), with new condominiums only. */
    static final List<Station> NEW_CONDO_STATIONS = List.of(
            new Station("08", "茨城県", "08201", "水戸市", "0050", "常磐線", "05001", "水戸"),
            new Station("08", "茨城県", "08220", "つくば市", "0060", "つくばエクスプレス", "06001", "つくば"));

    /** A shop of a company (kaisha_cd, mdg_cd; the kiss code is the two joined), in the city of a station. */
    static final class Shop {
        final String kaishaCd;
        final String mdgCd;
        final String kaishaNm;
        final String tel;
        final Station station;

        Shop(String kaishaCd, String mdgCd, String kaishaNm, String tel, Station station) {
            this.kaishaCd = kaishaCd;
            this.mdgCd = mdgCd;
            this.kaishaNm = kaishaNm;
            this.tel = tel;
            this.station = station;
        }

        String kissCd() {
            return kaishaCd + mdgCd;
        }
    }

    /** Two companies with two shops each; a property is handled by the shop of its code modulo 4. */
    static final List<Shop> SHOPS = List.of(
            new Shop("0100000001", "001", "東西不動産 新宿店", "03-0000-0001", STATIONS.get(0)),
            new Shop("0100000001", "002", "東西不動産 渋谷店", "03-0000-0002", STATIONS.get(3)),
            new Shop("0100000002", "001", "南北住宅 横浜店", "045-000-0001", STATIONS.get(6)),
            new Shop("0100000002", "002", "南北住宅 大宮店", "048-000-0001", STATIONS.get(8)));

    /** Layout codes (CINM) and their names. */
    static final String[][] MADORI = {
            {"01", "ワンルーム"}, {"02", "1K"}, {"03", "1DK"}, {"04", "1LDK"},
            {"05", "2K"}, {"06", "2DK"}, {"07", "2LDK"}, {"08", "3LDK"}};

    /** One property: for rent (kind 040), or for sale at a price (the other kinds). */
    static final class Property {
        final String se;
        final String bukkenCd;
        final String bukkenNm;
        final String areaCd = "030";
        final String todofukenCd;
        final String cityCd;
        final String ensenCd;
        final String ekiCd;
        final Station station;
        final double rentManYen;
        final double kakakuManYen;
        final double menseki;
        final double tochiMenseki;
        final int chikugonensu;
        final int tohoFun;
        final String madoriCd;
        final String madoriNm;
        final Shop shop;

        Property(int n, Station s, double rentManYen, double menseki, int chikugonensu, int tohoFun, String[] madori) {
            this("040", String.format("100%07d", n), s.ekiNm + "ハイツ" + (n + 1), s, rentManYen, 0, menseki, 0,
                    chikugonensu, tohoFun, madori);
        }

        Property(String se, String bukkenCd, String bukkenNm, Station s, double rentManYen, double kakakuManYen,
                double menseki, double tochiMenseki, int chikugonensu, int tohoFun, String[] madori) {
            this.se = se;
            this.bukkenCd = bukkenCd;
            this.bukkenNm = bukkenNm;
            this.station = s;
            this.todofukenCd = s.todofukenCd;
            this.cityCd = s.cityCd;
            this.ensenCd = s.ensenCd;
            this.ekiCd = s.ekiCd;
            this.rentManYen = rentManYen;
            this.kakakuManYen = kakakuManYen;
            this.menseki = menseki;
            this.tochiMenseki = tochiMenseki;
            this.chikugonensu = chikugonensu;
            this.tohoFun = tohoFun;
            this.madoriCd = madori[0];
            this.madoriNm = madori[1];
            this.shop = SHOPS.get((int) (Long.parseLong(bukkenCd) % SHOPS.size()));
        }

        String address() {
            return station.todofukenNm + station.cityNm;
        }

        /** Its building: the rooms for rent of one name at one address are one building; a property for sale stands alone. */
        String building() {
            return se.equals("040") ? bukkenNm + " " + address() : bukkenCd;
        }

        /** The room, as its building's list item lists it (juko_info_list). */
        Json room() {
            return Json.object().put("bukken_cd", bukkenCd).put("kiss_cd", shop.kissCd()).put("madori", madoriNm)
                    .put("menseki", String.valueOf(menseki)).put("getsugaku", String.valueOf(Math.round(rentManYen * 10000)))
                    // its floor plan, which the room's line of the list shows, and its photo (the list map's card): its building's
                    .put("madorigazo_b", RentDetail.photo(bukkenCd, "madori")).put("kanigazo_b", RentDetail.photo(bukkenCd, "building"));
        }

        /** Whether it is a new condominium in the housing campaign: those selling from under 5000万円. */
        boolean jukatsu() {
            return se.equals("010") && kakakuManYen < 5000;
        }

        /** The list item, in the fields that the list parsers read. */
        Json toJson() {
            Json item = Json.object()
                    .put("shubetsu", se)
                    .put("bukken_cd", bukkenCd)
                    .put("bukken_nm", bukkenNm)
                    .put("chintai_bukken_nm", bukkenNm)
                    .put("area_cd", areaCd)
                    .put("todofuken_cd", todofukenCd)
                    .put("todofuken", station.todofukenNm)
                    .put("shigunku", station.cityNm)
                    .put("shikugun_kukuri1_cd", todofukenCd)
                    .put("shikugun_kukuri3_cd", cityCd.substring(2))
                    .put("eki_cd1", ekiCd)
                    .put("kotsu", station.ensenNm + "/" + station.ekiNm + " 歩" + tohoFun + "分")
                    .put("eki_toho_funsu", String.valueOf(tohoFun))
                    .put("menseki", String.valueOf(menseki))
                    .put("madori", madoriNm)
                    .put("chikugonensu", String.valueOf(chikugonensu))
                    .put("kaisha_cd", shop.kaishaCd)
                    .put("mado_cd", shop.mdgCd)
                    .put("kaisha_nm", shop.kaishaNm)
                    // the property's page, with the property's id in the arz1<id>z2 form that the app extracts
                    .put("link", "http://" + ApiServer.DEFAULT_ADDRESS + "/chintai/arz1" + bukkenCd + "z2/")
                    // its list photo (the bookmark keeps it; kanigazo: the my page, inquiry and history cards): the plain image of its building
                    .put("kanigazo_b", RentDetail.photo(bukkenCd, "building")).put("kanigazo", RentDetail.photo(bukkenCd, "building"));
            // the point of its station
            String[] point = SaleDetail.STATION_POINTS.get(ekiCd).split(",");
            item.put("lt", point[0]).put("lg", point[1]);
            if (se.equals("040")) {
                String getsugaku = String.valueOf(Math.round(rentManYen * 10000));
                // its movie, panorama and page for the phone on this server
                item.put("doga_url", "http://" + ApiServer.DEFAULT_ADDRESS + "/chintai/movie?bc=" + bukkenCd)
                        .put("panorama_url", "http://" + ApiServer.DEFAULT_ADDRESS + "/chintai/panorama/" + bukkenCd + "/")
                        .put("smp_link", "http://" + ApiServer.DEFAULT_ADDRESS + "/chintai/bc_" + bukkenCd + "/")
                        // the number to call about it: its shop's
                        .put("toiawase_tel", shop.tel);
                // the outside of its building, which its row of the list shows
                item.put("gaikangazo_b", RentDetail.photo(bukkenCd, "building"));
                return item.put("getsugaku", getsugaku).put("juko_info_list", Json.array().add(room()));
            }
            item.put("project_cd", bukkenCd).put("kakaku", Math.round(kakakuManYen) + "万円")
                .put("chikunen", java.time.YearMonth.now().minusYears(chikugonensu)
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月")));
            // "new": the new-arrival flag, which the viewed-history row needs; none here is a new arrival
            item.put("new", "0");
            if (SaleDetail.hasConcept(this)) {
                // the plan code of its concept article
                item.put("kikaku", SaleDetail.CONCEPT_PLAN);
            }
            // it takes inquiries, as its detail says (shiryoSeikyuFlg)
            item.put("shiryo_san_flg", "1");
            if (se.equals("010")) {
                // kkubun 1 to 5 marks a new condominium's page (1: a single-page "obi" one, 2: a report); the tenth
                // (ザ・千葉10, 2000000009) is an obi one, the others are plain ones
                // its price in the new-condo list's form: from the lowest
                item.put("kkubun", bukkenCd.equals("2000000009") ? "1" : "3").put("ms_ichiran_kakaku_disp", Math.round(kakakuManYen) + "万円～");
                // the paid detail pages of the property: one report page each
                item.put("premium_count_smp", "1").put("prm_detail_info", Json.array().add(Json.object().put("premiumDispSeq", "1")
                        .put("premiumTitle", bukkenNm + "の取材レポート").put("premiumFreeContentKbn", "0").put("kigyoKokokuFlg", "0")
                        .put("maedashiGazoLFileNm", SaleDetail.image("premium")).put("maedashiGazoSFileNm", SaleDetail.image("premium"))));
                // its layout types (those of its detail), as a JSON text
                Json layouts = Json.array();
                for (String[] t : SaleDetail.layoutTypes(this)) {
                    layouts.add(Json.object().put("bukkenCd", bukkenCd).put("typeCd", t[0]).put("typeNm", t[0] + "タイプ")
                            .put("kakakuDisp", t[3] + "万円").put("mensekiDisp", t[2] + "m²").put("madoriGazoUrl", SaleDetail.image("madori"))
                            .put("madoriDisp", t[1]).put("madoriDispAll", t[1]));
                }
                item.put("ms_madori_maedashi_info", layouts.toString());
                // it takes part in the housing campaign (Banner's /ms/jukatsu/campaign): "1" or "0"
                item.put("jukatsu_sengen_flg", jukatsu() ? "1" : "0");
            }
            return tochiMenseki > 0 ? item.put("tochi_menseki", String.valueOf(tochiMenseki)) : item;
        }
    }

    /** The kinds for sale: new and used condominiums, new and used houses, land; the first letter of a name. */
    static final String[][] SALE_KINDS = {{"010", "ザ・"}, {"011", "パーク"}, {"020", "新築の家"}, {"021", "中古の家"}, {"030", "土地"}};

    /**
     * 40 rent properties, two more rooms in the building of the 33rd, then 12 of each kind for sale (codes 2KK0000NNN, KK the kind's index),
     * spread over the stations, prices, areas, ages, walks and layouts (land: its plot twice the area, no building and
     * no layout); then 5 more new condominiums
     * (2000000012 to 2000000016) at the stations of Ibaraki.
     */
    static final List<Property> PROPERTIES;

    static {
        List<Property> all = new ArrayList<>();
        for (int n = 0; n < 40; n++) {
            Station s = STATIONS.get(n % STATIONS.size());
            double rent = 5.0 + (n * 37 % 150) / 10.0;
            double area = 18 + (n * 13 % 50);
            all.add(new Property(n, s, rent, area, n * 7 % 35, 1 + n * 5 % 15, MADORI[n * 3 % MADORI.length]));
        }
        // two more rooms (1000000040, 1000000041) in the building of the 33rd (中野ハイツ33): its name, station, age and walk;
        // their own rent, area and layout
        Property building = all.get(32);
        for (int n = 40; n < 42; n++) {
            all.add(new Property("040", String.format("100%07d", n), building.bukkenNm, building.station, 5.0 + (n * 37 % 150) / 10.0,
                    0, 18 + (n * 13 % 50), 0, building.chikugonensu, building.tohoFun, MADORI[n * 3 % MADORI.length]));
        }
        for (int k = 0; k < SALE_KINDS.length; k++) {
            String se = SALE_KINDS[k][0];
            boolean isNew = se.endsWith("0");
            boolean isHouse = se.startsWith("02");
            boolean isLand = se.equals("030");
            for (int n = 0; n < 12; n++) {
                Station s = STATIONS.get((n + k) % STATIONS.size());
                double price = 2000 + (n * 731 % 6000) + (isNew ? 1000 : 0);
                double area = 40 + (n * 17 % 70) + (isHouse ? 30 : 0);
                all.add(new Property(se, String.format("2%02d0000%03d", k, n), SALE_KINDS[k][1] + s.ekiNm + (n + 1), s,
                        0, price, isLand ? 0 : area, isHouse ? area * 1.5 : isLand ? area * 2 : 0, isNew ? 0 : 3 + n * 7 % 30, 1 + n * 4 % 20,
                        isLand ? new String[] {"", ""} : MADORI[3 + n % (MADORI.length - 3)]));
            }
        }
        for (int n = 12; n < 17; n++) {
            Station s = NEW_CONDO_STATIONS.get(n % 2);
            all.add(new Property("010", String.format("2000000%03d", n), "ザ・" + s.ekiNm + (n + 1), s,
                    0, 3000 + (n * 731 % 6000), 40 + (n * 17 % 70), 0, 0, 1 + n * 4 % 20, MADORI[3 + n % (MADORI.length - 3)]));
        }
        PROPERTIES = Collections.unmodifiableList(all);
    }

    /** The codes of the properties whose listing has ended (contracted or withdrawn): the search lists them no more. */
    static final Set<String> ENDED = ConcurrentHashMap.newKeySet();

    /** The property of kind {@code se} with {@code code}; null when there is none. */
    static Property find(String se, String code) {
        Property r = find(code);
        return r != null && r.se.equals(se) ? r : null;
    }

    /** The property with {@code code}, of any kind; null when there is none. */
    static Property find(String code) {
        for (Property r : PROPERTIES) {
            if (r.bukkenCd.equals(code)) {
                return r;
            }
        }
        return null;
    }
}
