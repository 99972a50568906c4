/*
 * Builds postal code search parameters: zipcd only when TextUtils.isEmpty is false for it, so null
 * or "" is left out. Two fixed parameters, zipkbn and zeroKenSyoriKbn, always follow with the
 * value "1".
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * 郵便番号検索リクエストDTO
 */
public class ZipSearchRequestDto implements RequestDto{

    /** 郵便番号 */
    public String zipcd;

    @Override
    public List<ApiTask.Param> toParam() {
        List<ApiTask.Param> params = new ArrayList<ApiTask.Param>();
        if (!TextUtils.isEmpty(zipcd)) {
            params.add(new ApiTask.Param("zipcd", zipcd));
        }
        params.add(new ApiTask.Param("zipkbn", "1"));
        params.add(new ApiTask.Param("zeroKenSyoriKbn", "1"));

        return params;
    }

}
