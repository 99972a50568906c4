/*
 * Groups a titled, optionally numbered list of condition items; items starts as an empty list
 * rather than null, so callers can add to it right after any constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditionの表示データ.
 */
public class ConditionDto {

    public int conditionId;
    public String title;
    public List<ConditionItemDto> items = new ArrayList<ConditionItemDto>();

    public ConditionDto() { }

    public ConditionDto(String title) {
        this.title = title;
    }

    public ConditionDto(int conditionId,String title) {
        this.conditionId = conditionId;
        this.title = title;
    }
}
