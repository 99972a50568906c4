package jp.co.solnevan.android.suumo.legacy.dto.app;

/**
 * ConditionItemの基底クラス.
 */
public class ConditionItemDto {

    /**
     * デフォルトコンストラクタ.
     */
    public ConditionItemDto() { }
}
