/*
 * Lists the column names of eki_code_mapping as an unmodifiable list. EkiCodeMappingDao reads this
 * list in its static initializer.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.stable.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * EkiCodeMappingで利用するカラム情報を定義したクラス。
 * 
 * 
 */
public class EkiCodeMappingColumns {

  public EkiCodeMappingColumns() {
  }

    /**
     * カラム名の一覧
     */
    public static final List columns = Collections.unmodifiableList(Arrays.asList(new String[] { 
      "row_id"
      , "val_eki_cd"
      , "r_eki_cd"
        }));

}
