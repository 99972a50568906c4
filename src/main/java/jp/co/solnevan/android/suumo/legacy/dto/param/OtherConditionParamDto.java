/*
 * Packs extra search conditions into a Parcel: a list of values, an insertion-ordered key/value
 * text map, an int search type and a PropertyListRequestDto. The map is written as a count
 * followed by that many key and value strings.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

public class OtherConditionParamDto implements Parcelable {

    public static final Parcelable.Creator<OtherConditionParamDto> CREATOR = new Parcelable.Creator<OtherConditionParamDto>() {
        @Override
        public OtherConditionParamDto createFromParcel(Parcel source) {
            return new OtherConditionParamDto(source);
        }

        @Override
        public OtherConditionParamDto[] newArray(int size) {
            return new OtherConditionParamDto[size];
        }
    };
    /**
     * 物件一覧リクエストDto
     */
    public PropertyListRequestDto propertyListRequestDto;
    /**
     * その他こだわり条件
     */
    public List<String> values;
    /**
     * その他こだわり条件テキストマップ
     */
    public Map<String, String> keyValue;
    /**
     * 検索種別
     */
    public int searchType;

    public OtherConditionParamDto() {
        super();
        values = new ArrayList<String>();
        keyValue = new LinkedHashMap<String, String>();
    }

    /**
     * Must read in write order: the list, the map count, the pairs, searchType, then the request
     * DTO. For a map {"a"="x", "b"="y"} the parcel holds 2, "a", "x", "b", "y", and the loop
     * rebuilds the same two entries in that order.
     */
    public OtherConditionParamDto(Parcel source) {

        values = new ArrayList<String>();
        source.readStringList(values);

        int keyValueSize = source.readInt();
        // LinkedHashMap keeps the parcelled key order, matching the order in which the sender
        // iterated.
        keyValue = new LinkedHashMap<String, String>();
        for (int i = 0; i < keyValueSize; i++) {
            String strKey = source.readString();
            String strValue = source.readString();
            keyValue.put(strKey, strValue);
        }
        this.searchType = source.readInt();
        propertyListRequestDto = source.readParcelable(PropertyListRequestDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.values);

        dest.writeInt(this.keyValue.size());
        for (String key : this.keyValue.keySet()) {
            dest.writeString(key);
            dest.writeString(this.keyValue.get(key));
        }

        dest.writeInt(this.searchType);
        dest.writeParcelable(this.propertyListRequestDto, 1);
    }
}
