package jp.co.solnevan.android.suumo.legacy.dto;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * APIリクエスト用Dtoを表すインターフェイス.
 */
public interface RequestDto {

	/**
	 * DTOのリクエストパラメータへの変換する.
	 * 
	 * @return リクエストパラメータ
	 */
	public List<ApiTask.Param> toParam();
}
