package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * 新着物件通知追加APIのレスポンスDto
 *
 */
public class NoticeAddResponseDto {

    /** 条件ID（必須項目） */
    @SerializedName("joken_id")
    public String jokenId;

}
