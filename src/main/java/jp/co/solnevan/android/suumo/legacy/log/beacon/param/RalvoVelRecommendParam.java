/*
 * Turns a list of recommendation entries into a beacon query-string fragment. toParams writes an
 * optional recid field, then recinfo, which joins the entries with underscores, each as
 * sourceId@value or just value. Last comes a base_kbn field that joins only the entries carrying a
 * base kind. Entries are immutable once built.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import java.util.ArrayList;

import calvizo.core.util.StringUtil;

public class RalvoVelRecommendParam extends ArrayList<RalvoVelRecommendParam.Entry> implements IParam {

    public String recId;

    /*
     * @see jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam#toParams()
     */
    @Override
    public final String toParams() {

        // An empty list yields an empty string even when recId is set.
        if(isEmpty()) return "";

        StringBuilder sb = new StringBuilder();

        // recid= is added only when StringUtil.isNotEmpty(recId) holds. The trailing & puts recinfo next.
        if(StringUtil.isNotEmpty(recId)) {
            // 指定された場合のみ
            sb.append("recid=");
            sb.append(recId);
            sb.append("&");
        }


        sb.append("recinfo=");

        for (int i = 0; i < size(); i++) {
            if (i > 0){
                // Example: entries (s1, A) and (no source, B) give recinfo=s1@A_B.
                sb.append("_");
            }

            // nearby@1234-2-567_metro-1234
            Entry entry = get(i);
            if(StringUtil.isNotEmpty(entry.sourceId)) {
                sb.append(entry.sourceId);
                sb.append("@");
            }
            sb.append(StringUtil.defaultIfEmpty(entry.value,""));
        }

        boolean baseKbnOpened = false;
        // Second pass; entries without a base kind are skipped, so base_kbn positions need not
        // line up with recinfo. Base kinds 1, empty, 3 give &base_kbn=1_3, and none at all leave
        // the field out.
        for (int i=0; i<size(); i++){
            Entry entry = get(i);
            if(StringUtil.isNotEmpty(entry.baseKbn)){
                // The first entry with a base kind opens the &base_kbn= field. Later entries add _ and then their
                // value.
                if (!baseKbnOpened){
                    sb.append("&base_kbn=");
                    baseKbnOpened = true;
                }else{
                    sb.append("_");
                }

                sb.append(entry.baseKbn);
            }
        }

        return sb.toString();
    }

    // 問合せ参考物件
    public static class Entry{

        // 物件種別 base_kbn
        public final String baseKbn;

        // レコメンドの元物件情報を表す
        public final String sourceId;

        // 問い合わせ参考物件一覧(物件識別コード)
        public final String value ;

        /**
         * Parameter order is sourceId, value, baseKbn, unlike the field order, so callers pass the
         * base kind last.
         */
        public Entry(String sourceId, String value, String baseKbn) {
            this.sourceId = sourceId;
            this.value = value;
            this.baseKbn = baseKbn;
        }

    }
}
