/*
 * Gson target for the commuting time response. Under trainDoc,
 * condition.stationFrom.attribute.code gives the origin station code, and
 * stationList.stationToList gives the destinations, each with a costTime string and
 * attributeTo.code. Only stationToList has a default; every other level is null when its key is
 * missing, so callers must check each step.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * 通勤時間取得APIのレスポンスDTO
 */
public class CommutingTimeResponseDto {

    /** 本文 */
    @SerializedName("trainDoc")
    public TrainDoc trainDoc;

    /** 本文 */
    public static class TrainDoc {

        /** 駅リスト */
        @SerializedName("stationList")
        public StatonListItem statonListItem;

        /** 検索条件 */
        @SerializedName("condition")
        public Condition condition;

    }

    /** 検索条件 */
    public static class Condition {

        /** 必須;;駅情報（from） */
        @SerializedName("stationFrom")
        public StatonFrom stationFrom;

    }

    /** 駅情報（from） */
    public static class StatonFrom {

        @SerializedName("@attributes")
        public AttributeFrom attribute;

    }

    public static class AttributeFrom {

        @SerializedName("code")
        public String code;

    }

    /** 駅リスト */
    public static class StatonListItem {

        /** 駅アイテム */
        @SerializedName("stationTo")
        public ArrayList<StationTo> stationToList = new ArrayList<StationTo>();

    }

    /** 駅情報（to） */
    public static class StationTo {

        /** コスト時間 */
        @SerializedName("costTime")
        public String costTime;

        /** 属性 */
        @SerializedName("@attributes")
        public AttributeTo attributeTo;

    }

    public static class AttributeTo {

        @SerializedName("code")
        public String code;

    }
}
