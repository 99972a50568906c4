/*
 * Gson target for the inquiry send response. It holds top-level success and error strings, nested
 * registration result counts, a request number, and a result block with a code, int counts and
 * content. toString renders requestNo, the result block, success and error as one label=value line
 * each; krKyodakuResult is left out.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * お問い合わせ送信APIのレスポンスDTO
 *
 */
public class InquiryResponseDto {

    /** success */
    @SerializedName("success")
    public String success;

    /** error */
    @SerializedName("error")
    public String error;

    /** 登録申込結果情報（必須項目） */
    @SerializedName("kr_kyodaku_result")
    public KrKyodakuResult krKyodakuResult;

    /** リクエスト情報（必須項目） */
    @SerializedName("request_info")
    public RequestInfo requestInfo;

    /** 結果 */
    @SerializedName("result")
    public Result result;

    /**
     * 登録申込結果情報
     */
    public static class KrKyodakuResult {

        /** 成功件数（必須項目） */
        @SerializedName("success_num")
        public String successNum;

        /** エラー件数（必須項目） */
        @SerializedName("error_num")
        public String errorNum;

    }

    /**
     * リクエスト情報
     */
    public static class RequestInfo {

        /** リクエスト番号（必須項目） */
        @SerializedName("request_no")
        public String requestNo;

    }

    /**
     * 結果
     */
    public static class Result {

        /** 結果コード */
        @SerializedName("result_cd")
        public String resultCd;

        /** 成功件数 */
        @SerializedName("success_num")
        public int successNum;

        /** エラー件数 */
        @SerializedName("error_num")
        public int errorNum;

        /** 結果内容 */
        @SerializedName("result_naiyo")
        public String resultNaiyo;

    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("レスポンス内容");
        sb.append("\n");

        // requestNo
        sb.append("requestNo=");
        // A missing requestInfo prints "none", but a present one with a null requestNo prints
        // "null", because StringBuilder.append writes null as that text.
        sb.append(requestInfo == null ? "none" : requestInfo.requestNo);
        sb.append("\n");

        // successNum
        sb.append("successNum=");
        // The ternary mixes a String and an int, so the int is boxed and appended as an Object; a
        // result block without this key shows 0, not "none".
        sb.append(result == null ? "none" : result.successNum);
        sb.append("\n");

        // errorNum
        sb.append("errorNum=");
        sb.append(result == null ? "none" : result.errorNum);
        sb.append("\n");

        // resultCd
        sb.append("resultCd=");
        sb.append(result == null ? "none" : result.resultCd);
        sb.append("\n");

        // resultNaiyo
        sb.append("resultNaiyo=");
        sb.append(result == null ? "none" : result.resultNaiyo);
        sb.append("\n");

        // success
        sb.append("success=");
        // success and error have no null guard, so an absent key prints "null".
        sb.append(success);
        sb.append("\n");

        // error
        sb.append("error=");
        sb.append(error);
        sb.append("\n");

        return sb.toString();
    }

}
