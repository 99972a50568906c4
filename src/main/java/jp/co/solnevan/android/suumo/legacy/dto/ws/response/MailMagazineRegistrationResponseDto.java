package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * メルマガ配信登録APIのレスポンスDTO
 *
 */
public class MailMagazineRegistrationResponseDto {

    /** エラー */
    @SerializedName("error")
    public String error;

    /** エラー内容 */
    @SerializedName("error_description")
    public String errorDescription;

}
