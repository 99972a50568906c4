/*
 * Abstract binding for the rent recommendation detail shop info view with a checkbox. It holds the
 * section start view and the RentInfoTable found in the layout, plus the checked, showCheckbox and
 * clickListener values whose setters a concrete binding implements.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view.RentInfoTable;

/**
 * おすすめ詳細 店舗情報（チェックボックス付き）
 */
public abstract class RentRecommendDetailShopInfoViewBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public Boolean checked;
    public Boolean showCheckbox;
    @NonNull
    public final View sectionBeginView;
    @NonNull
    public final RentInfoTable infoTable;

    public RentRecommendDetailShopInfoViewBinding(Object bindingComponent, View root, View sectionBeginView, RentInfoTable infoTable) {
        // The third argument 0 tells ViewDataBinding that this binding tracks no observable
        // fields.
        super(bindingComponent, root, 0);
        this.sectionBeginView = sectionBeginView;
        this.infoTable = infoTable;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setShowCheckbox(@Nullable Boolean showCheckbox);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
