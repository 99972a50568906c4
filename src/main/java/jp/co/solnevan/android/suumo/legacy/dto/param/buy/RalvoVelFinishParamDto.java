/*
 * Carries inquiry values through a Parcel: name and kana parts, zip and address with prefecture
 * and city codes, tel, mail, a fromCd int, a list of Property entries, a price mail flag, and
 * budget, room layout and building area choices. Each value is read back in the order
 * writeToParcel writes it. Nested Property elements are handled by their own writeToParcel and
 * CREATOR inside the typed list.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable inquiry values. It matches RalvoVelConfirmParamDto except that it has no mail
 * magazine flag, so only one flag byte follows the Property list.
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
     * The result of createTypedArrayList replaces this list when the object is read from a Parcel,
     * so it is null after reading if null was written.
     */
    public List<Property> properties = new ArrayList<Property>();
    public boolean isPriceMailChecked;
    public String budgetSelect;
    public String budgetValue;
    /**
     * These lists are initialized eagerly because readStringList in the Parcel constructor writes
     * into existing lists. Without the initializers, that call would hit a null list.
     */
    public List<String> roomLayoutSelects = new ArrayList<String>();
    public List<String> roomLayoutColumns = new ArrayList<String>();
    public String buildingAreaSelect;
    public String buildingAreaValue;
    
    public RalvoVelFinishParamDto(){}
    public RalvoVelFinishParamDto(Parcel parcel){
        this.nameSei = parcel.readString();
        this.nameMei = parcel.readString();
        this.kanaSei = parcel.readString();
        this.kanaMei = parcel.readString();
        this.zip = parcel.readString();
        this.prefectureName = parcel.readString();
        this.prefectureCode = parcel.readString();
        this.cityName = parcel.readString();
        this.cityCode = parcel.readString();
        this.address = parcel.readString();
        this.tel     = parcel.readString();
        this.mail    = parcel.readString();
        this.fromCd      = parcel.readInt();
        // Rebuilds the list through Property.CREATOR, so each element's layout is set by the
        // nested writeToParcel. Two written elements yield a two-element ArrayList.
        this.properties = parcel.createTypedArrayList(Property.CREATOR);
        // Only a byte of exactly 1 reads as true. writeToParcel writes only 1 or 0, so any other
        // value means the reads have drifted out of step with the writes.
        this.isPriceMailChecked = (parcel.readByte() == 1);
        this.budgetSelect = parcel.readString();
        this.budgetValue  = parcel.readString();
        // Copies strings into the existing list. A list written as null leaves it empty rather
        // than null.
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
        parcel.writeInt(this.fromCd);
        parcel.writeTypedList(this.properties);
        // The single flag byte sits directly after the Property list and before budgetSelect. The
        // read side must consume it at this exact position.
        parcel.writeByte((byte) (isPriceMailChecked? 1: 0));
        parcel.writeString(this.budgetSelect);
        parcel.writeString(this.budgetValue);
        parcel.writeStringList(roomLayoutSelects);
        parcel.writeStringList(roomLayoutColumns);
        parcel.writeString(this.buildingAreaSelect);
        parcel.writeString(this.buildingAreaValue);
    }
    
    /**
     * Android requires this public static field to recreate instances. newArray yields an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<RalvoVelFinishParamDto> CREATOR = new Parcelable.Creator<RalvoVelFinishParamDto>() {
        public RalvoVelFinishParamDto createFromParcel(Parcel parcel) {
            return new RalvoVelFinishParamDto(parcel);
        }
        public RalvoVelFinishParamDto[] newArray(int size) {
            return new RalvoVelFinishParamDto[size];
        }
    };
    
    /**
     * A separate type from RalvoVelConfirmParamDto.Property, so a list of one cannot be assigned
     * to the other's properties field.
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
         * Field order here must mirror the nested writeToParcel. The enclosing object reads each
         * element from the same Parcel stream, so a mismatch would shift every value after it.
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
