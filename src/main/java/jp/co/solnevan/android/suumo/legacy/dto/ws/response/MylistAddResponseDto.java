package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

/**
 * マイリスト追加API(自分の条件) のレスポンスDto
 */
public class MylistAddResponseDto {

    /** シーケンス番号（必須項目） */
    @SerializedName("seqNo")
    public String seqNo;

}
