/*
 * Holds the id and the register and update times that the condition-history DTOs inherit.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

public class JokenHistoryDto {


    /** 履歴ID(自動付与 long) */
    public long id;

    /** 登録日時 */
    public long registDate;

    /** 更新日時 */
    public long updateDate;

}
