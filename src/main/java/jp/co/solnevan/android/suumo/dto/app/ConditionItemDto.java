/*
 * An empty base type, so ConditionDto.items can hold check rows and action rows together.
 */
package jp.co.solnevan.android.suumo.dto.app;

/**
 * 検索条件の表示行の基底Dto.
 */
public class ConditionItemDto {

    public ConditionItemDto() {
    }

}
