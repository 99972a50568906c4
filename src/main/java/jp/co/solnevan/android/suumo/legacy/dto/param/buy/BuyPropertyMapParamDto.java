/*
 * Extends the list parameters with what a property map screen needs: names, location, coordinates,
 * nearest-station code lists and an embedded action. setNearestStation fills ensenCds and ekiCds
 * from a JSON string through ParseUtil. The parcel methods write the parent's fields first and
 * then this class's fields, and they read them back in the same order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BUY:物件詳細マップ画面パラメータDTO
 */
public class BuyPropertyMapParamDto extends BuyListParamDto {
	/** プロジェクトコード */
	public String projectCd;
	/** 名称 */
	public String propertyName;
	/** 物件所在地 */
	public String propertyLocation;
	/** 緯度 */
	public String latitude;
	/** 経度 */
	public String longitude;
	/** プロットが可能かどうか */
	public boolean canPlot = true;
	/** 最寄り駅を含む沿線コードリスト */
	public List<String> ensenCds = new ArrayList<>();
	/** 最寄り駅の駅コードリスト */
	public List<String> ekiCds = new ArrayList<>();
	/** 埋め込みアクションパラメータ */
	public BuyEmbedActionDto embedActionDto;

    /**
     * 最寄り駅JSON文字列をセットする。
     * @param jsonStr
     */
    public void setNearestStation(String jsonStr) {
		try {
			// Wrapping the input under a "root" key lets the same parse accept whatever JSON value
			// jsonStr holds. For example, an array such as [{...}] becomes {"root" : [{...}]}.
			JSONObject obj = new JSONObject("{\"root\" : " + jsonStr + "}");

			Object ensenNode = ParseUtil.findValueRecursively(obj, "ensenCd");
			// Each list is replaced only when a value is found. Otherwise the earlier list, empty
			// by default, is kept. The found value is cast to JSONArray.
			if (null != ensenNode) {
				ensenCds = ParseUtil.toNonBlankList((JSONArray)ensenNode);
			}

			Object ekiNode = ParseUtil.findValueRecursively(obj, "ekiCd");
			if (null != ekiNode) {
				ekiCds = ParseUtil.toNonBlankList((JSONArray)ekiNode);
			}

		} catch (JSONException e) {
			//エラーは無視。
		}
	}

    /**
     * The field initializers set canPlot to true and give two empty station lists.
     */
    public BuyPropertyMapParamDto() {}

    /**
     * Reads the parent's fields through super first, then this class's fields in the order
     * writeToParcel wrote them. Note that propertyLocation comes before propertyName in the
     * stream.
     */
    public BuyPropertyMapParamDto(Parcel parcel) {
        super(parcel);
        projectCd = parcel.readString();
        propertyLocation = parcel.readString();
        propertyName = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        canPlot = parcel.createBooleanArray()[0];
        ensenCds = parcel.createStringArrayList();
        ekiCds =  parcel.createStringArrayList();
        embedActionDto = parcel.readParcelable(BuyEmbedActionDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(projectCd);
        parcel.writeString(propertyLocation);
        parcel.writeString(propertyName);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        // canPlot travels as a one-element boolean array, matching createBooleanArray()[0] in the
        // reader.
        parcel.writeBooleanArray(new boolean[] {canPlot});
        parcel.writeStringList(ensenCds);
        parcel.writeStringList(ekiCds);
        parcel.writeParcelable(embedActionDto, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyPropertyMapParamDto> CREATOR = new Creator<BuyPropertyMapParamDto>() {
        @Override
        public BuyPropertyMapParamDto createFromParcel(Parcel parcel) {
            return new BuyPropertyMapParamDto(parcel);
        }

        @Override
        public BuyPropertyMapParamDto[] newArray(int i) {
            return new BuyPropertyMapParamDto[i];
        }
    };

}
