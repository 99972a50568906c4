/*
 * Holds one entry of a list response as it is deserialized by Gson, with every JSON key mapped to
 * a String field through its SerializedName annotation. A set of helper methods derives values
 * from those raw strings. They extract a numeric segment from link, take the first code from
 * bukkenCd, join kaishaCd and madoCd, gather the eighteen numbered image field triples into SGazo
 * objects, and test kikaku and kKubun for specific codes. The methods only read fields and share
 * no other state, so they give meaningful results only once deserialization has filled the fields.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import com.google.gson.annotations.SerializedName;
import calvizo.core.util.StringUtil;

public class PropertyListDetailResponseDto {

    /**
     * Gson fills each field from the key named in its annotation, and a key absent from the
     * response leaves the field null. Values are kept as Strings even where they look numeric.
     * getFirstBukkenCd treats this value as possibly holding several comma-separated codes.
     */
    @SerializedName("bukken_cd")
    public String bukkenCd;

    @SerializedName("bukken_nm")
    public String bukkenNm;

    @SerializedName("category")
    public String category;

    @SerializedName("chikugonensu")
    public String chikugoNensu;

    @SerializedName("chikunen")
    public String chikunen;

    @SerializedName("chintai_bukken_nm")
    public String chintaiBukkenNm;

    @SerializedName("choson")
    public String choson;

    @SerializedName("cp")
    public String cp;

    @SerializedName("doga_rpt_cd")
    public String dogaRptCd;

    @SerializedName("doga_url")
    public String dogaUrl;

    @SerializedName("eki_cd1")
    public String ekiCd1;

    @SerializedName("eki_cd2")
    public String ekiCd2;

    @SerializedName("eki_cd3")
    public String ekiCd3;

    @SerializedName("eki_toho_funsu")
    public String ekiTohoFunsu;

    @SerializedName("eki_toho_kbn")
    public String ekiTohoKbn;

    @SerializedName("ens_eki_toho_info")
    public String ensEkiTohoInfo;

    @SerializedName("ensen_cd")
    public String ensenCd;

    /**
     * The Java name differs from the JSON key because new is a reserved word and cannot be a field
     * name.
     */
    @SerializedName("new")
    public String flgNew;

    @SerializedName("getsugaku")
    public String getsugaku;

    @SerializedName("hanbai_kosuu")
    public String hanbaiKosuu;

    @SerializedName("hanbaiki")
    public String hanbaiki;

    @SerializedName("houi")
    public String houi;

    @SerializedName("jukatsu_sengen_flg")
    public String jukatsuSengenFlg;

    @SerializedName("juko_nayose_cd")
    public String jukoNayoseCd;

    @SerializedName("juko_nayose_cnt")
    public String jukoNayoseCnt;

    @SerializedName("jusho_matubi")
    public String jushoMatubi;

    /**
     * Read by isObi, isRepo and isKrKoma as a comma-separated list of exact tokens.
     */
    @SerializedName("kkubun")
    public String kKubun;

    /**
     * Joined with madoCd by getKissCd only when both pass the non-blank check.
     */
    @SerializedName("kaisha_cd")
    public String kaishaCd;

    @SerializedName("kaisha_jusho")
    public String kaishaJusho;

    @SerializedName("kaisha_nm")
    public String kaishaNm;

    @SerializedName("kaiso_disp")
    public String kaisoDisp;

    @SerializedName("kakaku")
    public String kakaku;

    @SerializedName("kakaku_mitei_flg")
    public String kakakuMiteiFlg;

    @SerializedName("kanigazo")
    public String kanigazo;

    @SerializedName("kanigazo_b")
    public String kanigazoB;

    @SerializedName("kanrihi")
    public String kanrihi;

    /**
     * isFrk searches this value for a fixed code as a substring.
     */
    @SerializedName("kikaku")
    public String kikaku;

    @SerializedName("kotsu")
    public String kotsu;

    @SerializedName("kotsu2")
    public String kotsu2;

    @SerializedName("kotsu3")
    public String kotsu3;

    @SerializedName("mado_cd")
    public String madoCd;

    @SerializedName("madori")
    public String madori;

    @SerializedName("madorigazo")
    public String madorigazo;

    @SerializedName("madorigazo_b")
    public String madorigazoB;

    @SerializedName("menkyobango")
    public String menkyobango;

    @SerializedName("menseki")
    public String menseki;

    @SerializedName("smp_link")
    public String smpLink;

    @SerializedName("sokosu")
    public String sokosu;

    @SerializedName("toiawase_tel")
    public String toiawaseTel;

    @SerializedName("s_joho")
    public String sJoho;

    @SerializedName("tatemono_shu_nm")
    public String tatemonoShuNm;

    @SerializedName("tochi_menseki")
    public String tochiMenseki;

    @SerializedName("todofuken")
    public String todofuken;

    @SerializedName("torihikitaiyo")
    public String torihikitaiyo;

    @SerializedName("lg")
    public String lg;

    @SerializedName("lt")
    public String lt;

    @SerializedName("mrlg")
    public String mrlg;

    @SerializedName("mrlt")
    public String mrlt;

    @SerializedName("shigunku")
    public String shigunku;

    @SerializedName("shikugun_kukuri1_cd")
    public String shikugunKukuri1Cd;

    @SerializedName("shikugun_kukuri3_cd")
    public String shikugunKukuri3Cd;

    @SerializedName("shubetsu")
    public String shubetsu;

    /**
     * getAreaCd parses its result out of this string, so it must be non-null before that method is
     * called.
     */
    @SerializedName("link")
    public String link;

    @SerializedName("nyukyojiki")
    public String nyukyojiki;

    @SerializedName("saitakakakutai")
    public String saitakakakutai;

    @SerializedName("raihouyoyaku_disp_flg")
    public String raihouyoyakuDispFlg;

    @SerializedName("kr_snet_id")
    public String krSnetId;

    @SerializedName("shikikin")
    public String shikikin;

    @SerializedName("reikin")
    public String reikin;

    @SerializedName("ms_ichiran_kakaku_disp")
    public String msIchiranKakakuDisp;

    @SerializedName("ms_ichiran_nyukyo_jiki_disp")
    public String msIchiranNyukyoJikiDisp;

    @SerializedName("baikyaku_iko_disp_flg")
    public String baikyakuIkoDispFlg;

    /**
     * This field and getAreaCd are independent: the getter never reads it and derives its value
     * from link instead.
     */
    @SerializedName("area_cd")
    public String areaCd;

    @SerializedName("project_cd")
    public String projectCd;

    /**
     * The eighteen numbered groups of _b, cap and cat fields are read only by getSGazoList, which
     * pairs them by number.
     */
    @SerializedName("s_gazo_1_b")
    public String sGazo1B;

    @SerializedName("s_gazo_1cap")
    public String sGazo1Cap;

    @SerializedName("s_gazo_1cat")
    public String sGazo1Cat;

    @SerializedName("s_gazo_2_b")
    public String sGazo2B;

    @SerializedName("s_gazo_2cap")
    public String sGazo2Cap;

    @SerializedName("s_gazo_2cat")
    public String sGazo2Cat;

    @SerializedName("s_gazo_3_b")
    public String sGazo3B;

    @SerializedName("s_gazo_3cap")
    public String sGazo3Cap;

    @SerializedName("s_gazo_3cat")
    public String sGazo3Cat;

    @SerializedName("s_gazo_4_b")
    public String sGazo4B;

    @SerializedName("s_gazo_4cap")
    public String sGazo4Cap;

    @SerializedName("s_gazo_4cat")
    public String sGazo4Cat;

    @SerializedName("s_gazo_5_b")
    public String sGazo5B;

    @SerializedName("s_gazo_5cap")
    public String sGazo5Cap;

    @SerializedName("s_gazo_5cat")
    public String sGazo5Cat;

    @SerializedName("s_gazo_6_b")
    public String sGazo6B;

    @SerializedName("s_gazo_6cap")
    public String sGazo6Cap;

    @SerializedName("s_gazo_6cat")
    public String sGazo6Cat;

    @SerializedName("s_gazo_7_b")
    public String sGazo7B;

    @SerializedName("s_gazo_7cap")
    public String sGazo7Cap;

    @SerializedName("s_gazo_7cat")
    public String sGazo7Cat;

    @SerializedName("s_gazo_8_b")
    public String sGazo8B;

    @SerializedName("s_gazo_8cap")
    public String sGazo8Cap;

    @SerializedName("s_gazo_8cat")
    public String sGazo8Cat;

    @SerializedName("s_gazo_9_b")
    public String sGazo9B;

    @SerializedName("s_gazo_9cap")
    public String sGazo9Cap;

    @SerializedName("s_gazo_9cat")
    public String sGazo9Cat;

    @SerializedName("s_gazo_10_b")
    public String sGazo10B;

    @SerializedName("s_gazo_10cap")
    public String sGazo10Cap;

    @SerializedName("s_gazo_10cat")
    public String sGazo10Cat;

    @SerializedName("s_gazo_11_b")
    public String sGazo11B;

    @SerializedName("s_gazo_11cap")
    public String sGazo11Cap;

    @SerializedName("s_gazo_11cat")
    public String sGazo11Cat;

    @SerializedName("s_gazo_12_b")
    public String sGazo12B;

    @SerializedName("s_gazo_12cap")
    public String sGazo12Cap;

    @SerializedName("s_gazo_12cat")
    public String sGazo12Cat;

    @SerializedName("s_gazo_13_b")
    public String sGazo13B;

    @SerializedName("s_gazo_13cap")
    public String sGazo13Cap;

    @SerializedName("s_gazo_13cat")
    public String sGazo13Cat;

    @SerializedName("s_gazo_14_b")
    public String sGazo14B;

    @SerializedName("s_gazo_14cap")
    public String sGazo14Cap;

    @SerializedName("s_gazo_14cat")
    public String sGazo14Cat;

    @SerializedName("s_gazo_15_b")
    public String sGazo15B;

    @SerializedName("s_gazo_15cap")
    public String sGazo15Cap;

    @SerializedName("s_gazo_15cat")
    public String sGazo15Cat;

    @SerializedName("s_gazo_16_b")
    public String sGazo16B;

    @SerializedName("s_gazo_16cap")
    public String sGazo16Cap;

    @SerializedName("s_gazo_16cat")
    public String sGazo16Cat;

    @SerializedName("s_gazo_17_b")
    public String sGazo17B;

    @SerializedName("s_gazo_17cap")
    public String sGazo17Cap;

    @SerializedName("s_gazo_17cat")
    public String sGazo17Cat;

    @SerializedName("s_gazo_18_b")
    public String sGazo18B;

    @SerializedName("s_gazo_18cap")
    public String sGazo18Cap;

    @SerializedName("s_gazo_18cat")
    public String sGazo18Cat;

    @SerializedName("panorama_url")
    public String panoramaUrl;

    /**
     * Returns the digits between "arz1" and "z2" in link, or an empty string when there is no such
     * segment. For a link containing "arz1123z2", group 1 captures "123". If "arz1" is followed
     * directly by "z2", the pattern does not match and the result is empty.
     */
    public String getAreaCd(){
        // The local variable shadows the field of the same name, so the field is left untouched.
        String areaCd = "";
        Pattern pattern = Pattern.compile("arz1([0-9]+)z2");
        // Pattern.matcher throws NullPointerException for a null input, so a null link fails here
        // rather than returning an empty string.
        Matcher matcher = pattern.matcher(this.link);
        // find takes the first match only, so any later segments in the link are ignored.
        if (matcher.find()) {
            areaCd = matcher.group(1);
        }
        return areaCd;
    }

    /**
     * Returns the first run of ASCII letters and digits in bukkenCd. For "ab12,cd34" the result is
     * "ab12". A leading comma is skipped, so ",x1" gives "x1". Any other character ends the run,
     * so "ab-12" gives "ab".
     */
    public String getFirstBukkenCd(){
        String bukkenCdFirst = bukkenCd;
        // A null code is returned as null before the regex runs, since creating a matcher on null
        // would throw.
        if(bukkenCdFirst == null){
            return bukkenCdFirst;
        }
        // The optional comma group does not affect group 1. It only lets the match consume a
        // trailing separator.
        Pattern pattern = Pattern.compile("([0-9a-zA-Z]+)(,)?");
        Matcher matcher = pattern.matcher(this.bukkenCd);
        // When no letter or digit appears, for example in "" or ",", the original string is
        // returned unchanged.
        if (matcher.find()) {
            bukkenCdFirst = matcher.group(1);
        }
        return bukkenCdFirst;
    }

    /**
     * Concatenates kaishaCd and madoCd, for example "123" and "45" giving "12345", when
     * SuumoStringUtil.allNotBlank accepts both values. Otherwise it returns an empty string, never
     * null.
     */
    public String getKissCd(){
        String rridKeiyakuCd = "";
        if(SuumoStringUtil.allNotBlank(kaishaCd, madoCd)){
            rridKeiyakuCd = kaishaCd + madoCd;
        }
        return rridKeiyakuCd;
    }

    /**
     * Builds a new list on each call with exactly eighteen entries in field number order, whether
     * or not the fields are set. An entry whose fields are null still appears, with null members,
     * so callers must skip empty entries themselves. The constructor takes category before
     * caption, the reverse of the field declaration order, so the cat field goes to category and
     * the cap field goes to caption.
     */
    public ArrayList<SGazo> getSGazoList(){
        ArrayList<SGazo> sGazoList = new ArrayList<>();
        sGazoList.add(new SGazo(sGazo1B, sGazo1Cat, sGazo1Cap));
        sGazoList.add(new SGazo(sGazo2B, sGazo2Cat, sGazo2Cap));
        sGazoList.add(new SGazo(sGazo3B, sGazo3Cat, sGazo3Cap));
        sGazoList.add(new SGazo(sGazo4B, sGazo4Cat, sGazo4Cap));
        sGazoList.add(new SGazo(sGazo5B, sGazo5Cat, sGazo5Cap));
        sGazoList.add(new SGazo(sGazo6B, sGazo6Cat, sGazo6Cap));
        sGazoList.add(new SGazo(sGazo7B, sGazo7Cat, sGazo7Cap));
        sGazoList.add(new SGazo(sGazo8B, sGazo8Cat, sGazo8Cap));
        sGazoList.add(new SGazo(sGazo9B, sGazo9Cat, sGazo9Cap));
        sGazoList.add(new SGazo(sGazo10B, sGazo10Cat, sGazo10Cap));
        sGazoList.add(new SGazo(sGazo11B, sGazo11Cat, sGazo11Cap));
        sGazoList.add(new SGazo(sGazo12B, sGazo12Cat, sGazo12Cap));
        sGazoList.add(new SGazo(sGazo13B, sGazo13Cat, sGazo13Cap));
        sGazoList.add(new SGazo(sGazo14B, sGazo14Cat, sGazo14Cap));
        sGazoList.add(new SGazo(sGazo15B, sGazo15Cat, sGazo15Cap));
        sGazoList.add(new SGazo(sGazo16B, sGazo16Cat, sGazo16Cap));
        sGazoList.add(new SGazo(sGazo17B, sGazo17Cat, sGazo17Cap));
        sGazoList.add(new SGazo(sGazo18B, sGazo18Cat, sGazo18Cap));
        return sGazoList;
    }

    /**
     * Returns false when StringUtil.isBlank reports kikaku blank. Otherwise it returns true if the
     * code occurs anywhere in kikaku, including inside a longer token.
     */
    public boolean isFrk() {
        if(StringUtil.isBlank(kikaku)){
            return false;
        }
        return kikaku.indexOf("N021001") != -1;
    }

    /**
     * Splits kKubun on commas and requires a token exactly equal to "1". For example, "2,1" gives
     * true, while "12" or " 1" with a space gives false, because tokens are not trimmed.
     */
    public boolean isObi() {
        if(StringUtil.isBlank(kKubun)){
            return false;
        }
        String[] kKubunAry = kKubun.split(",");
        List<String> kKubunList = Arrays.asList(kKubunAry);
        return kKubunList.contains("1");
    }

    /**
     * Uses the same exact-token test as isObi, but looks for "2". For example, "1,2" gives true
     * and "21" gives false.
     */
    public boolean isRepo() {
        if(StringUtil.isBlank(kKubun)){
            return false;
        }
        String[] kKubunAry = kKubun.split(",");
        List<String> kKubunList = Arrays.asList(kKubunAry);
        return kKubunList.contains("2");
    }

    /**
     * Uses the same exact-token test as isObi, but looks for "8". Blank input returns false before
     * the split.
     */
    public boolean isKrKoma() {
        if(StringUtil.isBlank(kKubun)){
            return false;
        }
        String[] kKubunAry = kKubun.split(",");
        List<String> kKubunList = Arrays.asList(kKubunAry);
        return kKubunList.contains("8");
    }

    /**
     * Mutable holder for one image entry built by getSGazoList. Its public fields are stored as
     * passed, so null values pass straight through.
     */
    public static class SGazo {
        public String url;
        public String category;
        public String caption;
        public SGazo(String url, String category, String caption){
            this.url = url;
            this.category = category;
            this.caption = caption;
        }
    }

}
