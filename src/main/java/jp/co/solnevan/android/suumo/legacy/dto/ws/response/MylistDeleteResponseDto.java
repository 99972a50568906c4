package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * マイリスト削除(自分の条件) APIのレスポンスDto
 *
 */
public class MylistDeleteResponseDto {

    /** 該当件数（必須項目） */
    @SerializedName("count")
    public String count;

}
