/*
 * Holds one page of a property search response as read by Gson: paging counters and a list of Item
 * records whose fields mirror JSON keys. Item adds read-only helpers that turn its raw string
 * fields into display values: a joined address, a floor-plan image URL, the first code of a comma
 * list, membership tests on code lists, the filtered photo URLs, the access line to show, and
 * codes combined from or cut out of other fields. The helpers keep no state of their own and only
 * read fields, so their results are meaningful once deserialization has filled the item.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import jp.co.solnevan.android.suumo.legacy.activity.buy.ConditionFilterPredicate;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import com.google.gson.annotations.SerializedName;
import calvizo.core.util.StringUtil;

public class PropertyListResponseDto {

    /**
     * The int counters (hits, totalhits, totalJukoDaihyo, firsthit, lasthit) stay 0 when their
     * keys are missing from the JSON, since Gson leaves primitive fields at their default.
     */
    @SerializedName("hits")
    public int hits;

    @SerializedName("totalhits")
    public int totalhits;

    @SerializedName("totalJukoDaihyo")
    public int totalJukoDaihyo;

    @SerializedName("firsthit")
    public int firsthit;

    @SerializedName("lasthit")
    public int lasthit;

    @SerializedName("description")
    public String description;

    /**
     * Stays null, not empty, when the response has no "item" key, so callers must check before
     * iterating.
     */
    @SerializedName("item")
    public List<Item> item;

    /**
     * One listing in the result; besides its JSON-mapped fields it carries helper methods that
     * only read those fields.
     */
    public static class Item {

        @SerializedName("bukken_nm")
        public String bukkenNm;

        /**
         * May hold several codes separated by commas, as the example on getFirstBukkenCd shows;
         * use that method when only one code is wanted.
         */
        @SerializedName("bukken_cd")
        public String bukkenCd;

        @SerializedName("chintai_bukken_nm")
        public String chintaiBukkenNm;

        @SerializedName("jusho_matubi")
        public String jushoMatubi;

        @SerializedName("eki_cd1")
        public String ekiCd1;

        @SerializedName("eki_cd2")
        public String ekiCd2;

        @SerializedName("eki_cd3")
        public String ekiCd3;

        @SerializedName("todofuken")
        public String todofuken;

        @SerializedName("shigunku")
        public String shigunku;

        @SerializedName("choson")
        public String choson;

        @SerializedName("shikugun_kukuri1_cd")
        public String shikugunKukuri1Cd;

        @SerializedName("shikugun_kukuri3_cd")
        public String shikugunKukuri3Cd;

        @SerializedName("cp")
        public String cp;

        @SerializedName("kotsu")
        public String kotsu;

        @SerializedName("kotsu2")
        public String kotsu2;

        @SerializedName("kotsu3")
        public String kotsu3;

        @SerializedName("kakaku")
        public String kakaku;

        @SerializedName("reikin")
        public String reikin;

        @SerializedName("shikikin")
        public String shikikin;

        @SerializedName("menseki")
        public String menseki;

        @SerializedName("tochi_menseki")
        public String tochiMenseki;

        @SerializedName("madori")
        public String madori;

        @SerializedName("kaiso_disp")
        public String kaisoDisp;

        @SerializedName("chikugonensu")
        public String chikugonensu;

        @SerializedName("hanbaiki")
        public String hanbaiki;

        @SerializedName("koshinjoho")
        public String koshinjoho;

        @SerializedName("gaikangazo_b")
        public String gaikangazoB;

        /**
         * lg and lt are primitive doubles, so an absent key reads as 0.0 rather than null.
         */
        @SerializedName("lg")
        public double lg;

        @SerializedName("kaisha_nm")
        public String kaishaNm;

        @SerializedName("s_joho")
        public String sJoho;

        @SerializedName("kenchikujoken_flg")
        public String kenchikujokenFlg;

        @SerializedName("basic_sankaku_kbn")
        public String basicSankakuKbn;

        @SerializedName("juko_nayose_cnt")
        public String jukoNayoseCnt;

        /**
         * Per-unit details; null when the key is absent.
         */
        @SerializedName("juko_info_list")
        public List<JukoInfo> jukoInfoList;

        @SerializedName("lt")
        public double lt;

        @SerializedName("s_gazo_1")
        public String sGazo1;

        @SerializedName("s_gazo_1cat")
        public String sGazo1Cat;

        @SerializedName("s_gazo_1_b_cdn")
        public String sGazo1BCdn;

        @SerializedName("s_gazo_2")
        public String sGazo2;

        @SerializedName("s_gazo_2_b")
        public String sGazo2B;

        @SerializedName("s_gazo_2cat")
        public String sGazo2Cat;

        @SerializedName("s_gazo_3")
        public String sGazo3;

        @SerializedName("s_gazo_3cat")
        public String sGazo3Cat;

        @SerializedName("s_gazo_4")
        public String sGazo4;

        @SerializedName("s_gazo_4cat")
        public String sGazo4Cat;

        @SerializedName("s_gazo_5")
        public String sGazo5;

        @SerializedName("s_gazo_5cat")
        public String sGazo5Cat;

        @SerializedName("s_gazo_6")
        public String sGazo6;

        @SerializedName("s_gazo_6cat")
        public String sGazo6Cat;

        @SerializedName("s_gazo_7")
        public String sGazo7;

        @SerializedName("s_gazo_7cat")
        public String sGazo7Cat;

        @SerializedName("s_gazo_8")
        public String sGazo8;

        @SerializedName("s_gazo_8cat")
        public String sGazo8Cat;

        @SerializedName("s_gazo_9")
        public String sGazo9;

        @SerializedName("s_gazo_9cat")
        public String sGazo9Cat;

        @SerializedName("s_gazo_10")
        public String sGazo10;

        @SerializedName("s_gazo_10cat")
        public String sGazo10Cat;

        @SerializedName("s_gazo_11")
        public String sGazo11;

        @SerializedName("s_gazo_11cat")
        public String sGazo11Cat;

        @SerializedName("s_gazo_12")
        public String sGazo12;

        @SerializedName("s_gazo_12cat")
        public String sGazo12Cat;

        @SerializedName("s_gazo_13")
        public String sGazo13;

        @SerializedName("s_gazo_13cat")
        public String sGazo13Cat;

        @SerializedName("s_gazo_14")
        public String sGazo14;

        @SerializedName("s_gazo_14cat")
        public String sGazo14Cat;

        @SerializedName("s_gazo_15")
        public String sGazo15;

        @SerializedName("s_gazo_15cat")
        public String sGazo15Cat;

        @SerializedName("s_gazo_16")
        public String sGazo16;

        @SerializedName("s_gazo_16cat")
        public String sGazo16Cat;

        @SerializedName("s_gazo_17")
        public String sGazo17;

        @SerializedName("s_gazo_17cat")
        public String sGazo17Cat;

        @SerializedName("s_gazo_18")
        public String sGazo18;

        @SerializedName("s_gazo_18cat")
        public String sGazo18Cat;

        @SerializedName("gazo_su")
        public String gazoSu;

        @SerializedName("kanigazo")
        public String kanigazo;

        @SerializedName("kanigazo_b")
        public String kanigazoB;

        @SerializedName("kanigazo_b_cdn")
        public String kanigazoBCdn;

        @SerializedName("madorigazo")
        public String madorigazo;

        @SerializedName("madorigazo_b")
        public String madorigazoB;

        @SerializedName("link")
        public String link;

        @SerializedName("smp_link")
        public String smpLink;

        @SerializedName("kaisha_cd")
        public String kaishaCd;

        @SerializedName("mado_cd")
        public String madoCd;

        @SerializedName("kr_snet_id")
        public String krSnetId;

        @SerializedName("response_kbn")
        public String responseKbn;

        @SerializedName("baikyaku_iko_disp_flg")
        public String baikyakuIkoDispFlg;

        @SerializedName("shubetsu")
        public String shubetsu;

        @SerializedName("tatemono_shu_nm")
        public String tatemonoShuNm;

        @SerializedName("kotori_syunkou_disp")
        public String kotoriSyunkouDisp;

        @SerializedName("doga_rpt_cd")
        public String dogaRptCd;

        /**
         * Read as an int, unlike JukoInfo's "new" key, which is kept as a String; an absent key
         * gives 0.
         */
        @SerializedName("new") // 新着
        public int newFlg;

        @SerializedName("new_update_flg") // 新更フラグ
        @Nullable
        public String newUpdateFlg;

        @SerializedName("highlight_flg") // ハイライトフラグ
        public String highlightFlg;

        @SerializedName("kanrihi") // 管理費・共益費
        public String kanrihi;

        @SerializedName("kkubun")
        public String kKubun;

        /**
         * Joins the parts only as a prefix chain: a later part is appended just when every earlier
         * part is non-empty. Example: ("A", "", "C") gives "A", and ("", "B", "C") gives "". Null
         * parts count as empty through TextUtils.isEmpty.
         */
        public static String getAddress(String prefecture, String municipality, String town) {
            StringBuilder builder = new StringBuilder("");
            if (!TextUtils.isEmpty(prefecture)) {
                builder.append(prefecture);
                if (!TextUtils.isEmpty(municipality)) {
                    builder.append(municipality);
                    if (!TextUtils.isEmpty(town)) {
                        builder.append(town);
                    }
                }
            }
            return builder.toString();
        }

        /**
         * Prefers madorigazoB, but only when it is not blank and differs from kanigazoB, so the
         * same picture is not used for both. Otherwise it falls back to sGazo2B, and it returns ""
         * rather than null when neither applies. Example: madorigazoB equal to kanigazoB and
         * sGazo2B "u2" gives "u2".
         */
        public String getMadoriUrl() {
            if (!StringUtil.isBlank(madorigazoB) && !madorigazoB.equals(kanigazoB)) {
                return madorigazoB;
            } else if (!StringUtil.isBlank(sGazo2B)) {
                return sGazo2B;
            }
            return "";
        }

        /**
         * ex. "100000346303, 100000346305, 100000345323"
         * @return get first bukken cd
         */
        public String getFirstBukkenCd() {
            // Null passes straight through as null.
            if (bukkenCd == null) return bukkenCd;

            // find() takes the first run of digits anywhere, so "100000346303, 100000346305"
            // yields "100000346303"; a value with no digit at all is returned unchanged.
            Matcher matcher = Pattern.compile("([0-9]+)(,)?").matcher(bukkenCd);

            return matcher.find() ? matcher.group(1) : bukkenCd;
        }

        /**
         * True when any comma-separated token of kKubun equals one of "1" to "5". Tokens are
         * compared exactly without trimming, so "6, 2" matches nothing because its second token is
         * " 2". Empty or null kKubun gives false.
         */
        public boolean isMs() {
            if (StringUtil.isEmpty(kKubun)) {
                return false;
            }
            List<String> kubunList = Arrays.asList(kKubun.split(","));
            return kubunList.contains("1") || kubunList.contains("2") || kubunList.contains("3") || kubunList.contains("4")
                    || kubunList.contains("5");
        }

        /**
         * Uses the same token split as isMs, but only "1" counts, and a blank value, not only an
         * empty one, gives false.
         */
        public boolean isObi() {
            if (StringUtil.isBlank(kKubun)) {
                return false;
            }
            List<String> kubunList = Arrays.asList(kKubun.split(","));
            return kubunList.contains("1");

        }

        /**
         * Plain substring test on kikaku, so the code matches wherever it appears in the text;
         * blank kikaku gives false.
         */
        public boolean isFrk() {
            if (StringUtil.isBlank(kikaku)) {
                return false;
            }
            return kikaku.indexOf("N021001") != -1;

        }

        /**
         * One unit grouped under the listing; here "new" is kept as a String.
         */
        public static class JukoInfo {

            @SerializedName("new")
            public String nayoseNew;

            @SerializedName("bukken_cd")
            public String bukkenCd;

            @SerializedName("kiss_cd")
            public String kissCd;

            @SerializedName("madori")
            public String madori;

            @SerializedName("kaiso_disp")
            public String kaisoDisp;

            @SerializedName("shikikin")
            public String shikikin;

            @SerializedName("reikin")
            public String reikin;

            @SerializedName("menseki")
            public String menseki;

            @SerializedName("getsugaku")
            public String getsugaku;

            @SerializedName("kanrihi")
            public String kanrihi;

            @SerializedName("s_joho")
            public String sJoho;

            @SerializedName("kanigazo_b")
            public String kanigazoB;

            @SerializedName("madorigazo_b")
            public String madorigazoB;

            @SerializedName("raihouyoyaku_disp_flg")
            public String raihouyoyakuDispFlg;
        }

        /**
         * Simple holder pairing a photo URL with its category.
         */
        public static class SGazo {

            public String url;

            public String category;

            public SGazo(String url, String category) {
                this.url = url;
                this.category = category;
            }
        }

        /**
         * Gathers the eighteen photo slots in order 1 to 18, nulls included, then keeps only those
         * accepted by ConditionFilterPredicate built with 1. It returns a fresh ArrayList, so
         * callers may change it without touching the fields.
         */
        public ArrayList<String> getSGazoList() {
            ArrayList<String> list = new ArrayList<>();
            list.add(sGazo1);
            list.add(sGazo2);
            list.add(sGazo3);
            list.add(sGazo4);
            list.add(sGazo5);
            list.add(sGazo6);
            list.add(sGazo7);
            list.add(sGazo8);
            list.add(sGazo9);
            list.add(sGazo10);
            list.add(sGazo11);
            list.add(sGazo12);
            list.add(sGazo13);
            list.add(sGazo14);
            list.add(sGazo15);
            list.add(sGazo16);
            list.add(sGazo17);
            list.add(sGazo18);
            return list.stream().filter(new ConditionFilterPredicate(1)).collect(Collectors.toCollection(ArrayList::new));
        }

        /**
         * リストページアクセス表示名取得
         * @param currentStationList 線区CD:駅CD
         * @return アクセス表示名
         */
        public String getDisplayAccess(final List<String> currentStationList, final String krSnetId) {

            // With a station list, the access text is picked by station code. Without one, the
            // krSnetId parameter, which shadows the field of the same name, switches to picking
            // the shortest walk. If neither applies, kotsu is returned.
            if (ArrayUtil.isNotEmpty(currentStationList)) {
                ArrayList<String> responseEkuCodeList = new ArrayList<>();
                for (String accessItem : currentStationList) {
                    // Empty entries and entries without ':' are skipped; the part after the first
                    // ':' is taken as the station code, so "L01:S05" contributes "S05".
                    if (TextUtils.isEmpty(accessItem) || !accessItem.contains(":")) {
                        continue;
                    }
                    responseEkuCodeList.add(accessItem.split(":")[1]);
                }

                // Checks ekiCd1, then ekiCd2, then ekiCd3, so when several match the lowest slot
                // wins; no match still falls back to kotsu.
                if (responseEkuCodeList.contains(ekiCd1)) {
                    return kotsu;
                } else if (responseEkuCodeList.contains(ekiCd2)) {
                    return kotsu2;
                } else if (responseEkuCodeList.contains(ekiCd3)) {
                    return kotsu3;
                } else {
                    return kotsu;
                }

            } else if (!TextUtils.isEmpty(krSnetId)) {
                // -1 marks a text that is missing or has no readable walk time; such slots never
                // win.
                int timeMinutes1 = getWalkTimeMinutes(kotsu);
                int timeMinutes2 = getWalkTimeMinutes(kotsu2);
                int timeMinutes3 = getWalkTimeMinutes(kotsu3);
                // Takes the smallest parsed minutes, with ties going to the earlier slot. Example:
                // kotsu "X駅 歩7分", kotsu2 "Y駅 歩5分" and kotsu3 null give 7, 5, -1. The first test
                // fails since min(7, 5) is 5, and the second passes because slot 3 is -1, so
                // kotsu2 is returned. With all three at -1 the chain falls through to kotsu.
                if (timeMinutes1 != -1
                        && (timeMinutes2 == -1 || Math.min(timeMinutes1, timeMinutes2) == timeMinutes1)
                        && (timeMinutes3 == -1 || Math.min(timeMinutes1, timeMinutes3) == timeMinutes1)) {
                    return kotsu;
                } else if (timeMinutes2 != -1
                        && (timeMinutes3 == -1 || Math.min(timeMinutes2, timeMinutes3) == timeMinutes2)) {
                    return kotsu2;
                } else if (timeMinutes3 != -1) {
                    return kotsu3;
                }
            }

            return kotsu;
        }

        /**
         * Reads the minutes only from text that ends with "駅 歩", digits and "分"; anything else,
         * including empty or null, gives -1. Example: "X駅 歩12分" gives 12, while "X駅 歩12分以内" gives
         * -1 because of the end anchor.
         */
        private static int getWalkTimeMinutes(final String walkTimeText) {
            if (TextUtils.isEmpty(walkTimeText)) {
                return -1;
            }

            String regex = "駅 歩([0-9]+)分$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(walkTimeText);
            // The pattern has exactly one group, so the groupCount test always holds and the
            // result rests on find().
            if (matcher.find() && matcher.groupCount() == 1) {
                String timeMinutes = matcher.group(1);
                // 10桁以上は int に収まらない可能性があるため除外する。
                if (timeMinutes.length() > 9) {
                    return -1;
                }
                // The digit run is at most nine long here, so parsing cannot overflow; leading
                // zeros are accepted, and "007" gives 7.
                return Integer.parseInt(timeMinutes);
            }
            return -1;
        }

        @SerializedName("getsugaku")
        public String getsugaku;

        /**
         * Fields with an "" initializer (this one, dogaUrl and raihouyoyakuDispFlg) keep "" when
         * their key is absent, since Gson builds Item through its no-arg constructor before
         * filling fields.
         */
        @SerializedName("jukatsu_sengen_flg")
        public String jukatsuSengenFlg = "";

        @SerializedName("doga_url")
        public String dogaUrl = "";

        @SerializedName("chikugonensuDisp")
        public String chikugonensuDisp;

        @SerializedName("chikunen")
        public String chikunen;

        @SerializedName("raihouyoyaku_disp_flg")
        public String raihouyoyakuDispFlg = "";

        public List<MadoriMaedashi> madoriMaedashiInfos;

        @SerializedName("ms_madori_maedashi_info")
        public String msMadoriMaedashiInfo;

        /**
         * Floor-plan preview entry; its keys are camelCase, unlike the snake_case keys of Item.
         */
        public static class MadoriMaedashi {

            @SerializedName("bukkenCd")
            public String bukkenCd;

            @SerializedName("typeNm")
            public String typeNm;

            @SerializedName("typeCd")
            public String typeCd;

            @SerializedName("kakakuDisp")
            public String kakakuDisp;

            @SerializedName("mensekiDisp")
            public String mensekiDisp;

            @SerializedName("madoriGazoUrl")
            public String madoriGazoUrl;

            @SerializedName("madoriDisp")
            public String madoriDisp;

            @SerializedName("madoriDispAll")
            public String madoriDispAll;
        }

        @SerializedName("kikaku")
        public String kikaku;

        @SerializedName("panorama_flg")
        public String panoramaFlg;

        @SerializedName("ms_ichiran_nyukyo_jiki_disp")
        public String msIchiranNyukyoJikiDisp;

        @SerializedName("ms_ichiran_kakaku_disp")
        public String msIchiranKakakuDisp;

        @SerializedName("premium_count")
        public String premiumCount;

        @SerializedName("premium_count_smp")
        public String premiumCountSmp;

        /**
         * Null when absent; each entry keeps its date and flags as raw strings.
         */
        @SerializedName("prm_detail_info")
        public List<PrmDetailInfo> prmDetailInfo;

        @SerializedName("project_cd")
        public String projectCd;

        /**
         * getAreaCd does not read this field; it derives its value from link instead.
         */
        @SerializedName("area_cd")
        public String areaCd;

        @SerializedName("shiryo_san_flg")
        public String shiryoSanFlg;

        @SerializedName("nyukyojiki")
        public String nyukyojiki;

        public static class PrmDetailInfo {

            @SerializedName("premiumDispSeq")
            public String premiumDispSeq;

            @SerializedName("premiumTitle")
            public String premiumTitle;

            @SerializedName("premiumUpdKeisaiDate")
            public String premiumUpdKeisaiDate;

            @SerializedName("kigyoKokokuFlg")
            public String kigyoKokokuFlg;

            @SerializedName("kkkKoseiCd")
            public String kkkKoseiCd;

            @SerializedName("premiumFreeContentKbn")
            public String premiumFreeContentKbn;

            @SerializedName("maedashiLeadText")
            public String maedashiLeadText;

            @SerializedName("maedashiGazoLFileNm")
            public String maedashiGazoLFileNm;

            @SerializedName("maedashiGazoSFileNm")
            public String maedashiGazoSFileNm;

            @SerializedName("premiumReportCd")
            public String premiumReportCd;
        }

        /**
         * Concatenates without a separator when SuumoStringUtil.allNotBlank accepts both parts, so
         * "A1" and "B2" give "A1B2"; otherwise it returns "" rather than a partial code.
         */
        public String getKissCd() {
            if (SuumoStringUtil.allNotBlank(kaishaCd, madoCd)) {
                return kaishaCd + madoCd;
            }
            return "";
        }

        /**
         * Cuts the digits between "arz1" and "z2" out of link, so a link containing "arz1030z2"
         * gives "030", and no match gives "". The Pattern is compiled on every call.
         */
        public String getAreaCd() {
            Pattern pattern = Pattern.compile("arz1([0-9]+)z2");
            Matcher matcher = pattern.matcher(link);
            return matcher.find() ? matcher.group(1) : "";
        }
    }
}
