/*
 * Collects app-wide constants: an ordered read-only table from two-digit prefecture code to
 * prefecture name, and a tree of nested holder classes grouped under Preference and other
 * categories. Of those nested classes, only InquiryRetention and RentPersonalizeTopPickup carry
 * members; the rest are empty. Everything is static and built at class load, so no call order is
 * needed.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves only as a namespace; all members are static.
 */
public class SuumoConstants {

	/** 都道府県コードと都道府県名 */
	public static final Map prefectureNames;
	static {
		// LinkedHashMap keeps insertion order, so iterating the map yields codes "01" through "47"
		// in ascending order, unlike the area-grouped list in Prefectures.
		Map map = new LinkedHashMap();
		map.put("01", "北海道");
		map.put("02", "青森県");
		map.put("03", "岩手県");
		map.put("04", "宮城県");
		map.put("05", "秋田県");
		map.put("06", "山形県");
		map.put("07", "福島県");
		map.put("08", "茨城県");
		map.put("09", "栃木県");
		map.put("10", "群馬県");
		map.put("11", "埼玉県");
		map.put("12", "千葉県");
		map.put("13", "東京都");
		map.put("14", "神奈川県");
		map.put("15", "新潟県");
		map.put("16", "富山県");
		map.put("17", "石川県");
		map.put("18", "福井県");
		map.put("19", "山梨県");
		map.put("20", "長野県");
		map.put("21", "岐阜県");
		map.put("22", "静岡県");
		map.put("23", "愛知県");
		map.put("24", "三重県");
		map.put("25", "滋賀県");
		map.put("26", "京都府");
		map.put("27", "大阪府");
		map.put("28", "兵庫県");
		map.put("29", "奈良県");
		map.put("30", "和歌山県");
		map.put("31", "鳥取県");
		map.put("32", "島根県");
		map.put("33", "岡山県");
		map.put("34", "広島県");
		map.put("35", "山口県");
		map.put("36", "徳島県");
		map.put("37", "香川県");
		map.put("38", "愛媛県");
		map.put("39", "高知県");
		map.put("40", "福岡県");
		map.put("41", "佐賀県");
		map.put("42", "長崎県");
		map.put("43", "熊本県");
		map.put("44", "大分県");
		map.put("45", "宮崎県");
		map.put("46", "鹿児島県");
		map.put("47", "沖縄県");
		// Read-only view: put or remove on prefectureNames throws UnsupportedOperationException,
		// and get with an unknown or unpadded code such as "1" returns null.
		prefectureNames = Collections.unmodifiableMap(map);
	}

	/** 画面遷移に伴うActivity起動時に使用するrequestCode */
	public static class ActivityRequestCode {

	}

	/** 通知ID */
	public static class NotificationId {

	}

	/** SharedPreferencesのキー値 */
	public static class Preference {

		/** 直前に選択していたタブ */
		public static class RevertTab {
		}

		public static class InquiryPreset {
		}

		/** Google Map */
		public static class GoogleMap {
		}

		/** ODAN */
		public static class Odan {
		}

		public static class Kr {
		}

		public static class IntentResolvePermission {

		}

		public static class InquiryRetention {
			/**
			 * Compares each constant against the argument, so a null category code cannot throw;
			 * exactly four category codes map to preference key names, e.g. "020" gives
			 * "inquiry_retention_buy_new_house", while "010" or null falls through every branch.
			 */
			public static String getInquiryRetentionKey(String categoryCode) {
				// Starting from an empty string means the result is never null; an empty result is
				// what an unmapped category produces.
				String key = "";
				if ("011".equals(categoryCode)) {
					key = "inquiry_retention_buy_used_mansion";
				} else if ("020".equals(categoryCode)) {
					key = "inquiry_retention_buy_new_house";
				} else if ("021".equals(categoryCode)) {
					key = "inquiry_retention_buy_used_house";
				} else if ("030".equals(categoryCode)) {
					key = "inquiry_retention_buy_land";
				}
				return key;
			}
		}

		/** 都道府県 */
		public static class Prefecture {
		}

		public static class MyCondition {
		}

		public static class MatchingCondition {
		}

		public static class MatchingPropertyList {
		}

		public static class MatchingPropertyCondition {
		}

		public static class MsPickupParts {

		}

		public static class HistoryTop {
			public static class TutorialStatus {
			}
		}

		public static class MyPage {
			/** チュートリアルの表示状態 */
			public static class TutorialStatus {
			}
		}

		/** マスターデータ */
		public static class Master {
		}

		public static class PickupParts {
		}

		/** マイリスト */
		public static class MyList {
			/** 比較チュートリアルの表示状態 */
			public static class ComparisonTutorialStatus {
			}
		}

		public static class Ms {
			/** Ms専用 お問い合わせ促進ポップアップ表示 */
			public static class InquirySuggestPopupCount {
			}
		}

		/**AppsFlyer**/
		public static class AppsFlyer {
		}

		/** RID **/
		public static class Rid {
		}

		/** 賃貸リスト 強調コーチマーク */
		public static class RentListEmphasizeCoachMark {
		}

		/** 賃貸リスト その他物件Pickup*/
		public static class RentPropertyListOtherPickup {
		}
		/** Fox */
		public static class Fox {
		}

		public static class TomorrowPush {
			public static class Status {
			}
		}

		/** Home */
		public static class Home {
			/** Homeタブのチュートリアル表示状態 */
			public static class TutorialStatus {
			}
			/** Homeタブのオンボーディング物件種別 */
			public static class OnboardingPropertyType {
			}
		}

		/** 賃貸パーソナライズ上部ピックアップに表示するフラグ */
		public static class RentPersonalizeTopPickup {
			/**
			 * Arrays.asList gives a fixed-size list of three keys: set works on it, but add or
			 * remove throws UnsupportedOperationException.
			 */
			public static final List flagKeys = Arrays.asList("rent_personalize_top_retention_show_flag",
																		"rent_personalize_top_mylist_show_flag",
																		"rent_personalize_top_three_visit_show_flag");
		}

		/** 賃貸 最後に検索した場所 */
		public static class RentTraceLastSearchedLocation {
		}

		/** 賃貸インフィード */
		public static class RentInfeed {
		}
	}

	/** 検索種別 */
	public static class SearchType {
	}

	/** 画面種別 */
	public static class FlowType {
	}

	/** 沿線マップ種別 */
	public static class RailwayMapArea {
	}

	/** 住所マスタ */
	public static class JushoMaster {
	}

}
