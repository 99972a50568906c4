/*
 * Holds every search condition for a property count query and turns it into the parameter list the
 * count API expects. An instance can be created empty, copied from a PropertyListRequestDto, or
 * restored from a Parcel written by writeToParcel, and the Parcel constructor must read fields in
 * exactly the order they were written. toParam emits simple conditions as one key per value and
 * range lists as MIN/MAX pairs taken from their first two entries. It gathers many condition codes
 * into a combined SJOKEN value built once per type code, and the first type code steers the GSK
 * defaults and how the A and B codes are expanded.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.n_2;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import code.CodeTables;

import array.ArrayUtils;

import collection.ListUtils;

import text.StringUtils;

/**
 * 物件件数取得API用リクエストDTO
 */
public class PropertyCountRequestDto implements RequestDto, Parcelable {

	/**
	 * Type codes; each entry gets its own SJOKEN value, and the first entry also decides the GSK,
	 * A/B and "061" handling in toParam.
	 */
	public List<String> type = new ArrayList<String>();
	
	public List<String> area = new ArrayList<String>();
	
	public List<String> prefecture = new ArrayList<String>();
	
	public List<String> countAxis = new ArrayList<String>();
	
	/**
	 * Raw condition codes; A01, A02, B01 and B02 are not sent directly but mapped per type in
	 * toParam, while other codes are merged into SJOKEN.
	 */
	public List<String> sjoken = new ArrayList<String>();
	
	public List<String> city = new ArrayList<String>();
	
	/**
	 * Only the first line code is sent.
	 */
	public List<String> line = new ArrayList<String>();
	
	public List<String> station = new ArrayList<String>();

	public List<String> buildingType = new ArrayList<String>();

	/**
	 * Range as [min, max]: index 0 becomes CHINRYOMIN and index 1 CHINRYOMAX, later entries are
	 * ignored, and an empty entry leaves that bound out.
	 */
	public List<String> rent = new ArrayList<String>();

	public List<String> rentRoomLayout = new ArrayList<String>();

	public List<String> orientation = new ArrayList<String>();

	public List<String> rentConditions = new ArrayList<String>();

	public List<String> structure = new ArrayList<String>();

	/**
	 * Min/max pair in the same layout as rent, sent as FR_SENYUMENMIN and FR_SENYUMENMAX.
	 */
	public List<String> rentArea = new ArrayList<String>();

	/**
	 * Min/max pair sent as KAMIN and KAMAX.
	 */
	public List<String> price = new ArrayList<String>();

	/**
	 * Read only when hasPriceUndecided is true, where it chooses which key of
	 * PRICE_UNDECIDED_CODES goes out as KM; defaults to true.
	 */
	public boolean priceUndecided = true;

	/**
	 * Min/max pair sent as MENMIN and MENMAX; the converting constructor fills it from the list
	 * request's area field, not into this class's area.
	 */
	public List<String> exclusiveArea = new ArrayList<String>();

	public List<String> roomLayout = new ArrayList<String>();

	public List<String> propertyStatus = new ArrayList<String>();

	/**
	 * Min/max pair sent as TMENMIN and TMENMAX.
	 */
	public List<String> landArea = new ArrayList<String>();

	public List<String> ownership = new ArrayList<String>();

	public List<String> housingOption = new ArrayList<String>();

	public List<String> buildingOption = new ArrayList<String>();

	public List<String> stationConvenience = new ArrayList<String>();

	public List<String> stories = new ArrayList<String>();

	/**
	 * Left out of the parameters when empty or "0".
	 */
	public String sort;

	/**
	 * Sent as ET; includeBus has an effect only when this is set.
	 */
	public String walkTime;

	public String buildingAge;

	public boolean hasPriceUndecided;

	public boolean includeBus;

	/**
	 * Left out when empty or "0"; buildingRestriction and scale follow the same rule.
	 */
	public String occupancyDate;

	/**
	 * A single code merged into SJOKEN unless it is empty or "003".
	 */
	public String landStatus;

	public String buildingRestriction;

	public String scale;

	public String pet;

	public boolean includeLand;

	/**
	 * Sent as JUKO_NAYOSE_KBN when set; the converting constructor sets it to "1" when the list
	 * request's types contain "040".
	 */
	public String nayoseKbn;
	
	/**
	 * When true, the codes that toParam derives from A01/A02 and B01/B02 are written back into
	 * SJOKEN as the raw A/B codes.
	 */
	public boolean isReinsNoConvert;
	
	/**
	 * コンストラクタ
	 */
	public PropertyCountRequestDto(){
		
	}

	/**
	 * 物件一覧条件DTOから変換するコンストラクタ
	 * @param listRequestDto 物件一覧リクエスト用DTO
	 */
	public PropertyCountRequestDto(PropertyListRequestDto listRequestDto) {
		// Each list is copied into a new ArrayList, so later changes to the source lists do not
		// reach this object.
		this.rent = new ArrayList<String>(listRequestDto.rent);
		this.rentConditions = new ArrayList<String>(listRequestDto.rentConditions);
		this.rentRoomLayout = new ArrayList<String>(listRequestDto.rentRoomLayout);
		this.buildingType = new ArrayList<String>(listRequestDto.buildingType);
		this.structure = new ArrayList<String>(listRequestDto.structure);
		this.walkTime = listRequestDto.walkTime;
		this.rentArea = new ArrayList<String>(listRequestDto.rentArea);
		this.buildingAge = listRequestDto.buildingAge;
		this.orientation = new ArrayList<String>(listRequestDto.orientation);
		// A "040" type in the source only sets nayoseKbn to "1" here.
		if (listRequestDto.type.contains("040")) {
			this.nayoseKbn = "1";
		}
		this.price = new ArrayList<String>(listRequestDto.price);
		this.hasPriceUndecided = listRequestDto.hasPriceUndecided;
		this.priceUndecided = listRequestDto.priceUndecided;
		// The list request's area becomes exclusiveArea, the MENMIN/MENMAX range.
		this.exclusiveArea = new ArrayList<String>(listRequestDto.area);
		this.roomLayout = new ArrayList<String>(listRequestDto.roomLayout);
		this.includeBus = listRequestDto.includeBus;
		this.propertyStatus = new ArrayList<String>(listRequestDto.propertyStatus);
		this.occupancyDate = listRequestDto.occupancyDate;
		this.isReinsNoConvert = listRequestDto.isReinsNoConvert;
		this.ownership = new ArrayList<String>(listRequestDto.ownership);
		this.housingOption = new ArrayList<String>(listRequestDto.housingOption);
		this.buildingOption = new ArrayList<String>(listRequestDto.buildingOption);
		// landStatus is a list in the source but a single value here: only its first entry is
		// kept, and an empty source list leaves it null.
		if (ListUtils.isNotEmpty(listRequestDto.landStatus)) {
			this.landStatus = listRequestDto.landStatus.get(0);
		}
		this.buildingRestriction = listRequestDto.buildingRestriction;
		this.scale = listRequestDto.scale;
		this.landArea = new ArrayList<String>(listRequestDto.landArea);
		this.stationConvenience = new ArrayList<String>(listRequestDto.stationConvenience);
		this.stories = new ArrayList<String>(listRequestDto.stories);
		this.includeLand = listRequestDto.includeLand;
		this.pet = listRequestDto.pet;
		// The source's others list becomes sjoken, the raw condition codes.
		this.sjoken = new ArrayList<String>(listRequestDto.others);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		// For each multi-valued key, every non-empty value is passed to n_2.f with its key and the
		// list; empty strings are skipped.
		if (ListUtils.isNotEmpty(this.type)) {
			for (String value : this.type) {
				if (StringUtils.isNotEmpty(value)) {
					n_2.f("SE", value, list);
				}
			}
		}
		if (ListUtils.isNotEmpty(this.area)) {
			for (String value : this.area) {
				if (StringUtils.isNotEmpty(value)) {
					n_2.f("AR", value, list);
				}
			}
		}
		if (ListUtils.isNotEmpty(this.prefecture)) {
			for (String value : this.prefecture) {
				if (StringUtils.isNotEmpty(value)) {
					n_2.f("TF", value, list);
				}
			}
		}
		if (ListUtils.isNotEmpty(this.countAxis)) {
			for (String value : this.countAxis) {
				if (StringUtils.isNotEmpty(value)) {
					n_2.f("COUNT_AXIS", value, list);
				}
			}
		}
		if (StringUtils.isNotEmpty(this.nayoseKbn)) {
			list.add(new Param2("JUKO_NAYOSE_KBN", this.nayoseKbn));
		}
		if (ListUtils.isNotEmpty(this.city)) {
			for (String value : this.city) {
				if (StringUtils.isNotEmpty(value)) {
					n_2.f("SC", value, list);
				}
			}
		}
		// Only the first line code is used, even when more are present.
		if (ListUtils.isNotEmpty(this.line)) {
			String value = this.line.get(0);
			if (StringUtils.isNotEmpty(value)) {
				n_2.f("S", value, list);
			}
		}
		if (ListUtils.isNotEmpty(this.station)) {
			for (String value : this.station) {
				if (StringUtils.isNotEmpty(value)) {
					n_2.f("E", value, list);
				}
			}
		}
		// 物種チェック
		if(!this.type.contains("040")){
			// When no type is "040", GSK is emitted three times, with "00", "01" and "02".
			list.add(new Param2("GSK", "00"));
			list.add(new Param2("GSK", "01"));
			n_2.f("GSK", "02", list);
		}
		// 賃料
		if (ListUtils.isNotEmpty(rent)) {
			// Index 0 gives the minimum and index 1 the maximum, e.g. ["", "80000"] sends only
			// CHINRYOMAX=80000.
			for (int i = 0; i < rent.size(); i++) {
				if (!TextUtils.isEmpty(rent.get(i)) && i == 0) {
					list.add(new Param2("CHINRYOMIN", rent.get(i)));
				} else if (!TextUtils.isEmpty(rent.get(i)) && i == 1) {
					list.add(new Param2("CHINRYOMAX", rent.get(i)));
				}
			}
		}
		// [CJOKEN]
		for (String cjoken : rentConditions) {
			// Unlike most lists here, rentConditions and structure values are passed on without an
			// emptiness check.
			n_2.f("CJOKEN", cjoken, list);
		}

		// [CINM]間取り
		for (String cinm : this.rentRoomLayout) {
			if (!TextUtils.isEmpty(cinm)) {
				n_2.f("CINM", cinm, list);
			}
		}
		// [TSHURUI]建物種別
		for (String tshurui : this.buildingType) {
			if (!TextUtils.isEmpty(tshurui)) {
				n_2.f("TSHURUI", tshurui, list);
			}
		}
		// [KOZO]構造
		for (String kozo : this.structure) {
			n_2.f("KOZO", kozo, list);
		}
		// [ET]徒歩・バス
		if (!TextUtils.isEmpty(walkTime)) {
			list.add(new Param2("ET", walkTime));
		}

		// 専有面積
		if (ListUtils.isNotEmpty(rentArea)) {
			for (int i = 0; i < rentArea.size(); i++) {
				if (!TextUtils.isEmpty(rentArea.get(i)) && i == 0) {
					list.add(new Param2("FR_SENYUMENMIN", rentArea.get(i)));
				} else if (!TextUtils.isEmpty(rentArea.get(i)) && i == 1) {
					list.add(new Param2("FR_SENYUMENMAX", rentArea.get(i)));
				}
			}
		}
		// [CN]築年数　
		if (!TextUtils.isEmpty(buildingAge)) {
			list.add(new Param2("CN", buildingAge));
		}
		// [HOUI]向き
		for (String houi : orientation) {
			if (!TextUtils.isEmpty(houi)) {
				n_2.f("HOUI", houi, list);
			}
		}

		// 価格
		if(ListUtils.isNotEmpty(price)){
			for(int i = 0; i < price.size(); i++){
				if(!TextUtils.isEmpty(price.get(i)) && i == 0){
					list.add(new Param2("KAMIN", price.get(i)));
				}else if(!TextUtils.isEmpty(price.get(i)) && i == 1){
					list.add(new Param2("KAMAX", price.get(i)));
				}
			}	
		}
		// 価格　未定の取り扱い
		if (this.hasPriceUndecided) {
			if (this.priceUndecided) {
				list.add(new Param2("KM", (String)CodeTables.PRICE_UNDECIDED_CODES.keySet().toArray()[1]));
			} else {
				list.add(new Param2("KM", (String)CodeTables.PRICE_UNDECIDED_CODES.keySet().toArray()[0]));
			}
		}
		// 面積範囲
		if(ListUtils.isNotEmpty(exclusiveArea)){
			for(int i = 0; i < exclusiveArea.size(); i++){
				if(!TextUtils.isEmpty(exclusiveArea.get(i)) && i == 0){
					list.add(new Param2("MENMIN", exclusiveArea.get(i)));
				}else if(!TextUtils.isEmpty(exclusiveArea.get(i)) && i == 1){
					list.add(new Param2("MENMAX", exclusiveArea.get(i)));
				}
			}	
		}
		// 間取り
		for (String layout : roomLayout) {
			if (!TextUtils.isEmpty(layout)) {
				n_2.f("M", layout, list);
			}
		}
		// バスを含む
		if (!TextUtils.isEmpty(walkTime) && this.includeBus) {
			// BF, taken from the first key of BUS_CODES, is added only when a walk time is set and
			// includeBus is true.
			list.add(new Param2("BF", (String)CodeTables.BUS_CODES.keySet().toArray()[0]));
		}
		// 建物状況
		for (String jokyo : this.propertyStatus) {
			if (!TextUtils.isEmpty(jokyo)) {
				n_2.f("JOKYO", jokyo, list);
			}
		}
		// 入居可能日
		if ( !TextUtils.isEmpty(this.occupancyDate) && !"0".equals(this.occupancyDate) ) {
			// "0" counts as no value, so NYUKYO is left out.
			list.add(new Param2("NYUKYO", occupancyDate));
		}
		// 建築条件
		if ( !TextUtils.isEmpty(this.buildingRestriction) && !"0".equals(this.buildingRestriction) ) {
			list.add(new Param2("KJOKEN", buildingRestriction));
		}
		// 建築規模
		if ( !TextUtils.isEmpty(this.scale) && !"0".equals(this.scale) ) {
			list.add(new Param2("KIBO", scale));
		}
		// 土地面積
		if(ListUtils.isNotEmpty(landArea)){
			for(int i = 0; i < landArea.size(); i++){
				if(!TextUtils.isEmpty(landArea.get(i)) && i == 0){
					list.add(new Param2("TMENMIN", landArea.get(i)));
				}else if(!TextUtils.isEmpty(landArea.get(i)) && i == 1){
					list.add(new Param2("TMENMAX", landArea.get(i)));
				}
			}	
		}
		// PET可能かどうか
		if (!TextUtils.isEmpty(this.pet)) {
			list.add(new Param2("PET", this.pet));
		}
		
		// 二重パラメータ
		String se = type.get(0);
		ArrayList<String> sjokenList = new ArrayList<String>();
		// A01, A02, B01 and B02 are dropped here and re-added below as type-specific codes; "061"
		// with type "040" also brings "003", so ["061","A01"] with type "040" yields
		// ["003","061"].
		for (String sjoken : sjoken) {
			if ("040".equals(se) && "061".equals(sjoken)) {
				sjokenList.add("003");
				sjokenList.add(sjoken);
			} else if (!ArrayUtils.containsAny(sjoken, "A01", "A02", "B01", "B02")) {
				sjokenList.add(sjoken);
			}
		}
		// 建物条件
		if (this.sjoken.contains("A01") || this.sjoken.contains("A02")) {
			if ("011".equals(se)) {
				sjokenList.add("073");
			} else if ("020".equals(se)) {
				sjokenList.add("020");
			} else if ("021".equals(se)) {
				sjokenList.add("023");
			}
		}
		// Same rule for B01 and B02, each matched type adding one code.
		if (this.sjoken.contains("B01") || this.sjoken.contains("B02")) {
			if ("011".equals(se)) {
				sjokenList.add("074");
			} else if ("020".equals(se)) {
				sjokenList.add("055");
			} else if ("021".equals(se)) {
				sjokenList.add("059");
			}
		}
		// 権利関係
		for (String value : this.ownership) {
			// The option lists are appended as they are, skipping only empty strings, and
			// duplicates are kept.
			if (StringUtils.isNotEmpty(value)) {
				sjokenList.add(value);
			}
		}
		// 住居・室内条件
		for (String value : this.housingOption) {
			if (StringUtils.isNotEmpty(value)) {
				sjokenList.add(value);
			}
		}
		// 建物条件
		for (String value : this.buildingOption) {
			if (StringUtils.isNotEmpty(value)) {
				sjokenList.add(value);
			}
		}
		// 土地条件
		if (!TextUtils.isEmpty(this.landStatus) && !"003".equals(this.landStatus)) {
			// landStatus "003" is never added.
			sjokenList.add(this.landStatus);
		}
		// 鉄道・駅条件
		for (String value : this.stationConvenience) {
			if (StringUtils.isNotEmpty(value)) {
				sjokenList.add(value);
			}
		}
		// 建物階数
		for (String value : this.stories) {
			if (StringUtils.isNotEmpty(value)) {
				sjokenList.add(value);
			}
		}
		// 種別ごとに条件を連結してSJOKENとして追加
		for (String v : this.type) {
			// Each type gets its own SJOKEN value, made of the type code followed by a sorted copy
			// of the collected codes, e.g. type "020" with codes ["061","003"] gives "020003061";
			// nothing is sent when no codes were collected.
			ArrayList<String> sjokenListClone = new ArrayList<String>();
			sjokenListClone.addAll(sjokenList);
			if (sjokenListClone.size() != 0) {
				Collections.sort(sjokenListClone);
				StringBuilder sb = new StringBuilder();
				sb.append(v);
				for (String sjoken : sjokenListClone) {
					// With isReinsNoConvert, the A code mapped for se is replaced by whichever of
					// A01 and A02 the raw sjoken holds (both give "A01A02"), and the B branch does
					// the same for B01 and B02; the A/B text sits where the mapped code sorted.
					if (this.isReinsNoConvert && (("011".equals(se) && "073".equals(sjoken)) || ("020".equals(se) && "020".equals(sjoken)) || ("021".equals(se) && "023".equals(sjoken)))) {
						sb.append(this.sjoken.contains("A01") ? "A01" : "");
						sb.append(this.sjoken.contains("A02") ? "A02" : "");
					} else if (this.isReinsNoConvert && (("011".equals(se) && "074".equals(sjoken)) || ("020".equals(se) && "055".equals(sjoken)) || ("021".equals(se) && "059".equals(sjoken)))) {
						sb.append(this.sjoken.contains("B01") ? "B01" : "");
						sb.append(this.sjoken.contains("B02") ? "B02" : "");
					} else {
						sb.append(sjoken);
					}
				}
				list.add(new Param2("SJOKEN", sb.toString()));
			}
		}
		// SORT is added last, and only when it holds something other than "0".
		if (!TextUtils.isEmpty(this.sort) && !"0".equals(this.sort)) {
			list.add(new Param2("SORT", this.sort));
		}
		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order is the read order of the Parcel constructor; adding or moving a field
		// means changing both in step.
		out.writeStringList(type);
		out.writeStringList(area);
		out.writeStringList(prefecture);
		out.writeStringList(countAxis);
		out.writeStringList(sjoken);
		out.writeString(nayoseKbn);
		out.writeStringList(city);
		out.writeStringList(line);
		out.writeStringList(station);
		out.writeString(sort);
		out.writeStringList(buildingType);
		out.writeString(walkTime);
		out.writeString(buildingAge);
		out.writeStringList(rent);
		out.writeStringList(rentRoomLayout);
		out.writeStringList(orientation);
		out.writeStringList(rentConditions);
		out.writeStringList(structure);
		out.writeStringList(rentArea);
		out.writeStringList(price);
		// Booleans are written as one-element arrays and read back with createBooleanArray()[0].
		out.writeBooleanArray(new boolean[] { hasPriceUndecided });
		out.writeBooleanArray(new boolean[] { priceUndecided });
		out.writeStringList(exclusiveArea);
		out.writeStringList(roomLayout);
		out.writeBooleanArray(new boolean[] { includeBus });
		out.writeStringList(propertyStatus);
		out.writeString(occupancyDate);
		out.writeBooleanArray(new boolean[] { isReinsNoConvert });
		out.writeStringList(ownership);
		out.writeStringList(housingOption);
		out.writeStringList(buildingOption);
		out.writeString(landStatus);
		out.writeString(buildingRestriction);
		out.writeString(scale);
		out.writeStringList(landArea);
		out.writeString(pet);
		out.writeStringList(stationConvenience);
		out.writeStringList(stories);
		out.writeBooleanArray(new boolean[] { includeLand });
	}
	
	/**
	 * Parcelから復元するコンストラクタ
	 */
	public PropertyCountRequestDto(Parcel in) {
		// The field initializers have already created the lists, so readStringList fills those
		// instances in the order writeToParcel wrote them.
		in.readStringList(type);
		in.readStringList(area);
		in.readStringList(prefecture);
		in.readStringList(countAxis);
		in.readStringList(sjoken);
		nayoseKbn = in.readString();
		in.readStringList(city);
		in.readStringList(line);
		in.readStringList(station);
		sort = in.readString();
		in.readStringList(buildingType);
		walkTime = in.readString();
		buildingAge = in.readString();
		in.readStringList(rent);
		in.readStringList(rentRoomLayout);
		in.readStringList(orientation);
		in.readStringList(rentConditions);
		in.readStringList(structure);
		in.readStringList(rentArea);
		in.readStringList(price);
		// Each boolean comes back from its own one-element array, matching writeToParcel.
		hasPriceUndecided = in.createBooleanArray()[0];
		priceUndecided = in.createBooleanArray()[0];
		in.readStringList(exclusiveArea);
		in.readStringList(roomLayout);
		includeBus = in.createBooleanArray()[0];
		in.readStringList(propertyStatus);
		occupancyDate = in.readString();
        isReinsNoConvert = in.createBooleanArray()[0];
        in.readStringList(ownership);
        in.readStringList(housingOption);
        in.readStringList(buildingOption);
        landStatus = in.readString();
        buildingRestriction = in.readString();
        scale = in.readString();
        in.readStringList(landArea);
        pet = in.readString();
        in.readStringList(stationConvenience);
        in.readStringList(stories);
        includeLand = in.createBooleanArray()[0];
	}
	
	/**
	 * 機能 : オブジェクト生成のために、parcelable interfaceを使用するときに必要
	 * 引数 : {@link Parcel}
	 * 返り値 : {@link PropertyCountRequestDto[]}
	 */
	public static final Parcelable.Creator<PropertyCountRequestDto> CREATOR = new Parcelable.Creator<PropertyCountRequestDto>() {
		/**
		 * 機能 : Parcelからオブジェクトを復元する
		 * 引数 : {@link Parcel}
		 * 返り値 : {@link PropertyCountRequestDto}
		 */
		@Override
		public PropertyCountRequestDto createFromParcel(Parcel in) {
			// Delegates to the Parcel constructor, so values come back in writeToParcel order.
			return new PropertyCountRequestDto(in);
		}

		/**
		 * 機能 : 指定サイズの配列を作る
		 * 引数 : int - サイズ
		 * 返り値 : {@link PropertyCountRequestDto[]}
		 */
		@Override
		public PropertyCountRequestDto[] newArray(int size) {
			return new PropertyCountRequestDto[size];
		}
	};
	
}
