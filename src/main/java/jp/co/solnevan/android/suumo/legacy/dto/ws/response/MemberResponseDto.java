package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * 本会員登録APIのレスポンスDTO
 *
 */
public class MemberResponseDto {

    /** リクエストID */
    public String requestId;

    /** エラーコード */
    public String errorCode;

    /** エラーメッセージ */
    public String errorMessage;

    /** お客様SUUMOニックネーム（必須項目） */
    @SerializedName("cusNickname")
    public String cusNicname;

    /** SUUMO会員ID（必須項目） */
    @SerializedName("cusUserId")
    public String cusUserId;

}
