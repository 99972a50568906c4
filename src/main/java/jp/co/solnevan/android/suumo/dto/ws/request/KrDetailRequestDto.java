/*
 * Builds parameters for a detail lookup filtered by type, project code and a fixed flag.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

public class KrDetailRequestDto implements RequestDto {

    // リクエスト情報
    public String type;
    public String projectCd;

    public KrDetailRequestDto() {
    }

    @Override
    public List<Param2> toParam() {
        List<Param2> params = new ArrayList<Param2>();
        params.add(new Param2("filterItems", "serviceShuCd,projectCd,frkFlg"));
        // The values follow the order of the names in filterItems, so type "A" and projectCd "123"
        // give "A,123,1".
        params.add(new Param2("filterValues", type + "," + projectCd + ",1"));
        return params;
    }
}
