/*
 * Holds the rent shop list response as Gson maps it from JSON: the total hit count, the last hit
 * rank and a list of Item records. Each Item field is bound by its SerializedName string, so
 * renaming a Java field keeps the mapping but changing an annotation string breaks it. All Item
 * fields are strings, including values that look numeric such as rent, area and image count, and
 * nothing here parses them. Item adds one derived value, getKissCd, built from its company and
 * window codes.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

import com.google.gson.annotations.SerializedName;

/**
 * WebServiceモバイル版：賃貸店舗リスト取得APIのレスポンスDto(JSONの参照ルート)
 */
public class RentPropertyListShopResponseDto {

    /**
     * ヒット全件数
     */
    @SerializedName("totalhits")
    public int totalhits;

    /**
     * ヒット最終表示順位
     */
    @SerializedName("lasthit")
    public int lasthit;

    /**
     * Item物件のリスト
     */
    @SerializedName("item")
    public List<Item> item;

    /**
     * Item物件
     */
    public static class Item {

        /**
         * 物件コード
         */
        @SerializedName("bukken_cd")
        public String bukkenCd;

        /**
         * はなっぷ会社コード
         */
        @SerializedName("kaisha_cd")
        public String kaishaCd;

        /**
         * はなっぷ窓コード
         */
        @SerializedName("mado_cd")
        public String madoCd;

        /**
         * 会社名
         */
        @SerializedName("kaisha_nm")
        public String kaishaNm;

        /**
         * 会社所在地
         */
        @SerializedName("kaisha_jusho")
        public String kaishaJusho;

        /**
         * 賃貸物件名
         */
        @SerializedName("chintai_bukken_nm")
        public String chintaiBukkenNm;

        /**
         * 都道府県
         */
        @SerializedName("todofuken")
        public String todofuken;

        /**
         * 市郡区
         */
        @SerializedName("shigunku")
        public String shigunku;

        /**
         * 町域
         */
        @SerializedName("choson")
        public String choson;

        /**
         * 交通
         */
        @SerializedName("kotsu")
        public String kotsu;

        /**
         * 賃料：取引態様が貸主の場合の賃料
         */
        @SerializedName("getsugaku")
        public String getsugaku;

        /**
         * 賃料：取引態様が代理の場合の賃料
         */
        @SerializedName("kanigazo")
        public String kanigazo;

        /**
         * 賃料（簡易画像）(B型インライン)
         */
        @SerializedName("kanigazo_b")
        public String kanigazoB;

        /**
         * 間取り:取引態様が貸主以外の場合の間取り
         */
        @SerializedName("madori")
        public String madori;

        /**
         * 面積
         */
        @SerializedName("menseki")
        public String menseki;

        /**
         * 敷金
         */
        @SerializedName("shikikin")
        public String shikikin;

        /**
         * 礼金
         */
        @SerializedName("reikin")
        public String reikin;

        /**
         * 管理費
         */
        @SerializedName("kanrihi")
        public String kanrihi;

        /**
         * 掲載画像数
         */
        @SerializedName("gazo_su")
        public String gazoSu;

        /**
         * 取引態様文言
         */
        @SerializedName("torihikitaiyo")
        public String torihikitaiyo;

        /**
         * 動画URL
         */
        @SerializedName("doga_url")
        public String dogaUrl;

        /**
         * 詳細リンク
         */
        @SerializedName("link")
        public String link;

         /**
         * 強調表示フラグ
         */
        @SerializedName("highlight_flg")
        public String highlightFlg;

         /**
         * 店舗営業時間帯
         */
        @SerializedName("eigyoujikan")
        public String eigyoujikan;

        /**
         * 予約受付状況
         */
        @SerializedName("raihouyoyaku_disp_flg")
        public String raihouyoyakuDispFlg;

        /**
         * 会社電話優先区分
         */
        @SerializedName("kaisha_tel_yusen_kbn")
        public String kaishaTelYusenKbn;

        /**
         * KISSの問合せ番号
         */
        @SerializedName("toiawase_tel")
        public String toiawaseTel;

        /**
         * 配信日
         */
        @SerializedName("teikyubi")
        public String teikyubi;

        /**
         * s情報
         */
        @SerializedName("s_joho")
        public String sJoho;

        /**
         * KISSコードを返します。
         * 
         * @return KISSコード
         */
        public String getKissCd() {
            // Both codes must pass SuumoStringUtil.allNotBlank; if either one fails the check,
            // neither code is used, so a half-filled pair never yields a partial code.
            if (SuumoStringUtil.allNotBlank(this.kaishaCd, this.madoCd)) {
                // The two codes are joined with no separator, e.g. kaishaCd "AB" and madoCd "12"
                // give "AB12", so the boundary between them can't be read back from the result
                // alone.
                return this.kaishaCd + this.madoCd;
            }
            // When the check fails the result is an empty string, never null, so callers need no
            // null check.
            return "";
        }

    }
}
