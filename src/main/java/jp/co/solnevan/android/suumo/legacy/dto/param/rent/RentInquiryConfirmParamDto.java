/*
 * Carries an inquiry's contact fields, the list of properties being asked about and related
 * markers through a Parcel to the confirmation step. The nested Property type packs one property's
 * strings. The outer class writes its list with writeTypedList, so each element goes through
 * Property.writeToParcel. The Parcel constructor must read the twelve outer fields in exactly the
 * order writeToParcel writes them, so a new field has to be added at the same position in both.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryPropertyContainerView;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType;

public class RentInquiryConfirmParamDto implements Parcelable {
    public String contentCd;
    public String name;
    public String mail;
    public String tel;
    public String other;
    /**
     * Both lists start empty for a new instance. The Parcel constructor replaces them with what
     * was written, which is null if a null list was written.
     */
    public List<Property> properties = new ArrayList<Property>();
    public List<String> jukoTopPropertyCds = new ArrayList<String>();
    public RentListPrType prTypeFrom;
    public String hankyoType;
    public String buttonPreset;

    public boolean isInputSkip;
    public RentInquiryPropertyContainerView.ItemVariable extendedPropertyInfo;

    public static class Property implements Parcelable {
        public String propertyCd;
        public String imageUrl;
        public String rent;
        public String managementExpense;
        public String address;
        public String company;
        public String source;
        public String kissCd;
        public String recId;

        public Property () {}

        /**
         * Reads the nine strings in the order writeToParcel writes them. A null string comes back
         * as null.
         */
        public Property (Parcel in) {
            propertyCd = in.readString();
            imageUrl = in.readString();
            rent = in.readString();
            managementExpense = in.readString();
            address = in.readString();
            company = in.readString();
            source = in.readString();
            kissCd = in.readString();
            recId = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(propertyCd);
            dest.writeString(imageUrl);
            dest.writeString(rent);
            dest.writeString(managementExpense);
            dest.writeString(address);
            dest.writeString(company);
            dest.writeString(source);
            dest.writeString(kissCd);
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

    public RentInquiryConfirmParamDto() {}

    public RentInquiryConfirmParamDto(Parcel in) {
        contentCd = in.readString();
        name = in.readString();
        mail = in.readString();
        tel = in.readString();
        other = in.readString();
        // createTypedArrayList builds a new ArrayList through Property.CREATOR and pairs with
        // writeTypedList on the write side. A list written as null comes back as null, not as an
        // empty list.
        properties = in.createTypedArrayList(Property.CREATOR);
        jukoTopPropertyCds = in.createStringArrayList();
        prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        hankyoType = in.readString();
        buttonPreset = in.readString();
        // The boolean travels as a one-element array, so element 0 is the flag. writeToParcel
        // always writes a non-null array of length 1, which keeps this index valid.
        isInputSkip = in.createBooleanArray()[0];
        extendedPropertyInfo = in.readParcelable(RentInquiryPropertyContainerView.ItemVariable.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentCd);
        dest.writeString(name);
        dest.writeString(mail);
        dest.writeString(tel);
        dest.writeString(other);
        dest.writeTypedList(properties);
        dest.writeStringList(jukoTopPropertyCds);
        dest.writeParcelable(prTypeFrom, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(hankyoType);
        dest.writeString(buttonPreset);
        dest.writeBooleanArray(new boolean[]{isInputSkip});
        // Unlike prTypeFrom, which is written with PARCELABLE_WRITE_RETURN_VALUE, this nested
        // object receives the caller's flags unchanged.
        dest.writeParcelable(extendedPropertyInfo, flags);
    }

    public static final Creator<RentInquiryConfirmParamDto> CREATOR = new Creator<RentInquiryConfirmParamDto>() {
        public RentInquiryConfirmParamDto createFromParcel(Parcel in) {
            return new RentInquiryConfirmParamDto(in);
        }

        public RentInquiryConfirmParamDto[] newArray(int size) {
            return new RentInquiryConfirmParamDto[size];
        }
    };
}
