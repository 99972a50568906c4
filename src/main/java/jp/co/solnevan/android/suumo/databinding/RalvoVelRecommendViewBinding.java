/*
 * Abstract binding for a recommendation panel that keeps the bulk-select checkbox, four
 * sub-layouts and the one listener the implementation attaches to that checkbox.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RalvoVelRecommendViewBinding extends ViewDataBinding {
    public final CheckBox bulkCheckBox;
    public final LinearLayout bulkcheckLayout;
    public final LinearLayout finishLayout;
    public final LinearLayout inputConfirmLayout;
    public final LinearLayout recommendListLayout;

    /**
     * Writing this public field directly sets no dirty bit. The checkbox then keeps its old
     * listener until a setter call or a full invalidation rebinds it.
     */
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public RalvoVelRecommendViewBinding(DataBindingComponent bindingComponent, View root,
        CheckBox bulkCheckBox, LinearLayout bulkcheckLayout, LinearLayout finishLayout, LinearLayout inputConfirmLayout,
        LinearLayout recommendListLayout) {
        super(bindingComponent, root, 0);
        this.bulkCheckBox = bulkCheckBox;
        this.bulkcheckLayout = bulkcheckLayout;
        this.finishLayout = finishLayout;
        this.inputConfirmLayout = inputConfirmLayout;
        this.recommendListLayout = recommendListLayout;
    }
    public abstract void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener);

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return mCheckedChangeListener;
    }
}
