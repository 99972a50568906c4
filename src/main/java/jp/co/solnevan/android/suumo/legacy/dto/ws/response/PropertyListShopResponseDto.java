/*
 * Gson-mapped response for a property list: totalhits and lasthit counts plus a list of items
 * whose fields mirror the JSON keys named in their SerializedName annotations. Every item field,
 * rent amounts and image count included, is kept as a String, so callers parse values themselves.
 * getKissCd combines kaishaCd and madoCd into one identifier.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import com.google.gson.annotations.SerializedName;

public class PropertyListShopResponseDto {
    /**
     * Plain int fields, so a key absent from the JSON leaves them at 0 rather than null.
     */
    @SerializedName("totalhits")
    public int totalhits;
    @SerializedName("lasthit")
    public int lasthit;
    /**
     * No initializer, so the list stays null if the item key is missing.
     */
    @SerializedName("item")
    public List<Item> item;

    public static class Item {
        @SerializedName("bukken_cd")
        public String bukkenCd;
        @SerializedName("chintai_bukken_nm")
        public String chintaiBukkenNm;
        @SerializedName("kaisha_cd")
        public String kaishaCd;
        @SerializedName("mado_cd")
        public String madoCd;
        /**
         * Rent, fees and deposits stay Strings, so any text the server sends arrives unchanged.
         */
        @SerializedName("getsugaku")
        public String getsugaku;
        @SerializedName("kanrihi")
        public String kanrihi;
        @SerializedName("reikin")
        public String reikin;
        @SerializedName("shikikin")
        public String shikikin;
        @SerializedName("todofuken")
        public String todofuken;
        @SerializedName("shigunku")
        public String shigunku;
        @SerializedName("choson")
        public String choson;
        @SerializedName("kotsu")
        public String kotsu;
        @SerializedName("menseki")
        public String menseki;
        @SerializedName("madori")
        public String madori;
        @SerializedName("kaisha_nm")
        public String kaishaNm;
        @SerializedName("eigyoujikan")
        public String eigyoujikan;
        @SerializedName("teikyubi")
        public String teikyubi;
        @SerializedName("torihikitaiyo")
        public String torihikitaiyo;
        @SerializedName("s_joho")
        public String sJoho;
        @SerializedName("kanigazo")
        public String kanigazo;
        @SerializedName("kanigazo_b")
        public String kanigazoB;
        @SerializedName("kaisha_jusho")
        public String kaishaJusho;

        /**
         * The image count arrives as a String and must be converted before any arithmetic.
         */
        @SerializedName("gazo_su")
        public String gazoSu;

        @SerializedName("link")
        public String link;
        @SerializedName("doga_url")
        public String dogaUrl;

        /** 会社電話表示優先区分 */
        @SerializedName("kaisha_tel_yusen_kbn")
        public String kaishaTelYusenKbn ;

        /** お問い合わせ電話番号 */
        @SerializedName("toiawase_tel")
        public String toiawaseTel;

        /**
         * Same rule as the company shops response: kaishaCd then madoCd, so "123" and "45" give
         * "12345", or an empty string when SuumoStringUtil.allNotEmpty rejects the pair.
         */
        public String getKissCd() {
            if (!SuumoStringUtil.allNotEmpty(kaishaCd, madoCd)) {
                return "";
            }
            return kaishaCd + madoCd;
        }

        //ハイライト表示フラグ
        @SerializedName("highlight_flg")
        public String highlightFlg;

       /* 来訪予約表示フラグ */
        @SerializedName("raihouyoyaku_disp_flg")
        public String raihouyoyakuDispFlg;

    }

}
