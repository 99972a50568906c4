package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * With no variables, the only dirty state is the single bit set by m().
 */
public class IxmeNexPageItemBindingImpl extends IxmeNexPageItemBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.photoView, 1);
    }

    public IxmeNexPageItemBindingImpl(DataBindingComponent _bindingComponent, View _root, PhotoFrameLayout photoFrame, PhotoView photoView) {
        super(_bindingComponent, _root, photoFrame, photoView);
    }

    /**
     * Clears the flag and pushes nothing, since there is no variable to bind.
     */
    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Pending only while the bit from m() is still set.
     */
    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * 1 is the only bit this class uses. It is raised before s() so that l() already reports true.
     */
    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        s();
    }

    /**
     * Always false: no observable field is ever registered here.
     */
    @Override
    public final boolean q(
            int localFieldId,
            Object object,
            int fieldId) {
        return false;
    }

}
