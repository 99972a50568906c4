/*
 * Builds the query parameters for the railway map info request from two optional string fields,
 * adding a parameter only for each field that StringUtil.isNotBlank accepts.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import calvizo.core.util.StringUtil;

/**
 * 路線図情報　リクエストDTO
 */
public class RailwayMapInfoRequestDto implements RequestDto {

    /** 駅ID */
    public String id;

    /** バージョン情報 */
    public String version;

    /* (非 Javadoc)
     * @see jp.co.solnevan.android.suumo.legacy.dto.RequestDto#toParam()
     */
    @Override
    public List<ApiTask.Param> toParam() {
        List<ApiTask.Param> paramList = new ArrayList<ApiTask.Param>();

        if(StringUtil.isNotBlank(id)) {
            paramList.add(new ApiTask.Param("id", id));
        }
        // The version field is sent under the key "v", after id; if both fields are blank, the
        // returned list is empty, never null.
        if(StringUtil.isNotBlank(version)) {
            paramList.add(new ApiTask.Param("v", version));
        }

        return paramList;
    }

}
