/*
 * Builds the query for a company's shop list. It always includes a fixed CNT value of 100, then
 * one KC entry per kiss code, then the type when present.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.fragment.app.n_2;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import r0.ListUtils;

import vb.StringUtils;

/**
 * 会社の店舗一覧リクエストDTO.
 *
 */
public class CompanyShopsRequestDto implements RequestDto {

    /** 検索対象件数. */
    private static final String COUNT = "100";

    /** キスコードリスト. */
    public List<String> kissCds = new ArrayList<>();

    /** 種別. */
    public String type;

    public CompanyShopsRequestDto() {
    }

    @Override
    public List<Param2> toParam() {
        List<Param2> params = new ArrayList<>();

        // CNT is passed first with the constant "100" on every call, so even an empty DTO produces
        // that entry.
        n_2.f("CNT", COUNT, params);

        if (ListUtils.isNotEmpty(kissCds)) {
            // Each code goes through the same call with key KC in list order, so duplicates in
            // kissCds are passed once for each occurrence.
            for (String kissCd : kissCds) {
                n_2.f("KC", kissCd, params);
            }
        }

        // type is sent as BBFRKBN, the same key the company review request uses.
        if (StringUtils.isNotEmpty(type)) {
            params.add(new Param2("BBFRKBN", type));
        }
        return params;
    }

}
