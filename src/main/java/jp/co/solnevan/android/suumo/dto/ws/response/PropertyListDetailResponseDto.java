/*
 * Flat response holder for one property entry: almost every field is a string bound from a
 * snake_case JSON key. A few helpers derive values from those strings. getAreaCd pulls a digit run
 * out of link, getFirstBukkenCd takes the first number in bukkenCd, and getKissCd joins kaishaCd
 * and madoCd. getSGazoList gathers the eighteen numbered image field triples into SGazo objects.
 * The is methods test kikaku for a literal substring and kKubun for whole comma-separated entries.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kb.JsonName;

import n9.ArrayUtils;

import vb.StringUtils;

public class PropertyListDetailResponseDto {

    @JsonName("bukken_cd")
    public String bukkenCd;
    @JsonName("bukken_nm")
    public String bukkenNm;
    @JsonName("shubetsu")
    public String shubetsu;
    @JsonName("project_cd")
    public String projectCd;
    @JsonName("category")
    public String category;
    @JsonName("smp_link")
    public String smpLink;
    @JsonName("link")
    public String link;
    @JsonName("jukatsu_sengen_flg")
    public String jukatsuSengenFlg;
    @JsonName("mado_cd")
    public String madoCd;
    @JsonName("kotsu")
    public String kotsu;
    @JsonName("shigunku")
    public String shigunku;
    @JsonName("menseki")
    public String menseki;
    @JsonName("madorigazo")
    public String madorigazo;
    @JsonName("madori")
    public String madori;
    @JsonName("chintai_bukken_nm")
    public String chintaiBukkenNm;
    @JsonName("kakaku")
    public String kakaku;
    @JsonName("hanbaiki")
    public String hanbaiki;
    @JsonName("jusho_matubi")
    public String jushoMatubi;
    @JsonName("s_joho")
    public String sJoho;
    @JsonName("cp")
    public String cp;
    @JsonName("new")
    public String flgNew;
    @JsonName("kakaku_mitei_flg")
    public String kakakuMiteiFlg;
    @JsonName("toiawase_tel")
    public String toiawaseTel;
    @JsonName("juko_nayose_cd")
    public String jukoNayoseCd;
    @JsonName("s_gazo_5cap")
    public String sGazo5Cap;
    @JsonName("s_gazo_5cat")
    public String sGazo5Cat;
    @JsonName("ensen_cd")
    public String ensenCd;
    @JsonName("eki_cd1")
    public String ekiCd1;
    @JsonName("eki_cd2")
    public String ekiCd2;
    @JsonName("eki_cd3")
    public String ekiCd3;
    @JsonName("tatemono_shu_nm")
    public String tatemonoShuNm;
    @JsonName("reikin")
    public String reikin;
    @JsonName("kikaku")
    public String kikaku;
    @JsonName("eki_toho_kbn")
    public String ekiTohoKbn;
    @JsonName("kotsu2")
    public String kotsu2;
    @JsonName("s_gazo_1_b")
    public String sGazo1B;
    @JsonName("nyukyojiki")
    public String nyukyojiki;
    @JsonName("s_gazo_1cap")
    public String sGazo1Cap;
    @JsonName("s_gazo_1cat")
    public String sGazo1Cat;
    @JsonName("s_gazo_2_b")
    public String sGazo2B;
    @JsonName("tochi_menseki")
    public String tochiMenseki;
    @JsonName("s_gazo_2cap")
    public String sGazo2Cap;
    @JsonName("s_gazo_2cat")
    public String sGazo2Cat;
    @JsonName("kotsu3")
    public String kotsu3;
    @JsonName("kanrihi")
    public String kanrihi;
    @JsonName("s_gazo_3_b")
    public String sGazo3B;
    @JsonName("eki_toho_funsu")
    public String ekiTohoFunsu;
    @JsonName("s_gazo_3cap")
    public String sGazo3Cap;
    @JsonName("s_gazo_3cat")
    public String sGazo3Cat;
    @JsonName("getsugaku")
    public String getsugaku;
    @JsonName("s_gazo_4_b")
    public String sGazo4B;
    @JsonName("s_gazo_4cap")
    public String sGazo4Cap;
    @JsonName("s_gazo_4cat")
    public String sGazo4Cat;
    @JsonName("hanbai_kosuu")
    public String hanbaiKosuu;
    @JsonName("chikunen")
    public String chikunen;
    @JsonName("doga_url")
    public String dogaUrl;
    @JsonName("s_gazo_5_b")
    public String sGazo5B;
    @JsonName("shikikin")
    public String shikikin;
    @JsonName("kkubun")
    public String kKubun;
    @JsonName("houi")
    public String houi;
    @JsonName("sokosu")
    public String sokosu;
    @JsonName("s_gazo_6_b")
    public String sGazo6B;
    @JsonName("chikugonensu")
    public String chikugoNensu;
    @JsonName("s_gazo_6cap")
    public String sGazo6Cap;
    @JsonName("s_gazo_6cat")
    public String sGazo6Cat;
    @JsonName("s_gazo_7_b")
    public String sGazo7B;
    @JsonName("kaisha_jusho")
    public String kaishaJusho;
    @JsonName("s_gazo_7cap")
    public String sGazo7Cap;
    @JsonName("s_gazo_7cat")
    public String sGazo7Cat;
    @JsonName("s_gazo_8_b")
    public String sGazo8B;
    @JsonName("raihouyoyaku_disp_flg")
    public String raihouyoyakuDispFlg;
    @JsonName("s_gazo_8cap")
    public String sGazo8Cap;
    @JsonName("s_gazo_8cat")
    public String sGazo8Cat;
    @JsonName("doga_rpt_cd")
    public String dogaRptCd;
    @JsonName("s_gazo_9_b")
    public String sGazo9B;
    @JsonName("s_gazo_9cap")
    public String sGazo9Cap;
    @JsonName("s_gazo_9cat")
    public String sGazo9Cat;
    @JsonName("kanigazo")
    public String kanigazo;
    @JsonName("torihikitaiyo")
    public String torihikitaiyo;
    @JsonName("s_gazo_10_b")
    public String sGazo10B;
    @JsonName("s_gazo_10cap")
    public String sGazo10Cap;
    @JsonName("s_gazo_10cat")
    public String sGazo10Cat;
    @JsonName("panorama_url")
    public String panoramaUrl;
    @JsonName("ens_eki_toho_info")
    public String ensEkiTohoInfo;
    @JsonName("s_gazo_11_b")
    public String sGazo11B;
    @JsonName("s_gazo_11cap")
    public String sGazo11Cap;
    @JsonName("s_gazo_11cat")
    public String sGazo11Cat;
    @JsonName("s_gazo_12_b")
    public String sGazo12B;
    @JsonName("s_gazo_12cap")
    public String sGazo12Cap;
    @JsonName("s_gazo_12cat")
    public String sGazo12Cat;
    @JsonName("kaisha_cd")
    public String kaishaCd;
    @JsonName("s_gazo_13_b")
    public String sGazo13B;
    @JsonName("s_gazo_13cap")
    public String sGazo13Cap;
    @JsonName("s_gazo_13cat")
    public String sGazo13Cat;
    @JsonName("s_gazo_14_b")
    public String sGazo14B;
    @JsonName("kaisha_nm")
    public String kaishaNm;
    @JsonName("s_gazo_14cap")
    public String sGazo14Cap;
    @JsonName("s_gazo_14cat")
    public String sGazo14Cat;
    @JsonName("s_gazo_15_b")
    public String sGazo15B;
    @JsonName("s_gazo_15cap")
    public String sGazo15Cap;
    @JsonName("s_gazo_15cat")
    public String sGazo15Cat;
    @JsonName("s_gazo_16_b")
    public String sGazo16B;
    @JsonName("s_gazo_16cap")
    public String sGazo16Cap;
    @JsonName("s_gazo_16cat")
    public String sGazo16Cat;
    @JsonName("s_gazo_17_b")
    public String sGazo17B;
    @JsonName("s_gazo_17cap")
    public String sGazo17Cap;
    @JsonName("s_gazo_17cat")
    public String sGazo17Cat;
    @JsonName("s_gazo_18_b")
    public String sGazo18B;
    @JsonName("s_gazo_18cap")
    public String sGazo18Cap;
    @JsonName("s_gazo_18cat")
    public String sGazo18Cat;
    @JsonName("mrlt")
    public String mrlt;
    @JsonName("mrlg")
    public String mrlg;
    @JsonName("kr_snet_id")
    public String krSnetId;
    @JsonName("baikyaku_iko_disp_flg")
    public String baikyakuIkoDispFlg;
    @JsonName("lt")
    public String lt;
    @JsonName("lg")
    public String lg;
    @JsonName("kaiso_disp")
    public String kaisoDisp;
    @JsonName("kanigazo_b")
    public String kanigazoB;
    @JsonName("juko_nayose_cnt")
    public String jukoNayoseCnt;
    @JsonName("ms_ichiran_kakaku_disp")
    public String msIchiranKakakuDisp;
    @JsonName("madorigazo_b")
    public String madorigazoB;
    @JsonName("ms_ichiran_nyukyo_jiki_disp")
    public String msIchiranNyukyoJikiDisp;
    @JsonName("menkyobango")
    public String menkyobango;
    @JsonName("shikugun_kukuri1_cd")
    public String shikugunKukuri1Cd;
    @JsonName("shikugun_kukuri3_cd")
    public String shikugunKukuri3Cd;
    @JsonName("area_cd")
    public String areaCd;
    @JsonName("todofuken")
    public String todofuken;
    @JsonName("choson")
    public String choson;
    @JsonName("saitakakakutai")
    public String saitakakakutai;

    /**
     * Reads link and returns an empty string rather than null when no area code is found.
     */
    public String getAreaCd() {
        // Group 1 is the digits between "arz1" and "z2"; for a link containing "arz1130z2" the
        // result is "130". Only the first match is used. The Pattern is compiled anew on every
        // call.
        Pattern p = Pattern.compile("arz1([0-9]+)z2");
        Matcher m = p.matcher(link);
        if (m.find()) {
            return m.group(1);
        }
        return "";
    }

    //第一物件の物件コードを取得する
    public String getFirstBukkenCd() {
        // A null bukkenCd is returned as null without running the pattern.
        if (bukkenCd == null) {
            return bukkenCd;
        }
        // find() locates the first run of digits anywhere in the string, and the optional comma
        // does not change group 1. So "123,456" yields "123" and "A12" yields "12". A value with
        // no digit at all is returned unchanged.
        Pattern p = Pattern.compile("([0-9]+)(,)?");
        Matcher m = p.matcher(bukkenCd);
        if (m.find()) {
            return m.group(1);
        }
        return bukkenCd;
    }

    public String getKissCd() {
        // Example: kaishaCd "01" and madoCd "23" give "0123". When ArrayUtils.areAllNotEmpty
        // rejects either value, the result is "" rather than a partial code.
        if(ArrayUtils.areAllNotEmpty(kaishaCd, madoCd)) {
            return kaishaCd + madoCd;
        }
        return "";
    }

    /**
     * Holds one image entry: url comes from an s_gazo_N_b field, category from s_gazo_Ncat and
     * caption from s_gazo_Ncap with the same N.
     */
    public static class SGazo {
        public String url;
        public String category;
        public String caption;

        public SGazo(String url, String category, String caption) {
            this.url = url;
            this.category = category;
            this.caption = caption;
        }
    }

    /**
     * Always returns eighteen entries in index order 1 to 18. Entries whose three fields are all
     * null are still included, so callers must skip empty ones themselves. Each call builds a new
     * list of new SGazo objects that copy the current field references.
     */
    public ArrayList<SGazo> getSGazoList() {
        ArrayList<SGazo> res = new ArrayList<SGazo>();
        res.add(new SGazo(sGazo1B, sGazo1Cat, sGazo1Cap));
        res.add(new SGazo(sGazo2B, sGazo2Cat, sGazo2Cap));
        res.add(new SGazo(sGazo3B, sGazo3Cat, sGazo3Cap));
        res.add(new SGazo(sGazo4B, sGazo4Cat, sGazo4Cap));
        res.add(new SGazo(sGazo5B, sGazo5Cat, sGazo5Cap));
        res.add(new SGazo(sGazo6B, sGazo6Cat, sGazo6Cap));
        res.add(new SGazo(sGazo7B, sGazo7Cat, sGazo7Cap));
        res.add(new SGazo(sGazo8B, sGazo8Cat, sGazo8Cap));
        res.add(new SGazo(sGazo9B, sGazo9Cat, sGazo9Cap));
        res.add(new SGazo(sGazo10B, sGazo10Cat, sGazo10Cap));
        res.add(new SGazo(sGazo11B, sGazo11Cat, sGazo11Cap));
        res.add(new SGazo(sGazo12B, sGazo12Cat, sGazo12Cap));
        res.add(new SGazo(sGazo13B, sGazo13Cat, sGazo13Cap));
        res.add(new SGazo(sGazo14B, sGazo14Cat, sGazo14Cap));
        res.add(new SGazo(sGazo15B, sGazo15Cat, sGazo15Cap));
        res.add(new SGazo(sGazo16B, sGazo16Cat, sGazo16Cap));
        res.add(new SGazo(sGazo17B, sGazo17Cat, sGazo17Cap));
        res.add(new SGazo(sGazo18B, sGazo18Cat, sGazo18Cap));
        return res;
    }

    public boolean isFrk() {
        if (StringUtils.isBlank(kikaku)) {
            return false;
        } else {
            // True when kikaku contains the literal "N021001" anywhere, even as part of a longer
            // comma list. A value that StringUtils.isBlank treats as blank gives false before any
            // search.
            return kikaku.indexOf("N021001") == -1 ? false : true;
        }
    }

    public boolean isKrKoma() {
        if (StringUtils.isBlank(kKubun)) {
            return false;
        } else {
            // Splits on commas and compares whole entries, so "1,8" matches but "18" does not.
            // Entries are not trimmed, so "1, 8" does not match either.
            List<String> list = Arrays.asList(kKubun.split(","));
            return list.contains("8");
        }
    }

    public boolean isObi() {
        if (StringUtils.isBlank(kKubun)) {
            return false;
        } else {
            // Uses the same whole-entry test as isKrKoma, looking for "1"; "11" or "1 " do not
            // count.
            List<String> list = Arrays.asList(kKubun.split(","));
            return list.contains("1");
        }
    }

    public boolean isRepo() {
        if (StringUtils.isBlank(kKubun)) {
            return false;
        } else {
            // Uses the same whole-entry test, looking for "2"; a blank kKubun gives false before
            // any split.
            List<String> list = Arrays.asList(kKubun.split(","));
            return list.contains("2");
        }
    }
}
