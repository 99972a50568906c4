/*
 * Carries the data a rent property photo screen needs, such as the property code, image list,
 * rent, fee, address text, list item data and display flags, as a Parcelable so it can be passed
 * between Android components. writeToParcel writes every field in a fixed order and the Parcel
 * constructor reads them back in that same order. The two list-response item objects are sent as
 * Gson JSON strings, and each Boolean flag travels as a one-element boolean array.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RentListPhotoParamDto implements Parcelable{
    /** 物件コード */
    public String propertyCd;
    
    /** 物件画像リスト */
    @Nullable
    public List<PropertyDetailResponseDto.Result.Gazo> gazoList;
    
    /** 賃料 */
    public String rent;
    
    /** 管理費 */
    public String expense;
    
    /** 住所表示文字列 */
    @Nullable
    public String jushoTotalDisp;

    public PropertyListResponseDto.Item propertyListResponseDtoItem;

    public PropertyListResponseDto.Item.JukoInfo propertyListResponseDtoItemJukoInfo;


    /** 初期表示URL */
    public String initialUrl;
    
    /** 詳細を表示するかどうか */
    public Boolean isShowDetail;
    
    /** 一覧からの遷移の場合はTrue */
    public Boolean isFromList;
    
    /** Jukoからの遷移の場合はTrue */
    public Boolean isFromJuko;    

    // For Parcelable
    /**
     * Parcelable 用 
     */
	public static final Parcelable.Creator<RentListPhotoParamDto> CREATOR
    = new Parcelable.Creator<RentListPhotoParamDto>() {
		// The framework calls this when unparcelling; all reading is left to the Parcel
		// constructor.
		public RentListPhotoParamDto createFromParcel(Parcel in) {
		    RentListPhotoParamDto o = new RentListPhotoParamDto(in);
			return o;
		}
	
		public RentListPhotoParamDto[] newArray(int size) {
			return new RentListPhotoParamDto[size];
		}
	};

	/**
	 * コンストラクタ（Parcel用）
	 * @param parcel
	 */
	@SuppressWarnings("unchecked")
    public RentListPhotoParamDto(Parcel parcel) {
		// The two list-response item fields are stored in the Parcel as JSON strings, so Gson
		// rebuilds them here.
		Gson gson = new GsonBuilder().create();
        this.propertyCd = parcel.readString();
        // readList fills an existing list, so an empty list must be created first; elements are
        // rebuilt with the Gazo class loader.
        this.gazoList = new ArrayList<>();
        parcel.readList(gazoList, PropertyDetailResponseDto.Result.Gazo.class.getClassLoader());
        this.rent = parcel.readString();
        this.expense = parcel.readString();
        this.jushoTotalDisp = parcel.readString();
        // Reads must follow exactly the order used in writeToParcel; reading one field out of
        // order shifts every field after it.
        this.propertyListResponseDtoItem = (PropertyListResponseDto.Item) gson.fromJson(parcel.readString(), PropertyListResponseDto.Item.class);
        this.propertyListResponseDtoItemJukoInfo = (PropertyListResponseDto.Item.JukoInfo) gson.fromJson(parcel.readString(), PropertyListResponseDto.Item.JukoInfo.class);
        this.initialUrl = parcel.readString();
        // Each flag was written as a one-element boolean array, so index 0 holds the value, which
        // is then boxed into the Boolean field.
        this.isShowDetail = parcel.createBooleanArray()[0];
        this.isFromList = parcel.createBooleanArray()[0];
        this.isFromJuko = parcel.createBooleanArray()[0];
    }

	/**
	 * コンストラクタ
	 */
	public RentListPhotoParamDto() {
	}
	
	/* (非 Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// Returns 0 because no special contents such as file descriptors are flagged.
		return 0;
	}

	/* (非 Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
        Gson gson = new GsonBuilder().create();
        // This write order is the contract with the Parcel constructor, and any new field must be
        // added at the same position in both.
        parcel.writeString(propertyCd);
        parcel.writeList(gazoList);
        parcel.writeString(rent);
        parcel.writeString(expense);
        parcel.writeString(jushoTotalDisp);
        parcel.writeString(gson.toJson(propertyListResponseDtoItem));
        parcel.writeString(gson.toJson(propertyListResponseDtoItemJukoInfo));
        parcel.writeString(initialUrl);
        // Wrapping each flag in a one-element array matches the createBooleanArray()[0] reads in
        // the constructor.
        parcel.writeBooleanArray(new boolean[] {isShowDetail});
        parcel.writeBooleanArray(new boolean[] {isFromList});
        parcel.writeBooleanArray(new boolean[] {isFromJuko});
	}
}
