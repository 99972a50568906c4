/*
 * Bundles condition values, property types and a PropertyListRequestDto for transport in a Parcel.
 * It uses the same three-part layout as CityConditionParamDto: values, propertyTypes, then the
 * request DTO.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

public class StationConditionParamDto implements Parcelable {

    public static final Parcelable.Creator<StationConditionParamDto> CREATOR = new Parcelable.Creator<StationConditionParamDto>() {
        @Override
        public StationConditionParamDto createFromParcel(Parcel source) {
            return new StationConditionParamDto(source);
        }

        @Override
        public StationConditionParamDto[] newArray(int size) {
            return new StationConditionParamDto[size];
        }
    };

    /** 条件値リスト */
    public List<String> values;

    /** 種目リスト */
    public List<String> propertyTypes;

    /** 物件一覧リクエストDto */
    public PropertyListRequestDto propertyListRequestDto;

    /**
     * The lists start empty and the request DTO stays null until callers fill them.
     */
    public StationConditionParamDto() {
        super();
        values = new ArrayList<String>();
        propertyTypes = new ArrayList<String>();
    }

    public StationConditionParamDto(Parcel source) {
        values = new ArrayList<String>();
        source.readStringList(this.values);

        propertyTypes = new ArrayList<String>();
        source.readStringList(propertyTypes);

        // Passing PropertyListRequestDto's class loader lets the runtime find that class when it
        // rebuilds the nested object; a null written by the sender comes back as null.
        this.propertyListRequestDto = source.readParcelable(PropertyListRequestDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here fixes the layout that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.values);
        dest.writeStringList(this.propertyTypes);
        dest.writeParcelable(this.propertyListRequestDto, flags);
    }
}
