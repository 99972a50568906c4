/*
 * Builds recid and recinfo query parameters from a recommendation id and a list of item ids,
 * optionally followed by one extra key-value pair. The list holds the item entries, while recId,
 * extraKey and extraValue are plain fields. equals and hashCode cover both the list and those
 * three fields. Unlike its neighbours it is not Parcelable and has no copy method.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import java.util.ArrayList;
import java.util.Objects;

import analytics.AnalyticsItem;

import text.StringUtils;

public class KrInquiryRecommendImpressionParam extends ArrayList<KrInquiryRecommendImpressionParam.RecommendImpressionEntry> implements AnalyticsItem {

    public String recId;
    public String extraKey;
    public String extraValue;


    @Override
    public String toQueryString() {

        // Returns an empty string when there are no entries or recId is empty.
        if(isEmpty() || StringUtils.isEmpty(recId)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        ArrayList<String> list = new ArrayList<String>();

        builder.append("recid");
        builder.append("=");
        builder.append(recId);

        // Any entry with an empty itemId discards the whole result and returns an empty string,
        // not a partial list. For recId r1, items a and b, and extra pair k and v, the result is
        // recid=r1&recinfo=a_b&k=v.
        for (RecommendImpressionEntry entry : this) {

            if(StringUtils.isEmpty(entry.itemId)) {
                return "";
            }

            list.add(entry.itemId);
        }

        builder.append("&");

        builder.append("recinfo");
        builder.append("=");
        builder.append(StringUtils.join(list, "_"));

        // The extra pair is added only when both key and value are non-empty; a key without a
        // value is dropped.
        if(StringUtils.isNotEmpty(extraKey) && StringUtils.isNotEmpty(extraValue)) {
            builder.append("&");
            builder.append(extraKey);
            builder.append("=");
            builder.append(extraValue);
        }

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // super.equals compares the entry lists in order through RecommendImpressionEntry.equals
        // before the three string fields are checked.
        if (!super.equals(o)) {
            return false;
        }
        KrInquiryRecommendImpressionParam that = (KrInquiryRecommendImpressionParam) o;
        return Objects.equals(recId, that.recId) &&
               Objects.equals(extraKey, that.extraKey) &&
               Objects.equals(extraValue, that.extraValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), recId, extraKey, extraValue);
    }

    public static final class RecommendImpressionEntry {

        public String itemId;

        public RecommendImpressionEntry() {
        }

        public RecommendImpressionEntry(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || RecommendImpressionEntry.class != o.getClass()) {
                return false;
            }
            RecommendImpressionEntry that = (RecommendImpressionEntry) o;
            return Objects.equals(itemId, that.itemId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(itemId);
        }
    }
}
