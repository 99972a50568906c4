/*
 * Binds the rent gallery action page: a root LinearLayout, a framed area, a note TextView and two
 * included green-border buttons for photo and vacancy. Each of the four listener setters stores
 * its value, sets one dirty bit and requests a rebind. executeBindings then reads and clears the
 * bits under the lock and reapplies only the click handlers whose bit, or the invalidate-all bit,
 * is set. The fixed icons, labels and HTML note are applied only on a full invalidation, and the
 * two child button bindings are executed after that.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryClickListener;

public class MylistRentGalleryActionPageItemBindingImpl extends MylistRentGalleryActionPageItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Slot 1, the LinearLayout, contains both included button layouts, whose bindings land in
        // slots 4 and 5; the six slots cover indexes 0 through 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"uix_odan_free_green_border_button", "uix_odan_free_green_border_button"},
            new int[] {4, 5},
            new int[] {R.layout.uix_odan_free_green_border_button,
                R.layout.uix_odan_free_green_border_button});
    }
    // views
    public final LinearLayout mboundView1;
    public final FrameLayout mboundView3;
    public final TextView mboundView2;
    public final UixOdanFreeGreenBorderButtonBinding photoButton;
    public final UixOdanFreeGreenBorderButtonBinding vacancyButton;

    public MylistRentGalleryActionPageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills a six-element array by tag, turning each
        // include into its child binding; the private constructor then casts the slots by fixed
        // index, so these indexes have to agree with the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    private MylistRentGalleryActionPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, which is why onFieldChange can always return
        // false.
        super(bindingComponent, root, 0
            );
        // Throws right away if no DataBindingComponent was supplied, since executeBindings calls
        // getSuumoBindingAdapterImpl on it for every click handler.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.photoButton = (UixOdanFreeGreenBorderButtonBinding) bindings[4];
        // Marks the included button binding as owned by this one; its values are still pushed
        // explicitly through executeBindingsOn.
        setContainedBinding(this.photoButton);
        this.vacancyButton = (UixOdanFreeGreenBorderButtonBinding) bindings[5];
        setContainedBinding(this.vacancyButton);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Schedules the first pass, so the static icons, labels and note appear even before any
        // listener is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only the invalidate-all bit, which is enough
                // because every mask in executeBindings includes 0x10, so all blocks run. When the
                // constructor calls this, it also replaces the field's all-ones start value.
                mDirtyFlags = 0x10L;
        }
        // The child buttons are invalidated too, so their icon and label are pushed again when
        // executeBindingsOn runs.
        photoButton.invalidateAll();
        vacancyButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included button counts as pending for the whole page.
        if (photoButton.hasPendingBindings()) {
            return true;
        }
        if (vacancyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setFrameClickListener(View.OnClickListener FrameClickListener) {
        this.frameListener = (MylistRentGalleryClickListener) FrameClickListener;
        synchronized(this) {
            // Bit 0x8 is read only by the frame block, whose mask is 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setRootClickListener(View.OnClickListener RootClickListener) {
        this.rootListener = (MylistRentGalleryClickListener) RootClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    public final void setPhotoListener(MylistRentGalleryClickListener PhotoListener) {
        this.photoListener = PhotoListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(272);
        super.requestRebind();
    }
    @Override
    public final void setVacancyListener(MylistRentGalleryClickListener VacancyListener) {
        this.vacancyListener = VacancyListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(319);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a setter that runs
            // during this pass sets its bit afresh and is picked up by the next pass rather than
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are copied to locals once, so every block in this pass uses the same values.
        MylistRentGalleryClickListener vacancyListener = this.vacancyListener;
        MylistRentGalleryClickListener rootListener = this.rootListener;
        MylistRentGalleryClickListener photoListener = this.photoListener;
        MylistRentGalleryClickListener frameListener = this.frameListener;
        // Example: after only setRootClickListener, dirtyFlags is 0x2. 0x2 & 0x12 is nonzero, so
        // the root click is rebound, while 0x14, 0x10, 0x11 and 0x18 all give zero and those views
        // are left as they are.
        if ((dirtyFlags & 0x12L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, rootListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The photo listener goes on the root view of the included photo button, not on
                // the button binding itself.
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.photoButton.getRoot(), photoListener);
        }
        // Only a full invalidation sets 0x10, so these resource lookups are skipped when only a
        // listener changes.
        if ((dirtyFlags & 0x10L) != 0) {
                this.photoButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.odan_icon_normal_24px_photo));
                this.photoButton.setLabel(getRoot().getResources().getString(R.string.label_mylist_mylistgallery_rent_inquiry_photo));
                this.vacancyButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.odan_icon_normal_24px_vacancy));
                this.vacancyButton.setLabel(getRoot().getResources().getString(R.string.label_mylist_mylistgallerypageradapter_page_item_action_inquiry));
                // The note string is parsed as HTML, so markup inside the resource becomes styled
                // text rather than literal tags.
                TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(mboundView2.getResources().getString(R.string.label_mylist_mylistgallerypageradapter_page_item_action_note2)));
        }
        if ((dirtyFlags & 0x11L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.vacancyButton.getRoot(), vacancyListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, frameListener);
        }
        // The child bindings run after their icon and label were set above, so the new values
        // reach the button views in this same pass.
        executeBindingsOn(photoButton);
        executeBindingsOn(vacancyButton);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vacancyListener
        flag 1 (0x2L): rootListener
        flag 2 (0x4L): photoListener
        flag 3 (0x8L): frameListener
        flag 4 (0x10L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
