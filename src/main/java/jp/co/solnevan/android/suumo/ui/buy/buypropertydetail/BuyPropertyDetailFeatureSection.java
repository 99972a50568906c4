/*
 * Shows a property's feature text as a table: the string is split on " / ", grouped by
 * FeatureMapParser into labels with value lists, and each group becomes one plain row in the
 * InfoTable of the shared table layout the constructor inflates.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.Collection;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import parser.FeatureMapParser;

import util.StringUtils;

public class BuyPropertyDetailFeatureSection extends LinearLayout {

    public static final class FeatureData {
        public String features;
    }

    public BuyPropertyDetailFeatureSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailFeatureSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
    }

    /**
     * data.features must be non-null. The separator has no regex metacharacters, so split matches
     * it literally: "A / B" gives ["A","B"], while "A/B" without spaces stays one piece. Nothing
     * here removes existing rows before adding.
     */
    public void setUp(FeatureData data) {
        // Mutable Mapに変換
        Map<String, Collection<String>> featuresMap = FeatureMapParser.parse(data.features.split(" / "));

        InfoTable table = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
        for (Map.Entry<String, Collection<String>> entry : featuresMap.entrySet()) {
            // All values of one key go into a single row joined with "、", so ["x","y"] is shown as
            // "x、y".
            table.addPlainRow(entry.getKey(), StringUtils.join(entry.getValue(), "、"));
        }
    }
}
