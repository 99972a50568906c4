/*
 * Carries the inquiry form input (name, kana, contact details, chosen properties, property ids, PR
 * type, message, remarks, agreement flag and a property container view state) as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel walk the same field sequence. The read order must
 * therefore stay identical to the write order: adding, removing or reordering a field on one side
 * only shifts every later read onto the wrong slot. The nested Property type is parceled as a
 * typed list under the same rule.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryPropertyContainerView;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType;

public class RentInquiryConfirmParamDto implements Parcelable {
    public String name;
    public String kana;
    public String email;
    public String phone;
    public String postalCode;
    public ArrayList<Property> properties;
    /**
     * This is a raw List, but writeStringList and createStringArrayList treat its elements as
     * Strings, so only String ids belong in it.
     */
    public List propertyIds;
    public RentListPrType prType;
    public String message;
    public String remarks;
    public boolean agreed;
    public RentInquiryPropertyContainerView.ItemVariable propertyContainer;

    /**
     * Starts both lists empty. createFromParcel also uses this constructor, then replaces both
     * lists with whatever was parceled, including null.
     */
    public RentInquiryConfirmParamDto() {
        properties = new ArrayList<>();
        propertyIds = new ArrayList<>();
    }

    /**
     * Creates an instance without initializing the lists.
     */
    public RentInquiryConfirmParamDto(int unused) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.kana);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.postalCode);
        dest.writeTypedList(this.properties);
        dest.writeStringList(this.propertyIds);
        // prType is written with the fixed PARCELABLE_WRITE_RETURN_VALUE flag rather than the
        // caller's flags. readParcelable at the matching slot restores it with RentListPrType's
        // class loader.
        dest.writeParcelable(this.prType, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.message);
        dest.writeString(this.remarks);
        // The boolean travels as a one-element array, which createFromParcel unpacks with index 0.
        dest.writeBooleanArray(new boolean[]{this.agreed});
        // Written last with the caller's flags, so it must also be read last, using ItemVariable's
        // class loader.
        dest.writeParcelable(this.propertyContainer, flags);
    }

    public static final Parcelable.Creator<RentInquiryConfirmParamDto> CREATOR = new Parcelable.Creator<RentInquiryConfirmParamDto>() {
        @Override
        public RentInquiryConfirmParamDto createFromParcel(Parcel source) {
            RentInquiryConfirmParamDto paramDto = new RentInquiryConfirmParamDto();
            paramDto.name = source.readString();
            paramDto.kana = source.readString();
            paramDto.email = source.readString();
            paramDto.phone = source.readString();
            paramDto.postalCode = source.readString();
            // If writeTypedList was given a null list, this returns null and overwrites the empty
            // list the constructor made.
            paramDto.properties = source.createTypedArrayList(Property.CREATOR);
            paramDto.propertyIds = source.createStringArrayList();
            paramDto.prType = source.readParcelable(RentListPrType.class.getClassLoader());
            paramDto.message = source.readString();
            paramDto.remarks = source.readString();
            paramDto.agreed = source.createBooleanArray()[0];
            paramDto.propertyContainer = source.readParcelable(RentInquiryPropertyContainerView.ItemVariable.class.getClassLoader());
            return paramDto;
        }

        @Override
        public RentInquiryConfirmParamDto[] newArray(int size) {
            return new RentInquiryConfirmParamDto[size];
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
        public String area;
        public String building;
        public String station;
        public String distance;
        public String floor;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine strings in a fixed order, each of which may be null; the Property CREATOR below
            // must read them back in exactly this order.
            dest.writeString(this.name);
            dest.writeString(this.rent);
            dest.writeString(this.address);
            dest.writeString(this.layout);
            dest.writeString(this.area);
            dest.writeString(this.building);
            dest.writeString(this.station);
            dest.writeString(this.distance);
            dest.writeString(this.floor);
        }

        public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel source) {
                // Uses the implicit no-arg constructor, so every field stays null until it is
                // filled from the parcel.
                Property paramDto = new Property();
                paramDto.name = source.readString();
                paramDto.rent = source.readString();
                paramDto.address = source.readString();
                paramDto.layout = source.readString();
                paramDto.area = source.readString();
                paramDto.building = source.readString();
                paramDto.station = source.readString();
                paramDto.distance = source.readString();
                paramDto.floor = source.readString();
                return paramDto;
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }
}
