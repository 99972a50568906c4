/*
 * Gson target for the my-list response, where saved properties arrive in six lists keyed by type
 * codes 010 through 040. getBuyItems merges the five lists other than 040 into one list and stamps
 * each item with its type code; getRentItems copies the 040 list. getBuyProjectCds and
 * getRentPropertyCds map those lists to one code per item. Each call builds new lists that hold
 * the same Item objects, and the buy path writes to those objects.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

import com.google.gson.annotations.SerializedName;

/**
 * マイリスト取得 APIのレスポンスDTO
 *
 */
public class MylistListResponseDto {

    /** 項目（必須項目） */
    @SerializedName("items")
    public Items items;

    /** 項目アイテム */
    public static class Items {

        /** 物件種別010 */
        @SerializedName("010")
        public List<Item> items010;

        /** 物件種別011 */
        @SerializedName("011")
        public List<Item> items011;

        /** 物件種別020 */
        @SerializedName("020")
        public List<Item> items020;

        /** 物件種別021 */
        @SerializedName("021")
        public List<Item> items021;

        /** 物件種別030 */
        @SerializedName("030")
        public List<Item> items030;

        /** 物件種別040 */
        @SerializedName("040")
        public List<Item> items040;

        /** 項目別アイテム */
        public static class Item {
            /** 建物名 */
            @SerializedName("bukkenNm")
            public String bukkenNm;
            /** 物件コード */
            @SerializedName("cinBukkenCd")
            public String cinBukkenCd;
            /** お客様登録日表示 */
            @SerializedName("cusRegDateDisp")
            public String cusRegDateDisp;
            /** 賃料・交通・住所表示 */
            @SerializedName("cinKotsuDisp")
            public String cinKotsuDisp;
            /** プロジェクトコード */
            @SerializedName("projectCd")
            public String projectCd;
            /** リンク制御フラグ */
            @SerializedName("linkSeigyoFlg")
            public String linkSeigyoFlg;
            /** クリップ基本ＳＥＱ番号 */
            @SerializedName("clipKihonSeqNo")
            public String clipKihonSeqNo;
            /** 物件タイプ 010,011,020,021,030,040 */
            public String type;
        }
    }

    /**
     * マイリストに登録されている物件プロジェクトコードの一覧を取得します。
     * @return 物件プロジェクトコード一覧
     */
    public List<String> getBuyProjectCds() {
        List<String> projectCds = new ArrayList<String>();
        // Calls getBuyItems, so this also stamps type on each buy item. A null projectCd is added
        // as null, keeping one entry per item; with items null, the result is an empty list.
        for (Items.Item item : getBuyItems()) {
            projectCds.add(item.projectCd);
        }
        return projectCds;
    }

    /**
     * マイリストの購入物件を取得します。
     * @return 購入物件リスト
     */
    public List<Items.Item> getBuyItems() {
        List<Items.Item> buyItems = new ArrayList<Items.Item>();
        if(items != null) {
            if (ArrayUtil.isNotEmpty(items.items010)) {
                for (Items.Item item : items.items010) {
                    // type is set here from the list the item came from, overwriting any parsed
                    // value; repeated calls write the same value again.
                    item.type = "010";
                    buyItems.add(item);
                }
            }
            if (ArrayUtil.isNotEmpty(items.items011)) {
                for (Items.Item item : items.items011) {
                    item.type = "011";
                    buyItems.add(item);
                }
            }
            if (ArrayUtil.isNotEmpty(items.items020)) {
                for (Items.Item item : items.items020) {
                    item.type = "020";
                    buyItems.add(item);
                }
            }
            if (ArrayUtil.isNotEmpty(items.items021)) {
                for (Items.Item item : items.items021) {
                    item.type = "021";
                    buyItems.add(item);
                }
            }
            // The order of the checks sets the order of the result: 010, 011, 020, 021, 030. For
            // example, two 010 items and one 030 item give three entries typed "010", "010",
            // "030".
            if (ArrayUtil.isNotEmpty(items.items030)) {
                for (Items.Item item : items.items030) {
                    item.type = "030";
                    buyItems.add(item);
                }
            }
        }
        return buyItems;
    }

    /**
     * マイリストに登録されている賃貸物件物件コードの一覧を取得します。
     * @return 賃貸物件物件コード一覧
     */
    public List<String> getRentPropertyCds() {
        List<String> cinBukkenCds = new ArrayList<String>();
        // Uses the rent list, so codes come from cinBukkenCd rather than projectCd, one per 040
        // item, with nulls included.
        for (Items.Item item : getRentItems()) {
            cinBukkenCds.add(item.cinBukkenCd);
        }
        return cinBukkenCds;
    }

    /**
     * マイリストの賃貸物件を取得します。
     * @return 賃貸物件リスト
     */
    public List<Items.Item> getRentItems() {
        List<Items.Item> rentItems = new ArrayList<Items.Item>();
        if (items != null && ArrayUtil.isNotEmpty(items.items040)) {
            // addAll copies references only. Unlike the buy path, type is not set here, so it
            // keeps whatever Gson left: null unless the JSON had a "type" key.
            rentItems.addAll(items.items040);
        }
        return rentItems;
    }

}
