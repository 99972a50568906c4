/*
 * A history entry that holds only a text label on top of the inherited id and dates.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

public class DateDividerJokenHistoryDto extends JokenHistoryDto {

    public String label;

}
