/*
 * Carries everything the inquiry confirmation screen shows: the contact's name, kana, address and
 * contact fields, the source code fromCd, the selected properties, two opt-in flags and the
 * budget, room-layout and area choices. As a Parcelable, its writeToParcel and Parcel constructor
 * handle the fields in one fixed order, so any change must touch both at the same position.
 * Properties are a nested Parcelable type rebuilt through its CREATOR. Booleans travel as single
 * bytes, and string lists are appended into the empty lists created by the field initializers.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 問い合わせ確認画面に渡すデータです。
 * 
 */
public class RalvoVelConfirmParamDto implements Parcelable {

    public String nameSei;
    public String nameMei;
    public String kanaSei;
    public String kanaMei;
    public String zip;
    public String prefectureName;
    public String prefectureCode;
    public String cityName;
    public String cityCode;
    public String address;
    public String tel;
    public String mail;
    public int fromCd;
    /**
     * Starts as an empty list so callers can add to it right away, and the Parcel constructor
     * replaces it with the list createTypedArrayList builds.
     */
    public List<Property> properties = new ArrayList<Property>();
    public boolean isPriceMailChecked;
    public boolean isMailMagazineChecked;
    public String budgetSelect;
    public String budgetValue;
    // 間取り
    public List<String> roomLayoutSelects = new ArrayList<String>();
    /**
     * Both layout lists are created here because the Parcel constructor fills them in place with
     * readStringList rather than assigning new lists.
     */
    public List<String> roomLayoutColumns = new ArrayList<String>();
    // 広さ
    public String buildingAreaSelect;
    public String buildingAreaValue;

    public RalvoVelConfirmParamDto() {
        super();
    }

    public RalvoVelConfirmParamDto(Parcel in) {
        nameSei = in.readString();
        nameMei = in.readString();
        kanaSei = in.readString();
        kanaMei = in.readString();
        zip = in.readString();
        prefectureName = in.readString();
        prefectureCode = in.readString();
        cityName = in.readString();
        cityCode = in.readString();
        address = in.readString();
        tel = in.readString();
        mail = in.readString();
        fromCd = in.readInt();
        properties = in.createTypedArrayList(Property.CREATOR);
        // A byte of 1 means true and any other value reads as false, matching the 1 or 0 written
        // in writeToParcel.
        isPriceMailChecked = (in.readByte() == 1);
        // This byte for isMailMagazineChecked has no counterpart in the RalvoVelFinishParamDto
        // layout, so a parcel of one class cannot be read as the other.
        isMailMagazineChecked = (in.readByte() == 1);
        budgetSelect = in.readString();
        budgetValue = in.readString();
        // Field initializers run before this body, so the lists are empty and readStringList
        // appends exactly the strings that were written.
        in.readStringList(roomLayoutSelects);
        in.readStringList(roomLayoutColumns);
        buildingAreaSelect = in.readString();
        buildingAreaValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameSei);
        dest.writeString(nameMei);
        dest.writeString(kanaSei);
        dest.writeString(kanaMei);
        dest.writeString(zip);
        dest.writeString(prefectureName);
        dest.writeString(prefectureCode);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(mail);
        dest.writeInt(fromCd);
        dest.writeTypedList(properties);
        dest.writeByte((byte) (isPriceMailChecked ? 1 : 0));
        dest.writeByte((byte) (isMailMagazineChecked ? 1 : 0));
        dest.writeString(budgetSelect);
        dest.writeString(budgetValue);
        dest.writeStringList(roomLayoutSelects);
        dest.writeStringList(roomLayoutColumns);
        dest.writeString(buildingAreaSelect);
        dest.writeString(buildingAreaValue);
    }

    public static final Creator<RalvoVelConfirmParamDto> CREATOR = new Creator<RalvoVelConfirmParamDto>() {
        @Override
        public RalvoVelConfirmParamDto createFromParcel(Parcel in) {
            return new RalvoVelConfirmParamDto(in);
        }

        @Override
        public RalvoVelConfirmParamDto[] newArray(int size) {
            return new RalvoVelConfirmParamDto[size];
        }
    };

    /**
     * A separate type from RalvoVelFinishParamDto.Property, even though the fields and parcel
     * layout are identical. Passing data between the two screens means copying each field.
     */
    public static class Property implements Parcelable {
        public String projectCd;
        public String propertyType;
        public String propertyName;
        public String recommendId;
        public String recommendType;
        public String baseKbn;

        public Property() {

        }

        /**
         * Reads the six property strings in the order writeToParcel below writes them, projectCd
         * first and baseKbn last.
         */
        public Property(Parcel parcel) {
            projectCd = parcel.readString();
            propertyType = parcel.readString();
            propertyName = parcel.readString();
            recommendId = parcel.readString();
            recommendType = parcel.readString();
            baseKbn = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projectCd);
            dest.writeString(propertyType);
            dest.writeString(propertyName);
            dest.writeString(recommendId);
            dest.writeString(recommendType);
            dest.writeString(baseKbn);
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild properties.
         */
        public static final Creator<Property> CREATOR = new Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel in) {
                return new Property(in);
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }
}
