/*
 * Holds eleven column names in a fixed order and as an unmodifiable list: an area code and name,
 * then three shikugun_kukuri groups of code, name and display order.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JushoMasterColumns {

    /** 全カラムのリスト */
    public static final List<String> columns = Collections.unmodifiableList(Arrays.asList("area_cd", "area_nm", "shikugun_kukuri1_cd", "shikugun_kukuri1_nm", "shikugun_kukuri1_disp_seq", "shikugun_kukuri2_cd", "shikugun_kukuri2_nm", "shikugun_kukuri2_disp_seq", "shikugun_kukuri3_cd", "shikugun_kukuri3_nm", "shikugun_kukuri3_disp_seq"));
}
