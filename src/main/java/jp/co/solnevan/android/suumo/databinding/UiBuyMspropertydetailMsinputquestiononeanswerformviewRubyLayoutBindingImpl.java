/*
 * Binds the reading row to one observable RubyVariable. setRubyVariable registers it at slot 0 and
 * sets bit 0, onFieldChange maps change ids to bit 1 for the family-name reading and bit 2 for the
 * given-name reading, and invalidateAll sets bit 3. executeBindings takes and clears the bits
 * under the lock and reads only the getters whose mask matches. It then writes the error label,
 * both input backgrounds and the two input texts.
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

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBindingImpl
        extends UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding {
    // Views without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: rubyVariable, bit 1: sei, bit 2: mei, bit 3: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ruby_imageView, 4);
    }

    @Override
    public final void setRubyVariable(MsInputQuestionOneAnswerFormView.RubyVariable rubyVariable) {
        // Moves the slot 0 registration to the new variable, so its notifications reach
        // onFieldChange.
        updateRegistration(0, rubyVariable);
        mRubyVariable = rubyVariable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(353);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps changes made during the bind for
            // a later pass.
            mDirtyFlags = 0L;
        }
        MsInputQuestionOneAnswerFormView.RubyVariable variable = mRubyVariable;
        // Holds the family name first, then the label text
        String text = null;
        String mei;
        Integer seiIndex;
        Integer meiIndex;
        boolean rubyEditable;
        String sei;
        if ((0xfL & dirtyFlags) != 0L) {
            // Mask 0xd covers bits 0, 2 and 3. For example, id 352 alone sets bit 2, so only
            // getMei is read and only rubyPairEditText's text is written.
            mei = (dirtyFlags & 0xdL) != 0L && variable != null ? variable.getMei() : null;
            String rubyErrorMessage;
            // Mask 9 covers bits 0 and 3 only, so a single reading change leaves the error state
            // at its null and false defaults, and the views that show it are not touched.
            if ((dirtyFlags & 9L) != 0L && variable != null) {
                seiIndex = variable.getSeiErrorResId();
                rubyErrorMessage = variable.getErrorMessage();
                meiIndex = variable.getMeiErrorResId();
                rubyEditable = variable.isValid();
            } else {
                meiIndex = null;
                rubyErrorMessage = null;
                rubyEditable = false;
                seiIndex = null;
            }
            // Mask 0xb covers bits 0, 1 and 3; text carries the family-name reading into sei and
            // is then reused for the message.
            if ((dirtyFlags & 0xbL) != 0L && variable != null) {
                text = variable.getSei();
            }
            sei = text;
            text = rubyErrorMessage;
        } else {
            sei = null;
            meiIndex = null;
            mei = null;
            rubyEditable = false;
            seiIndex = null;
        }
        // Runs only for a new variable or a full rebind, so the message pushed here is the one
        // read under the same mask.
        if ((9L & dirtyFlags) != 0L) {
            // The error label is gone while the input is valid.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(rubyLabel, rubyEditable);
            TextViewBindingAdapter.setText(rubyLabel, text);
            // The family-name reading (sei) is rubyEditText and the given-name reading (mei)
            // rubyPairEditText, as the form view's text watchers use them.
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(rubyPairEditText, meiIndex);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(rubyEditText, seiIndex);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(rubyPairEditText, mei);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(rubyEditText, sei);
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
        // Only slot 0 is registered. Id 0 sets bit 0 as a new variable does, id 354 sets bit 1
        // (rubyEditText's text) and id 352 sets bit 2 (rubyPairEditText's text).
        if (localFieldId == 0) {
            MsInputQuestionOneAnswerFormView.RubyVariable variable = (MsInputQuestionOneAnswerFormView.RubyVariable) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 354) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            }
            if (fieldId == 352) {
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
     * setRubyVariable or invalidateAll.
     */
    public UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBindingImpl(DataBindingComponent component,
            View view, TextView rubyLabel, TextInputEditText rubyEditText, TextInputEditText rubyPairEditText) {
        super(component, view, rubyLabel, rubyEditText, rubyPairEditText);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
