/*
 * Holds the inquiry data handed to the finish screen as a Parcelable: contact fields, agreement
 * flag, PR type, message, remarks, property ids and a list of Property entries with name, rent,
 * address and layout. It covers much of the confirm-screen DTO's content but uses its own parcel
 * order, with properties first and agreed before prType, so the two parcel layouts are not
 * interchangeable. writeToParcel and createFromParcel must keep the same sequence.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType;

/**
 * UIで画面遷移のたびに渡すデータをまとめて保持するクラス
 */
public class RentInquiryFinishParamDto implements Parcelable {
    public ArrayList<Property> properties;
    public String name;
    public String kana;
    public String email;
    public String phone;
    public String postalCode;
    public boolean agreed;
    public RentListPrType prType;
    public String message;
    public String remarks;
    public ArrayList<String> propertyIds;

    /**
     * Only properties is initialised here; propertyIds stays null until it is assigned or read
     * from a parcel.
     */
    public RentInquiryFinishParamDto() {
        properties = new ArrayList<>();
    }

    /**
     * Creates an instance without initializing the property list.
     */
    public RentInquiryFinishParamDto(int unused) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.properties);
        dest.writeString(this.name);
        dest.writeString(this.kana);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.postalCode);
        // agreed is written as a one-element boolean array and unpacked with index 0 when read.
        dest.writeBooleanArray(new boolean[]{this.agreed});
        // Uses the fixed PARCELABLE_WRITE_RETURN_VALUE flag instead of the caller's flags.
        dest.writeParcelable(this.prType, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.message);
        dest.writeString(this.remarks);
        // A null propertyIds is written as a null list, and createStringArrayList returns null for
        // it on the read side.
        dest.writeStringList(this.propertyIds);
    }

    public static final Parcelable.Creator<RentInquiryFinishParamDto> CREATOR = new Parcelable.Creator<RentInquiryFinishParamDto>() {
        @Override
        public RentInquiryFinishParamDto createFromParcel(Parcel source) {
            RentInquiryFinishParamDto paramDto = new RentInquiryFinishParamDto();
            // Replaces the constructor's empty list; if a null list was written, this field comes
            // back null.
            paramDto.properties = source.createTypedArrayList(Property.CREATOR);
            paramDto.name = source.readString();
            paramDto.kana = source.readString();
            paramDto.email = source.readString();
            paramDto.phone = source.readString();
            paramDto.postalCode = source.readString();
            paramDto.agreed = source.createBooleanArray()[0];
            paramDto.prType = source.readParcelable(RentListPrType.class.getClassLoader());
            paramDto.message = source.readString();
            paramDto.remarks = source.readString();
            paramDto.propertyIds = source.createStringArrayList();
            return paramDto;
        }

        @Override
        public RentInquiryFinishParamDto[] newArray(int size) {
            return new RentInquiryFinishParamDto[size];
        }
    };

    /**
     * データクラス。
     */
    public static class Property implements Parcelable {

        public String name;
        public String rent;
        public String address;
        public String layout;

        /**
         * For callers that already have all four values. The no-arg constructor below is the one
         * the CREATOR uses.
         */
        public Property(String name, String rent, String address, String layout) {
            this.name = name;
            this.rent = rent;
            this.address = address;
            this.layout = layout;
        }

        public Property() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings, written in the order the Property CREATOR reads them back.
            dest.writeString(this.name);
            dest.writeString(this.rent);
            dest.writeString(this.address);
            dest.writeString(this.layout);
        }

        public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel source) {
                Property paramDto = new Property();
                paramDto.name = source.readString();
                paramDto.rent = source.readString();
                paramDto.address = source.readString();
                paramDto.layout = source.readString();
                return paramDto;
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }
}
