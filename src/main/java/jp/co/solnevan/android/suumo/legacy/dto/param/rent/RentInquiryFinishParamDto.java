/*
 * Carries an inquiry's properties, contact fields and markers through a Parcel to the finish step.
 * Property keeps four identifying strings per property and can be built from them directly or from
 * a Parcel. The property list is written first here, an order that differs from the confirm-step
 * parameter class. writeToParcel and the Parcel constructor must therefore be kept in step with
 * each other, not with that class.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType;

public class RentInquiryFinishParamDto implements Parcelable {
    public static class Property implements Parcelable {
        public String propertyCd;
        public String kissCd;
        public String source;
        public String recId;

        public Property () {}

        /**
         * Stores the four arguments as given, null included. The order of the parameters is not
         * the order in which the fields are written to the Parcel.
         */
        public Property (String propertyCd, String kissCd, String source, String recId) {
            this.propertyCd = propertyCd;
            this.kissCd = kissCd;
            this.source = source;
            this.recId = recId;
        }

        public Property (Parcel in) {
            propertyCd = in.readString();
            kissCd = in.readString();
            source = in.readString();
            recId = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(propertyCd);
            dest.writeString(kissCd);
            dest.writeString(source);
            dest.writeString(recId);
        }

        public static final Creator<Property> CREATOR = new Creator<Property>() {
            public Property createFromParcel(Parcel in) {
                return new Property(in);
            }

            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }

    public List<Property> properties = new ArrayList<Property>();
    public String contentCd;
    public String name;
    public String mail;
    public String tel;
    public String other;
    public boolean isRecommendInquiry;
    public RentListPrType prTypeFrom;
    public String hankyoType;
    public String buttonPreset;
    /**
     * This list has no initializer, so a new instance holds null here. writeStringList writes null
     * as a length of -1, and createStringArrayList turns that back into null, so null survives the
     * round trip.
     */
    public List<String> displayedPickups;

    public RentInquiryFinishParamDto() {}

    public RentInquiryFinishParamDto(Parcel in) {
        properties = in.createTypedArrayList(Property.CREATOR);
        contentCd = in.readString();
        name = in.readString();
        mail = in.readString();
        tel = in.readString();
        other = in.readString();
        // Reads the flag as element 0 of a one-element array to match writeBooleanArray. The write
        // side always sends exactly one element, so the index is valid.
        isRecommendInquiry = in.createBooleanArray()[0];
        prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        hankyoType = in.readString();
        buttonPreset = in.readString();
        displayedPickups = in.createStringArrayList();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList sends the size and then passes each Property through its own
        // writeToParcel. A null list is sent as -1 and read back as null.
        dest.writeTypedList(properties);
        dest.writeString(contentCd);
        dest.writeString(name);
        dest.writeString(mail);
        dest.writeString(tel);
        dest.writeString(other);
        dest.writeBooleanArray(new boolean[]{isRecommendInquiry});
        dest.writeParcelable(prTypeFrom, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(hankyoType);
        dest.writeString(buttonPreset);
        dest.writeStringList(displayedPickups);
    }

    public static final Creator<RentInquiryFinishParamDto> CREATOR = new Creator<RentInquiryFinishParamDto>() {
        public RentInquiryFinishParamDto createFromParcel(Parcel in) {
            return new RentInquiryFinishParamDto(in);
        }

        public RentInquiryFinishParamDto[] newArray(int size) {
            return new RentInquiryFinishParamDto[size];
        }
    };
}
