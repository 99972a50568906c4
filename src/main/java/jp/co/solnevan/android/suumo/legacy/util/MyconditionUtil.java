/*
 * Converts saved search conditions ("my conditions") between a PropertyListRequestDto and a
 * query-string URL, and reads the saved records back from the database. buildPropertyListUrl signs
 * the request's parameters through RentBuyApi, reorders and filters them, and prefixes the v3 or
 * v4 property-list URL. parseConditionUrl reverses that: it splits a stored URL into key/value
 * pairs and makes two passes over them, using the ensen/eki master tables to fill in line codes
 * and the prefecture. getSortedMyconditions groups stored records by property-type code, and
 * isNoticeEnabled reads the new-arrival notice preference.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

import calvizo.core.util.KeyValue;
import calvizo.core.util.StringUtil;

/**
 * マイ条件ユーティリティクラス
 */
public class MyconditionUtil {

	/**
	 * 検索条件リクエストDTOから検索条件タイトルを作成する。
	 * @param context
	 * @param propertyListRequestDto
	 * @return
	 */
	public static String buildConditionText(Context context, PropertyListRequestDto propertyListRequestDto, String prefTitle) {
		
		// The fourth argument is true only when the request holds more than one property-type
		// code.
		return ConditionTextUtil.buildConditionTitle(context, propertyListRequestDto, prefTitle, propertyListRequestDto.type.size()>1, false);
	}

	/**
	 * 検索条件リクエストDTOから物件一覧画面へ遷移するためのURLを生成する。
	 * @param context
	 * @param propertyListRequestDto
	 * @return
	 */
	public static String buildPropertyListUrl(Context context, PropertyListRequestDto propertyListRequestDto, boolean isReinsNoConvert) {
		
		// ----------------------------------------------------------------------
		// パラメータリストの作成
		// ----------------------------------------------------------------------
		String page = propertyListRequestDto.page; 
		// These three fields are set only for the toParam call, so the URL always carries page 1
		// and the line-code and REINS flags. The block after signing puts page back to its saved
		// value but sets both flags to false, not to what they held before.
		propertyListRequestDto.page = "1";
		propertyListRequestDto.hasLineCdRequest = true;
		propertyListRequestDto.isReinsNoConvert = isReinsNoConvert;
		
		// Signing uses the v4 UID resource when the unfiltered parameter list is a v4 search,
		// otherwise the v3 UID.
		List<ApiTask.Param> urlParamList = propertyListRequestDto.toParam();
		urlParamList = RentBuyApi.buildSignedParams(
				context, 
				urlParamList,
				RentBuyApi.PropertyList.isV4Search(urlParamList) ? R.string.suumo_api_v4_uid : R.string.suumo_api_uid,
				R.string.suumo_api_key);

		propertyListRequestDto.page = page; 
		propertyListRequestDto.hasLineCdRequest = false;
		propertyListRequestDto.isReinsNoConvert = false;
		
		// UIDは特別扱いで先頭に置く
		List<ApiTask.Param> specialParamList = new ArrayList<ApiTask.Param>();
		// Every UID parameter is copied first, so UID leads the query string whatever position
		// signing gave it.
		for(ApiTask.Param param : urlParamList) {
			if("UID".equals(param.getName())) {
				specialParamList.add(param);
			}
		}
		for(ApiTask.Param param : urlParamList) {
			String name = param.getName();
			// UID, GSK, TODAYNEW, QASS_REWRITERは除外
			if(
					"UID".equals(name) ||
					"GSK".equals(name) ||
					"TODAYNEW".equals(name) ||
					"QASS_REWRITER".equals(name)
					){
				// UID is skipped here because the loop above has already placed it.
				continue;
			}
			// isReinsNoConvertの時は不要なパラメータを除外
			if(isReinsNoConvert && (
					"STMP".equals(name) ||
					"ATT".equals(name) ||
					"P".equals(name) ||
					"CNT".equals(name) ||
					"TF".equals(name) ||
					"JUKO_NAYOSE_KBN".equals(name) ||
					"TOU_NAYOSE_KBN".equals(name) ||
					"SORT".equals(name) ||
					"SORT_FR_NEW".equals(name) 
					)){
				// In REINS-no-convert mode the paging, sort, count and grouping parameters are
				// dropped as well.
				continue;
			}
			specialParamList.add(param);
		}
		
		// v4パラメータか否か
		boolean isV4Search = RentBuyApi.PropertyList.isV4Search(specialParamList);
		
		StringBuilder urlStringBuilder = new StringBuilder();
		urlStringBuilder.append("?");
		// Each pair is written as name=value& with the value as getValue returns it; the final "&"
		// is cut off below.
		for(ApiTask.Param param : specialParamList) {
			urlStringBuilder.append(param.getName());
			urlStringBuilder.append("=");
			urlStringBuilder.append(param.getValue());
			urlStringBuilder.append("&");
		}

		// ----------------------------------------------------------------------
		// 文字列のURLの生成
		// ----------------------------------------------------------------------
		String url;
		// substring(length-1) removes the trailing "&"; if no parameter survived, it removes the
		// "?" instead and the bare base URL is returned.
		if(isV4Search) {
			url = DefaultDomainService.BUKKEN_INFO_V4_API.getStringResource(R.string.property_list_v4_url, context)
					+ urlStringBuilder.substring(0, urlStringBuilder.length()-1);

		} else {
			url = DefaultDomainService.BUKKEN_INFO_V3_API.getStringResource(R.string.property_list_url, context)
					+ urlStringBuilder.substring(0, urlStringBuilder.length()-1);
		}
		
		return url;
	}
	
	/**
	 * マイ条件テーブルから一覧を取得し、物件種目順にソートを行ったマイ条件リストを取得する。
	 * @param context
	 * @return
	 */
	public static ArrayList<MyconditionDto> getSortedMyconditions(Context context) {

		// 物件種目毎のListオブジェクトを生成
		ArrayList<MyconditionDto> list040 = new ArrayList<MyconditionDto>();
		// One bucket per property-type code, concatenated below in the fixed order 040, 010, 011,
		// 020, 021, 030, then everything else.
		ArrayList<MyconditionDto> list010 = new ArrayList<MyconditionDto>();
		ArrayList<MyconditionDto> list011 = new ArrayList<MyconditionDto>();
		ArrayList<MyconditionDto> list020 = new ArrayList<MyconditionDto>();
		ArrayList<MyconditionDto> list021 = new ArrayList<MyconditionDto>();
		ArrayList<MyconditionDto> list030 = new ArrayList<MyconditionDto>();
		ArrayList<MyconditionDto> listother = new ArrayList<MyconditionDto>();
		
		// マイ条件リスト取得
		MyconditionDao myconditionDao = new MyconditionDao(context);
		// Within each bucket, records keep the order findAll returned them in.
		ArrayList<MyconditionDto> records = myconditionDao.findAll();

		// マイ条件リストを走査して物件種目毎のリストオブジェクトに振り分け
		for (MyconditionDto myconditionDto : records) {

			if("040".equals(myconditionDto.type)) {
				list040.add(myconditionDto);
				continue;
			}
			if("010".equals(myconditionDto.type)) {
				list010.add(myconditionDto);
				continue;
			}
			if("011".equals(myconditionDto.type)) {
				list011.add(myconditionDto);
				continue;
			}
			if("020".equals(myconditionDto.type)) {
				list020.add(myconditionDto);
				continue;
			}
			if("021".equals(myconditionDto.type)) {
				list021.add(myconditionDto);
				continue;
			}
			if("030".equals(myconditionDto.type)) {
				list030.add(myconditionDto);
				continue;
			}
			// Records whose type matches none of the six codes, including a null type, go to the
			// last bucket.
			listother.add(myconditionDto);
		}
		
		ArrayList<MyconditionDto> retList = new ArrayList<MyconditionDto>();
		retList.addAll(list040);
		retList.addAll(list010);
		retList.addAll(list011);
		retList.addAll(list020);
		retList.addAll(list021);
		retList.addAll(list030);
		retList.addAll(listother);
		return retList;
	}	
	
	/**
	 * マイ条件URLから物件種目コードを抽出する。
	 * @param url
	 * @return
	 */
	public static ArrayList<String> extractSeCodes(String url) {
		
		// If the URL has no "?", indexOf gives -1 and the whole string is searched.
		ArrayList<String> result = new ArrayList<String>(5);
		int p = url.indexOf('?');
		String source = url.substring(p+1);
		// The pattern is not anchored to a parameter boundary, so it also matches inside a longer
		// name ending in "SE". Example: "list?SE=010&SE=011" yields ["010", "011"]; a value that
		// is not exactly three digits after "SE=" is not matched.
		Pattern ptn = Pattern.compile("SE=([0-9]{3})");
		Matcher matcher = ptn.matcher(source);
		while (matcher.find()) {
			result.add(matcher.group(1));
		}
		return result;
	}
	
	/**
	 * マイ条件新着通知を有効にするか否か
	 * @param context
	 * @return true : 通知を有効にする　false : 通知を有効にしない
	 */
	public static boolean isNoticeEnabled(Context context) {

		// Only a stored value of exactly 0 disables notices; any other value, including the -1
		// passed to the lookup, returns true.
		int enabled = PreferenceUtil.getInt(context, -1, "mycondition_notice_enabled");
		if(enabled == 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Pairs the rebuilt request with the prefecture code derived while parsing; prefectureCode may
	 * be null.
	 */
	public static class ParseResult {
		public String prefectureCode;
		public PropertyListRequestDto request;
	}
	
	/**
	 * A non-blank prefecture code saved on the record replaces the one derived from the URL;
	 * otherwise the derived one is kept.
	 */
	public static ParseResult parseMyconditionDto(Context context, MyconditionDto dto) {
		ParseResult result = parseConditionUrl(context, dto.conditionUrl);
		if(StringUtil.isNotBlank(dto.prefectureCd)) {
			result.prefectureCode = dto.prefectureCd;
		}
		
		return result;
	}
	
	/**
	 * マイ条件URLを解析して物件一覧リクエストDTOを生成する。
	 * @return
	 */
	public static ParseResult parseConditionUrl(Context context, String conditionUrl) {
		ParseResult result = new ParseResult();
		
		PropertyListRequestDto request = new PropertyListRequestDto();
		// With no "?", the whole string is treated as the query.
		int p = conditionUrl.indexOf('?');
		String query = conditionUrl.substring(p+1);
		String[] pairs = query.split("&");
		ArrayList<KeyValue> keyValues = new ArrayList<KeyValue>(pairs.length);
		for(String pair : pairs) {
			if(StringUtil.isNotBlank(pair)) {
				// A non-blank pair with no "=" leaves fields with one element, and fields[1] then
				// throws ArrayIndexOutOfBoundsException. Only the first two "="-separated pieces
				// are kept.
				String[] fields = pair.split("=");
				keyValues.add(new KeyValue(fields[0], fields[1]));
			}
		}
		
		// prefCode is first taken from the last SC value; a valid last station found after this
		// pass replaces it.
		String prefCode = null;
		String lastEnsen = null;
		// 1st pass
		for(KeyValue keyValue : keyValues) {
			String key = keyValue.a;
			String value = (String) keyValue.b;
			
			if("P".equals(key)) {
				request.page = value;

			} else if("SE".equals(key)) {
				request.type.add(value);

			} else if("S".equals(key)) {
				// The line code stays set across the following E entries until the next S.
				// Example: "S=1&E=2&E=3" yields stations "1:2" and "1:3".
				lastEnsen = value;

			} else if("E".equals(key)) {
				// When no S came before, the line is looked up from the station code and the first
				// matching row is used. lastEnsen is then reset, so the next E without an S is
				// looked up again. A station that matches no row is dropped.
				if(StringUtil.isBlank(lastEnsen)) {
					// 路線コードがない場合は駅コードから路線コードを引く
					EnsenEkiMasterDao dao = new EnsenEkiMasterDao(context);
					DaoUtil.QueryParam qp = dao.newQueryParam();
					qp.whereClause = "eki_cd=?";
					qp.bindVariables = new String[]{value};
					List<EnsenEkiMasterDto> list = DaoUtil.queryList(qp);
					if(!list.isEmpty()) {
						EnsenEkiMasterDto ensenEkiDto = list.get(0);
						lastEnsen = ensenEkiDto.ensenCd;
						request.station.add(lastEnsen + ":" + value);
						lastEnsen = null;
					}
				} else {
					request.station.add(lastEnsen + ":" + value);
				}
				
			} else if("SC".equals(key)) {
				request.city.add(value);
				// The first two characters of the city code are used as the prefecture code, so a
				// city code shorter than two characters throws.
				prefCode = value.substring(0,2);

			} else if("TSHURUI".equals(key)) {
				request.buildingType.add(value);

			} else if("KOZO".equals(key)) {
				request.structure.add(value);

			} else if("ET".equals(key)) {
				request.walkTime = value;

			} else if("MENMIN".equals(key)) {
				request.area.add(value);
	
			} else if("FR_SENYUMENMIN".equals(key)) {
				request.rentArea.add(value);

			} else if("CN".equals(key)) {
				request.buildingAge = value;

			} else if("DIST".equals(key)) {
				request.distance = value;
				
			} else if("SORT".equals(key)) {
				// Any SORT value, whatever it is, maps to the fixed sort "11".
				request.sort = "11";

			} else if("KM".equals(key)) {
				request.hasPriceUndecided = true;
				Set<String> undecidePriceOptionkeys = PropertyListConditionConstants.priceUndecidedOptions.keySet();
				// This depends on the key order of priceUndecidedOptions: only its second key sets
				// priceUndecided. Any KM value sets hasPriceUndecided.
				if(undecidePriceOptionkeys.toArray(new String[0])[1].equals(value)) {
					request.priceUndecided = true;
				} else {
					request.priceUndecided = false;
				}

			} else if("BC".equals(key)) {
				request.propertyCd.add(value);							

			} else if("GAZO".equals(key)) {
				request.photo = value;

			} else if("CHINRYOMIN".equals(key) || 
					"GETSUGAKUMIN".equals(key)) {
				request.rent.add(value);
				
			} else if("CJOKEN".equals(key)) {
				request.rentConditions.add(value);
				
			} else if("CINM".equals(key)) {
				request.rentRoomLayout.add(value);
				
			} else if("HOUI".equals(key)) {
				request.orientation.add(value);
				
			} else if("KAMIN".equals(key)) {
				request.price.add(value);
				
			} else if("M".equals(key)) {
				request.roomLayout.add(value);
				
			} else if("BF".equals(key)) {
				
				// Accepts "true" in any letter case, or "1"; anything else leaves includeBus
				// false.
				request.includeBus = Boolean.parseBoolean(value) || "1".equals(value);
				
			} else if("JOKYO".equals(key)) {
				request.propertyStatus.add(value);
				
			} else if("NYUKYO".equals(key)) {
				request.occupancyDate = value;
				
			} else if("TMENMIN".equals(key)) {
				
				request.landArea.add(value);
				
			} else if("KIBO".equals(key)) {
				request.scale = value;
				
			} else if("KJOKEN".equals(key)) {
				request.buildingRestriction = value;
				
			
			} else if("LT".equals(key)) {
				// A non-numeric LT or LG value throws NumberFormatException out of this method.
				request.latitude = Double.parseDouble(value);
				
			} else if("LG".equals(key)) {
				request.longitude = Double.parseDouble(value);
				
			} else if("PET".equals(key)) {
				request.pet = value;
				
			} else if("GIK".equals(key)) {
				request.gik = value;
				
			}
		}
		
		String lastLineCd = null;
		// Only the last station is checked. If its line/station pair exists in the master,
		// characters 1–2 of its ensHomenCd become the prefecture code (for "012345" that is "12"),
		// overriding the SC-derived value.
		if(ArrayUtil.isNotEmpty(request.station)) {
			lastLineCd = request.station.get(request.station.size()-1);
			String[] fields = lastLineCd.split(":");
			EnsenEkiMasterDao dao = new EnsenEkiMasterDao(context);
			EnsenEkiMasterDto ensenEkiDto = dao.findByEnsenAndEki(fields[0], fields[1]);
			
			if(ensenEkiDto != null) {
				// 有効な路線駅コードの場合、路線方面コードから都道府県コードを取得
				String ensHomenCd = ensenEkiDto.ensHomenCd;
				prefCode = ensHomenCd.substring(1,3);
			}
		}
		
		// 2nd pass
		for(KeyValue keyValue : keyValues) {
			String key = keyValue.a;
			String value = (String) keyValue.b;
			
			if("SJOKEN".equals(key)) {
				// Detailed conditions are read only when exactly one SE code was given. The value
				// is cut into three-character codes starting at index 3, so the first three
				// characters are never examined and a trailing part shorter than three is ignored.
				// Example: a 9-character value is read at offsets 3 and 6.
				if(request.type.size() == 1) {
					for(int i=1;i<value.length()/3;i++) {
						String param = value.substring(i*3, i*3+3);
						
						if("010".equals(request.type.get(0))) {
							// Each loop here is a key-membership test: the code is added when it
							// equals some key of the option map.
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.equipmentOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.others.add(param);
									break;
								}
							}

						} else if("011".equals(request.type.get(0))) {
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.detailedConditionOptions.entrySet()) {
								// The renaming runs inside the loop, so it happens only if the map
								// has at least one entry. The renamed code, "A01" or "B01", is
								// also what the later maps in this branch are checked against.
								if(param.equals("073")) {
									param = "A01";
								} else if(param.equals("074")) {
									param = "B01";
								}

								if(param.equals(entry.getKey())) {
									request.others.add(param);
									break;
								}
							}

							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.unitCountOptions2.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.buildingOption.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.houseStoryOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.housingOption.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.leaseholdLandOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.ownership.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.startStationOptions1.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.stationConvenience.add(param);
								}
							}
							
						} else if("020".equals(request.type.get(0))) {
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.detailedConditionOptions2.entrySet()) {
								// As in the 011 branch, "020" and "055" become "A01" and "B01"
								// before matching, and the later loops see the renamed code.
								if(param.equals("020")) {
									param = "A01";
								} else if(param.equals("055")) {
									param = "B01";
								}
								if(param.equals(entry.getKey())) {
									request.others.add(param);
									break;
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.leaseholdLandOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.ownership.add(param);
								}
							}

							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.buildingConditionOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									// A code found in buildingConditionOptions only sets a flag;
									// the code itself is not stored.
									request.includeLand = true;
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.startStationOptions2.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.stationConvenience.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.structureStoryOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.stories.add(param);
								}
							}

						} else if("021".equals(request.type.get(0))) {
							
							// This check runs before the rename below, so here "023" and "059" are
							// matched as they are; the later loops see "A01" and "B01".
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.leaseholdLandOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.ownership.add(param);
								}
							}

							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.detailedConditionOptions3.entrySet()) {
								
								if(param.equals("023")) {
									param = "A01";
								} else if(param.equals("059")) {
									param = "B01";
								}
								
								if(param.equals(entry.getKey())) {
									request.others.add(param);
									break;
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.startStationOptions3.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.stationConvenience.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.structureStoryOptions2.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.stories.add(param);
								}
							}

						} else if("030".equals(request.type.get(0))) {
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.rentalListingOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.others.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.fixedTermLeaseholdOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.ownership.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.oldHouseOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.landStatus.add(param);
								}
							}
							
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.startStationOptions4.entrySet()) {
								
								if(param.equals(entry.getKey())) {
									request.stationConvenience.add(param);
								}
							}

						} else if("040".equals(request.type.get(0))) {
							for(Map.Entry<String, Value> entry : PropertyListConditionConstants.featureOptions.entrySet()) {
								if(param.equals(entry.getKey())) {
									request.others.add(param);
								}
							}

						}
					}
				}
				
			} else if("CHINRYOMAX".equals(key) ||
					"GETSUGAKUMAX".equals(key)) {
				// Ranges are stored as [min, max]. When no min was seen, an empty min is inserted
				// first, so "CHINRYOMAX=10" alone gives ["", "10"].
				if(request.rent.size() == 0) {
					request.rent.add("");
				}
				request.rent.add(value);
			
			} else if("MENMAX".equals(key)) {
				if("MENMAX".equals(key)) {
					if(request.area.size() == 0) {
						request.area.add("");
					}
					request.area.add(value);
				}
				
			} else if("FR_SENYUMENMAX".equals(key)) {
				if(request.rentArea.size() == 0) {
					request.rentArea.add("");
				}
				request.rentArea.add(value);
				
				
			} else if("KAMAX".equals(key)) {
				if(request.price.size() == 0) {
					request.price.add("");
				}
				request.price.add(value);
				
				
			} else if("TMENMAX".equals(key)) {
				if(request.landArea.size() == 0) {
					request.landArea.add("");
				}
				request.landArea.add(value);

			}
			
		}
		
		// A range holding only a min gets an empty max, so "CHINRYOMIN=5" alone gives ["5", ""]
		// and each range ends with two entries when its min and max each appear at most once.
		if(request.rent.size() == 1) {
			request.rent.add("");
		}
		if(request.area.size() == 1) {
			request.area.add("");
		}
		if(request.price.size() == 1) {
			request.price.add("");
		}
		if(request.landArea.size() == 1) {
			request.landArea.add("");
		}
		if(request.rentArea.size() == 1) {
			request.rentArea.add("");
		}
		// type.get(0) throws IndexOutOfBoundsException when the URL had no SE parameter, so a
		// parsable condition URL must contain at least one.
		if("040".equals(request.type.get(0))) {
			request.touNayoseKbn = "1";
		}
		
		// Runs after every range has been padded, so it sees the final landArea list.
		request.migrateLandAreaIfNeeded();
		
		result.prefectureCode = prefCode;
		result.request = request;
		
		return result;
	}
	
	public static class Wrapper {
	}
}
