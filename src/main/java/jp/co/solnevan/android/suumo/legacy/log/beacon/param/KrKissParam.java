/*
 * Holds an ordered list of kiss codes, renders them as repeated kiss= query pairs, and carries
 * them across Parcels. It works like KissParam without the property code: toParams(),
 * writeToParcel with CREATOR, and copy() follow the same patterns with a single string per entry.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class KrKissParam extends ArrayList<KrKissParam.Entry> implements IParam, Parcelable {

    public KrKissParam() {
    }

    public KrKissParam(String kissCd) {
        add(new KrKissParam.Entry(kissCd));
    }

    // region IParam

    @Override
    public String toParams() {
        // An empty list gives "", so no kiss parameter is emitted.
        if (isEmpty()) {
            return "";
        }

        // Codes are joined in list order with "&", so "k1" and "k2" give "kiss=k1&kiss=k2". Values
        // are not URL-encoded, and a null code appears as "null".
        StringBuilder kissBuffer = new StringBuilder();
        for (KrKissParam.Entry entry : this) {
            if (kissBuffer.length() > 0) {
                kissBuffer.append("&");
            }
            kissBuffer.append("kiss=");
            kissBuffer.append(entry.kissCd);
        }
        return kissBuffer.toString();
    }

    // endregion

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Count first, then one string per entry; createFromParcel reads the same layout.
        int n = size();

        dest.writeInt(n);

        for (int i = 0; i < n; i++) {
            KrKissParam.Entry entry = get(i);
            dest.writeString(entry.kissCd);
        }
    }

    public static final Creator<KrKissParam> CREATOR =
            new Creator<KrKissParam>() {
                @Override
                public KrKissParam createFromParcel(Parcel source) {
                    KrKissParam krKissParam = new KrKissParam();
                    int n = source.readInt();
                    for (int i = 0; i < n; i++) {
                        String kissId = source.readString();
                        krKissParam.add(new KrKissParam.Entry(kissId));
                    }
                    return krKissParam;
                }

                @Override
                public KrKissParam[] newArray(int size) {
                    return new KrKissParam[size];
                }
            };

    // endregion

    // region utils

    public KrKissParam copy() {
        // A new list of new Entry objects, so adding to or removing from the copy leaves the
        // original intact.
        KrKissParam krKissParam = new KrKissParam();
        for (KrKissParam.Entry entry : this) {
            krKissParam.add(new KrKissParam.Entry(entry.kissCd));
        }
        return krKissParam;
    }

    // endregion

    public static class Entry {

        public final String kissCd;

        public Entry(String kissCd) {
            this.kissCd = kissCd;
        }

        /**
         * Entries compare by kissCd, which ArrayList's equals and contains rely on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KrKissParam.Entry entry = (KrKissParam.Entry) o;
            return Objects.equals(kissCd, entry.kissCd);
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    kissCd
            );
        }
    }

}
