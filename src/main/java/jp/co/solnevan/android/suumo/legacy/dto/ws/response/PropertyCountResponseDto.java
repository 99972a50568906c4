package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 物件件数取得APIのレスポンスDTO
 *
 */
public class PropertyCountResponseDto {

    /** 項目アイテム（必須項目） */
    @SerializedName("item")
    public List<Item> item = new ArrayList<Item>();

    /** 項目アイテム */
    public static class Item {

        /** エリアコード ※ 存在しない場合はnull */
        @SerializedName("area_cd")
        public String areaCd;

        /** 市区郡クリップ1コード ※ 存在しない場合はnull */
        @SerializedName("shikugun_kukuri1_cd")
        public String shikugunKukuri1Cd;

        /** 市区郡クリップ2コード ※ 存在しない場合はnull */
        @SerializedName("shikugun_kukuri2_cd")
        public String shikugunKukuri2Cd;

        /** 市区郡クリップ3コード ※ 存在しない場合はnull */
        @SerializedName("shikugun_kukuri3_cd")
        public String shikugunKukuri3Cd;

        /** 都道府県コード ※ 存在しない場合はnull */
        @SerializedName("todofuken_cd")
        public String todofukenCd;

        /** 沿線コード ※ 存在しない場合はnull */
        @SerializedName("ensen_cd")
        public String ensenCd;

        /** 駅コード ※ 存在しない場合はnull */
        @SerializedName("eki_cd")
        public String ekiCd;

        /** 件数 */
        @SerializedName("count")
        public String count;

    }

}
