/*
 * Holds the search conditions for a property list query, lets them travel between Android
 * components as a Parcel, and turns them into the ordered Param list sent with the request. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, so the two
 * change together. The two land-area methods rewrite area and landArea. toParam sends those as
 * MENMIN/MENMAX and TMENMIN/TMENMAX, so the methods only affect a request when they are called
 * before it. toParam sends most fields directly and gathers condition codes from several lists
 * into one SJOKEN value per property type. toParamNewArrivalMs reuses toParam and only swaps the
 * UPD value.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

/**
 * 物件一覧問い合わせサービスリクエストDTO
 */
public class PropertyListRequestDto implements RequestDto, Parcelable {
    // 土地面積の旧範囲
    final private static List<String> OLD_LAND_AREA_RANGE = Arrays.asList(
            "20",
            "25",
            "30",
            "40",
            "50"
    );

    /**
     * When true, toParam writes the original A01/A02/B01/B02 codes from others into SJOKEN instead
     * of the per-type codes they were converted to.
     */
    public boolean isReinsNoConvert;
    public String page;
	public List<String> type = new ArrayList<String>();
	public List<String> station = new ArrayList<String>();
	public List<String> city = new ArrayList<String>();
	public String prefectureCd;
	public List<String> buildingType = new ArrayList<String>();
	public String walkTime;
	public List<String> area = new ArrayList<String>();
	public String buildingAge;
	public String distance;
	public List<String> others = new ArrayList<String>();
	public String sort;
	public List<String> propertyCd = new ArrayList<String>();
	public String photo;
	public List<String> rent = new ArrayList<String>();
	public List<String> rentRoomLayout = new ArrayList<String>();
	public List<String> orientation = new ArrayList<String>();
	public List<String> rentConditions = new ArrayList<String>();
	public List<String> structure = new ArrayList<String>();
	public List<String> rentArea = new ArrayList<String>();
	public String nayoseKbn;
	public String touNayoseKbn;
	public String liteKbn;
	public String nazotteKbn;
	public String nazotteLatLng;
	public List<String> projectCd = new ArrayList<String>();
	public List<String> price = new ArrayList<String>();
	/**
	 * KM is sent only when this is true; priceUndecided then picks which of the two undecided
	 * options is sent, and it defaults to true.
	 */
	public boolean hasPriceUndecided;
	public boolean priceUndecided = true;
	public List<String> roomLayout = new ArrayList<String>();
	public List<String> stationConvenience = new ArrayList<String>();
	public boolean includeBus;
	public List<String> propertyStatus = new ArrayList<String>();
	public String occupancyDate;
	public List<String> ownership = new ArrayList<String>();
	public List<String> housingOption = new ArrayList<String>();
	public List<String> buildingOption = new ArrayList<String>();
	public List<String> landArea = new ArrayList<String>();
	public List<String> landStatus = new ArrayList<String>();
	public String scale;
	public List<String> stories = new ArrayList<String>();
	public String buildingRestriction;
	public boolean includeLand;
	/**
	 * Sent as LT/LG only when both latitude and longitude are above zero, so the default 0.0 means
	 * no map position.
	 */
	public double latitude;
	public double longitude;
	public List<String> query = new ArrayList<String>();
	public String newFlag;
	public String pet;
	public String count;
	public String gik;
	public String sumapicOsutenKbn;
	public String qassRewriter;
	public String uuid;
	/**
	 * Enables the SORT 28 fallback in toParam, which applies only when no explicit sort is set.
	 */
	public boolean msDefaultSortEnabled;
	/**
	 * When true, toParam sends an S line code each time the line prefix of a "line:station" entry
	 * changes.
	 */
	public boolean hasLineCdRequest;
	public List<String> kissCd = new ArrayList<String>();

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
	
	public PropertyListRequestDto(){}

	/**
	 * Reads every parcelled field in the exact order writeToParcel writes it; adding, removing or
	 * reordering a field on one side only shifts every later read. Lists are filled into the
	 * ArrayLists already created by the field initializers. isReinsNoConvert, msDefaultSortEnabled
	 * and hasLineCdRequest are not in the Parcel and keep their defaults.
	 */
	public PropertyListRequestDto(Parcel in) {
		page = in.readString();
		in.readStringList(this.type);
		in.readStringList(this.station);
		in.readStringList(this.city);
		prefectureCd = in.readString();
		in.readStringList(this.buildingType);
		walkTime = in.readString();
		in.readStringList(this.area);
		buildingAge = in.readString();
		distance = in.readString();
		in.readStringList(this.others);
		sort = in.readString();
		in.readStringList(propertyCd);
		photo = in.readString();
		in.readStringList(rent);
		in.readStringList(rentRoomLayout);
		in.readStringList(orientation);
		in.readStringList(rentConditions);
		in.readStringList(structure);
		in.readStringList(rentArea);
		nayoseKbn = in.readString();
		touNayoseKbn = in.readString();
		liteKbn = in.readString();
		nazotteKbn = in.readString();
		nazotteLatLng = in.readString();
		in.readStringList(projectCd);
		in.readStringList(price);
		// Each boolean travels as a one-element array made by writeBooleanArray, so index 0 holds
		// the value.
		hasPriceUndecided = in.createBooleanArray()[0];
		priceUndecided = in.createBooleanArray()[0];
		in.readStringList(roomLayout);
		in.readStringList(stationConvenience);
		includeBus = in.createBooleanArray()[0];
		in.readStringList(propertyStatus);
		occupancyDate = in.readString();
		in.readStringList(ownership);
		in.readStringList(housingOption);
		in.readStringList(buildingOption);
		in.readStringList(landArea);
		in.readStringList(landStatus);
		scale = in.readString();
		in.readStringList(stories);
		buildingRestriction = in.readString();
		includeLand = in.createBooleanArray()[0];
		latitude = in.readDouble();
		longitude = in.readDouble();
		in.readStringList(query);
		newFlag = in.readString();
		pet = in.readString();
		count = in.readString();
		gik = in.readString();
		sumapicOsutenKbn = in.readString();
		qassRewriter = in.readString();
		uuid = in.readString();
		in.readStringList(kissCd);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The write order is the contract with the Parcel constructor above; keep the two in step.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(page);
		dest.writeStringList(this.type);
		dest.writeStringList(this.station);
		dest.writeStringList(this.city);
		dest.writeString(prefectureCd);
		dest.writeStringList(this.buildingType);
		dest.writeString(walkTime);
		dest.writeStringList(this.area);
		dest.writeString(buildingAge);
		dest.writeString(distance);
		dest.writeStringList(this.others);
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
		dest.writeBooleanArray(new boolean[] { hasPriceUndecided });
		dest.writeBooleanArray(new boolean[] { priceUndecided });
		dest.writeStringList(roomLayout);
		dest.writeStringList(stationConvenience);
		dest.writeBooleanArray(new boolean[] { includeBus });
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
		dest.writeBooleanArray(new boolean[] { includeLand });
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeStringList(query);
		dest.writeString(newFlag);
		dest.writeString(pet);
		dest.writeString(count);
		dest.writeString(gik);
		dest.writeString(sumapicOsutenKbn);
		dest.writeString(qassRewriter);
		dest.writeString(uuid);
		dest.writeStringList(kissCd);
   }

	/**
	 * Runs only when type is exactly the single code "030", area is non-empty, and neither of its
	 * first two values is in OLD_LAND_AREA_RANGE. In that case the area list itself is handed to
	 * landArea and area becomes empty; otherwise nothing changes.
	 */
	public void migrateLandAreaIfNeeded() {
		final boolean isLandOnly = type.size() == 1 //
		        && "030".equals(type.get(0));

		// 土地での検索時の土地面積を移行
		if (isLandOnly && !area.isEmpty() && !hasOldRangeLandArea()) {
			landArea = area;
			area = new ArrayList<>();
		}
	}

	private boolean containsOldRangeLandArea(String value) {
		return OLD_LAND_AREA_RANGE.contains(value);
	}

    /**
     * Reports whether the lower or upper bound of area is one of the old land-area values. It
     * reads index 1, so a non-empty area is expected to hold both bounds.
     */
    private boolean hasOldRangeLandArea() {
        if (area.isEmpty()) {
            return false;
        }
        return containsOldRangeLandArea(area.get(0)) || containsOldRangeLandArea(area.get(1));
    }

	/**
	 * Unlike migrateLandAreaIfNeeded, converts even when old-range values are present, blanking
	 * each such bound. Example: type ["030"] with area ["25","100"] gives an empty area and
	 * landArea ["","100"], so only TMENMAX=100 is sent. Arrays.asList makes landArea fixed-size.
	 */
	public void removeAreaAndConvertToLandAreaIfNeeded() {
		final boolean isLandOnly = type.size() == 1 //
		        && "030".equals(type.get(0));

		// 土地での検索時の土地面積を移行
		if (isLandOnly && !area.isEmpty()) {
			// Reads indices 0 and 1, so a non-empty area must carry both bounds.
			final String minValue = containsOldRangeLandArea(area.get(0)) ? "" : area.get(0);
			final String maxValue = containsOldRangeLandArea(area.get(1)) ? "" : area.get(1);
			area = new ArrayList<>();
			landArea = Arrays.asList(minValue, maxValue);
		}
	}

	/**
	 * Parameters are appended in a fixed order and empty values are mostly skipped. Range lists
	 * are read as index 0 = minimum and index 1 = maximum, and any further entries are ignored.
	 */
	@NonNull
	@Override
	public List<Param> toParam() {
		List<Param> parameters = new ArrayList<Param>();

		// ページ
		if (StringUtil.isNotEmpty(page)) {
			parameters.add(new Param("P", page));
		}

		// 取得住居数
		if(StringUtil.isEmpty(count)) {
			// An explicit count is added only when non-empty; otherwise "CNT" with "20" goes
			// through SharedHelpers.addRequestParam.
			SharedHelpers.addRequestParam(
					"CNT", 
					"20",
					 parameters);
		} else {
			parameters.add(new Param("CNT", count));
		}
		// UPD is always requested with 2 here; toParamNewArrivalMs replaces it with 1.
		SharedHelpers.addRequestParam(
				"UPD",
				"2",
				parameters);

		// 物件種別
		for (String typeCd : type) {
			if (StringUtil.isNotBlank(typeCd)) {
				SharedHelpers.addRequestParam(
						"SE",
						typeCd, parameters);;
			}
			
		}
		// 駅コード
		String lineCd = "";
		// Example with hasLineCdRequest set: ["L1:A","L1:B","L2:C"] gives S=L1, E=A, E=B, S=L2,
		// E=C. Without the flag only the E values are sent.
		for (String stationCd : station) {
			
			// A comma-joined entry is split and each part is sent as E unchanged, with no
			// line-prefix handling, and before any emptiness check.
			if(stationCd.contains(",")) {
				for(String code : stationCd.split(",")) {
					parameters.add(new Param("E", code));
				}
			} else if(StringUtil.isNotEmpty(stationCd)) {
				if (stationCd.contains(":")) {
					String temp = stationCd.split(":")[0];
					// lineCd starts empty, so the first prefix always counts as a change.
					boolean b = (lineCd != null) ? lineCd.equals(temp) : temp == null;

					// 路線コードが変わった時のみ送信
					if (!b) {
						lineCd = temp;
						if (hasLineCdRequest) {
							SharedHelpers.addRequestParam(
									"S",
									lineCd, parameters);;
						}
					}
				}

				// A non-empty entry without ':' still reaches SharedHelpers.addRequestParam as E
				// with an empty string.
				stationCd = stationCd.contains(":") ? stationCd.split(":")[1]: "";
				SharedHelpers.addRequestParam(
						"E",
						stationCd, parameters);;

			}
		}

		// 市区町村コード
		for (String cityCd : city) {
			if (StringUtil.isNotEmpty(cityCd)) {
				SharedHelpers.addRequestParam(
						"SC",
						cityCd, parameters);;
			}
		}

		// 都道府県コード
		if (StringUtil.isNotEmpty(prefectureCd)) {
			parameters.add(new Param("TF", prefectureCd));
		}

		// 建物種類of種別 - 建物種類コード
		for (String buildingTypeCd : buildingType) {
			if (StringUtil.isNotEmpty(buildingTypeCd)) {
				SharedHelpers.addRequestParam(
						"TSHURUI",
						buildingTypeCd, parameters);;
			}
		}

		// 種別 - 駅からの徒歩分数
		if (StringUtil.isNotEmpty(walkTime)) {
			parameters.add(new Param("ET", walkTime));
		}

		// 面積 - 家の広さ
		if (ArrayUtil.isNotEmpty(area)) {
			for (int i = 0; i < area.size(); i++) {
				if (StringUtil.isNotEmpty(area.get(i)) && i == 0) {
					parameters.add(new Param("MENMIN", area.get(i)));
				} else if (StringUtil.isNotEmpty(area.get(i)) && i == 1) {
					parameters.add(new Param("MENMAX", area.get(i)));
				}
			}
		}

		// 面積 - 築年数
		if (StringUtil.isNotEmpty(buildingAge)) {
			parameters.add(new Param("CN", buildingAge));
		}

		// 面積 - 距離
		if (StringUtil.isNotEmpty(distance)) {
			parameters.add(new Param("DIST", distance));
		}

		// SJOKEN パラメータ
		String parameterType = type.isEmpty() ? null : type.get(0);
		List<String> sjoken = new ArrayList<String>();

		// 特集
		for (String param : others) {
			// Code 061 is kept as is and is preceded by 003 when the first type is 040.
			if ("061".equals(param)) {

				if ("040".equals(parameterType)) {
					// 物件種別が"040"の場合は"003"を併せて追加
					sjoken.add("003");
					sjoken.add(param);
				} else {
					// それ以外はそのまま送信
					sjoken.add(param);
				}
				continue;
			}

			// 特集コードは後で種別ごとのコードに変換する
			if(SuumoStringUtil.equalsAny(param,
					"A01",
					"A02",
					"B01",
					"B02")) {
                // A01/A02/B01/B02 are held back here and each pair becomes a single per-type code
                // below, so having both A01 and A02 still adds one code.
                continue;
            }
			sjoken.add(param);
		}

		// 特集コード A01/A02 の変換
		if (others.contains("A01")
				|| others.contains("A02")) {
			// When the first type is none of 011/020/021, nothing is added for A01/A02; the
			// B01/B02 block below behaves the same way.
			if ("011".equals(parameterType)) {
				sjoken.add("073");
			} else if ("020".equals(parameterType)) {
				sjoken.add("020");
			} else if ("021".equals(parameterType)) {
				sjoken.add("023");
			}
		}

		// 特集コード B01/B02 の変換
		if (others.contains("B01")
				|| others.contains("B02")) {
			if ("011".equals(parameterType)) {
				sjoken.add("074");
			} else if ("020".equals(parameterType)) {
				sjoken.add("055");
			} else if ("021".equals(parameterType)) {
				sjoken.add("059");
			}
		}

		// 条件 - 所有権
		for (String param : ownership) {
			if (StringUtil.isNotBlank(param)) {
				sjoken.add(param);
			}
		}

		// 条件 - 住宅種別
		for (String param : housingOption) {
			if (StringUtil.isNotBlank(param)) {
				sjoken.add(param);
			}
		}

		// 条件 - 建物種別
		for (String param : buildingOption) {
			if (StringUtil.isNotBlank(param)) {
				sjoken.add(param);				
			}
		}

		// 条件 - 土地状況
		if (landStatus.size() == 1) {
			// 1件のみの場合は"003"以外のコードをパラメータに追加
			if (!"003".equals(landStatus.get(0))) {
				sjoken.add(landStatus.get(0));
			}
		} else {
			// それ以外の場合、各選択肢のコードをパラメータに追加
			for (String param : landStatus) {
				// With two or more entries, 003 is sent like any other code; an empty list adds
				// nothing.
				if (StringUtil.isNotBlank(param)) {
					sjoken.add(param);
				}
			}
		}

		// 条件 - 駅利便性
		for (String param : stationConvenience) {
			if (StringUtil.isNotBlank(param)) {
				sjoken.add(param);
			}
		}

		// 条件 - 階建
		for (String param : stories) {
			if (StringUtil.isNotBlank(param)) {
				sjoken.add(param);
			}
		}

		// One SJOKEN value is built for each requested type: the type code followed by the sorted
		// shared codes. Example: type ["011"] and others ["A01","050"] collect ["050","073"] and
		// send SJOKEN=011050073, or 011050A01 when isReinsNoConvert is set. A type with no codes
		// gets no SJOKEN.
		for (String sj : type) {

			// フィルターの対象の条件をリストに格納 
			List<String> sJoken = new ArrayList<String>();

			// Copied per type so the land code added for 020 does not leak into the other types'
			// values.
			sJoken.addAll(sjoken);

			// 土地込みの場合のパラメータ指定
			if (includeLand && "020".equals(sj)) {
				// Uses the first key in the iteration order of buildingConditionOptions' key set,
				// so reordering that map changes the code sent.
				String includeLandCode = PropertyListConditionConstants.buildingConditionOptions.keySet().toArray(new String[]{})[0];
				if (!sJoken.contains(includeLandCode)) {
					sJoken.add(includeLandCode);
				}
			}

			// 条件が設定されているいるのみパラメータを追加
			if (sJoken.size() == 0) {	
				continue;
			} else {
				// The sort is lexicographic on the strings, so digit codes come before letter
				// codes.
				Collections.sort(sJoken);
				StringBuilder result = new StringBuilder();
				result.append(sj);
				for (String sjokenCode : sJoken) {
					// Reverses the earlier conversion by writing whichever of the original pair
					// others holds. The check uses the first type, not sj.
					if (isReinsNoConvert) {
						// 変換済みのコードを元の特集コードに戻して送信
						if (("011".equals(parameterType) && "073".equals(sjokenCode))
							|| ("020".equals(parameterType) && "020".equals(sjokenCode))
							|| ("021".equals(parameterType) && "023".equals(sjokenCode))) {
							result.append(others.contains("A01") ? "A01" : "");
							result.append(others.contains("A02") ? "A02" : "");
							continue;
						} else if (("011".equals(parameterType) && "074".equals(sjokenCode))
							|| ("020".equals(parameterType) && "055".equals(sjokenCode))
							|| ("021".equals(parameterType) && "059".equals(sjokenCode))) {
							result.append(others.contains("B01") ? "B01" : "");
							result.append(others.contains("B02") ? "B02" : "");
							continue;
						}
					}

					result.append(sjokenCode);
				}
				parameters.add(new Param("SJOKEN", result.toString()));
			}
		}

		// ソート条件
		if (StringUtil.isNotBlank(sort) && !"0".equals(sort)) {
			parameters.add(new Param("SORT", sort));
			// 物件種別が"040"のみでソート条件が"11"の場合、パラメータ送信
			if ("11".equals(sort)
					&& type.size() == 1
					&& "040".equals(type.get(0))) {
				SharedHelpers.addRequestParam(
						"SORT_FR_NEW",
						"1",
						parameters);;
			}
		} else if (msDefaultSortEnabled && type.size() == 1 && type.contains("010")) {
			// 価格・間取り・面積の絞り込みが行われた場合、ソート条件を追加
			if ((hasPriceUndecided && !priceUndecided) || ArrayUtil.isNotEmpty(ArrayUtil.filterNonEmpty(price)) 
					|| ArrayUtil.isNotEmpty(ArrayUtil.filterNonEmpty(roomLayout)) 
					|| ArrayUtil.isNotEmpty(ArrayUtil.filterNonEmpty(area))) {
				// Reached only without an explicit sort and with 010 as the only type. SORT 28 is
				// added when an undecided-price choice excludes undecided, or when any price, room
				// layout or area value is non-empty.
				SharedHelpers.addRequestParam(
						"SORT",
						"28",
						parameters);;
			}
		}

		// 物件グループコード（業者）
		for (String projectCd : projectCd) {
			if (StringUtil.isNotEmpty(projectCd)) {
				SharedHelpers.addRequestParam(
						"NC",
						projectCd, parameters);;
			}
		}

		// 物件コード
		for (String propertyCd : propertyCd) {
			if (StringUtil.isNotEmpty(propertyCd)) {
				SharedHelpers.addRequestParam(
						"BC",
						propertyCd, parameters);;
			}
		}

		// 写真カウント
		if (StringUtil.isNotEmpty(photo)) {
			parameters.add(new Param("GAZO", photo));
		}

		// 賃料 - 賃料
		if (ArrayUtil.isNotEmpty(rent)) {
			for (int i = 0; i < rent.size(); i++) {
				if (StringUtil.isNotEmpty(rent.get(i)) && i == 0) {
					parameters.add(new Param("CHINRYOMIN", rent.get(i)));
				} else if (StringUtil.isNotEmpty(rent.get(i)) && i == 1) {
					parameters.add(new Param("CHINRYOMAX", rent.get(i)));
				}
			}
		}

		// 賃料 - 家賃未定
		if (hasPriceUndecided) {
			// The included and excluded choices are taken by position, [1] and [0], from the key
			// set of priceUndecidedOptions.
			if (priceUndecided) {
				parameters.add(new Param("KM",
						PropertyListConditionConstants.priceUndecidedOptions.keySet().toArray(new String[]{})[1]));  //未定：家賃未定を含む
			} else {
				parameters.add(new Param("KM",
						PropertyListConditionConstants.priceUndecidedOptions.keySet().toArray(new String[]{})[0]));  //未定：家賃未定を含まない
			}
		}

		// 間取り
		for (String rentRoom : rentRoomLayout) {
			if (StringUtil.isNotEmpty(rentRoom)) {
				SharedHelpers.addRequestParam(
						"CINM",
						rentRoom, parameters);;
			}
		}

		// 向き
		for (String rentOr : orientation) {
			if (StringUtil.isNotEmpty(rentOr)) {
				SharedHelpers.addRequestParam(
						"HOUI",
						rentOr, parameters);;
			}
		}

		// 条件
		for (String rentCj : rentConditions) {
			// Entries of rentConditions, and of structure below, are passed on without the
			// emptiness check used for the other lists.
			SharedHelpers.addRequestParam(
					"CJOKEN",
					rentCj, parameters);;
		}

		// 構造
		for (String rentKoz : structure) {
			SharedHelpers.addRequestParam(
					"KOZO",
					rentKoz, parameters);;
		}

		// 専有面積
		if (ArrayUtil.isNotEmpty(rentArea)) {
			for (int i = 0; i < rentArea.size(); i++) {
				if (StringUtil.isNotEmpty(rentArea.get(i)) && i == 0) {
					parameters.add(new Param("FR_SENYUMENMIN", rentArea.get(i)));
				} else if (StringUtil.isNotEmpty(rentArea.get(i)) && i == 1) {
					parameters.add(new Param("FR_SENYUMENMAX", rentArea.get(i)));
				}
			}
		}

		// なぞって検索default値
		if (StringUtil.isNotBlank(nazotteKbn)) {
			parameters.add(new Param("NZT_KBN", nazotteKbn));
		}

		// なぞって検索選択された経緯度の値（カンマ区切りで設定）
		if (StringUtil.isNotBlank(nazotteLatLng)) {
			parameters.add(new Param("NZT_LTLG", nazotteLatLng));
		}

		// 住居名寄せ区分
		if (StringUtil.isNotBlank(nayoseKbn)) {
			parameters.add(new Param("JUKO_NAYOSE_KBN", nayoseKbn));
		}

		// 棟名寄せ区分
		if (StringUtil.isNotBlank(touNayoseKbn)) {
			parameters.add(new Param("TOU_NAYOSE_KBN", touNayoseKbn));
		}

		// LITE区分
		if (StringUtil.isNotBlank(liteKbn)) {
			parameters.add(new Param("LITE_KBN", liteKbn));
		}

		// 価格
		if (ArrayUtil.isNotEmpty(price)) {
			for (int i = 0; i < price.size(); i++) {
				if (StringUtil.isNotEmpty(price.get(i)) && i == 0) {
					parameters.add(new Param("KAMIN", price.get(i)));
				} else if (StringUtil.isNotEmpty(price.get(i)) && i == 1) {
					parameters.add(new Param("KAMAX", price.get(i)));
				}
			}
		}

		// 間取り
		for (String roomLayoutValue : roomLayout) {
			if (StringUtil.isNotEmpty(roomLayoutValue)) {
				SharedHelpers.addRequestParam(
						"M",
						roomLayoutValue, parameters);;
			}
		}

		// 駅からの時間（バス含む）
		if(StringUtil.isNotEmpty(walkTime) && includeBus) {
			// BF is sent only together with a walk time and uses the first key of
			// busIncludedOptions.
			String busTime = PropertyListConditionConstants.busIncludedOptions.keySet().toArray(new String[]{})[0];
			parameters.add(new Param("BF", busTime));
		}

		// 物件条件
		for (String propStates : propertyStatus) {
			if (StringUtil.isNotEmpty(propStates)) {
				SharedHelpers.addRequestParam(
						"JOKYO",
						propStates, parameters);;
			}
		}

		// 入居可能日
		if (StringUtil.isNotEmpty(occupancyDate) && !"0".equals(occupancyDate)) {
			// As with KIBO and KJOKEN below, a value of "0" means no condition and is not sent.
			parameters.add(new Param("NYUKYO", occupancyDate));
		}

		// 土地面積
		if (ArrayUtil.isNotEmpty(landArea)) {
			for (int i = 0; i < landArea.size(); i++) {
				if (StringUtil.isNotEmpty(landArea.get(i)) && i == 0) {
					parameters.add(new Param("TMENMIN", landArea.get(i)));
				} else if (StringUtil.isNotEmpty(landArea.get(i)) && i == 1) {
					parameters.add(new Param("TMENMAX", landArea.get(i)));
				}
			}
		}

		// 規模/戸数
		if (StringUtil.isNotEmpty(scale) && !"0".equals(scale)) {
			parameters.add(new Param("KIBO", scale));
		}
		// 建築条件
		if (StringUtil.isNotEmpty(buildingRestriction) && !"0".equals(buildingRestriction)) {
			parameters.add(new Param("KJOKEN", buildingRestriction));
		}

		// 地図緯度経度
		if (latitude > 0 && longitude > 0) {
			parameters.add(new Param("LT", String.valueOf(latitude)));
			parameters.add(new Param("LG", String.valueOf(longitude)));
		}

		// 物件名
		if (ArrayUtil.isNotEmpty(query)) {
			StringBuilder queryStr = new StringBuilder();
			// Each name gets a "bknm:" prefix and a trailing space: ["a","b"] gives "bknm:a bknm:b
			// ".
			for (int i = 0; i < query.size(); i++) {
				queryStr.append("bknm:" + query.get(i) + " ");
			}
			if (queryStr.length() > 0) {
				parameters.add(new Param("QUERY", queryStr.toString()));
			}
		}

		if (StringUtil.isNotBlank(newFlag)) {
			parameters.add(new Param("NEW", newFlag));
		}

		if (StringUtil.isNotEmpty(pet)) {
			parameters.add(new Param("PET", pet));
		}
		if (StringUtil.isNotEmpty(gik)) {
			parameters.add(new Param("GIK", gik));
		}

		// 表示対象フラグ
		if (!type.contains("040")) {
			// Sent only when 040 is not among the types; three GSK entries with the same name are
			// added.
			parameters.add(new Param("GSK", "00"));
			parameters.add(new Param("GSK", "01"));
			SharedHelpers.addRequestParam(
					"GSK",
					"02",
					parameters);
		}

		if (StringUtil.isNotBlank(sumapicOsutenKbn)) {
			parameters.add(new Param("SUMAPIC_OSUTEN_KBN", sumapicOsutenKbn));
		}

		if (StringUtil.isNotBlank(qassRewriter)) {
			parameters.add(new Param("QASS_REWRITER", qassRewriter));
		}

		if (StringUtil.isNotBlank(uuid)) {
			parameters.add(new Param("UU_ID", uuid));
		}

		for (String kiss : kissCd) {
			if (!kiss.isEmpty()) {
				SharedHelpers.addRequestParam(
						"KC",
						kiss, parameters);;
			}
		}

		return parameters;
	}

	@NonNull
	public List<Param> toParamNewArrivalMs() {
		// Starts from the full toParam list. List.remove drops the first entry equal to a new UPD
		// 2 Param, and UPD 1 is appended at the end rather than at the old position.
		List<Param> parameters = toParam();

		// 新着物件の取得時のみ異なるパラメータ
		parameters.remove(new Param(
				"UPD",
				"2"));
		parameters.add(new Param(
				"UPD",
				"1"));

		return parameters;
	}


}
