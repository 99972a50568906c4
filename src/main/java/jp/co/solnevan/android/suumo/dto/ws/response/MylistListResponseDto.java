/*
 * Response holder for a grouped item list: the object under "items" holds up to six lists keyed
 * "010" to "040". getBuyItems flattens the first five groups into one list and stamps each item's
 * type with its group key. getRentItems returns only group "040" and leaves its items untouched.
 * The two code getters map those lists to projectCd and cinBukkenCd values in the same order.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

import kb.JsonName;

import r0.ListUtils;

/**
 * お気に入り一覧取得APIのレスポンスDto
 *
 */
public class MylistListResponseDto {


	@JsonName("items")
	public Items items;

	/**
	 * Concatenates the groups in the fixed order 010, 011, 020, 021, 030 and skips any group that
	 * ListUtils.isNotEmpty rejects. When items is null it returns a new empty list. It writes the
	 * group key into each item's type field, so a call changes the shared Item objects. Example:
	 * two items in "010" and one in "030" give three items typed "010", "010", "030".
	 */
	public List<Items.Item> getBuyItems() {
		List<Items.Item> allItems = new ArrayList<Items.Item>();
		if(this.items != null){
			if(ListUtils.isNotEmpty(this.items.items010)) {
				for (Items.Item i : this.items.items010) {
					i.type = "010";
					allItems.add(i);
				}
			}
			if(ListUtils.isNotEmpty(this.items.items011)) {
				for (Items.Item i : this.items.items011) {
					i.type = "011";
					allItems.add(i);
				}
			}
			if(ListUtils.isNotEmpty(this.items.items020)) {
				for (Items.Item i : this.items.items020) {
					i.type = "020";
					allItems.add(i);
				}
			}
			if(ListUtils.isNotEmpty(this.items.items021)) {
				for (Items.Item i : this.items.items021) {
					i.type = "021";
					allItems.add(i);
				}
			}
			if(ListUtils.isNotEmpty(this.items.items030)) {
				for (Items.Item i : this.items.items030) {
					i.type = "030";
					allItems.add(i);
				}
			}
		}
		return allItems;
	}

	/**
	 * Gives one entry per buy item in getBuyItems order; a null projectCd is added as null.
	 */
	public List<String> getBuyProjectCds() {
		List<String> l = new ArrayList<String>();
		List<Items.Item> items = getBuyItems();
		for (Items.Item item : items) {
			l.add(item.projectCd);
		}
		return l;
	}

	/**
	 * Items from "040" keep whatever type they already had, since nothing here sets it.
	 */
	public List<Items.Item> getRentItems() {
		List<Items.Item> allItems = new ArrayList<Items.Item>();
		if(this.items != null) {
			if(ListUtils.isNotEmpty(this.items.items040)) {
				allItems.addAll(this.items.items040);
			}
		}
		return allItems;
	}

	/**
	 * Gives one cinBukkenCd per rent item in list order; null values are kept.
	 */
	public List<String> getRentPropertyCds() {
		List<String> l = new ArrayList<String>();
		List<Items.Item> items = getRentItems();
		for (Items.Item item : items) {
			l.add(item.cinBukkenCd);
		}
		return l;
	}

	public static class Items {

		@JsonName("010")
		public List<Item> items010;

		@JsonName("011")
		public List<Item> items011;

		@JsonName("020")
		public List<Item> items020;

		@JsonName("021")
		public List<Item> items021;

		@JsonName("030")
		public List<Item> items030;

		@JsonName("040")
		public List<Item> items040;

		public static class Item {
            public String type;

			@JsonName("bukkenNm")
            public String bukkenNm;

			@JsonName("clipKihonSeqNo")
            public String clipKihonSeqNo;

			@JsonName("cusRegDateDisp")
            public String cusRegDateDisp;

			@JsonName("linkSeigyoFlg")
            public String linkSeigyoFlg;

			@JsonName("projectCd")
            public String projectCd;

			@JsonName("cinKotsuDisp")
            public String cinKotsuDisp;

			@JsonName("cinBukkenCd")
            public String cinBukkenCd;
		}

	}

}
