package jp.co.solnevan.android.suumo.legacy.dto;

/**
 * APIリクエスト用Dtoを表すインターフェイス.
 * 
 */
public interface JsonRequestDto {

	/**
	 * DTOをリクエスト用JSON文字列に変換する.
	 * 
	 * @return リクエスト用JSON文字列
	 */
	public String toJson();
}
