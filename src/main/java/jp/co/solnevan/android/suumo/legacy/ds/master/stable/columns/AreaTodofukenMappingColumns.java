/*
 * Lists the column names of area_todofuken_mapping as an unmodifiable list.
 * AreaTodofukenMappingDao copies this list, in this order, into its query projection.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.stable.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AreaTodofukenMappingで利用するカラム情報を定義したクラス。
 * 
 * 
 */
public class AreaTodofukenMappingColumns {

  public AreaTodofukenMappingColumns() {
  }

    /**
     * カラム名の一覧
     */
    public static final List columns = Collections.unmodifiableList(Arrays.asList(new String[] { 
        "row_id"
        , "area_id"
        , "todofuken_cd"
        }));

}
