package jp.co.solnevan.android.suumo.legacy.dto;

import android.content.Context;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * APIリクエスト用Dtoを表すインターフェイス.
 */
public interface RequestDtoX {

	/**
	 * DTOのリクエストパラメータへの変換する.
	 * 
	 * @return リクエストパラメータ
	 */
	public List<ApiTask.Param> toParam(Context context);
}
