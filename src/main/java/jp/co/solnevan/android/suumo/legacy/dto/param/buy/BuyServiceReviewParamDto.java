/*
 * Carries the contact details a service review screen uses: codes, phone data, hours, holidays, a
 * staff image URL and three flags. writeToParcel and the Parcel constructor must handle the
 * thirteen fields in the same order. Each flag must also be read with the same encoding it was
 * written in.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyServiceReviewParamDto implements Parcelable {
    public String projectCd;
    public String type;
    public String companyCd;
    public String contactCd;
    public boolean canInquiry;
    public String phoneNumber;
    public boolean isFree;
    public String contactName;
    public String hours;
    public String holiDay;
    public String tenpoHosoku;
    public String staffImageUrl;
    public boolean isFrk;

    public BuyServiceReviewParamDto() {}

    public BuyServiceReviewParamDto(Parcel parcel) {
        this.projectCd = parcel.readString();
        this.type = parcel.readString();
        this.companyCd = parcel.readString();
        this.contactCd = parcel.readString();
        // canInquiry arrives as a single byte, where nonzero means true, while isFree and isFrk
        // arrive as one-element boolean arrays. Mixing up these encodings would shift every later
        // read.
        this.canInquiry = parcel.readByte() != 0;
        this.phoneNumber = parcel.readString();
        this.isFree = parcel.createBooleanArray()[0];
        this.contactName = parcel.readString();
        this.hours = parcel.readString();
        this.holiDay = parcel.readString();
        this.tenpoHosoku = parcel.readString();
        this.staffImageUrl = parcel.readString();
        this.isFrk = parcel.createBooleanArray()[0];
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(projectCd);
        parcel.writeString(type);
        parcel.writeString(companyCd);
        parcel.writeString(contactCd);
        // Writes 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (this.canInquiry ? 1 : 0));
        parcel.writeString(this.phoneNumber);
        parcel.writeBooleanArray(new boolean[]{this.isFree});
        parcel.writeString(this.contactName);
        parcel.writeString(this.hours);
        parcel.writeString(this.holiDay);
        parcel.writeString(this.tenpoHosoku);
        parcel.writeString(this.staffImageUrl);
        // isFrk is the last value written, matching the final read in the Parcel constructor.
        parcel.writeBooleanArray(new boolean[]{this.isFrk});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyServiceReviewParamDto> CREATOR = new Creator<BuyServiceReviewParamDto>() {
        @Override
        public BuyServiceReviewParamDto createFromParcel(Parcel parcel) {
            return new BuyServiceReviewParamDto(parcel);
        }

        @Override
        public BuyServiceReviewParamDto[] newArray(int size) {
            return new BuyServiceReviewParamDto[size];
        }
    };
}
