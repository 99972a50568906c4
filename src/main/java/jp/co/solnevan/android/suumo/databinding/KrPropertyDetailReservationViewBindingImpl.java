/*
 * Binds the reservation section layout. The calendar, progress container and image are found by
 * view id and handed to the base class, while the annotation text view is found by its layout tag.
 * Having no variables, it binds only after invalidateAll, when it parses an HTML string resource
 * into styled text for the annotation.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationCalendarView;

public class KrPropertyDetailReservationViewBindingImpl extends KrPropertyDetailReservationViewBinding  {

    /**
     * Slots 2 to 4 are found by view id; slot 0 (the root) and slot 1 (the annotation) come from
     * layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reservation_imageview, 2);
        sViewsWithIds.put(R.id.calendar_view, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x1, the only bit this binding uses.
     */
    public long mDirtyFlags = -1L;
    // views
    public final TextView annotationView;

    public KrPropertyDetailReservationViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private KrPropertyDetailReservationViewBindingImpl(View root, DataBindingComponent bindingComponent,
            Object[] args) {
        // Argument order differs from slot order: the calendar is slot 3, the progress container
        // slot 4 and the image slot 2.
        super(bindingComponent, root, (KrPropertyDetailReservationCalendarView) args[3],
                (RelativeLayout) args[4], (ImageView) args[2]);
        ((LinearLayout) args[0]).setTag(null);
        this.annotationView = (TextView) args[1];
        this.annotationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned definitionKrPropertydetailKrreservation = null;

        // Bit 0x1 is set only by invalidateAll, so the HTML is parsed once per invalidation rather
        // than on every pass; the markup becomes spans, so bold tags become bold text.
        if ((dirtyFlags & 0x1L) != 0) {
            definitionKrPropertydetailKrreservation = Html.fromHtml(getRoot().getContext().getString(R.string.label_buy_detail_krreservation_annotaion));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.annotationView, definitionKrPropertydetailKrreservation);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
