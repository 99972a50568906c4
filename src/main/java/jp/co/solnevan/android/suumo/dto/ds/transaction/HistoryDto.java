/*
 * A plain record of a history row: id, two timestamps, a display date and a contract flag, with no
 * behaviour.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

public class HistoryDto {

    public long id; // 行ID

    public long registDate;//登録日
    
    public long updateDate;//更新日

    public long displayDate;

    public String contractFlg;// 成約フラグ
}
