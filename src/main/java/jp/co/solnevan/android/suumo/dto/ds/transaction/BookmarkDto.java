/*
 * Base fields that BaibaiBookmarkDto and ChintaiBookmarkDto read from and write to their tables.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

public class BookmarkDto {
    /** ID */
    public long id;
    /** 登録日 */
    public long registDate;
    /** 更新日 */
    public long updateDate;
    /** 表示日 */
    public long displayDate;
    /** 契約状況 */
    public String contractFlg;
}
