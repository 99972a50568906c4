/*
 * Contract for master DTOs that fill themselves from one tab-separated text line.
 */
package jp.co.solnevan.android.suumo.dto.ds.master;

import jp.co.solnevan.android.suumo.dto.Creatable;

/**
 * マスタデータをTSVファイルから取得可能なインターフェースです。
 */

public interface BatchLoadable<T> extends Creatable {
	
	public T initializeWithTSV(String line);
	
}
