/*
 * Carries the data for one actionable condition row. The integer actionType selects which of the
 * six ACTION_TYPE_* kinds applies, and the other public fields hold the activity class to launch,
 * the two key-to-Value maps for max and min, the initial and clear value lists, and whether equal
 * max and min are allowed. No field is validated, so actionType may hold any int.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.util.Value;

/**
 * ActionConditionItemの表示データ.
 */
public class ActionConditionItemDto extends ConditionItemDto {
	
	/** アクションタイプ：単一選択. */
	public static final int ACTION_TYPE_SINGLE = 1;
	/** アクションタイプ：Max/Min選択. */
	public static final int ACTION_TYPE_MINMAX = 2;
	/** アクションタイプ：都市選択. */
	public static final int ACTION_TYPE_CITY = 3;
	/** アクションタイプ：駅選択. */
	public static final int ACTION_TYPE_STATION = 4;
	/** アクションタイプ：その他選択. */
	public static final int ACTION_TYPE_OTHER = 5;
	/** アクションタイプ：都道府県・区市・駅・物件選択. */
	public static final int ACTION_TYPE_BULK_TYPE = 6;

	/** アクションタイプ. */
	public int actionType;
	/** アクティビティのクラス. */
	public Class<? extends Activity> activityClass;
	/** Max/Minの時のMax値. */
	public Map<String, Value> keyValue1;
	/** Max/Minの時のMin値. */
	public Map<String, Value> keyValue2;
	/** アクションによって使用される初期値. */
	public List<String> values;
	/** アクションによって使用される値. */
	public List<String> clearValues;
	/** アクション時のMaxMinの比較方法 */
	public boolean allowEqual = false;

	/**
	 * デフォルトコンストラクタ
	 */
	public ActionConditionItemDto() { }
	
	/**
	 * コンストラクタ
	 * @param actionType アクションタイプ
	 */
	public ActionConditionItemDto(int actionType) {
		// Only actionType is set; every other field stays null, or false for allowEqual, until the
		// caller assigns it.
		this.actionType = actionType;
	}
}
