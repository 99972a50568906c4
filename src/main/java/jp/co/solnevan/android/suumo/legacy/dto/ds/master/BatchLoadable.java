package jp.co.solnevan.android.suumo.legacy.dto.ds.master;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;

/**
 * スイートテーブル一括ロード用データオブジェクトのインターフェイス
 */
public interface BatchLoadable<T> extends Creatable {

	/**
	 * TSV文字列からDTOオブジェクトを初期化する
	 *
	 * @param tsv TSV文字列
	 * @return 生成された DTOオブジェクト (T型)
	 */
	T initializeWithTSV(String tsv);
}
