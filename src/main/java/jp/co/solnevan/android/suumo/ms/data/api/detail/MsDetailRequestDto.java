/*
 * Holds the query for the new-condominium detail API and turns it into request parameters that
 * filter by a single project code.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detail;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * <p>
 * マンション新築詳細APIのRequestDto。
 * </p>
 */
public class MsDetailRequestDto implements RequestDto {

    /**
     * プロジェクトコード。
     */
    public String projectCd;

    /**
     * 取得項目。
     */
    public String items = "@all";

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ApiTask.Param> toParam() {
        final ArrayList<ApiTask.Param> result = new ArrayList<ApiTask.Param>();
        // filterItems names the field and filterValues carries its value. So projectCd "A1" yields
        // filterItems=projectCd and filterValues=A1, plus items=@all unless items was changed.
        result.add(new ApiTask.Param("filterItems", "projectCd"));
        result.add(new ApiTask.Param("filterValues", projectCd));
        result.add(new ApiTask.Param("items", items));
        return result;
    }
}
