/*
 * Holds the id, date and contract-flag fields that the bookmark rows inherit.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

public class BookmarkDto {

  public long id;
  public long registDate;
  public long displayDate;
  public long updateDate;
  public String contractFlg;

}
