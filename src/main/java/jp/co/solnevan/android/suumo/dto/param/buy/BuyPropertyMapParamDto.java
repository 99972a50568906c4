/*
 * Extends the list parameters with a property's location, coordinates, nearest-station line and
 * station codes, and an embed action for the property map list. Its parcel holds the parent's data
 * first, through super, followed by this class's fields, so both reading and writing must call the
 * parent first. setNearestStation fills the two station lists from a JSON string.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.i_2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.app.buy.BuyEmbedActionDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物件地図一覧へ遷移する際に渡すパラメータ
 * 
 */
public class BuyPropertyMapParamDto extends BuyListParamDto {

	// プロジェクトCD
	public String projectCd;

	// 物件所在地
	public String propertyLocation;

	// 物件名
	public String propertyName;

	// 緯度
	public String latitude;

	// 経度
	public String longitude;

	// 地図のcanPlot
	public boolean canPlot = true;

	// 最寄り駅の路線
	public List<String> ensenCds = new ArrayList<String>();

	// 最寄り駅の駅
	public List<String> ekiCds = new ArrayList<String>();

	// わいわい地図のembed
	public BuyEmbedActionDto embedActionDto;

	public static final Parcelable.Creator<BuyPropertyMapParamDto> CREATOR = new Parcelable.Creator<BuyPropertyMapParamDto>() {
		public BuyPropertyMapParamDto createFromParcel(Parcel in) {
			return new BuyPropertyMapParamDto(in);
		}

		public BuyPropertyMapParamDto[] newArray(int size) {
			return new BuyPropertyMapParamDto[size];
		}
	};

	public BuyPropertyMapParamDto() {
		super();
	}

	/**
	 * super(in) must come first to consume the parent's part of the parcel, and the reads after it
	 * mirror writeToParcel. createStringArrayList replaces the initialized lists, so a list
	 * written as null comes back as null.
	 */
	public BuyPropertyMapParamDto(Parcel in) {
		super(in);

		projectCd = in.readString();
		propertyLocation = in.readString();
		propertyName = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		canPlot = in.createBooleanArray()[0];

		ensenCds = in.createStringArrayList();
		ekiCds = in.createStringArrayList();

		embedActionDto = (BuyEmbedActionDto) in.readParcelable(BuyEmbedActionDto.class.getClassLoader());
	}

	public void setNearestStation(String nearestStationJsonStr) {
		// If the wrapped text is not valid JSON, the JSONObject constructor throws, the exception
		// is ignored and both lists keep their previous contents.
		try {
			// The input is wrapped as the value of a "root" key so that an array or any other JSON
			// value can be parsed as an object; for example, [...] becomes {"root" : [...]}.
			JSONObject clipList = new JSONObject("{\"root\" : " + nearestStationJsonStr + "}");
			Object json = i_2.H(clipList, "ensenCd");
			// Each list is replaced only when the lookup returns a value; otherwise the earlier
			// list, empty by default, stays.
			if (json != null) {
				ensenCds = i_2.w((JSONArray) json);
			}
			json = i_2.H(clipList, "ekiCd");
			if (json != null) {
				ekiCds = i_2.w((JSONArray) json);
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeString(projectCd);
		dest.writeString(propertyLocation);
		dest.writeString(propertyName);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeBooleanArray(new boolean[] { canPlot });

		dest.writeStringList(ensenCds);
		dest.writeStringList(ekiCds);

		// writeParcelable records the class name with the data, which is why the constructor
		// passes a class loader; a null embedActionDto is read back as null.
		dest.writeParcelable(embedActionDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}
}
