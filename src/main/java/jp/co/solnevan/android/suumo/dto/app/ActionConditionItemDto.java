/*
 * A condition row whose behaviour is chosen by actionType, one of the six ACTION_TYPE constants 1
 * to 6. All fields are public and mutable. No constructor fills the lists, maps or activity class,
 * so values, clearValues, keyValue1, keyValue2 and activityClass stay null until assigned.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import condition.SortOption;

/**
 * テキストリンクで条件アクションを行う条件項目用Dto.
 */
public class ActionConditionItemDto extends ConditionItemDto {

    /** アクションタイプ：単一関連アクション用 */
    public static final int ACTION_TYPE_SINGLE = 1;

    /** アクションタイプ：範囲（最大～最小）関連アクション用 */
    public static final int ACTION_TYPE_MINMAX = 2;

    /** アクションタイプ：市区町村選択用 */
    public static final int ACTION_TYPE_CITY = 3;

    /** アクションタイプ：駅選択用 */
    public static final int ACTION_TYPE_STATION = 4;

    /** アクションタイプ：自由記述用 */
    public static final int ACTION_TYPE_OTHER = 5;

    /** アクションタイプ：まとめ用 */
    public static final int ACTION_TYPE_BULK_TYPE = 6;

    /**
     * Leaves actionType at 0, which matches none of the ACTION_TYPE constants.
     */
    public ActionConditionItemDto() {
    }

    /**
     * The value is stored without checking that it lies in 1 to 6.
     */
    public ActionConditionItemDto(int actionType) {
        this.actionType = actionType;
    }

    /** アクションタイプ */
    public int actionType;

    /** 値リスト */
    public List<String> values;

    /** Keyを表示とするMap（検索条件）。 */
    public Map<String, SortOption> keyValue1;

    /** Keyを表示とするMap（検索条件２）。 */
    public Map<String, SortOption> keyValue2;

    /** クリア時の値リスト。 */
    public List<String> clearValues;

    /**
     * 以上（または以下）条件の場合、trueとなる項目.
     */
    public boolean allowEqual = false;

    /** オーバーライド用アクティビティクラス */
    public Class<? extends Activity> activityClass;

}
