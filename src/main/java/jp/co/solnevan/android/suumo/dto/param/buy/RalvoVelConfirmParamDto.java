/*
 * Carries the contents of an inquiry form as a Parcelable: name and kana, postal and address
 * codes, phone and mail, the properties asked about, two mail checkboxes, and the selected budget,
 * layouts and area. The Parcel constructor mirrors writeToParcel field for field. The nested
 * Property type does the same for each list element through writeTypedList and its own CREATOR.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 引数をparcelableで作成できるようにする為のDtoクラス
 */
public class RalvoVelConfirmParamDto implements Parcelable {
	// 姓
	public String nameSei;

	// 名
	public String nameMei;

	// かなせい
	public String kanaSei;

	// カナめい
	public String kanaMei;

	// 郵便番号
	public String zip;

	// 都道府県名
	public String prefectureName;

	// 都道府県コード
	public String prefectureCode;

	// 市区町村名
	public String cityName;

	// 市区町村コード
	public String cityCode;

	// 住所
	public String address;

	// 電話番号
	public String tel;

	// メールアドレス
	public String mail;

	// どこから入力されたか
	public int fromCd;

	// 物件リスト
	public List<Property> properties = new ArrayList<Property>();

	// 価格メールのチェック有無
	public boolean isPriceMailChecked;

	// true:メルマガを受け取る false:それ以外
	public boolean isMailMagazineChecked;

	// お問い合わせ内容 予算 名前
	public String budgetSelect;

	// お問い合わせ内容 予算 値
	public String budgetValue;

	// お問い合わせ内容 間取り 名前
	public List<String> roomLayoutSelects = new ArrayList<String>();

	// お問い合わせ内容 間取り 値
	public List<String> roomLayoutColumns = new ArrayList<String>();

	// お問い合わせ内容 専有面積 名前
	public String buildingAreaSelect;

	// お問い合わせ内容 専有面積 値
	public String buildingAreaValue;

	public static final Parcelable.Creator<RalvoVelConfirmParamDto> CREATOR = new Parcelable.Creator<RalvoVelConfirmParamDto>() {
		public RalvoVelConfirmParamDto createFromParcel(Parcel in) {
			return new RalvoVelConfirmParamDto(in);
		}

		public RalvoVelConfirmParamDto[] newArray(int size) {
			return new RalvoVelConfirmParamDto[size];
		}
	};

	/**
	 * Leaves properties and both string lists as empty lists from their initializers; every other
	 * string is null, both flags are false and fromCd is 0.
	 */
	public RalvoVelConfirmParamDto() {
	}

	public RalvoVelConfirmParamDto(Parcel in) {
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

		// createTypedArrayList builds a new list with Property.CREATOR and replaces the
		// initialized one, so a null list written by writeTypedList comes back as null.
		properties = in.createTypedArrayList(Property.CREATOR);
		// The flags are compared with 1, matching the 1 or 0 that writeToParcel writes.
		isPriceMailChecked = (in.readByte() == 1);
		isMailMagazineChecked = (in.readByte() == 1);
		budgetSelect = in.readString();
		budgetValue = in.readString();
		// readStringList fills the list created by the field initializer, which runs before this
		// body; unlike properties, these two lists are filled in place rather than replaced.
		in.readStringList(roomLayoutSelects);
		in.readStringList(roomLayoutColumns);
		buildingAreaSelect = in.readString();
		buildingAreaValue = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel layout is twelve strings, fromCd, the property list, two flag bytes, then the inquiry
	 * strings and lists. It differs from the RalvoVelFinishParamDto layout by the extra
	 * isMailMagazineChecked byte, so a parcel from one cannot be read as the other.
	 */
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
		// Each element is written with the nested Property.writeToParcel, and the constructor
		// rebuilds them with Property.CREATOR, so the element type on both sides must be this
		// nested class.
		dest.writeTypedList(properties);
		dest.writeByte((byte) (isPriceMailChecked ? 1 : 0));
		dest.writeByte((byte) (isMailMagazineChecked ? 1 : 0));
		dest.writeString(budgetSelect);
		dest.writeString(budgetValue);
		dest.writeStringList(roomLayoutSelects);
		dest.writeStringList(roomLayoutColumns);
		dest.writeString(buildingAreaSelect);
		dest.writeString(buildingAreaValue);
	}

	/**
	 * One entry of properties, with six strings written and read in declaration order. The outer
	 * list calls and this class's CREATOR handle every element.
	 */
	public static class Property implements Parcelable {
		public String projectCd;

		public String propertyType;

		public String propertyName;

		public String recommendId;

		public String recommendType;

		public String baseKbn;

		public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
			public Property createFromParcel(Parcel in) {
				return new Property(in);
			}

			public Property[] newArray(int size) {
				return new Property[size];
			}
		};

		public Property() {
		}

		/**
		 * Must read in the same order as writeToParcel below, since each element's strings sit
		 * back to back inside the outer parcel.
		 */
		public Property(Parcel in) {
			projectCd = in.readString();
			propertyType = in.readString();
			propertyName = in.readString();
			recommendId = in.readString();
			recommendType = in.readString();
			baseKbn = in.readString();
		}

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
