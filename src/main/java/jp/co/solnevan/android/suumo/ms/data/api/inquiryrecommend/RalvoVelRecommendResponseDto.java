/*
 * Receives Gson's mapping of the recommendation response: meta holds a recommend id and contents
 * holds groups, each with a contents_type and a list of Bukken rows. Every scalar is kept as a
 * String, including counts and flags, so callers convert them themselves. Any key missing from the
 * JSON leaves its field null, lists included, so consumers must check for null before they
 * iterate.
 */
package jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RalvoVelRecommendResponseDto {


    @SerializedName("meta")
    public Meta meta;

    /**
     * Only recommend_id is mapped; response_code is checked by the parser through org.json before
     * Gson runs and is not kept here.
     */
    public static class Meta {

        @SerializedName("recommend_id")
        public String recommendId;
    }

    @SerializedName("contents")
    public List<Content> contents;

    public static class Content {
        @SerializedName("contents_type")
        public String contentsType;
        @SerializedName("bukkens")
        public List<Bukken> bukkens;

        public static class Bukken {
            @SerializedName("project_cd")
            public String projectCd;
            @SerializedName("bukken_nm")
            public String bukkenNm;
            @SerializedName("hanbaiki")
            public String hanbaiki;
            @SerializedName("ms_ichiran_kakaku_disp")
            public String msIchiranKakakuDisp;
            /**
             * Stored as the raw string from the server; the DTO does no conversion or checking.
             */
            @SerializedName("kakaku_mitei_flg")
            public String kakakuMiteiFlg;
            @SerializedName("todofuken")
            public String todofuken;
            @SerializedName("shigunku")
            public String shigunku;
            @SerializedName("choson")
            public String choson;
            @SerializedName("kanigazo")
            public String kanigazo;
            @SerializedName("kotsu")
            public String kotsu;
            @SerializedName("menseki")
            public String menseki;
            @SerializedName("madori")
            public String madori;
            @SerializedName("picts")
            public List<Pict> picts;
            @SerializedName("basic_sankaku_kbn")
            public String basicSankakuKbn;

            /**
             * Maps only the name of each picture entry; any other keys in an entry are dropped.
             */
            public static class Pict {
                @SerializedName("name")
                public String name;
            }

        }
    }
}
