/*
 * Holds the fourteen column names that EnsenEkiMasterDao uses as its query projection, in a fixed
 * order and as an unmodifiable list.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnsenEkiMasterColumns {

    /** 全カラムのリスト */
    public static final List columns = Collections.unmodifiableList(Arrays.asList("ens_homen_cd", "ens_homen_nm", "ens_homen_disp_seq", "ensen_cd", "ensen_nm", "ensen_disp_seq", "eki_cd", "eki_nm", "eki_disp_seq", "tetsudo_kaisha_cd", "tetsudo_kaisha_nm", "tetsudo_kaisha_disp_seq", "shikugun_kukuri1_cd", "shikugun_kukuri3_cd"));
}
