/*
 * Joins company entries from a detail response into one display string, separated by full-width
 * spaces.
 */
package jp.co.solnevan.android.suumo.ms.util;

import java.util.List;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

import org.apache.commons.lang3.StringUtils;

public class RalvoVelUtil {
    /**
     * A null list gives an empty string. Entries where both isEmpty checks pass are dropped and add no
     * separator.
     */
    public static String joinCompanyInfo(List<MsDetailResponseDto.KaishaJoho> companyList) {
        StringBuilder builder = new StringBuilder();
        if (companyList != null) {
            // Each element must be non-null, because its fields are read without a check.
            for(MsDetailResponseDto.KaishaJoho company: companyList){
                if(StringUtils.isEmpty(company.torihikiTaiyoDisp) && StringUtils.isEmpty(company.kaishaNm)) {
                    continue;
                }
                if (builder.length() > 0 ) {
                    builder.append("　");
                }
                // This check and the defaultString call keep a null field from being appended as
                // the text "null".
                if(StringUtils.isNotEmpty(company.torihikiTaiyoDisp))
                    builder.append(company.torihikiTaiyoDisp);
                builder.append(StringUtils.defaultString(company.kaishaNm));
            }
        }
        return builder.toString();
    }
}
