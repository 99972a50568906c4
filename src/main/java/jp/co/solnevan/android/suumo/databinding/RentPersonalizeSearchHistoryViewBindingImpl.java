/*
 * Binds one saved-search history row. Each of the four setters stores its value, sets its own
 * dirty bit (title 0x1, delete 0x2, variable 0x4, edit 0x8) and requests a rebind, while
 * invalidateAll uses 0x10 for a full pass. executeBindings takes and clears the bits, reads the
 * variable's getters once and sets each listener on its view. It then fills the texts, the
 * condition icon and the priceText visibility. The constructor ends in invalidateAll so that the
 * first pass binds all of these.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable;

import app.personalize.PersonalizeSearchConditionClickListener;

public class RentPersonalizeSearchHistoryViewBindingImpl extends RentPersonalizeSearchHistoryViewBinding {

    public final TextView conditionText;
    public final FrameLayout deleteContainer;
    public final TextView detailText;
    public final FrameLayout editContainer;
    public final TextView historyTitle;
    public final TextView nameText;
    public final TextView priceText;
    public long dirtyFlags = -1L;
    public RentPersonalizeSearchHistoryViewBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Eight slots with no includes and no id-only views; the index of each cast below is fixed
        // by the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, null);
        // Fails early without a binding component, because executeBindings calls setDrawableStart
        // and setGone through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.conditionText = (TextView) bindings[4];
        this.conditionText.setTag(null);
        this.deleteContainer = (FrameLayout) bindings[3];
        this.deleteContainer.setTag(null);
        this.detailText = (TextView) bindings[7];
        this.detailText.setTag(null);
        this.editContainer = (FrameLayout) bindings[6];
        this.editContainer.setTag(null);
        this.historyTitle = (TextView) bindings[2];
        this.historyTitle.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        // Tags the root with this binding; invalidateAll then replaces the initial -1 flags with
        // 0x10.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void setVariable(@Nullable RentPersonalizeSearchConditionVariable Variable) {
        // The value is stored before the bit is set, so the next pass reads it; a null variable
        // clears the row's texts.
        mVariable = Variable;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
    @Override
    public final void setTitleClickListener(@Nullable android.view.View.OnClickListener TitleClickListener) {
        // The cast accepts null but throws ClassCastException for any other non-null listener
        // type; the delete and edit setters do the same.
        mTitleClickListener = (PersonalizeSearchConditionClickListener) TitleClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        requestRebind();
    }
    @Override
    public final void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        mDeleteClickListener = (PersonalizeSearchConditionClickListener) DeleteClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(231);
        requestRebind();
    }
    @Override
    public final void setEditClickListener(@Nullable android.view.View.OnClickListener EditClickListener) {
        mEditClickListener = (PersonalizeSearchConditionClickListener) EditClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(265);
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        // Taking and zeroing the flags under the lock means setters called during the pass mark
        // their work for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String variableTitle = null;
        int variableIcon = 0;
        java.lang.String variableCondition = null;
        PersonalizeSearchConditionClickListener titleClickListener = mTitleClickListener;
        PersonalizeSearchConditionClickListener deleteClickListener = mDeleteClickListener;
        jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable variable = mVariable;
        PersonalizeSearchConditionClickListener editClickListener = mEditClickListener;
        boolean variableIsLayoutChanged = false;
        java.lang.String variableRoomLayout = null;
        java.lang.String variablePrice = null;
        // Mask 0x14 means setVariable or invalidateAll was called. With a null variable the locals
        // stay null, false and 0.
        if ((dirtyFlags & 0x14L) != 0) {
            if (variable != null) {
                variableIcon = variable.getSearchIcon();
                variableRoomLayout = variable.getNewArrivalCount();
                variableIsLayoutChanged = variable.getNewArrivalTextIsGone();
                variableTitle = variable.getTitle();
                variablePrice = variable.getOtherCondition();
                variableCondition = variable.getSearchCondition();
            }
        }
        // Each listener is bound when its own bit or 0x10 is set. For example, after
        // setDeleteClickListener alone the flags are 0x2, so only deleteContainer is rebound.
        if ((dirtyFlags & 0x11L) != 0) {
            this.historyTitle.setOnClickListener(titleClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.deleteContainer.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.editContainer.setOnClickListener(editClickListener);
        }
        // Texts, icon and the new-arrival count visibility are rebound only with the variable bits. A listener
        // change alone leaves them as they were.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.conditionText, variableCondition);
            // The icon from getSearchIcon is placed at the start of the condition text; 0 is
            // passed when the variable is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.conditionText, variableIcon);
            TextViewBindingAdapter.setText(this.detailText, variablePrice);
            // priceText gets both the visibility flag from getNewArrivalTextIsGone and, on the
            // last line, the text from getNewArrivalCount.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.priceText, variableIsLayoutChanged);
            TextViewBindingAdapter.setText(this.nameText, variableTitle);
            TextViewBindingAdapter.setText(this.priceText, variableRoomLayout);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask, so a plain assignment replaces any pending bits without
            // losing work.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
