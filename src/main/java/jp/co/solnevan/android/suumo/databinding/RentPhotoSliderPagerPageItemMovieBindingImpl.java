/*
 * Binds a movie page of the photo slider whose only dynamic part is an included play-button
 * binding. The full pass sets that button's icon and label. Every pass then runs the included
 * binding's own pending work, and both pending checks and invalidation are passed on to it.
 */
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
        // Three slots; the root at index 0 holds one include, rent_detail_play_button, whose
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        final String[] includedLayouts = {"rent_detail_play_button"};
        sIncludes.setIncludes(0, includedLayouts,
                new int[]{1},
                new int[] {R.layout.rent_detail_play_button});
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id into slot 2 and has no bound values.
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
        // mapBindings puts the included layout's binding object, not a view, in slot 1, and
        // setContainedBinding registers this binding as its container.
        this.playButton = (RentDetailPlayButtonBinding) bindings[1];
        if (this.playButton != null) {
            setContainedBinding(this.playButton);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1, set only by invalidateAll, is the only bit, so the icon and label are set on
        // the first pass and after each invalidateAll but not on other passes.
        if ((dirtyFlags & 0x1L) != 0) {
            playButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rent_lv_1_icon_normal_24_px_play_white));
            playButton.setLabel(getRoot().getResources().getString(R.string.label_activityx_rentpropertydetail_movie_button));
        }
        // This runs outside the mask, so changes made directly on the play button are flushed
        // whenever this binding executes.
        executeBindingsOn(playButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (playButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Requests a full rebind with 0x1 and calls m() on the included binding as well,
            // before requestRebind().
            dirtyFlags = 0x01L;
        }
        // The included binding is invalidated too, so a full pass rebinds both layouts.
        playButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
