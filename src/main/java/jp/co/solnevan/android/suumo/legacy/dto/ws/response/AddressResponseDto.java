package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

/**
 * 住所情報検索ＡＰＩのレスポンスDTO
 */
public class AddressResponseDto{
}
