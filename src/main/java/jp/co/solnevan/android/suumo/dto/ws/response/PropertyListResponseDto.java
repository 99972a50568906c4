/*
 * Holds a property search result list parsed from JSON, with paging counts at the top and one Item
 * per property, each field bound to its JSON key by JsonName. Item adds helpers that derive
 * display values from its raw fields. getDisplayAccess picks one of the three access strings,
 * either by matching station codes against the search words or by ranking walk times parsed
 * through getWalkTimeMinutes. Other helpers pull an area code out of link, pick a floor-plan image
 * URL, test comma-separated kKubun codes and join address parts. Nested JukoInfo and PrmDetailInfo
 * lists carry related records, and SGazo is a plain URL and category pair with no JSON binding.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonName;

import common.ArrayUtils;

import collection.ListUtils;

import util.StringUtils;

public class PropertyListResponseDto {

	@JsonName("totalhits")
	public int totalhits;
	@JsonName("firsthit")
	public int firsthit;
	@JsonName("lasthit")
	public int lasthit;
	@JsonName("hits")
	public int hits;
	@JsonName("totalJukoDaihyo")
	public int totalJukoDaihyo;
	@JsonName("item")
	public List<Item> item;
	@JsonName("description")
	public String description;

	/**
	 * One property in the list. Almost every field is a raw JSON string, including prices, areas
	 * and counts, so callers parse numbers themselves; only lt, lg and newFlg are bound as numeric
	 * types.
	 */
	public static class Item {
		@JsonName("bukken_cd")
		public String bukkenCd;
		@JsonName("link") // 辿り先の詳細画面の URL
		public String link;
		@JsonName("shubetsu")
		public String shubetsu;
		@JsonName("basic_sankaku_kbn")
		public String basicSankakuKbn;
		@JsonName("shikugun_kukuri3_cd")
		public String shikugunKukuri3Cd;
		@JsonName("cp")
		public String cp;
		@JsonName("lt")
		public double lt;
		@JsonName("lg")
		public double lg;
		@JsonName(value = "smp_link")
		public String smpLink;
		@JsonName("hanbaiki")
		public String hanbaiki;
		@JsonName("kakaku")
		public String kakaku;
		@JsonName("reikin")
		public String reikin;
		@JsonName("shikikin")
		public String shikikin;
		@JsonName("getsugaku")
		public String getsugaku;
		@JsonName("kanrihi")
		public String kanrihi;
		@JsonName("tatemono_shu_nm")
		public String tatemonoShuNm;
		@JsonName("bukken_nm")
		public String bukkenNm;
		@JsonName("chintai_bukken_nm")
		public String chintaiBukkenNm;
		@JsonName("madori")
		public String madori;
		@JsonName("kkubun")
		public String kKubun;
		@JsonName("menseki")
		public String menseki;
		@JsonName("area_cd")
		public String areaCd;
		@JsonName("jusho_matubi")
		public String jushoMatubi;
		@JsonName("todofuken")
		public String todofuken;
		@JsonName("shigunku")
		public String shigunku;
		@JsonName("choson")
		public String choson;
		@JsonName("kotsu") // 「キン肉線 稲武門駅 歩1分」
		public String kotsu;
		@JsonName("kotsu2")
		public String kotsu2;
		@JsonName("kotsu3")
		public String kotsu3;
		@JsonName("nyukyojiki") // 入居可能時期 「入居可」
		public String nyukyojiki;
		@JsonName("ms_ichiran_nyukyo_jiki_disp")
		public String msIchiranNyukyoJikiDisp;
		@JsonName("ms_ichiran_kakaku_disp")
		public String msIchiranKakakuDisp;
		@JsonName("kanigazo")
		public String kanigazo;
		@JsonName("s_gazo_2")
		public String sGazo2;
		@JsonName("s_gazo_2_b")
		public String sGazo2B;
		@JsonName("s_gazo_2cat")
		public String sGazo2Cat;
		@JsonName("s_gazo_1")
		public String sGazo1;
		@JsonName("s_gazo_1_b_cdn")
		public String sGazo1BCdn;
		@JsonName("s_gazo_1cat")
		public String sGazo1Cat;
		@JsonName("s_gazo_3")
		public String sGazo3;
		@JsonName("s_gazo_3cat")
		public String sGazo3Cat;
		@JsonName("s_gazo_4")
		public String sGazo4;
		@JsonName("s_gazo_4cat")
		public String sGazo4Cat;
		@JsonName("s_gazo_5")
		public String sGazo5;
		@JsonName("s_gazo_5cat")
		public String sGazo5Cat;
		@JsonName("s_gazo_6")
		public String sGazo6;
		@JsonName("s_gazo_6cat")
		public String sGazo6Cat;
		@JsonName("s_gazo_7")
		public String sGazo7;
		@JsonName("s_gazo_7cat")
		public String sGazo7Cat;
		@JsonName("s_gazo_8")
		public String sGazo8;
		@JsonName("s_gazo_8cat")
		public String sGazo8Cat;
		@JsonName("s_gazo_9")
		public String sGazo9;
		@JsonName("s_gazo_9cat")
		public String sGazo9Cat;
		@JsonName("s_gazo_10")
		public String sGazo10;
		@JsonName("s_gazo_10cat")
		public String sGazo10Cat;
		@JsonName("s_gazo_11")
		public String sGazo11;
		@JsonName("s_gazo_11cat")
		public String sGazo11Cat;
		@JsonName("s_gazo_12")
		public String sGazo12;
		@JsonName("s_gazo_12cat")
		public String sGazo12Cat;
		@JsonName("s_gazo_13")
		public String sGazo13;
		@JsonName("s_gazo_13cat")
		public String sGazo13Cat;
		@JsonName("s_gazo_14")
		public String sGazo14;
		@JsonName("s_gazo_14cat")
		public String sGazo14Cat;
		@JsonName("s_gazo_15")
		public String sGazo15;
		@JsonName("s_gazo_15cat")
		public String sGazo15Cat;
		@JsonName("s_gazo_16")
		public String sGazo16;
		@JsonName("s_gazo_16cat")
		public String sGazo16Cat;
		@JsonName("s_gazo_17")
		public String sGazo17;
		@JsonName("s_gazo_17cat")
		public String sGazo17Cat;
		@JsonName("s_gazo_18")
		public String sGazo18;
		@JsonName("s_gazo_18cat")
		public String sGazo18Cat;
		@JsonName("gaikangazo_b")
		public String gaikangazoB;
		@JsonName("madorigazo")
		public String madorigazo;
		@JsonName("madorigazo_b")
		public String madorigazoB;
		@JsonName("doga_rpt_cd")
		public String dogaRptCd;
		@JsonName("doga_url")
		public String dogaUrl = "";
		@JsonName("s_joho")
		public String sJoho;
		@JsonName("shiryo_san_flg")
		public String shiryoSanFlg;
		@JsonName("kaisha_nm")
		public String kaishaNm;
		@JsonName("kaisha_cd")
		public String kaishaCd;
		@JsonName("kanigazo_b")
		public String kanigazoB;
		@JsonName("kanigazo_b_cdn")
		public String kanigazoBCdn;
		@JsonName("mado_cd")
		public String madoCd;
		@JsonName("kaiso_disp") // 階層
		public String kaisoDisp;
		@JsonName("chikugonensu")
		public String chikugonensu;
		@JsonName("chikugonensuDisp")
		public String chikugonensuDisp;
		@JsonName("koshinjoho")
		public String koshinjoho;
		/**
		 * Bound as an int here, whereas JukoInfo binds the same key new as a String.
		 */
		@JsonName("new")
		public int newFlg;
		@JsonName("kikaku")
		public String kikaku;
		@JsonName("kenchikujoken_flg")
		public String kenchikujokenFlg;
		@JsonName("premium_count")
		public String premiumCount;
		@JsonName("premium_count_smp")
		public String premiumCountSmp;
		@JsonName("highlight_flg")
		public String highlightFlg;
		@JsonName("tochi_menseki")
		public String tochiMenseki;
		@JsonName("gazo_su")
		public String gazoSu;
		@JsonName("juko_nayose_cnt")
		public String jukoNayoseCnt;
		@JsonName("eki_cd1")
		public String ekiCd1;
		@JsonName("eki_cd2")
		public String ekiCd2;
		@JsonName("eki_cd3")
		public String ekiCd3;
		@JsonName("panorama_flg")
		public String panoramaFlg;
		@JsonName("kr_snet_id")
		public String krSnetId;
		@JsonName("chikunen")
		public String chikunen;
		@JsonName("juko_info_list")
		public List<JukoInfo> jukoInfoList;
		@JsonName("raihouyoyaku_disp_flg")
		public String raihouyoyakuDispFlg = "";
		@JsonName("baikyaku_iko_disp_flg")
		public String baikyakuIkoDispFlg;
		@JsonName("project_cd")
		public String projectCd;
		@JsonName("shikugun_kukuri1_cd")
		public String shikugunKukuri1Cd;
		@JsonName("kotori_syunkou_disp")
		public String kotoriSyunkouDisp;
		@JsonName("response_kbn")
		public String responseKbn;
		@JsonName("new_update_flg")
		public String newUpdateFlg;
		@JsonName("prm_detail_info")
		public List<PrmDetailInfo> prmDetailInfo;
		@JsonName("jukatsu_sengen_flg")
		public String jukatsuSengenFlg = "";

		/**
		 * Plain holder pairing an image URL with its category. It has no JsonName annotations, and
		 * its constructor takes the URL first, then the category.
		 */
		public static class SGazo {
			public String category;
			public String url;

			public SGazo(final String argUrl, final String argCategory) {
				this.url = argUrl;
				this.category = argCategory;
			}
		}

		/**
		 * プレミアム詳細情報.<br>
		 */
		public static class PrmDetailInfo {
			@JsonName("premiumReportCd")
			public String premiumReportCd;
			@JsonName("premiumTitle")
			public String premiumTitle;
			@JsonName("premiumDispSeq")
			public String premiumDispSeq;
			@JsonName("premiumUpdKeisaiDate")
			public String premiumUpdKeisaiDate;
			@JsonName("premiumFreeContentKbn")
			public String premiumFreeContentKbn;
			@JsonName("kkkKoseiCd")
			public String kkkKoseiCd;
			@JsonName("maedashiLeadText")
			public String maedashiLeadText;
			@JsonName("maedashiGazoSFileNm")
			public String maedashiGazoSFileNm;
			@JsonName("maedashiGazoLFileNm")
			public String maedashiGazoLFileNm;

		}

		/**
		 * 紐付き物件の構造情報.<br>
		 */
		public static class JukoInfo {
			@JsonName("reikin")
			public String reikin;
			@JsonName("getsugaku")
			public String getsugaku;
			@JsonName("bukken_cd")
			public String bukkenCd;
			@JsonName("kiss_cd")
			public String kissCd;
			@JsonName("kanigazo_b")
			public String kanigazoB;
			@JsonName("madori")
			public String madori;
			@JsonName("menseki")
			public String menseki;
			@JsonName("kaiso_disp")
			public String kaisoDisp;
			@JsonName("kanrihi")
			public String kanrihi;
			@JsonName("shikikin")
			public String shikikin;
			@JsonName("s_joho")
			public String sJoho;
			@JsonName("madorigazo_b")
			public String madorigazoB;
			@JsonName("new")
			public String nayoseNew;
			@JsonName("raihouyoyaku_disp_flg")
			public String raihouyoyakuDispFlg;
		}

		/**
		 * リンクURLからエリアコードを取得する
		 * @return エリアコード(取得できない場合は空文字)
		 */
		public String getAreaCd() {
			// Finds the first run of digits between arz1 and z2 anywhere in link; for example, a
			// link containing arz1030z2 gives 030, and leading zeros survive because the group is
			// returned as text. Expects link to be non-null, since the matcher is built on it
			// directly.
			final Matcher matcher = Pattern.compile("arz1([0-9]+)z2").matcher(
					this.link);
			if (matcher.find()) {
				return matcher.group(1);
			} else {
				// No match, such as a link without arz1 or with letters before z2, returns an
				// empty string, never null.
				return "";
			}
		}

		/**
		 * 検索時に指定した交通の項目を出力する
		 *
		 * @param searchWords
		 * @param type
		 * @return 表示する交通情報
		 */
		public String getDisplayAccess(final List<String> searchWords, final String type) {
			// Search-word branch: it takes priority whenever searchWords has entries, and type is
			// then not looked at.
			if (ListUtils.isNotEmpty(searchWords)) {
				final List<String> stringCodeList = new ArrayList<String>();
				for (String stationCode : searchWords) {
					// Skips empty words and words without a colon. A word such as X:1234
					// contributes 1234, the text between its first colon and any second colon.
					if (TextUtils.isEmpty(stationCode) || !stationCode.contains(":")) {
						continue;
					}
					stringCodeList.add((stationCode.split(":"))[1]);
				}

				// Checks ekiCd1, then ekiCd2, then ekiCd3, so when several station codes match,
				// the first one wins. A null station code matches nothing because the list holds
				// only split results, and no match at all falls back to kotsu.
				if (stringCodeList.contains(ekiCd1)) {
					return kotsu;
				} else if (stringCodeList.contains(ekiCd2)) {
					return kotsu2;
				} else if (stringCodeList.contains(ekiCd3)) {
					return kotsu3;
				} else {
					return kotsu;
				}
			} else if (!TextUtils.isEmpty(type)) {
				int kotsuTime = getWalkTimeMinutes(this.kotsu);
				int kotsuTime2 = getWalkTimeMinutes(this.kotsu2);
				int kotsuTime3 = getWalkTimeMinutes(this.kotsu3);

				// Picks the shortest walk among the three access strings, skipping any that gave
				// -1, with ties going to the earlier field. For example, times 5, 3, -1 give
				// kotsu2; 4, 4, 7 give kotsu; 6, -1, 2 give kotsu3. When all three are -1, it
				// falls back to kotsu.
				if (kotsuTime != -1
						&& (kotsuTime2 == -1 || Math.min(kotsuTime, kotsuTime2) == kotsuTime)
						&& (kotsuTime3 == -1 || Math.min(kotsuTime, kotsuTime3) == kotsuTime)) {
					return kotsu;
				} else if (kotsuTime2 != -1
						&& (kotsuTime3 == -1 || Math.min(kotsuTime2, kotsuTime3) == kotsuTime2)) {
					return kotsu2;

				} else if (kotsuTime3 != -1) {
					return kotsu3;
				} else {
					return kotsu;
				}
			} else {
				// No search words and an empty type: kotsu is returned as it is, which may be
				// null.
				return kotsu;
			}
		}

		/**
		 * 交通情報から徒歩時間(分)を取得する <br/>
		 * 徒歩超は取得しない <br />
		 *
		 * @param access 交通情報
		 * @return 徒歩時間の分を返す(エラー時/徒歩分以外は-1を返す)
		 */
		private static int getWalkTimeMinutes(final String access) {
			// Null or empty access yields -1, so callers treat it the same as an unparsable
			// string.
			if (TextUtils.isEmpty(access))
				return -1;
			// Captures the digits between the pattern's fixed leading text and its single closing
			// character, which must end the string. Any text after that character, or a non-digit
			// inside the run, makes find fail and gives -1.
			final Pattern pattern = Pattern.compile("\u99c5 \u6b69([0-9]+)\u5206$");
			final Matcher matcher = pattern.matcher(access);
			if (!matcher.find() || matcher.groupCount() != 1)
				return -1;
			final String minutesWalk = matcher.group(1);
			// 10桁以上は int に収まらない可能性があるので -1 を返す
			if (minutesWalk.length() > 9)
				return -1;
			// At most nine digits reach here, so parseInt cannot overflow; for example, a captured
			// 12 returns 12 and 007 returns 7.
			return Integer.parseInt(minutesWalk);
		}

		/**
		 * 間取りURLを取得します
		 */
		public String getMadoriUrl() {
			// 間取り画像がないか簡易画像と同じ場合は s_gazo_2_b を使う
			if (StringUtils.isEmpty(this.madorigazoB)
					|| this.madorigazoB.equals(this.kanigazoB)) {

				// Fallback path: sGazo2B when non-empty, otherwise an empty string.
				if (StringUtils.isEmpty(this.sGazo2B)) {
					return "";
				} else {
					return this.sGazo2B;
				}
			} else {
				return this.madorigazoB;
			}
		}

		public boolean isObi() {
			if (StringUtils.isEmpty(this.kKubun)) {
				return false;
			}
			// Splits on commas without trimming, so only an element exactly equal to 1 counts. For
			// example, 2,1 is true, while 11, or 1 followed by a space, is false.
			final List<String> kKubunList = Arrays.asList(this.kKubun.split(","));
			return kKubunList.contains("1");
		}

		public boolean isMs() {
			if (StringUtils.isBlank(this.kKubun)) {
				return false;
			}
			final List<String> kKubunList = Arrays.asList(this.kKubun.split(","));
			// True when any comma-separated element is exactly one of 1 to 5. For example, 6,3 is
			// true and 6,7 is false.
			return kKubunList.contains("1") || kKubunList.contains("2")
					|| kKubunList.contains("3") || kKubunList.contains("4")
					|| kKubunList.contains("5");
		}

		/** 企画に N021001 を含むか */
		public boolean isFrk() {
			if (StringUtils.isEmpty(this.kikaku)) {
				return false;
			}
			// Substring search, so the code matches anywhere in kikaku; for example, A,N021001,B
			// is true.
			return this.kikaku.indexOf("N021001")
					!= -1;
		}

		public String getFirstBukkenCd() {
			// Null passes through as null.
			if (this.bukkenCd == null) {
				return this.bukkenCd;
			}

			// Returns the first run of digits anywhere in bukkenCd. For example, 123,456 gives 123
			// and AB12 gives 12; the optional comma group does not affect the result.
			final Matcher matcher = Pattern.compile("([0-9]+)(,)?").matcher(
					this.bukkenCd);
			if (matcher.find()) {
				return matcher.group(1);
			}
			// No digits at all returns the original text unchanged.
			return this.bukkenCd;
		}

		public String getKissCd() {
			// Joins kaishaCd and madoCd with no separator, so K01 and 002 give K01002. When either
			// fails allNotEmpty, the result is an empty string.
			if (ArrayUtils.allNotEmpty(this.kaishaCd, this.madoCd)) {
				return this.kaishaCd + this.madoCd;
			}
			return "";
		}

		public static String getAddress(final String todofuken, final String shikugun, final String choson) {
			StringBuilder address = new StringBuilder("");
			if (!TextUtils.isEmpty(todofuken)) {
				address.append(todofuken);
				if (!TextUtils.isEmpty(shikugun)) {
					address.append(shikugun);
					if (!TextUtils.isEmpty(choson)) {
						address.append(choson);
					}
				}
			}
			return address.toString();
		}
	}
}
