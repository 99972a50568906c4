/*
 * Builds the query for a company review lookup, mapping company to NC, contact to MD and type to
 * BBFRKBN. Each is included only when StringUtils.isNotEmpty accepts it.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

/**
 * 会社口コミリクエストDTO.
 *
 */
public class CompanyReviewRequestDto implements RequestDto {

    /** 会社. */
    public String company;

    /** 連絡先. */
    public String contact;

    /** 種別. */
    public String type;

    public CompanyReviewRequestDto() {
    }

    @Override
    public List<Param2> toParam() {
        List<Param2> params = new ArrayList<>();
        // The keys are independent, so for example a type alone yields a list with just BBFRKBN.
        if (StringUtils.isNotEmpty(company)) {
            params.add(new Param2("NC", company));
        }
        if (StringUtils.isNotEmpty(contact)) {
            params.add(new Param2("MD", contact));
        }
        if (StringUtils.isNotEmpty(type)) {
            params.add(new Param2("BBFRKBN", type));
        }
        return params;
    }
}
