/*
 * Holds one saved-search new-arrival notice: receive date, condition parameter and id, suggested
 * text, last push time, a read flag, and parallel lists of property and type codes.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.mylist;

import java.util.ArrayList;

public class NoticeDto {


	/**
	 * 新着件数受信日
	 */
	public String registDate;

	/**
	 * 条件パラメータ
	 */
	public String jokenParam;

	/**
	 * 最終確認待ち通知日時
	 */
	public String lastPushDate;

	/**
	 * 条件内容（推奨文）
	 */
	public String jokenDetail;

	/**
	 * 条件id
	 */
	public String conditionId;

	/**
	 * 既読フラグ
	 */
	public boolean isRead;

	/**
	 * 物件コード
	 */
	public ArrayList<String> bukkenCd;

	/**
	 * 種別コード
	 */
	public ArrayList<String> shubetsuCd;
}
