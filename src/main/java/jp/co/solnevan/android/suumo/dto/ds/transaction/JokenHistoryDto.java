/*
 * Base of the history records: a row id plus registration and update timestamps, which subclasses
 * fill in.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

public class JokenHistoryDto {

    public long id; // 行ID

    public long registDate;// 登録日
    public long updateDate;// 更新日
}
