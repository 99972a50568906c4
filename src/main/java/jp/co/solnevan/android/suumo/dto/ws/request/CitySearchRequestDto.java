/*
 * Builds the query for a city search, sending the tf value only when it is non-empty.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.text.TextUtils;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 市区町村検索リクエスト DTO.
 */
public class CitySearchRequestDto implements RequestDto
{
    /** tf パラメータ. */
    public String tf;

    public CitySearchRequestDto()
    {

    }

    @Override
    public List<Param2> toParam()
    {
        List<Param2> params = new ArrayList<>();

        // TextUtils.isEmpty covers both null and "", so either gives an empty parameter list.
        if (!TextUtils.isEmpty(tf)) {
            params.add(new Param2("tf", tf));
        }

        return params;
    }
}
