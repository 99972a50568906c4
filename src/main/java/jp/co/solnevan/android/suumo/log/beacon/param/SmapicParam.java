/*
 * Builds the "smk" and "spbc" beacon parameters from a list of entries, each holding one smk and
 * one spbc string. toLogString writes all the smk pairs first and, only when withSpbc is true,
 * appends all the spbc pairs after them. The Parcel and no-argument constructors start with an
 * empty list, while the String constructor seeds one entry. copy builds new entry objects, so
 * editing a copy's entries leaves the source untouched.
 */
package jp.co.solnevan.android.suumo.log.beacon.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import t7.AnalyticsItem;

/**
 * ビーコン送信パラメータ（“smk” および “spbc”）
 */
public class SmapicParam extends ArrayList<SmapicParam.SmapicEntry> implements AnalyticsItem, Parcelable {

    /**
     * Decides whether the spbc pairs are appended; it is also part of equals, hashCode and the
     * parcel form.
     */
    public boolean withSpbc;

    /**
     * The argument is stored in the entry's spbc field, while smk is fixed to "n19".
     */
    public SmapicParam(String smk) {
        add(new SmapicEntry("n19", smk));
    }

    @Override
    public final String toLogString() {
        if (isEmpty()) return "";
        final StringBuilder smk = new StringBuilder();
        final StringBuilder spbc = new StringBuilder();
        for (SmapicEntry smapicEntry : this) {
            // Both builders grow together, so the smk length alone decides the separator for both.
            // StringBuilder.append writes a null field as the text "null". Entries (a,x) and (b,y)
            // give "smk=a&smk=b&spbc=x&spbc=y" when withSpbc is true, and "smk=a&smk=b" when it is
            // false.
            if (smk.length() > 0) {
                smk.append("&");
                spbc.append("&");
            }
            smk.append("smk").append("=").append(smapicEntry.smk);
            spbc.append("spbc").append("=").append(smapicEntry.spbc);
        }
        if (withSpbc) {
            smk.append("&").append(spbc);
        }

        return smk.toString();
    }

    /**
     * ディープコピー
     */
    public final SmapicParam copy() {
        // Uses the no-argument constructor, so the copy does not gain the seeded "n19" entry.
        SmapicParam copy = new SmapicParam();
        copy.withSpbc = this.withSpbc;
        for (SmapicEntry smapicEntry : this) {
            SmapicEntry copyEntry = new SmapicEntry(smapicEntry.smk, smapicEntry.spbc);
            copy.add(copyEntry);
        }
        return copy;
    }

    public static final class SmapicEntry {
        public String smk;
        public String spbc;

        public SmapicEntry() {
        }

        public SmapicEntry(String smk, String spbc) {
            this.smk = smk;
            this.spbc = spbc;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || SmapicEntry.class != o.getClass()) return false;

            SmapicEntry that = (SmapicEntry) o;
            return Objects.equals(this.smk, that.smk) &&
                    Objects.equals(this.spbc, that.spbc);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(smk, spbc);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SmapicParam that = (SmapicParam) o;

        return this.withSpbc == that.withSpbc;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is a flag byte, a count, then smk and spbc for each entry; the Parcel
        // constructor must read them in that exact order.
        dest.writeByte(this.withSpbc ? (byte) 1 : (byte) 0);
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            SmapicEntry entry = get(i);
            dest.writeString(entry.smk);
            dest.writeString(entry.spbc);
        }
    }

    public static final Creator<SmapicParam> CREATOR = new Creator<SmapicParam>() {

        @Override
        public SmapicParam createFromParcel(Parcel in) {
            return new SmapicParam(in);
        }

        @Override
        public SmapicParam[] newArray(int size) {
            return new SmapicParam[size];
        }

    };

    public SmapicParam(Parcel in) {
        // Any nonzero byte restores true, mirroring the 1/0 byte written in writeToParcel.
        withSpbc = in.readByte() != 0;
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            SmapicParam.SmapicEntry entry = new SmapicParam.SmapicEntry(in.readString(), in.readString());
            add(entry);
        }
    }

    public SmapicParam() {}

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), withSpbc);
    }
}
