package jp.co.solnevan.android.suumo.dto.ws.response;

/**
 * AddressWebサービスからのレスポンス
 */
public class AddressResponseDto {
}
