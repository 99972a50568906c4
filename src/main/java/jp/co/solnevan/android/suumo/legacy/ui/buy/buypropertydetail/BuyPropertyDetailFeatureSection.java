/*
 * Turns the response's pickup-feature string into info-table rows, one row per category.
 * createViewData copies the raw string, the constructor inflates the shared table layout, and
 * setUp splits, groups and adds the rows. setUp therefore needs a constructed view and a non-null
 * pickupFeatures.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.buy.BuyPropertyFeatures;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;

import calvizo.core.util.StringUtil;

/**
 * 物件の特徴セクション.
 */
public class BuyPropertyDetailFeatureSection extends LinearLayout {

  public static class ViewData {
    public String pickupFeatures;
  }

  public static ViewData createViewData(KrDetailResponseDto dto) {
    ViewData d = new ViewData();
    d.pickupFeatures = dto.tokuchoPickup;
    return d;
  }

  public BuyPropertyDetailFeatureSection(Context context) {
    this(context, null);
  }

  public BuyPropertyDetailFeatureSection(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
  }

  public void setUp(ViewData viewData) {
    InfoTable table = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);

    // Splits only on the exact separator " / ", spaces included: "A / B / C" gives [A, B, C],
    // while "A/B" stays a single item.
    String[] features = viewData.pickupFeatures.split(" / ");
    Map<String, List<String>> groupedFeatures = BuyPropertyFeatures.groupFeaturesByCategory(features);
    // Each map entry becomes one row labelled with the category, whose value joins that category's
    // features with "、". For example, [A, B] gives "A、B". Rows are added in the map's iteration
    // order.
    for (Map.Entry<String, List<String>> e : groupedFeatures.entrySet()) {
      table.addRow(e.getKey(), StringUtil.join(e.getValue(), "、"), false);
    }
  }

}
