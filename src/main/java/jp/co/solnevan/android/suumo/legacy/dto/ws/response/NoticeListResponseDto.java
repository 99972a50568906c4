/*
 * Gson target for the new listing notice list. item is a list of string-keyed maps whose values
 * are Condition objects. Each Condition holds condition detail and parameter strings, dates as raw
 * strings, a read flag, a type code and a list of BUKKEN_CD strings.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * 新着物件通知一覧取得 APIのレスポンスDTO
 */
public class NoticeListResponseDto {

    @SerializedName("item")
    public List<Map<String, Condition>> item;


    public static class Condition {

        @SerializedName("JOKEN_DETAIL")
        public String jokenDetail;

        @SerializedName("JOKEN_PARAM")
        public String jokenParam;

        @SerializedName("LAST_PUSH_DATE")
        public String lastPushDate;

        @SerializedName("READ_FLG")
        public String readFlg;

        @SerializedName("REGIST_DATE")
        public String registDate;

        @SerializedName("SHUBETSU_CD")
        public String shubetsuCd;

        @SerializedName("BUKKEN_CD")
        public List<String> bukkenCd;

    }
}
