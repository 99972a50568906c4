/*
 * Binds the name row to one observable NameVariable. setNameVariable registers it at slot 0 and
 * sets bit 0, onFieldChange maps change ids to bit 1 for the family name and bit 2 for the given
 * name, and invalidateAll sets bit 3. executeBindings takes and clears the bits under the lock and
 * reads each getter only when its mask matches. It then writes the error label, both input
 * backgrounds and the two input texts.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerPropertyNameView;

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBindingImpl
        extends UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding {
    // Views without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: nameVariable, bit 1: sei, bit 2: mei, bit 3: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.property_name_view, 4);
        sViewsWithIds.put(R.id.name_imageView, 5);
    }

    @Override
    public final void setNameVariable(MsInputQuestionOneAnswerFormView.NameVariable nameVariable) {
        // Moves the slot 0 registration to the new variable, so its notifications arrive with
        // localFieldId 0.
        updateRegistration(0, nameVariable);
        mNameVariable = nameVariable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a change made during the bind
            // sets new bits for a later pass.
            mDirtyFlags = 0L;
        }
        MsInputQuestionOneAnswerFormView.NameVariable variable = mNameVariable;
        // Holds the given name first, then the label text
        String text = null;
        Integer meiIndex;
        boolean nameEditable;
        Integer seiIndex;
        String sei;
        String mei;
        // Mask 9 (bits 0 and 3) selects the error state, 0xb (bits 0, 1 and 3) the family name,
        // and 0xd (bits 0, 2 and 3) the given name. With only bit 1 set, 0xb matches and getSei is
        // read, while 9 and 0xd miss, so mei stays null and only nameEditText's text is written.
        if ((0xfL & dirtyFlags) != 0L) {
            String nameErrorMessage;
            if ((dirtyFlags & 9L) != 0L && variable != null) {
                nameErrorMessage = variable.getErrorMessage();
                meiIndex = variable.getMeiErrorResId();
                nameEditable = variable.isValid();
                seiIndex = variable.getSeiErrorResId();
            } else {
                seiIndex = null;
                nameErrorMessage = null;
                nameEditable = false;
                meiIndex = null;
            }
            sei = (dirtyFlags & 0xbL) != 0L && variable != null ? variable.getSei() : null;
            if ((dirtyFlags & 0xdL) != 0L && variable != null) {
                text = variable.getMei();
            }
            // text is copied into mei before it is reused for the message; if 0xd missed, it is
            // still null here.
            mei = text;
            // From here text is the label's message, which is null unless mask 9 matched.
            text = nameErrorMessage;
        } else {
            mei = null;
            seiIndex = null;
            sei = null;
            nameEditable = false;
            meiIndex = null;
        }
        // Runs only for a new variable or a full rebind; a null variable pushes null backgrounds,
        // a null message and a false validity.
        if ((9L & dirtyFlags) != 0L) {
            // The error label is gone while the input is valid.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(nameLabel, nameEditable);
            TextViewBindingAdapter.setText(nameLabel, text);
            // The family name (sei) is nameEditText and the given name (mei) rubyEditText, as the
            // form view's text watchers and focus order use them.
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(rubyEditText, meiIndex);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(nameEditText, seiIndex);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(rubyEditText, mei);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(nameEditText, sei);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 is in masks 9, 0xb and 0xd, so it alone rebinds every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Id 0 sets bit 0 as a new variable does, while id 126 sets bit
        // 1 and id 124 sets bit 2, each rewriting one input's text.
        if (localFieldId == 0) {
            MsInputQuestionOneAnswerFormView.NameVariable variable = (MsInputQuestionOneAnswerFormView.NameVariable) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 126) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            }
            if (fieldId == 124) {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The flags start at 0 and no invalidateAll runs here, so nothing is written until
     * setNameVariable or invalidateAll.
     */
    public UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBindingImpl(DataBindingComponent component,
            View view, TextView nameLabel, TextInputEditText nameEditText, TextInputEditText rubyEditText,
            MsInputQuestionOneAnswerPropertyNameView propertyNameView) {
        super(component, view, nameLabel, nameEditText, rubyEditText, propertyNameView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
