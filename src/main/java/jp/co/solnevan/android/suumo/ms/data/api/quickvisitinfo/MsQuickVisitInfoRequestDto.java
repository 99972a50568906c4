/*
 * Holds the query inputs for the quick-visit availability API and turns them into request
 * parameters in a fixed order: NC, menuFlg, nissu.
 */
package jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * 即時案内の案内空き状況一覧情報取得API のリクエストです。
 * 
 */
public class MsQuickVisitInfoRequestDto implements RequestDto {

    /**
     * 即時案内可能判定期間 2週間を表す定数
     */
    public static final int TWO_WEEK = 14;

    public MsQuickVisitInfoRequestDto() {
    }

    public String projectCd;
    public String menuDisplayFlag;
    /**
     * Sent as decimal text under nissu, so TWO_WEEK (14) becomes "14".
     */
    public int daysCount;

    @Override
    public List<ApiTask.Param> toParam() {
        List<ApiTask.Param> list = new ArrayList<ApiTask.Param>();

        // String fields are passed as they are, so an unset projectCd or menuDisplayFlag goes in
        // as null.
        list.add(new ApiTask.Param("NC", projectCd));
        list.add(new ApiTask.Param("menuFlg", menuDisplayFlag));
        list.add(new ApiTask.Param("nissu", Integer.toString(daysCount)));

        return list;
    }

}
