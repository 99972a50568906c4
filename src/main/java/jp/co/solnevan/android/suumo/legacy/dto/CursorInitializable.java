package jp.co.solnevan.android.suumo.legacy.dto;

import android.database.Cursor;

/**
 * カーソルからデータ初期化としてパースするDtoを表すインターフェイス.
 */
public interface CursorInitializable<T> {
	
	/**
	 * カーソルから対象インスタンスを初期化する.
	 * 
	 * @param cursor カーソル
	 * @return 自インスタンス
	 */
	public T initializeWithCursor(Cursor cursor);

}
