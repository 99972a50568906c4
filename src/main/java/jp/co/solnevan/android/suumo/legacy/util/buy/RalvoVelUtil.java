/*
 * Builds one display string from a list of company entries by joining each entry's trade-type text
 * and company name, with a full-width space between entries. A null list gives an empty string,
 * and entries whose two fields are both empty add nothing, not even a separator.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy;

import java.util.List;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

import org.apache.commons.lang3.StringUtils;

/**
 * 問い合わせ 共通メソッド
 */
public class RalvoVelUtil {

    /**
     * 取引態様、会社名の連結
     * @param listKaishaJoho 表示対象の会社情報
     * @return 整形済みの文字列
     */
    public static String joinKaishaJoho( List<MsDetailResponseDto.KaishaJoho> listKaishaJoho ) {
        StringBuilder sb = new StringBuilder();

        // 表示対象がなければ空文字
        if ( listKaishaJoho == null ) {
            return "";
        }

        for (MsDetailResponseDto.KaishaJoho kaisha: listKaishaJoho) {
            if(StringUtils.isEmpty(kaisha.torihikiTaiyoDisp) && StringUtils.isEmpty(kaisha.kaishaNm)){
                // 取引態様、会社名が共に空の場合は表示しない
                continue;
            }

            if(sb.length() > 0) {
                // 連結文字の追加
                // 全角スペース
                sb.append("\u3000");
            }

            if (StringUtils.isNotEmpty(kaisha.torihikiTaiyoDisp)) {
                sb.append(kaisha.torihikiTaiyoDisp);
            }

            // A null check is enough here because appending an empty name changes nothing.
            if (kaisha.kaishaNm != null) {
                sb.append(kaisha.kaishaNm);
            }
        }

        return sb.toString();
    }

}
