/*
 * Holds an ordered list of property code and kiss code pairs that renders itself as beacon query
 * text and can cross process boundaries as a Parcelable. Entries come in through ArrayList methods
 * or the one-pair constructor, and toParams() reads them in list order. writeToParcel and CREATOR
 * share a count-then-pairs layout, and copy() builds an independent list of new Entry objects.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * KRロガーに渡すパラメータKiss各種データ
 */
public class KissParam extends ArrayList<KissParam.Entry> implements IParam, Parcelable {

    public KissParam() {}

    public KissParam(String bukkenCd, String kissCd) {
        add(new KissParam.Entry(bukkenCd, kissCd));
    }

    // region IParam

    @Override
    public String toParams() {
        // An empty list gives "" rather than a lone "&".
        if (isEmpty()) {
            return "";
        }

        // Two buffers are filled side by side so every kiss value comes before every bc value:
        // entries (b1, k1) and (b2, k2) give "kiss=k1&kiss=k2&bc=b1&bc=b2". Values are appended
        // without URL encoding, and a null code appears as the text "null".
        StringBuilder bcBuffer = new StringBuilder();
        StringBuilder kissBuffer = new StringBuilder();
        for (KissParam.Entry entry : this) {
            // bcBuffer's length decides the separator for both buffers; this works because each
            // entry adds to both.
            if (bcBuffer.length() > 0) {
                bcBuffer.append("&");
                kissBuffer.append("&");
            }
            bcBuffer.append("bc");
            bcBuffer.append("=");
            bcBuffer.append(entry.bukkenCd);

            kissBuffer.append("kiss=");
            kissBuffer.append(entry.kissCd);
        }
        return kissBuffer.toString() + "&" + bcBuffer.toString();
    }

    // endregion

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the count, then bukkenCd and kissCd per entry. createFromParcel must read them
        // in this exact order.
        int n = size();

        dest.writeInt(n);

        for (int i = 0; i < n; i++) {
            KissParam.Entry entry = get(i);
            dest.writeString(entry.bukkenCd);
            dest.writeString(entry.kissCd);
        }
    }

    public static final Creator<KissParam> CREATOR =
            new Creator<KissParam>() {
                @Override
                public KissParam createFromParcel(Parcel source) {
                    KissParam kissIdParam = new KissParam();
                    int n = source.readInt();
                    for (int i = 0; i < n; i++) {
                        String bukkenCd = source.readString();
                        String kissId = source.readString();
                        kissIdParam.add(new KissParam.Entry(bukkenCd, kissId));
                    }
                    return kissIdParam;
                }

                @Override
                public KissParam[] newArray(int size) {
                    return new KissParam[size];
                }
            };

    // endregion

    // region utils

    public KissParam copy() {
        // Entries are immutable, so new Entry objects carrying the same strings make the copy
        // independent; adding to or removing from either list leaves the other unchanged.
        KissParam kissParam = new KissParam();
        for (KissParam.Entry entry : this) {
            kissParam.add(new KissParam.Entry(entry.bukkenCd, entry.kissCd));
        }
        return kissParam;
    }

    // endregion

    public static class Entry {

        public final String bukkenCd;
        public final String kissCd;

        public Entry(String bukkenCd, String kissCd) {
            this.bukkenCd = bukkenCd;
            this.kissCd = kissCd;
        }

        /**
         * Value equality on both codes, so ArrayList's equals, contains and indexOf compare
         * entries by content.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KissParam.Entry that = (KissParam.Entry) o;
            return Objects.equals(bukkenCd, that.bukkenCd) &&
                    Objects.equals(kissCd, that.kissCd);
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    bukkenCd,
                    kissCd
            );
        }

    }

}
