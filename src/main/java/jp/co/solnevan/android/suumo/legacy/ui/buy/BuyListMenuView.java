/*
 * Shows up to four menu buttons (sort, display change, condition change, condition save) and turns
 * a tap on any of them into a number passed to ActionListener. Each button is made visible by its
 * own setter, so a screen shows only the buttons it asks for; the sort setter also sets that
 * button's label. The view handles every click itself and maps it by which layout was tapped.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

public class BuyListMenuView extends LinearLayout implements View.OnClickListener {

    public final LinearLayout sortLayout;
    public final LinearLayout displayChangeLayout;
    public final LinearLayout conditionChangeLayout;
    public final LinearLayout conditionSaveLayout;

    public ActionListener actionListener;

    public BuyListMenuView(Context context) {
        this(context, null);
    }

    public BuyListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this returns this view, so the lookups below search the inflated
        // children.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ui_buy_buylistmenuview, this);
        sortLayout = view.findViewById(R.id.ui_buy_buylistmenuview_sort_layout);
        sortLayout.setOnClickListener(this);
        displayChangeLayout = view.findViewById(R.id.ui_buy_buylistmenuview_display_change_layout);
        displayChangeLayout.setOnClickListener(this);
        conditionChangeLayout = view.findViewById(R.id.ui_buy_buylistmenuview_condition_change_layout);
        conditionChangeLayout.setOnClickListener(this);
        conditionSaveLayout = view.findViewById(R.id.ui_buy_buylistmenuview_condition_save_layout);
        conditionSaveLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Taps before a listener is set are dropped.
        if (actionListener == null) return;

        if (view.equals(sortLayout)) {
            // Codes follow the buttons: 1 sort, 2 display change, 3 condition change, 4 condition
            // save; the listener must use the same numbers.
            actionListener.onMenuItemClicked(1);
        } else if (view.equals(displayChangeLayout)) {
            actionListener.onMenuItemClicked(2);
        } else if (view.equals(conditionChangeLayout)) {
            actionListener.onMenuItemClicked(3);
        } else if (view.equals(conditionSaveLayout)) {
            actionListener.onMenuItemClicked(4);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setConditionChangeButton() {
        conditionChangeLayout.setVisibility(View.VISIBLE);
    }

    public void setConditionSaveButton() {
        conditionSaveLayout.setVisibility(View.VISIBLE);
    }

    public void setConditionSaveButtonEnabled(boolean enabled) {
        // Only the enabled state changes; visibility stays as setConditionSaveButton left it, and
        // a disabled view does not deliver taps.
        conditionSaveLayout.setEnabled(enabled);
    }

    public void setDisplayChangeButton() {
        displayChangeLayout.setVisibility(View.VISIBLE);
    }

    public void setSortButton(String selectedItem) {
        sortLayout.setVisibility(View.VISIBLE);
        // The label view is looked up on each call instead of being kept in a field.
        TextView textView = (TextView) findViewById(R.id.ui_buy_buylistmenuview_sort_textview);
        textView.setText(selectedItem);
    }

    /**
     * Receives the menu code from onClick; i is 1 to 4.
     */
    public interface ActionListener {
        void onMenuItemClicked(int i);
    }

}
