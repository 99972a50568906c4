package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

/**
 * 日付デバイダー用DTO
 */
public class DateDividerJokenHistoryDto extends JokenHistoryDto {

    /** 表示ラベル */
    public String label;

}
