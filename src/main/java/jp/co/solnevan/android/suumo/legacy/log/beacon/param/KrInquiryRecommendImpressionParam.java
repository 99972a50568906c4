/*
 * Builds the recid and recinfo query text for a recommendation impression. The list holds item
 * ids, recId names the recommendation, and extraKey and extraValue add one optional pair.
 * toParams() produces all or nothing: it returns an empty string unless every required part is
 * present.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import java.util.ArrayList;
import java.util.Objects;

import calvizo.core.util.StringUtil;

public class KrInquiryRecommendImpressionParam extends ArrayList<KrInquiryRecommendImpressionParam.Entry> implements IParam {

    /**
     * Required by toParams(); a blank value suppresses the whole output.
     */
    public String recId;
    // 拡張用
    public String extraKey;
    public String extraValue;

    // region IParam

    @Override
    public String toParams() {
        // Returns "" for an empty list, a blank recId, or (in the loop below) any entry with a
        // blank itemId, so a partial query is never produced.
        if (isEmpty() || StringUtil.isBlank(recId)) {
            return "";
        }

        // For recId "r1" with items "a" and "b" the result is "recid=r1&recinfo=a_b". With
        // extraKey "k" and extraValue "v" it gains "&k=v".
        final StringBuilder buffer = new StringBuilder("recid=");
        final ArrayList<String> itemIds = new ArrayList<>();
        buffer.append(recId);
        for (KrInquiryRecommendImpressionParam.Entry entry : this) {
            if (StringUtil.isBlank(entry.itemId)) {
                return "";
            }
            itemIds.add(entry.itemId);
        }
        buffer.append("&recinfo=");
        buffer.append(StringUtil.join(itemIds, "_"));

        // 拡張用
        if (StringUtil.isNotBlank(extraKey) && StringUtil.isNotBlank(extraValue)) {
            // Both extra parts must be non-blank; otherwise the pair is omitted without any error.
            buffer.append("&");
            buffer.append(extraKey);
            buffer.append("=");
            buffer.append(extraValue);
        }

        return buffer.toString();
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals compares the item lists element by element, so equality needs the same ids
        // in the same order plus matching recId and extras.
        if (!super.equals(o)) return false;
        KrInquiryRecommendImpressionParam that = (KrInquiryRecommendImpressionParam) o;
        return Objects.equals(recId, that.recId) &&
                Objects.equals(extraKey, that.extraKey) &&
                Objects.equals(extraValue, that.extraValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                super.hashCode(),
                recId,
                extraKey,
                extraValue
        );
    }

    public static class Entry {

        public final String itemId;

        public Entry(String itemId) {
            this.itemId = itemId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KrInquiryRecommendImpressionParam.Entry entry = (KrInquiryRecommendImpressionParam.Entry) o;
            return Objects.equals(itemId, entry.itemId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    itemId
            );
        }
    }

}
