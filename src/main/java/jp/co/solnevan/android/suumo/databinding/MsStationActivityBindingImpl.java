package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

/**
 * Single-flag scheme: dirtyFlags is 0 or 1, and f() updates nothing.
 */
public class MsStationActivityBindingImpl extends MsStationActivityBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Guarded by this, since long reads and writes are not atomic without it.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.toolbar, 1);
    }

    public MsStationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            // Marked dirty under the lock before s() is called.
            dirtyFlags = 1;
        }
        s();
    }

    @Override
    public final boolean q(int localFieldId, Object variable, int variableId) {
        // Always false, because nothing is observed.
        return false;
    }
}
