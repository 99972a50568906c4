/*
 * Holds the search conditions of the property list and flattens them into repeated key/value
 * parameters for the list request, plus the Parcelable round trip for passing them between
 * components. toParam walks the fields in a fixed sequence, skipping blank values, expanding
 * two-element lists into MIN/MAX keys, and folding several code lists into one SJOKEN string per
 * property type. The two area methods move area into landArea, which only affects the request if
 * they run before toParam. toParamNewArrivalMs reuses toParam and swaps only the UPD value.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import code.CodeTables;

import array.ArrayUtils;

import collection.ListUtils;

import text.StringUtils;

/**
 * 物件リストにリクエストするための情報を扱うDTO。
 */
public class PropertyListRequestDto implements RequestDto, Parcelable {
	/** 以前の面積選択肢の値リスト */
	private static final List<String> OLD_LAND_AREA_RANGE = Arrays.asList("20", "25", "30", "40", "50");

	/** ページ */
	public String page;
	/** 物件種別 */
	public List<String> type = new ArrayList<String>();
	/** 路線・駅 */
	public List<String> station = new ArrayList<String>();
	/** 市区町村 */
	public List<String> city = new ArrayList<String>();
	/** 都道府県 */
	public String prefectureCd;
	/** 建物種別 */
	public List<String> buildingType = new ArrayList<String>();
	/** 最寄駅までの歩行分数 */
	public String walkTime;
	/** 面積 */
	public List<String> area = new ArrayList<String>();
	/** 築年数 */
	public String buildingAge;
	/** 距離 */
	public String distance;
	/** その他の条件 */
	public List<String> others = new ArrayList<String>();
	/** ソート順 */
	public String sort;
	/** 物件コード */
	public List<String> propertyCd = new ArrayList<String>();
	/** バス込み */
	public boolean includeBus;
	/** 画像 */
	public String photo;
	/** 賃料 */
	public List<String> rent = new ArrayList<String>();
	/** 間取り */
	public List<String> rentRoomLayout = new ArrayList<String>();
	/** 方角 */
	public List<String> orientation = new ArrayList<String>();
	/** 賃貸条件 */
	public List<String> rentConditions = new ArrayList<String>();
	/** 構造 */
	public List<String> structure = new ArrayList<String>();
	/** (賃貸の)面積 */
	public List<String> rentArea = new ArrayList<String>();
	/**
	 * Sent as NEW when non-empty.
	 */
	public String newFlag;

	/**
	 * フリーワード検索パラメータ
	 */
	public List<String> query = new ArrayList<String>();

	/** 沿線複数指定に対応 フラグ */
	public boolean hasLineCdRequest;

	/** 地図選択種別*/
	public String nazotteKbn;
	/** 座標*/
	public String nazotteLatLng;
	/**
	 * nayoseKbn, touNayoseKbn and liteKbn are sent as JUKO_NAYOSE_KBN, TOU_NAYOSE_KBN and LITE_KBN
	 * when non-empty.
	 */
	public String nayoseKbn;
	public String touNayoseKbn;
	public String liteKbn;

	public List<String> price = new ArrayList<String>();
	public List<String> roomLayout = new ArrayList<String>();
	public List<String> propertyStatus = new ArrayList<String>();
	public boolean hasPriceUndecided;
	/**
	 * Only read when hasPriceUndecided is true. It picks which priceUndecidedCodes key goes out as
	 * KM, and a false value can also trigger the default sort.
	 */
	public boolean priceUndecided = true;

	/** 企画物件コード*/
	public List<String> projectCd = new ArrayList<String>();

	public String occupancyDate; //入居日
	public List<String> ownership = new ArrayList<String>();
	public List<String> housingOption = new ArrayList<String>();
	public List<String> buildingOption = new ArrayList<String>();
	public List<String> landArea = new ArrayList<String>();
	public List<String> landStatus = new ArrayList<String>();
	public List<String> stationConvenience = new ArrayList<String>();
	public String scale;
	public List<String> stories = new ArrayList<String>();
	public String buildingRestriction;
	/**
	 * When true, every SJOKEN built for a "020" type gets the first includeLandCodes key appended.
	 */
	public boolean includeLand;
	/**
	 * latitude and longitude are sent only when both are greater than zero, so the 0.0 default
	 * means no position.
	 */
	public double latitude;
	public double longitude;
	public String prot;
	public String pet;
	/**
	 * When empty, CNT is sent as "20".
	 */
	public String count;
	/**
	 * Unlike the boolean in the detail DTO, this string is passed through as the GIK value when
	 * not blank.
	 */
	public String gik;

	public String sumapicOsutenKbn;
	public String qassRewriter;
	public String uuid;

	/** trueの場合、SJOKEN内の変換後コードをA01/A02、B01/B02に戻して送る */
	public boolean isReinsNoConvert;

	/** 価格・間取り・面積の指定時にデフォルトのソート順を付与するとき */
	public boolean msDefaultSortEnabled;

	/** 特集 */
	public List<String> kissCd = new ArrayList<String>();

	public PropertyListRequestDto() {
	}

	private boolean containsOldRangeLandArea(final String value) {
		return OLD_LAND_AREA_RANGE.contains(value);
	}

	/**
	 * Reads indexes 0 and 1 whenever area is non-empty, so a non-empty area is expected to be a
	 * [min, max] pair.
	 */
	private boolean hasOldRangeLandArea() {
		if (area.isEmpty()) {
			return false;
		}
		return containsOldRangeLandArea(area.get(0)) || containsOldRangeLandArea(area.get(1));
	}


	/**
	 * 物件種別が030のみの場合に、面積を土地面積へ移す。
	 * 面積に以前の面積選択肢の値が含まれている場合は何もしない。
	 */
	public void migrateLandAreaIfNeeded() {
		// Applies only when "030" is the sole type. For example, area ["60","100"] becomes
		// landArea, and area is reset to a new empty list. With ["25","100"] nothing moves,
		// because "25" is in OLD_LAND_AREA_RANGE.
		if (this.type.size() == 1 && "030".equals(this.type.get(0)) && ! this.area.isEmpty()) {
			if (! this.hasOldRangeLandArea()) {
				// 以前の面積選択肢でない場合のみ
				this.landArea = this.area;
				this.area = new ArrayList<>();
			}
		}
	}

	/**
	 * 物件種別が030のみの場合に、面積を削除して土地面積へ移す。
	 * 以前の面積選択肢の値は空文字に置き換える。
	 */
	public void removeAreaAndConvertToLandAreaIfNeeded() {
		if (this.type.size() == 1 && "030".equals(this.type.get(0)) && ! this.area.isEmpty()) {
			// Unlike migrateLandAreaIfNeeded, this always moves the pair and blanks old-range
			// bounds. For example, ["25","100"] gives landArea ["", "100"], so toParam sends only
			// TMENMAX=100. The result comes from Arrays.asList, so it is fixed-size.
			final String min = this.containsOldRangeLandArea(this.area.get(0)) ? "" : this.area.get(0);
			final String max = this.containsOldRangeLandArea(this.area.get(1)) ? "" : this.area.get(1);

			this.area = new ArrayList<>();
			this.landArea = Arrays.asList(min, max);
		}
	}

	/**
	 * {@link Param2}リストに変換
	 * @return リクエストパラメータ
	 */

	@NonNull
	@Override
	public List<Param2> toParam() {
		// Parameters are appended in this method's order, and keys such as SE, E, SJOKEN and GSK
		// may repeat.
		List<Param2> params = new ArrayList<Param2>();

		// ページ
		if (StringUtils.isNotBlank(page)) {
			params.add(new Param2("P", page));
		}
		//件数
		if(StringUtils.isEmpty(count)) {
			// CNT is always sent, defaulting to "20" when count is null or empty.
			params.add(new Param2("CNT", "20"));
		} else {
			params.add(new Param2("CNT", count));
		}

		// データ更新区分
		params.add(new Param2("UPD", "2"));

		// 物件種別
		for (final String typeVal : type) {
			if (StringUtils.isNotEmpty(typeVal)) {
				params.add(new Param2("SE", typeVal));
			}
		}

		// 路線・駅
		String tmpLineCd = "";
		// Station entries come in three shapes: comma-joined station codes, "line:station" pairs,
		// or a value with neither separator.
		for (final String sVal : station) {
			// カンマ区切りの場合は各値を駅として追加
			if(sVal.contains(",")) {
				// Each comma-separated piece becomes an E entry without blank filtering. These
				// entries emit no S and leave tmpLineCd unchanged.
				final String []sVals = sVal.split(",");
				for(String val : sVals) {
					params.add(new Param2("E", val));	
				}
			} else {

				if (StringUtils.isNotBlank(sVal)) {
					final String lineCd;
					final String stationCd;
					// S is emitted only when the line differs from the previous colon entry and
					// hasLineCdRequest is set. For example, "L1:S1", "L1:S2", "L2:S3" give S=L1,
					// E=S1, E=S2, S=L2, E=S3.
					if(sVal.contains(":")) {
						lineCd = sVal.split(":")[0];
						stationCd = sVal.split(":")[1];
						if (StringUtils.equals(tmpLineCd, lineCd) == false) {
							// 沿線複数指定に対応しない場合は false
							if(hasLineCdRequest) {
								params.add(new Param2("S", lineCd));
							}
							tmpLineCd = lineCd;
						}
					} else {
						// An entry without ":" still produces an E entry, with an empty value.
						stationCd = "";
					}
					params.add(new Param2("E", stationCd));
				}

			}
		}

		// 市区町村
		for (final String cVal : city) {
			if (StringUtils.isNotBlank(cVal)) {
				params.add(new Param2("SC", cVal));
			}
		}

		// 都道府県
		if (StringUtils.isNotBlank(this.prefectureCd)) {
			params.add(new Param2("TF", prefectureCd));
		}

		// 建物種別
		for (final String btVal : buildingType) {
			if (StringUtils.isNotBlank(btVal)) {
				params.add(new Param2("TSHURUI", btVal));
			}
		}

		// 最寄駅までの歩行分数
		if (StringUtils.isNotBlank(walkTime)) {
			params.add(new Param2("ET", walkTime));
		}

		// 面積
		if (ListUtils.isNotEmpty(area)) {
			// Index 0 maps to MENMIN and index 1 to MENMAX, and later indexes are ignored. For
			// example, ["", "50"] sends only MENMAX=50.
			for (int idx = 0; idx < area.size(); idx++) {
				if (StringUtils.isNotBlank(area.get(idx)) && idx == 0) {
					params.add(new Param2("MENMIN", area.get(idx)));
				} else if (StringUtils.isNotBlank(area.get(idx)) && idx == 1) {
					params.add(new Param2("MENMAX", area.get(idx)));
				}
			}
		}

		// 築年数
		if (StringUtils.isNotBlank(buildingAge)) {
			params.add(new Param2("CN", buildingAge));
		}

		// 距離
		if (StringUtils.isNotBlank(distance)) {
			params.add(new Param2("DIST", distance));
		}

		// 先頭の物件種別で変換先のコードを決める
		final String typePreviousCondition = this.type.isEmpty() ? null : this.type.get(0);

		// SJOKENに連結する条件コード
		final ArrayList<String> othersList = new ArrayList<String>();

		for (final String divCd : others) {
			// With "040" as the first type, "061" adds "003" and is still kept itself.
			if ("040".equals(typePreviousCondition) && "061".equals(divCd)) {
				othersList.add("003");
			}

			// A01/A02/B01/B02は後で変換して追加する
			if (ArrayUtils.contains(divCd, "A01", "A02", "B01", "B02")) {
				continue;
			}

			othersList.add(divCd);
		}

		// A01/A02を物件種別ごとのコードに変換
		if (others.contains("A01") || others.contains("A02")) {
			if ("011".equals(typePreviousCondition)) {
				othersList.add("073");
			} else if ("020".equals(typePreviousCondition)) {
				othersList.add("020");
			} else if ("021".equals(typePreviousCondition)) {
				othersList.add("023");
			}
		}
		// B01/B02を物件種別ごとのコードに変換
		if (others.contains("B01") || others.contains("B02")) {
			if ("011".equals(typePreviousCondition)) {
				othersList.add("074");
			} else if ("020".equals(typePreviousCondition)) {
				othersList.add("055");
			} else if ("021".equals(typePreviousCondition)) {
				othersList.add("059");
			}
		}
		// 権利形態
		for (final String ownershipCd : this.ownership) {
			if (StringUtils.isNotEmpty(ownershipCd)) {
				othersList.add(ownershipCd);
			}
		}

		// housingOption, buildingOption, stories and stationConvenience codes all go into the same
		// SJOKEN pool, with empty entries skipped.
		for (final String ownershipCd : this.housingOption) {
			if (StringUtils.isNotEmpty(ownershipCd)) {
				othersList.add(ownershipCd);
			}
		}

		for (final String housingOptionCd : this.buildingOption) {
			if (StringUtils.isNotEmpty(housingOptionCd)) {
				othersList.add(housingOptionCd);
			}
		}

		// 土地の状況（1件のみで003の場合は付与しない）
		if (landStatus.size() == 1) {
			if (! "003".equals( landStatus.get(0))) {
				othersList.add(landStatus.get(0));
			}
		} else {
			for (final String landStatusCd : this.landStatus) {
				if (StringUtils.isNotEmpty(landStatusCd)) {
					othersList.add(landStatusCd);
				}
			}
		}
		//駅の利便
		for (final String stationConveCd : this.stationConvenience) {
			if (StringUtils.isNotEmpty(stationConveCd)) {
				othersList.add(stationConveCd);
			}
		}

		for (final String ownershipCd : this.stories) {
			if (StringUtils.isNotEmpty(ownershipCd)) {
				othersList.add(ownershipCd);
			}
		}
		// One SJOKEN is built per type. Each starts from a copy of the shared othersList, so the
		// includeLand code added for a "020" type does not carry over to the next type.
		for (final String typeVal: type) {
			//SJOKEN生成
			final ArrayList<String> tmpOthersList = new ArrayList<>();
			tmpOthersList.addAll(othersList); //毎ループ新しく初期化

			// includeLandかつ物件種別020の場合、先頭のコードを追加
			if (this.includeLand && "020".equals(typeVal)) {
				// Takes the first key in the key set's iteration order.
				final Object[] keys = CodeTables.includeLandCodes.keySet().toArray();
				final String code = (String)keys[0];

				if (!tmpOthersList.contains(code)) {
					tmpOthersList.add(code);
				}
			}

			// 条件がない場合はSJOKENを付与しない
			if (tmpOthersList.size() == 0) {
				continue;
			}

			// Codes are sorted as strings, then concatenated after the type. For example, type
			// ["011"] with others ["A01","005"] gives ["005","073"] and SJOKEN "011005073".
			Collections.sort(tmpOthersList);

			// 物件種別の後にSJOKENを結合する
			final StringBuilder sjoken = new StringBuilder();
			sjoken.append(typeVal);

			for (final String others : tmpOthersList) {
				// With isReinsNoConvert, the example above becomes "011005A01", and if A01 and A02
				// were both chosen it becomes "011005A01A02". The check uses the first type, not
				// typeVal.
				if(this.isReinsNoConvert) {
					// 変換後のコードを元のA01/A02に戻す
					if ("011".equals(typePreviousCondition) && "073".equals(others)
							|| "020".equals(typePreviousCondition) && "020".equals(others)
							|| "021".equals(typePreviousCondition) && "023".equals(others)) {
						sjoken.append(this.others.contains("A01") ? "A01" : "");
						sjoken.append(this.others.contains("A02") ? "A02" : "");

						// 変換後のコードを元のB01/B02に戻す
					} else if("011".equals(typePreviousCondition) && "074".equals(others)
							|| "020".equals(typePreviousCondition) && "055".equals(others)
							|| "021".equals(typePreviousCondition) && "059".equals(others)){
						sjoken.append(this.others.contains("B01") ? "B01" : "");
						sjoken.append(this.others.contains("B02") ? "B02" : "");

					} else {
						sjoken.append(others);
					}
				} else {
					sjoken.append(others);
				}
			}

			// 生成したsjokenをパラメータとして追加する
			params.add(new Param2("SJOKEN", sjoken.toString()));
		}

		// ソート順
		if (StringUtils.isNotEmpty(sort) && !"0".equals(sort)) {
			params.add(new Param2("SORT", sort));
			if("11".equals(sort) && type.size() == 1){
				if("040".equals(type.get(0))){
					params.add(new Param2("SORT_FR_NEW", "1"));
				}
			}
		} else if (msDefaultSortEnabled
				&& type.size() == 1
				&& type.contains("010")
				&& ((this.hasPriceUndecided && !this.priceUndecided)
						|| ListUtils.isNotEmpty(ListUtils.removeEmptyItems(this.price))
						|| ListUtils.isNotEmpty(ListUtils.removeEmptyItems(this.roomLayout))
						|| ListUtils.isNotEmpty(ListUtils.removeEmptyItems(this.area)))) {
			// ソート未指定で価格・間取り・面積のいずれかが指定されている場合のデフォルトソート
			params.add(new Param2("SORT", "28"));
		}

		// 企画物件コード
		for (final String prdVal : projectCd) {
			if (StringUtils.isNotBlank(prdVal)) {
				params.add(new Param2("NC", prdVal));
			}
		}

		// 物件コード
		for (final String bcVal : propertyCd) {
			if (StringUtils.isNotBlank(bcVal)) {
				params.add(new Param2("BC", bcVal));
			}
		}

		// 画像
		if (StringUtils.isNotBlank(this.photo)) {
			params.add(new Param2("GAZO", photo));
		}

		// 賃料
		if (ListUtils.isNotEmpty(rent)) {
			for (int idx = 0; idx < rent.size(); idx++) {
				if (StringUtils.isNotBlank(rent.get(idx)) && idx == 0) {
					params.add(new Param2("CHINRYOMIN", rent.get(idx)));
				} else if (StringUtils.isNotBlank(rent.get(idx)) && idx == 1) {
					params.add(new Param2("CHINRYOMAX", rent.get(idx)));
				}
			}
		}

		// 価格未定
		if (this.hasPriceUndecided) {

			// KM is sent only when hasPriceUndecided is set. It uses key index 1 of
			// priceUndecidedCodes when priceUndecided is true and index 0 otherwise, both in
			// key-set iteration order.
			if (this.priceUndecided) {
				// Mapから取り出す

				final Object[] keys = CodeTables.priceUndecidedCodes.keySet().toArray();

				final String code = (String)keys[1];

				params.add(new Param2("KM", code));
			} else {

				final Object[] keys = CodeTables.priceUndecidedCodes.keySet().toArray();

				final String code = (String)keys[0];

				params.add(new Param2("KM", code));

			}
		}

		// 間取り
		for (final String rentRoomLayout : this.rentRoomLayout) {
			if (StringUtils.isNotBlank(rentRoomLayout)) {
				params.add(new Param2("CINM", rentRoomLayout));
			}
		}

		// 方角
		for (final String houi : this.orientation) {
			if (StringUtils.isNotBlank(houi)) {
				params.add(new Param2("HOUI", houi));
			}
		}

		// 賃貸条件
		for (final String cjoken : this.rentConditions) {
			// rentConditions and structure entries are sent as-is, blank ones included.
			params.add(new Param2("CJOKEN", cjoken));
		}

		// 構造
		for (final String structureVal : this.structure) {
			params.add(new Param2("KOZO", structureVal));
		}

		//(賃貸の)面積
		if(ListUtils.isNotEmpty(rentArea))
			for(int i=0;i<rentArea.size();i++){
				// Same min/max pattern as area: index 0 gives FR_SENYUMENMIN and index 1 gives
				// FR_SENYUMENMAX.
				if(StringUtils.isNotBlank(rentArea.get(i)) && i == 0)
					params.add(new Param2("FR_SENYUMENMIN", rentArea.get(i)));
				else if(StringUtils.isNotBlank(rentArea.get(i)) && i == 1)
					params.add(new Param2("FR_SENYUMENMAX", rentArea.get(i)));
			}


		//地図選択種別
		if(StringUtils.isNotEmpty(nazotteKbn))
			params.add(new Param2("NZT_KBN",nazotteKbn));
		//座標
		if(StringUtils.isNotEmpty(nazotteLatLng))
			params.add(new Param2("NZT_LTLG",nazotteLatLng));
		if(StringUtils.isNotEmpty(nayoseKbn))
			params.add(new Param2("JUKO_NAYOSE_KBN", nayoseKbn));
		if(StringUtils.isNotEmpty(touNayoseKbn))
			params.add(new Param2("TOU_NAYOSE_KBN", touNayoseKbn));
		if(StringUtils.isNotEmpty(liteKbn))
			params.add(new Param2("LITE_KBN", liteKbn));

		
		// 価格
		if(ListUtils.isNotEmpty(price)) {
			// Index 0 gives KAMIN and index 1 gives KAMAX. Blank bounds are skipped, so an
			// open-ended range sends one key.
			for (int idx = 0; idx < price.size(); idx++) {
				if (StringUtils.isNotBlank(price.get(idx)) && idx == 0) {
					params.add(new Param2("KAMIN", price.get(idx)));
				} else if (StringUtils.isNotBlank(price.get(idx)) && idx == 1) {
					params.add(new Param2("KAMAX", price.get(idx)));
				}
			}
		}
		for (final String roomLayoutVal : roomLayout) {
			if (StringUtils.isNotBlank(roomLayoutVal)) {
				params.add(new Param2("M", roomLayoutVal));
			}
		}
		// BF uses the first includeBusCodes key and is sent only together with a walk time, so
		// includeBus alone has no effect.
		if(StringUtils.isNotBlank(walkTime) && includeBus) {
			// バス込み（歩行分数の指定がある場合のみ）
			params.add(new Param2("BF", (String)CodeTables.includeBusCodes.keySet().toArray()[0]));
		}
		for (final String cd : this.propertyStatus) {
			if (StringUtils.isNotBlank(cd)) {
				params.add(new Param2("JOKYO", cd));
			}
		}
		//入居日
		if (StringUtils.isNotBlank(occupancyDate) && !"0".equals(occupancyDate)) {
			params.add(new Param2("NYUKYO", occupancyDate));
		}

		//土地面積範囲
		if(ListUtils.isNotEmpty(landArea)) {
			// landArea is filled by the two area methods above. Index 0 gives TMENMIN and index 1
			// gives TMENMAX.
			for (int idx = 0; idx < landArea.size(); idx++) {
				if (StringUtils.isNotBlank(landArea.get(idx)) && idx == 0) {
					params.add(new Param2("TMENMIN", landArea.get(idx)));	
				} else if (StringUtils.isNotBlank(landArea.get(idx)) && idx == 1) {
					params.add(new Param2("TMENMAX", landArea.get(idx)));
				}
			}
		}

		//規模
		if (StringUtils.isNotBlank(scale) && !"0".equals(scale)) {
			params.add(new Param2("KIBO", scale));
		}

		// 建物の制限
		if (StringUtils.isNotBlank(buildingRestriction) && !"0".equals(buildingRestriction)) {
			params.add(new Param2("KJOKEN", buildingRestriction));
		}

		// Both values must be positive, so a 0.0 or negative coordinate sends neither LT nor LG.
		if (latitude > 0 && longitude > 0) {
			// 位置情報をパラメータとして追加	
			params.add(new Param2("LT", String.valueOf(latitude)));
			params.add(new Param2("LG", String.valueOf(longitude)));
		}


		// フリーワード検索パラメータ追加
		if (ListUtils.isNotEmpty(query)) {
			StringBuilder queryWord = new StringBuilder();
			for (int i = 0; i < query.size(); i++) {
				// Each word gets the "bknm:" prefix and a trailing space, so ["a","b"] gives QUERY
				// "bknm:a bknm:b ".
				queryWord.append("bknm:" + query.get(i) + " ");	
			}
			if (queryWord.length() > 0) {
				params.add(new Param2("QUERY", queryWord.toString()));
			}
		}
		
		if(StringUtils.isNotEmpty(newFlag)) {
			params.add(new Param2("NEW", newFlag));
		}
		
		if (StringUtils.isNotBlank(prot)) {
			params.add(new Param2("PROT", prot));
		}
		
		if (StringUtils.isNotBlank(pet)) {
			params.add(new Param2("PET", pet));
		}
		
		if (StringUtils.isNotBlank(gik)) {
			params.add(new Param2("GIK", gik));
		}
		// The same rule as the detail DTO: the three GSK entries go out whenever no type is "040".
		if (!type.contains("040")) { // 物件種別040を含まない場合のみGSKを付与
			params.add(new Param2("GSK", "00"));
			params.add(new Param2("GSK", "01"));
			params.add(new Param2("GSK", "02"));
		}

		if (StringUtils.isNotEmpty(sumapicOsutenKbn)) {
			params.add(new Param2("SUMAPIC_OSUTEN_KBN",sumapicOsutenKbn));
		}
		if (StringUtils.isNotEmpty(qassRewriter)) {
			params.add(new Param2("QASS_REWRITER",qassRewriter));
		}
		if (StringUtils.isNotEmpty(uuid)) { //UUID
			params.add(new Param2("UU_ID",uuid));
		}
		// 特集
		for (final String cd : this.kissCd) {
			if (!cd.isEmpty()) {
				params.add(new Param2("KC", cd));
			}
		}

		return params;
	}
	/**
	 * 新着物件で利用。UPDを1に置き換える。
	 * @return リクエストパラメータ
	 */
	@NonNull
	public List<Param2> toParamNewArrivalMs() {
		// Takes the full toParam result, removes the UPD=2 entry by Param2 equality, and appends
		// UPD=1 at the end of the list.
		List<Param2> params = this.toParam();
		params.remove(new Param2("UPD","2"));
		params.add(new Param2("UPD","1"));
		return params;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// 文字列はそのまま
		dest.writeString(page);
		// 文字列配列
		dest.writeStringList(type);
		dest.writeStringList(station);
		dest.writeStringList(city);
		dest.writeString(prefectureCd);
		dest.writeStringList(buildingType);

		dest.writeString(walkTime);
		dest.writeStringList(area);
		dest.writeString(buildingAge);
		dest.writeString(distance);
		dest.writeStringList(others);

		dest.writeString(sort);
		dest.writeStringList(propertyCd);
		dest.writeString(photo);

		dest.writeStringList(rent);
		dest.writeStringList(rentRoomLayout);
		dest.writeStringList(orientation);
		dest.writeStringList(rentConditions);
		dest.writeStringList(structure);

		dest.writeStringList(rentArea);
		dest.writeString(nayoseKbn);
		dest.writeString(touNayoseKbn);
		dest.writeString(liteKbn);
		dest.writeString(nazotteKbn);
		dest.writeString(nazotteLatLng);
		dest.writeStringList(projectCd);
		dest.writeStringList(price);
		// Each boolean is wrapped in a one-element array and read back with
		// createBooleanArray()[0].
		dest.writeBooleanArray(new boolean[]{ hasPriceUndecided });
		dest.writeBooleanArray(new boolean[]{ priceUndecided });
		dest.writeStringList(roomLayout);
		dest.writeStringList(stationConvenience);
		dest.writeBooleanArray(new boolean[]{includeBus});
		dest.writeStringList(propertyStatus);
		dest.writeString(occupancyDate);
		dest.writeStringList(ownership);
		dest.writeStringList(housingOption);
		dest.writeStringList(buildingOption);
		dest.writeStringList(landArea);
		dest.writeStringList(landStatus);
		dest.writeString(scale);
		dest.writeStringList(stories);
		dest.writeString(buildingRestriction);
		dest.writeBooleanArray(new boolean[]{includeLand});
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeStringList(query);
		dest.writeString(newFlag);

		dest.writeString(prot);
		dest.writeString(pet);
		dest.writeString(count);
		dest.writeString(gik);
		dest.writeString(sumapicOsutenKbn);
		dest.writeString(qassRewriter);
		dest.writeString(uuid);
		dest.writeStringList(kissCd);
	}

	/**
	 * Parcelable用コンストラクタ。フィールドを復元する。読み込む順序も書き込む順序と同じ。
	 * @param in Parcel形式のデータ
	 */
	public PropertyListRequestDto(Parcel in){
		// 文字列はそのまま
		page = in.readString();
		// 文字列配列
		type			= new ArrayList<String>();
		in.readStringList(type);
		station			= new ArrayList<String>();
		in.readStringList(station);
		city			= new ArrayList<String>();
		in.readStringList(city);
		prefectureCd = in.readString();
		buildingType	= new ArrayList<String>();
		in.readStringList(buildingType);

		walkTime = in.readString();
		area			= new ArrayList<String>();
		in.readStringList(area);
		buildingAge = in.readString();
		distance = in.readString();
		others			= new ArrayList<String>();
		in.readStringList(others);
		sort = in.readString();
		propertyCd = new ArrayList<String>();
		in.readStringList(propertyCd);
		photo = in.readString();

		rent = new ArrayList<String>();
		in.readStringList(rent);
		rentRoomLayout = new ArrayList<String>();
		in.readStringList(rentRoomLayout);
		orientation = new ArrayList<String>();
		in.readStringList(orientation);
		rentConditions = new ArrayList<String>();
		in.readStringList(rentConditions);
		structure = new ArrayList<String>();
		in.readStringList(structure);

		rentArea = new ArrayList<String>();
		in.readStringList(rentArea);
		nayoseKbn=in.readString();
		touNayoseKbn=in.readString();
		liteKbn=in.readString();
		nazotteKbn=in.readString();
		nazotteLatLng=in.readString();
		projectCd = new ArrayList<String>();
		in.readStringList(projectCd);
		price = new ArrayList<String>();
		in.readStringList(price);
		// Mirrors the two boolean arrays written after price, in the same order. Swapping them
		// would exchange the two flags.
		hasPriceUndecided = in.createBooleanArray()[0];
		priceUndecided = in.createBooleanArray()[0];

		roomLayout = new ArrayList<String>();
		in.readStringList(roomLayout);

		stationConvenience = new ArrayList<String>();
		in.readStringList(stationConvenience);
		includeBus = in.createBooleanArray()[0];
		propertyStatus = new ArrayList<>();
		in.readStringList(propertyStatus);
		occupancyDate = in.readString();
		ownership = new ArrayList<String>();
		in.readStringList(ownership);
		housingOption = new ArrayList<String>();
		in.readStringList(housingOption);
		buildingOption = new ArrayList<String>();
		in.readStringList(buildingOption);
		landArea = new ArrayList<String>();
		in.readStringList(landArea);
		landStatus = new ArrayList<String>();
		in.readStringList(landStatus);
		scale = in.readString();

		stories = new ArrayList<String>();
		in.readStringList(stories);
		buildingRestriction = in.readString();
		includeLand = in.createBooleanArray()[0];
		// The doubles are read in the same order as written, latitude first, then the query list
		// and the trailing strings.
		latitude = in.readDouble();
		longitude = in.readDouble();

		query = new ArrayList<String>();
		in.readStringList(query);
		
		newFlag = in.readString();
		prot = in.readString();
		pet = in.readString();
		count = in.readString();
		gik = in.readString();
		sumapicOsutenKbn=in.readString();
		qassRewriter=in.readString();
		uuid=in.readString();
		kissCd = new ArrayList<String>();
		// kissCd is the last value written, so it is read last.
		in.readStringList(kissCd);
	}

	// Parcelableのジェネレータ(Parcelからインスタンスを生成するために必要)
	public static final Parcelable.Creator<PropertyListRequestDto> CREATOR = new Parcelable.Creator<PropertyListRequestDto>() {
		@Override
		public PropertyListRequestDto createFromParcel(Parcel in) {
			return new PropertyListRequestDto(in);
		}

		@Override
		public PropertyListRequestDto[] newArray(int size) {
			return new PropertyListRequestDto[size];
		}
	};

}
