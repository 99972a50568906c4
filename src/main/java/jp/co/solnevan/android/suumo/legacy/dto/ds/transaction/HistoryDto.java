package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

/**
 * Columns shared by browsing history rows. All dates are held as long values.
 */
public class HistoryDto {


    /** 履歴ID(自動付与 long) */
    public long id;

    /** 登録日時 */
    public long registDate;

    /** 更新日時 */
    public long updateDate;

    /** 表示日時 */
    public long displayDate;

    /** 成約フラグ */
    public String contractFlg;

}
