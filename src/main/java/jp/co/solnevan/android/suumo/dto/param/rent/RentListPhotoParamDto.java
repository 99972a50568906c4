/*
 * Carries the parameters for the rent photo list screen: property code, rent and address text, a
 * list of photo objects, two list-response objects, an initial URL and three Boolean flags. The
 * two response objects are not parceled directly. They are converted to JSON strings with a
 * converter from JsonMapper and parsed back into their classes on read. gazoList goes through
 * writeList and readList, and each flag travels in its own one-element boolean array. Both
 * directions create their own converter, and they use the same field order.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import json.JsonConverter;
import json.JsonMapper;

import jp.co.solnevan.android.suumo.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

/**
 *  賃貸の物件リスト（写真一覧）へのパラメータDTO
 */
public class RentListPhotoParamDto implements Parcelable {

    /** 物件CD */
    public String propertyCd;

    /** 賃料 */
    public String rent;

    /** 管理費等 */
    public String expense;

    /** 住所 */
    public String jushoTotalDisp;

    /** 写真リスト */
    public List<PropertyDetailResponseDto.Gazo> gazoList;

    /** 物件リストレスポンスDto */
    public PropertyListResponseDto.Item propertyListResponseDtoItem;

    /** 物件リストレスポンスDtoのJUKO情報 */
    public PropertyListResponseDto.Item.JukoInfo propertyListResponseDtoItemJukoInfo;

    /** 初期表示URL */
    public String initialUrl;

    /** 詳細表示フラグ */
    public Boolean isShowDetail;

    /** 一覧からの遷移フラグ */
    public Boolean isFromList;

    /** JUKOからの遷移フラグ */
    public Boolean isFromJuko;

    public RentListPhotoParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A converter is created for each call and is used for both JSON-encoded fields.
        JsonConverter jsonConverter = new JsonMapper().createConverter();
        dest.writeString(this.propertyCd);
        // gazoList is written second, directly after propertyCd, and the reader restores it at
        // that same position.
        dest.writeList(this.gazoList);
        dest.writeString(this.rent);
        dest.writeString(this.expense);
        dest.writeString(this.jushoTotalDisp);
        // The list item is sent as a JSON string. The reader passes that string to fromJson with
        // the same class to rebuild it.
        dest.writeString(jsonConverter.toJson(this.propertyListResponseDtoItem));
        dest.writeString(jsonConverter.toJson(this.propertyListResponseDtoItemJukoInfo));
        dest.writeString(this.initialUrl);
        // Each flag is sent as its own one-element array, and the three are read back in this same
        // order.
        dest.writeBooleanArray(new boolean[] {this.isShowDetail});
        dest.writeBooleanArray(new boolean[] {this.isFromList});
        dest.writeBooleanArray(new boolean[] {this.isFromJuko});
    }

    public RentListPhotoParamDto(Parcel in) {
        JsonConverter jsonConverter = new JsonMapper().createConverter();
        this.propertyCd = in.readString();
        // The list is created before readList because readList appends into an existing list.
        // Gazo's class loader is passed so each element can be rebuilt.
        this.gazoList = new ArrayList<PropertyDetailResponseDto.Gazo>();
        in.readList(this.gazoList, PropertyDetailResponseDto.Gazo.class.getClassLoader());
        this.rent = in.readString();
        this.expense = in.readString();
        this.jushoTotalDisp = in.readString();
        // The JSON strings are read in the order they were written: the item first, then its JUKO
        // info.
        this.propertyListResponseDtoItem = jsonConverter.fromJson(in.readString(), PropertyListResponseDto.Item.class);
        this.propertyListResponseDtoItemJukoInfo = jsonConverter.fromJson(in.readString(), PropertyListResponseDto.Item.JukoInfo.class);
        this.initialUrl = in.readString();
        // Each read takes element 0 of the next one-element array.
        this.isShowDetail = in.createBooleanArray()[0];
        this.isFromList = in.createBooleanArray()[0];
        this.isFromJuko = in.createBooleanArray()[0];
    }

    public static final Parcelable.Creator<RentListPhotoParamDto> CREATOR = new Parcelable.Creator<RentListPhotoParamDto>() {
        public RentListPhotoParamDto createFromParcel(Parcel source) {
            return new RentListPhotoParamDto(source);
        }

        @Override
        public RentListPhotoParamDto[] newArray(int size) {
            return new RentListPhotoParamDto[size];
        }
    };
    
}
