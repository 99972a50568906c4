/*
 * Carries the inquiry data on to the completion screen: contact name, kana, address, phone and
 * mail, the source code fromCd, the selected properties, the price-mail opt-in and the budget,
 * room-layout and area choices. As a Parcelable it writes and reads the fields in one fixed order
 * in writeToParcel and the Parcel constructor. Booleans go as single bytes, properties are rebuilt
 * through the nested CREATOR, and string lists are appended into lists created by the field
 * initializers. It has no mail-magazine flag, so its layout lacks the value that follows
 * isPriceMailChecked in RalvoVelConfirmParamDto, and data must be copied field by field.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信完了画面に渡すデータです。
 * 
 */
public class RalvoVelFinishParamDto implements Parcelable {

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
     * Empty by default, and the Parcel constructor replaces it with the list that
     * createTypedArrayList returns.
     */
    public List<Property> properties = new ArrayList<Property>();
    public boolean isPriceMailChecked;
    public String budgetSelect;
    public String budgetValue;
    /**
     * Must be non-null before the Parcel constructor runs, because readStringList fills the
     * existing list in place.
     */
    public List<String> roomLayoutSelects = new ArrayList<String>();
    public List<String> roomLayoutColumns = new ArrayList<String>();
    public String buildingAreaSelect;
    public String buildingAreaValue;

    public RalvoVelFinishParamDto() {
        super();
    }

    public RalvoVelFinishParamDto(Parcel in) {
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
        // Only a stored byte of 1 gives true, and the next read is budgetSelect because this class
        // has no mail-magazine flag.
        isPriceMailChecked = (in.readByte() == 1);
        budgetSelect = in.readString();
        budgetValue = in.readString();
        // The lists are still the empty ones from the field initializers here, so they end up
        // holding exactly the written strings.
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
        // Writes 1 or 0, which the byte comparison in the Parcel constructor reads back.
        dest.writeByte((byte) (isPriceMailChecked ? 1 : 0));
        dest.writeString(budgetSelect);
        dest.writeString(budgetValue);
        dest.writeStringList(roomLayoutSelects);
        dest.writeStringList(roomLayoutColumns);
        dest.writeString(buildingAreaSelect);
        dest.writeString(buildingAreaValue);
    }

    public static final Creator<RalvoVelFinishParamDto> CREATOR = new Creator<RalvoVelFinishParamDto>() {
        @Override
        public RalvoVelFinishParamDto createFromParcel(Parcel in) {
            return new RalvoVelFinishParamDto(in);
        }

        @Override
        public RalvoVelFinishParamDto[] newArray(int size) {
            return new RalvoVelFinishParamDto[size];
        }
    };

    /**
     * Holds one selected property, whose six strings are written and read in the order projectCd,
     * propertyType, propertyName, recommendId, recommendType, baseKbn.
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

        public Property(Parcel parcel) {
            projectCd = parcel.readString();
            propertyType = parcel.readString();
            propertyName = parcel.readString();
            recommendId = parcel.readString();
            recommendType = parcel.readString();
            baseKbn = parcel.readString();
        }

        /**
         * Rebuilds each element of properties in the outer Parcel constructor.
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
    }

}
