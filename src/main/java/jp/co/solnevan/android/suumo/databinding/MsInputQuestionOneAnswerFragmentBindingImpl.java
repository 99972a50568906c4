/*
 * Implements the screen binding with no bound values. Its only state is one dirty bit, which
 * invalidateAll sets before requesting a rebind and executeBindings clears without touching any
 * view. Within this class, hasPendingBindings is therefore true only between an invalidateAll and
 * the next binding pass. The constructor forwards all twelve views to the parent in the parent's
 * order and tags the root.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public class MsInputQuestionOneAnswerFragmentBindingImpl extends MsInputQuestionOneAnswerFragmentBinding {

    public long dirtyFlags;

    /**
     * Maps eleven view ids to indexes 1 to 11: the form views first, then the footer, buttons and
     * recommend view. autoScrollSwitchScrollView has no entry here.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.nameInputFormView, 1);
        viewIndexes.put(R.id.rubyInputFormView, 2);
        viewIndexes.put(R.id.mailInputFormView, 3);
        viewIndexes.put(R.id.addressInputFormView, 4);
        viewIndexes.put(R.id.surveyInputFormView, 5);
        viewIndexes.put(R.id.telInputFormView, 6);
        viewIndexes.put(R.id.footerView, 7);
        viewIndexes.put(R.id.backButton, 8);
        viewIndexes.put(R.id.nextButton, 9);
        viewIndexes.put(R.id.recommendView, 10);
        viewIndexes.put(R.id.underConfirmButton, 11);
    }

    public MsInputQuestionOneAnswerFragmentBindingImpl(DataBindingComponent bindingComponent, View root
        , MsInputQuestionOneAnswerFormView nameInputFormView, Button backButton, LinearLayout footerView, MsInputQuestionOneAnswerFormView rubyInputFormView, MsInputQuestionOneAnswerFormView mailInputFormView, Button nextButton, RalvoVelRecommendView recommendView, MsInputQuestionOneAnswerFormView surveyInputFormView, AutoScrollSwitchScrollView autoScrollSwitchScrollView, MsInputQuestionOneAnswerFormView addressInputFormView, MsInputQuestionOneAnswerFormView telInputFormView, Button underConfirmButton) {
        // The argument order must match the parent constructor exactly, because the six form views
        // and three buttons share types and the compiler would not catch a swap.
        super(bindingComponent, root, nameInputFormView, backButton, footerView, rubyInputFormView, mailInputFormView, nextButton, recommendView, surveyInputFormView, autoScrollSwitchScrollView, addressInputFormView, telInputFormView, underConfirmButton);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * No field is observed, so every change notification is declined.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Clears the bit under the lock and writes nothing, since this binding holds no variables to
     * evaluate.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
