/*
 * Bundles condition values, property types and a PropertyListRequestDto into a Parcelable so they
 * can travel in a Parcel. The parcel order is values, propertyTypes, then the request DTO, and the
 * Parcel constructor reads them back in that order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

public class CityConditionParamDto implements Parcelable {

    public static final Parcelable.Creator<CityConditionParamDto> CREATOR = new Parcelable.Creator<CityConditionParamDto>() {
        @Override
        public CityConditionParamDto createFromParcel(Parcel source) {
            return new CityConditionParamDto(source);
        }

        @Override
        public CityConditionParamDto[] newArray(int size) {
            return new CityConditionParamDto[size];
        }
    };
    /** 条件値リスト */
    public List<String> values;
    /** 種目リスト */
    public List<String> propertyTypes;
    /** 物件一覧リクエストDto */
    public PropertyListRequestDto propertyListRequestDto;
    /**
     * Starts with empty lists and a null request DTO; writeParcelable accepts the null.
     */
    public CityConditionParamDto() {
        super();
        values = new ArrayList<String>();
        propertyTypes = new ArrayList<String>();
    }

    public CityConditionParamDto(Parcel source) {
        values = new ArrayList<String>();
        source.readStringList(values);
        propertyTypes = new ArrayList<String>();
        source.readStringList(propertyTypes);
        // The DTO's own class loader is passed so the runtime can find PropertyListRequestDto when
        // it rebuilds the object.
        propertyListRequestDto = source.readParcelable(PropertyListRequestDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.values);
        dest.writeStringList(this.propertyTypes);
        // Any change to this write order must be mirrored in the Parcel constructor, or fields
        // would be read from the wrong positions.
        dest.writeParcelable(this.propertyListRequestDto, flags);
    }
}
