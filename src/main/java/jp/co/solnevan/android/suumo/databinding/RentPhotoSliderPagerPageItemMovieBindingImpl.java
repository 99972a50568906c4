package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentPhotoSliderPagerPageItemMovieBindingImpl extends RentPhotoSliderPagerPageItemMovieBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root frame, 1 is the included play button layout, and 2 is the
        // image view mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        final String[] includedLayouts = {"rent_detail_play_button"};
        sIncludes.a(0,
                new int[]{1},
                new int[] {R.layout.rent_detail_play_button},
                includedLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageview, 2);
    }

    public final RentDetailPlayButtonBinding playButton;
    public long dirtyFlags = -1L;

    public RentPhotoSliderPagerPageItemMovieBindingImpl(
            @NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed to the base constructor.
    private RentPhotoSliderPagerPageItemMovieBindingImpl(
            View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[2],
                (FrameLayout) bindings[0]);
        this.container.setTag(null);
        // Slot 1 holds the included layout's binding rather than a plain view, which is why it is
        // cast to RentDetailPlayButtonBinding.
        this.playButton = (RentDetailPlayButtonBinding) bindings[1];
        if (this.playButton != null) {
            this.playButton.n = this;
        }
        setRootTag(root);
        m();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0x1 is the only bit, set by m(). The play icon and movie label are therefore written
        // once per full rebind, never on later passes.
        if ((dirtyFlags & 0x1L) != 0) {
            playButton.setIcon(AppCompatResources.a(this.h.getContext(), R.drawable.rent_lv_1_icon_normal_24_px_play_white));
            playButton.setText(this.h.getResources().getString(R.string.label_activityx_rentpropertydetail_movie_button));
        }
        playButton.g();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work is reported when this binding's flags are set or when the included
        // binding's l() returns true.
        if (playButton.l()) {
            return true;
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized(this) {
            // Requests a full rebind with 0x1 and calls m() on the included binding as well,
            // before s().
            dirtyFlags = 0x01L;
        }
        playButton.m();
        s();
    }

    @Override
    public final boolean q(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
