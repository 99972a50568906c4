/*
 * Request DTO that turns the kissCds codes and an optional type into ApiTask parameters. toParam
 * builds a new list on each call: a fixed CNT of 100 first, then one KC entry per code in list
 * order, then BBFRKBN when the type check passes.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.activity.rent.HashCombiner;
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import calvizo.core.util.StringUtil;

public class CompanyShopsRequestDto implements RequestDto {
        // 加盟店企業リスト
        public List<String> kissCds = new ArrayList<>();

        public String type;

        @Override
        public List<ApiTask.Param> toParam() {
            List<ApiTask.Param> params = new ArrayList<>();
            // CNT is always present and always "100", whatever kissCds holds.
            HashCombiner.addParam("CNT", "100", params);

            // When ArrayUtil.isNotEmpty rejects kissCds, no KC entries are added; with codes A1
            // and B2, KC is added twice, A1 first.
            if (ArrayUtil.isNotEmpty(kissCds)) {
                for (String kissCd : kissCds) {
                    HashCombiner.addParam("KC", kissCd, params);
                }
            }
            // BBFRKBN is appended directly rather than through HashCombiner.addParam, and only
            // when StringUtil.e(type) returns true.
            if (StringUtil.e(type)) {
                params.add(new ApiTask.Param("BBFRKBN", type));
            }
            return params;
        }
}
