/*
 * Builds a project-code lookup with a settable list of returned items.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

public class MsDetailRequestDto implements RequestDto {

    // リクエスト情報
    public String projectCd;
    public String items;

    public MsDetailRequestDto() {
        // items starts as "@all" and is sent as it is, so a caller can overwrite it after
        // construction.
        this.items = "@all";
    }

    @Override
    public List<Param2> toParam() {
        List<Param2> params = new ArrayList<Param2>();
        // filterValues carries projectCd unchanged, even when it is null.
        params.add(new Param2("filterItems", "projectCd"));
        params.add(new Param2("filterValues", projectCd));
        params.add(new Param2("items", items));
        return params;
    }
}
