package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

/**
 * WebService現場版：レビューポップアップAPIのレスポンスDto
 */
public class ReviewPopupResponseDto {

    /**
     * 表示要求：false／ 非表示要求 ： true
     */
    public boolean suppressFlag;

    /**
     * ポップアップ表示可否判定に使う件数。
     */
    public int startThreshold;

    /**
     * ポップアップ表示後に拒否選択時に非表示にする回数。
     */
    public int declineThreshold;

    /**
     * メッセージ。
     */
    public String message;
}
