/*
 * Holds the body of a similar or nearby property recommendation query as nested objects whose
 * fields carry a_2 key strings. A new Query starts with one target InputBukken and one
 * CountParemeter asking for 10 rec items. addProperty then records each property code pair twice:
 * the project code in projectCds, and both codes in that first InputBukken's list.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kb.a_2;

/**
 * 類似・周辺分譲物件問い合わせ時Request Dto
 */
public class RecommendRalvoVelRequestDto {

	public static final String CONTENTS_TYPE = "rec";

	// クエリパラメータ形式
	public static final String QUERY = "query";
	public static final String PRETTY = "pretty";
	public static final String PRETTY_VALUE = "true";

	public Query query = new Query();

	public static class Query {
		/** プロジェクトコード・物件種別コード */
		@a_2("nc") public List<String> projectCds = new ArrayList<String>();
		/** 任意のID */
		@a_2("uu_id") public String uuId;
		/** ページID */
		@a_2("page_id") public String pageId;
		/** 問い合わせ物件 */
		@a_2("input_bukkens") public List<InputBukken> inputBukkens = new ArrayList<InputBukken>();
		/** 表示物件数 */
		@a_2("count_parameters") public List<CountParemeter> countParameters = new ArrayList<CountParemeter>();
		/** パラメータのテストパターン */
		@a_2("search_queries") public List<String> searchQueries = new ArrayList<String>();
		/** パラメータのテストパターン */
		@a_2("filter_parameters") public List<String> filterParameters = new ArrayList<String>();
		/** パラメータのテストパターン */
		@a_2("extend_parameters") public List<String> extendParameters = new ArrayList<String>();
		/** ABテストパラメータ */
		@a_2("ab_parameter") public String abParameter;

		/**
		 * addProperty writes into inputBukkens.get(0), so this seed entry must stay first; without
		 * it the first call throws IndexOutOfBoundsException.
		 */
		public Query() {
			inputBukkens.add(new InputBukken());
			countParameters.add(new CountParemeter());
		}

		/**
		 * 物件のプロジェクトコードと物件コードを設定
		 * @param projectCd プロジェクトコード
		 * @param bukkenCd 物件コード
		 */
		public void addProperty(@NonNull String projectCd, @NonNull String bukkenCd) {
			// Nothing removes duplicates, so adding the same pair twice lists it twice in both
			// places.
			projectCds.add(projectCd);
			inputBukkens.get(0).bukkens.add(new InputBukken.Bukken(projectCd, bukkenCd));
		}

		public static class InputBukken {
			@a_2("bukken_type") public String bukkenType = "target";
			@a_2("bukkens") public List<Bukken> bukkens = new ArrayList<Bukken>();

			/**
			 * Private, so only code inside the outer class can create one, as the Query
			 * constructor does.
			 */
			private InputBukken() {}

			public static class Bukken {
				@a_2("nc") public String nc;
				@a_2("ar") public String ar;
				@a_2("se") public String se = "010";

				public Bukken(String nc, String ar) {
					this.nc = nc;
					this.ar = ar;
				}
			}
		}

		public static class CountParemeter {
			@a_2("contents_type") public String contentsType = CONTENTS_TYPE;
			@a_2("count") public String count = "10";
		}
	}
}
