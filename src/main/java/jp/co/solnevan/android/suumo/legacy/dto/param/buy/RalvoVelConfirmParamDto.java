/*
 * Carries inquiry values through a Parcel: name and kana parts, zip and address with prefecture
 * and city codes, tel, mail, a fromCd int, a list of Property entries, two checkbox flags, and
 * budget, room layout and building area choices. Parcel values carry no field names, so the Parcel
 * constructor must read fields in exactly the sequence writeToParcel writes them. Each Property is
 * written and rebuilt through its own writeToParcel and CREATOR as an element of the typed list.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Inquiry values passed through a Parcel. The layout differs from RalvoVelFinishParamDto, which
 * has no mail magazine flag, so a parcel written by one cannot be read as the other.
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
     * Starts as an empty list, but the Parcel constructor replaces it with whatever
     * createTypedArrayList returns, which is null if a null list was written.
     */
    public List<Property> properties = new ArrayList<Property>();
    public boolean isPriceMailChecked;
    public boolean isMailMagazineChecked;
    public String budgetSelect;
    public String budgetValue;
    /**
     * Both string lists must exist before the Parcel constructor body runs, because readStringList
     * fills an existing list and does not create one. Field initializers run before the
     * constructor body, so they do exist.
     */
    public List<String> roomLayoutSelects = new ArrayList<String>();
    public List<String> roomLayoutColumns = new ArrayList<String>();
    public String buildingAreaSelect;
    public String buildingAreaValue;
    
    public RalvoVelConfirmParamDto(){}
    public RalvoVelConfirmParamDto(Parcel parcel){
        this.nameSei   = parcel.readString();
        this.nameMei   = parcel.readString();
        this.kanaSei   = parcel.readString();
        this.kanaMei   = parcel.readString();
        this.zip            = parcel.readString();
        this.prefectureName = parcel.readString();
        this.prefectureCode = parcel.readString();
        this.cityName       = parcel.readString();
        this.cityCode       = parcel.readString();
        this.address   = parcel.readString();
        this.tel       = parcel.readString();
        this.mail      = parcel.readString();
        this.fromCd    = parcel.readInt();
        // Rebuilds each element through Property.CREATOR, so each element's layout is set by the
        // nested writeToParcel. Three written elements yield a three-element ArrayList.
        this.properties = parcel.createTypedArrayList(Property.CREATOR);
        // Each boolean travels as one byte: true is written as 1, and only a byte of 1 reads back
        // as true. The order of these two reads must match the two writeByte calls.
        this.isPriceMailChecked = (parcel.readByte() == 1);
        this.isMailMagazineChecked = (parcel.readByte() == 1);
        this.budgetSelect = parcel.readString();
        this.budgetValue  = parcel.readString();
        // Copies the strings into the existing list. A list written as null reads back here as an
        // empty list, not null.
        parcel.readStringList(roomLayoutSelects);
        parcel.readStringList(roomLayoutColumns);
        this.buildingAreaSelect = parcel.readString();
        this.buildingAreaValue  = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.nameSei);
        parcel.writeString(this.nameMei);
        parcel.writeString(this.kanaSei);
        parcel.writeString(this.kanaMei);
        parcel.writeString(this.zip);
        parcel.writeString(this.prefectureName);
        parcel.writeString(this.prefectureCode);
        parcel.writeString(this.cityName);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.address);
        parcel.writeString(this.tel);
        parcel.writeString(this.mail);
        // fromCd is written as a raw int with no range check, so any value round-trips unchanged.
        parcel.writeInt(this.fromCd);
        parcel.writeTypedList(this.properties);
        parcel.writeByte((byte) (isPriceMailChecked? 1: 0));
        parcel.writeByte((byte) (isMailMagazineChecked? 1: 0));
        parcel.writeString(this.budgetSelect);
        parcel.writeString(this.budgetValue);
        parcel.writeStringList(roomLayoutSelects);
        parcel.writeStringList(roomLayoutColumns);
        parcel.writeString(this.buildingAreaSelect);
        parcel.writeString(this.buildingAreaValue);
    }

    public static final Parcelable.Creator<RalvoVelConfirmParamDto> CREATOR = new Parcelable.Creator<RalvoVelConfirmParamDto>() {
        public RalvoVelConfirmParamDto createFromParcel(Parcel parcel) {
            return new RalvoVelConfirmParamDto(parcel);
        }
        public RalvoVelConfirmParamDto[] newArray(int size) {
            return new RalvoVelConfirmParamDto[size];
        }
    };
    
    /**
     * Parcelled as a typed list element. It is a distinct type from
     * RalvoVelFinishParamDto.Property, even though the fields are the same.
     */
    public static class Property implements Parcelable {
        public String projectCd;
        public String propertyType;
        public String propertyName;
        public String recommendId;
        public String recommendType;
        public String baseKbn;
        
        public Property(){}
        /**
         * Reads the six strings in the same order the nested writeToParcel writes them. The outer
         * list read depends on each element consuming exactly its own values.
         */
        public Property(Parcel parcel){
            this.projectCd = parcel.readString();
            this.propertyType = parcel.readString();
            this.propertyName = parcel.readString();
            this.recommendId = parcel.readString();
            this.recommendType = parcel.readString();
            this.baseKbn = parcel.readString();
        }
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(projectCd);
            parcel.writeString(propertyType);
            parcel.writeString(propertyName);
            parcel.writeString(recommendId);
            parcel.writeString(recommendType);
            parcel.writeString(baseKbn);
        }
        public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>(){
            @Override
            public Property createFromParcel(Parcel source) {
                return new Property(source);
            }
            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }
}
