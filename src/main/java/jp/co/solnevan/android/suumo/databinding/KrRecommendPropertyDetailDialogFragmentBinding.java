/*
 * Declares the binding API for the recommended-property detail dialog fragment. It exposes the
 * checkbox, its container, the content container and the progress bar. It also carries a dialog
 * click listener behind a setter that accepts any View.OnClickListener but stores a
 * DialogClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.DialogClickListener;

public abstract class KrRecommendPropertyDetailDialogFragmentBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final LinearLayout checkboxContainer;
    public final LinearLayout contentContainer;
    public final ProgressBar progressBar;
    /**
     * The implementation casts its argument to DialogClickListener, so callers must pass that
     * type.
     */
    public abstract void setDialog(View.OnClickListener dialog);

    /**
     * Null until setDialog runs; the implementation reads this field on each bind pass.
     */
    public DialogClickListener mDialog;

    public KrRecommendPropertyDetailDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox checkBox, LinearLayout checkboxContainer, LinearLayout contentContainer, ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.checkboxContainer = checkboxContainer;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
    }

    /**
     * Returns the stored listener, which is a DialogClickListener typed as a plain click listener.
     */
    public View.OnClickListener getDialog() {
        return mDialog;
    }
}
