/*
 * One titled section of the condition table, holding its rows as ConditionItemDto subclasses.
 */
package jp.co.solnevan.android.suumo.dto.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 検索条件表示テーブル用Dto.
 */
public class ConditionDto {

    /**
     * conditionId stays 0 here; items starts as an empty list under every constructor.
     */
    public ConditionDto(String title) {
        this.title = title;
    }

    public ConditionDto(int conditionId, String title) {
        this.conditionId = conditionId;
        this.title = title;
    }

    public ConditionDto() {
    }

    /** 検索条件部品のID */
    public int conditionId;

    /** タイトル */
    public String title;

    /** 条件項目リスト。 */
    public List<ConditionItemDto> items = new ArrayList<ConditionItemDto>();

}
