package jp.co.solnevan.android.suumo.dto.app.mylist;

import java.util.ArrayList;

/**
 * プッシュ通知DTO
 *
 */
public class NoticeDto {

    /** 特集・クローラID */
    public String conditionId;

    /** 未読／済フラグ */
    public boolean isRead;

    /** 特集・クローラ条件名称(プッシュ通知あり時) */
    public String jokenDetail;

    /** 物件コード・予約ｺｰﾄﾞ 配列 */
    public ArrayList<String> bukkenCd;

    /** 物件種別コード 配列 */
    public ArrayList<String> shubetsuCd;

    /** 最終配信日時 */
    public String lastPushDate;

    /** 登録日時 */
    public String registDate;

    /** jokenParamシリアライズデータ */
    public String jokenParam;

}
