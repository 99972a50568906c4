/*
 * A vertical LinearLayout that inflates a border view from its own layout, hides it and adds it as
 * its first child. Other code reaches the border through the public borderView field. Both
 * constructors route through the two-argument one.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import jp.co.solnevan.android.suumo.R;

public class BuyAdvanceInfoTable extends LinearLayout {

    public final Context context;
    public final View borderView;

    public BuyAdvanceInfoTable(Context context) {
        this(context, null);
    }

    public BuyAdvanceInfoTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        borderView = LayoutInflater.from(context).inflate(R.layout.ui_buy_buyadvanceinfotable_border, this, false);
        borderView.setVisibility(View.GONE);
        addView(borderView);
    }
}
