/*
 * Builds survey request parameters as one fixed "items" entry plus two parallel comma-separated
 * lists. filterItems names the fields and filterValues gives their values in the same order. Each
 * optional field adds one name and one value, and a fixed page-size entry always closes both
 * lists.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import calvizo.core.util.StringUtil;

/**
 * アンケートリクエストDTO
 */
public class SurveyRequestDto implements RequestDto {

    /** 会社コード */
    public String companyCd;

    /** 部署コード */
    public String contactCd;

    /** ページ番号 */
    public int page = 1;

    /** ソートNo */
    public String sortNo = "1";

    /** 指定スコア */
    public String score;

    /* (非 Javadoc)
     * @see jp.co.solnevan.android.suumo.legacy.dto.RequestDto#toParam()
     */
    @Override
    public List<ApiTask.Param> toParam() {
        List<ApiTask.Param> paramList = new ArrayList<ApiTask.Param>();

        // 共通項目は最初に追加
        paramList.add(new ApiTask.Param("items", "@all"));
        // 項目名と値はそれぞれカンマ区切りで連結する
        StringBuilder itemsSb = new StringBuilder();
        StringBuilder filterValuesSb = new StringBuilder();

        // Each included field appends its name and its value, each with a trailing comma, so the
        // nth name stays paired with the nth value.
        if(StringUtil.isNotBlank(companyCd)) {
            itemsSb.append("kaishaCd,");
            filterValuesSb.append(companyCd).append(",");
        }
        if(StringUtil.isNotBlank(contactCd)) {
            itemsSb.append("mdgCd,");
            filterValuesSb.append(contactCd).append(",");
        }
        // page is an int, so it is skipped only at 0; the default 1 and any negative number are
        // sent.
        if(page != 0) {
            itemsSb.append("p,");
            filterValuesSb.append(page).append(",");
        }
        if(StringUtil.isNotBlank(sortNo)) {
            itemsSb.append("sortNo,");
            filterValuesSb.append(sortNo).append(",");
        }
        if(StringUtil.isNotBlank(score)) {
            itemsSb.append("score,");
            filterValuesSb.append(score).append(",");
        }

        // 1ページ件数
        itemsSb.append("cnt");
        // Closing with cnt and 10, with no trailing comma, ends both lists cleanly. With companyCd
        // "A1" and the defaults page 1 and sortNo "1", filterItems is "kaishaCd,p,sortNo,cnt" and
        // filterValues is "A1,1,1,10".
        filterValuesSb.append("10");

        paramList.add(new ApiTask.Param("filterItems", itemsSb.toString()));
        paramList.add(new ApiTask.Param("filterValues", filterValuesSb.toString()));

        return paramList;
    }

}
