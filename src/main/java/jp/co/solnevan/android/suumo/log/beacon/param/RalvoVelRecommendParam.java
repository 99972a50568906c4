/*
 * Builds recid, recinfo and base_kbn query parameters from an optional recId and a list of
 * entries, each holding a type, a value and a base code. It is not Parcelable. Its equality is
 * inherited from ArrayList, and the entry class keeps Object identity.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import java.util.ArrayList;

import analytics.AnalyticsItem;

import text.StringUtils;

public class RalvoVelRecommendParam extends ArrayList<RalvoVelRecommendParam.RalvoVelRecommendEntry> implements AnalyticsItem {

    public String recId;

    @Override
    public String toQueryString() {
        // An empty list returns an empty string even when recId is set.
        if (isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        int i;
        int size;

        // recid and its trailing & are written only for a non-empty recId, so without one the
        // string starts at recinfo.
        if (StringUtils.isNotEmpty(recId)) {
            builder.append("recid");
            builder.append("=");
            builder.append(recId);
            builder.append("&");
        }

        builder.append("recinfo");
        builder.append("=");
        for (i = 0, size = size(); i < size; i++) {

            if (i > 0) {
                builder.append("_");
            }

            RalvoVelRecommendEntry entry = get(i);

            // Each entry is written as type@value, or as the bare value when the type is empty.
            // Entries are joined by underscores.
            if (StringUtils.isNotEmpty(entry.recType)) {
                builder.append(entry.recType);
                builder.append("@");
            }

            builder.append(StringUtils.defaultString(entry.recValue, ""));
        }

        boolean hasBaseKbn = false;
        // A second pass collects the non-empty base codes. The &base_kbn= prefix goes in only
        // before the first one found, so with none the parameter is absent. For recId R and
        // entries (t1, v1, k1), (empty, v2, empty) and (t3, v3, k3), the result is
        // recid=R&recinfo=t1@v1_v2_t3@v3&base_kbn=k1_k3.
        for (i = 0, size = size(); i < size; i++) {

            RalvoVelRecommendEntry entry = get(i);

            if (StringUtils.isNotEmpty(entry.baseKbn)) {

                if (hasBaseKbn) {
                    builder.append("_");
                } else {
                    hasBaseKbn = true;
                    builder.append("&");
                    builder.append("base_kbn");
                    builder.append("=");
                }

                builder.append(entry.baseKbn);
            }
        }

        return builder.toString();
    }


    public static final class RalvoVelRecommendEntry {
        public RalvoVelRecommendEntry(String recType, String recValue, String baseKbn) {
            this.recType = recType;
            this.recValue = recValue;
            this.baseKbn = baseKbn;
        }
        public String recType;
        public String recValue;
        public String baseKbn;
    }

}
