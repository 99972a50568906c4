/*
 * Holds recommendation entries, each a recCode with its recSource, renders them as a single
 * recinfo query value, and carries them across Parcels. toParams() walks the list in order and
 * returns an empty string as soon as one entry lacks a part it needs. writeToParcel and CREATOR
 * share a count-then-pairs layout, and copy() rebuilds the list with new Entry objects.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import calvizo.core.util.StringUtil;

public class KrInquiryRecommendParam extends ArrayList<KrInquiryRecommendParam.Entry> implements IParam, Parcelable {

    public KrInquiryRecommendParam() {
    }

    // region IParam

    @Override
    public String toParams() {
        // An empty list yields "" rather than a bare "recinfo=".
        if (isEmpty()) {
            return "";
        }

        final StringBuilder buffer = new StringBuilder();
        final ArrayList<String> recInfos = new ArrayList<>();
        for (KrInquiryRecommendParam.Entry entry : this) {
            // An entry whose recCode is "orig" contributes just "orig" and needs no recSource. Any
            // other entry contributes "recSource@recCode" and must have both parts non-blank.
            if ("orig".equals(entry.recCode)) {
                if (StringUtil.isBlank(entry.recCode)) {
                    return "";
                } else {
                    recInfos.add(entry.recCode);
                }
            } else if (StringUtil.isBlank(entry.recCode) || StringUtil.isBlank(entry.recSource)) {
                // One incomplete entry discards the whole result, not just that entry.
                return "";
            } else {
                recInfos.add(entry.recSource + "@" + entry.recCode);
            }
        }
        // For example, entries ("orig", null) and ("c1", "s1") give "recinfo=orig_s1@c1".
        buffer.append("recinfo=");
        buffer.append(StringUtil.join(recInfos, "_"));
        return buffer.toString();
    }

    // endregion

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes recCode before recSource for each entry, the order in which createFromParcel
        // reads them back.
        int n = size();

        dest.writeInt(n);

        for (int i = 0; i < n; i++) {
            KrInquiryRecommendParam.Entry entry = get(i);
            dest.writeString(entry.recCode);
            dest.writeString(entry.recSource);
        }
    }

    public static final Creator<KrInquiryRecommendParam> CREATOR =
            new Creator<KrInquiryRecommendParam>() {
                @Override
                public KrInquiryRecommendParam createFromParcel(Parcel source) {
                    KrInquiryRecommendParam krInquiryRecommendParam = new KrInquiryRecommendParam();
                    int n = source.readInt();
                    for (int i = 0; i < n; i++) {
                        String recCode = source.readString();
                        String recSource = source.readString();
                        // The constructor takes (recCode, recSource), matching the read order.
                        krInquiryRecommendParam.add(new KrInquiryRecommendParam.Entry(recCode, recSource));
                    }
                    return krInquiryRecommendParam;
                }

                @Override
                public KrInquiryRecommendParam[] newArray(int size) {
                    return new KrInquiryRecommendParam[size];
                }
            };

    // endregion

    // region utils

    public KrInquiryRecommendParam copy() {
        // Entries are immutable, so sharing their strings is enough for an independent copy.
        KrInquiryRecommendParam krInquiryParam = new KrInquiryRecommendParam();
        for (KrInquiryRecommendParam.Entry entry : this) {
            krInquiryParam.add(new KrInquiryRecommendParam.Entry(entry.recCode, entry.recSource));
        }
        return krInquiryParam;
    }

    // endregion

    public static class Entry {

        public final String recCode;
        public final String recSource;

        public Entry(String recCode, String recSource) {
            this.recCode = recCode;
            this.recSource = recSource;
        }

        /**
         * Entries compare by both recCode and recSource, which ArrayList's equals and contains
         * rely on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KrInquiryRecommendParam.Entry entry = (KrInquiryRecommendParam.Entry) o;
            return Objects.equals(recCode, entry.recCode) &&
                    Objects.equals(recSource, entry.recSource);
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    recCode,
                    recSource
            );
        }
    }

}
