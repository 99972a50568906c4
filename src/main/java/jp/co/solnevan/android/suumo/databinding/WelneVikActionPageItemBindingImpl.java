package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryActionListener;

import jp.co.solnevan.android.suumo.R;

/**
 * Binding for the gallery action page item. It holds a root LinearLayout with four included child
 * bindings (quick visit, visit, inquiry and mylist) and hands its four click handlers down to
 * them.
 */
public class WelneVikActionPageItemBindingImpl extends WelneVikActionPageItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are five binding slots: slot 0 is the root and slots 1 to 4 are the included
        // layouts. The index, layout and name arrays are matched by position, so all three must
        // stay aligned.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[]{"activityx_buy_detail_welnevik_action_page_item_quickvisit", "activityx_buy_detail_welnevik_action_page_item_visit", "activityx_buy_detail_welnevik_action_page_item_inquiry", "activityx_buy_detail_welnevik_action_page_item_mylist"},
            new int[]{1, 2, 3, 4},
            new int[]{R.layout.activityx_buy_detail_welnevik_action_page_item_quickvisit, R.layout.activityx_buy_detail_welnevik_action_page_item_visit, R.layout.activityx_buy_detail_welnevik_action_page_item_inquiry, R.layout.activityx_buy_detail_welnevik_action_page_item_mylist});
    }
    // views
    public final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as dirty until invalidateAll replaces the value.
     */
    public long dirtyFlags = -1;
    /** Creates the binding for this layout with the given component. */
    public WelneVikActionPageItemBindingImpl(View root, DataBindingComponent component) {
        // The 5 must match the slot count given to sIncludes.
        this(component, root, mapBindings(component, root, 5, sIncludes, null));
    }
    private WelneVikActionPageItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The children are taken from slots 3, 4, 1 and 2, in the superclass parameter order:
        // inquiry, mylist, quick visit, visit.
        super(component, root
            , (jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemInquiryBinding) bindings[3]
            , (jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemMylistBinding) bindings[4]
            , (jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding) bindings[1]
            , (jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemVisitBinding) bindings[2]
            );
        // A child is linked back to this binding only when its slot was filled.
        if (this.inquiryBinding != null) {
            setContainedBinding(this.inquiryBinding);
        }
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once the view has been captured into its field.
        this.rootLayout.setTag(null);
        if (this.mylistBinding != null) {
            setContainedBinding(this.mylistBinding);
        }
        if (this.quickVisitBinding != null) {
            setContainedBinding(this.quickVisitBinding);
        }
        if (this.visitBinding != null) {
            setContainedBinding(this.visitBinding);
        }

        setRootTag(root);
        // This marks everything dirty, so the first executeBindings pushes all four handlers to
        // the children.
        invalidateAll();
    }

    /**
     * Work is pending if this binding's flags are non-zero or any child has pending bindings. Only
     * this binding's own flags are read under the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (quickVisitBinding.hasPendingBindings()) {
            return true;
        }
        if (visitBinding.hasPendingBindings()) {
            return true;
        }
        if (inquiryBinding.hasPendingBindings()) {
            return true;
        }
        if (mylistBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x100 is the "everything" bit. Every mask in executeBindings includes it, so all
            // four handler branches run. 0x1 to 0x8 are the child bits and 0x10 to 0x80 are the
            // handler bits.
            dirtyFlags = 0x100L;
        }
        quickVisitBinding.invalidateAll();
        visitBinding.invalidateAll();
        inquiryBinding.invalidateAll();
        mylistBinding.invalidateAll();
        // The children are invalidated first, so their own bindings run again in the same pass.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field ids 0 to 3 are the quick visit, visit, inquiry and mylist children. Any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeQuickVisitBinding((jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding) variable, fieldId);
            case 1 :
                return onChangeVisitBinding((jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemVisitBinding) variable, fieldId);
            case 2 :
                return onChangeInquiryBinding((jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemInquiryBinding) variable, fieldId);
            case 3 :
                return onChangeMylistBinding((jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemMylistBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit. No executeBindings mask tests the bits 0x1 to 0x8, so they only
     * make hasPendingBindings report true until the next pass clears them.
     */
    private boolean onChangeQuickVisitBinding(jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding ActivityxBuyDetailWelnevikActionPageItemQuickvisitBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVisitBinding(jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemVisitBinding ActivityxBuyDetailWelnevikActionPageItemVisitBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeInquiryBinding(jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemInquiryBinding ActivityxBuyDetailWelnevikActionPageItemInquiryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeMylistBinding(jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemMylistBinding ActivityxBuyDetailWelnevikActionPageItemMylistBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    /**
     * The handler is stored under bit 0x20 and reaches the visit child's visit button. A listener
     * that is not a GalleryActionListener throws ClassCastException here, while null passes the cast.
     */
    @Override
    public final void setVisitHandler(View.OnClickListener visitHandler) {
        this.mVisitHandler = (GalleryActionListener) visitHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }
    /**
     * The handler is stored under bit 0x80 and reaches the inquiry child's inquiry button.
     */
    @Override
    public final void setInquiryHandler(View.OnClickListener inquiryHandler) {
        this.mInquiryHandler = (GalleryActionListener) inquiryHandler;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    /**
     * The handler is stored under bit 0x40 and becomes the rootLayout click listener.
     */
    @Override
    public final void setQuickVisitHandler(View.OnClickListener quickVisitHandler) {
        this.mQuickVisitHandler = (GalleryActionListener) quickVisitHandler;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(264);
        super.requestRebind();
    }
    /**
     * The handler is stored under bit 0x10 and reaches the mylist button of each of the four
     * children.
     */
    @Override
    public final void setMylistHandler(View.OnClickListener mylistHandler) {
        this.mMylistHandler = (GalleryActionListener) mylistHandler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets its bit again and is applied on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalleryActionListener visitHandler = this.mVisitHandler;
        GalleryActionListener quickVisitHandler = this.mQuickVisitHandler;
        GalleryActionListener inquiryHandler = this.mInquiryHandler;
        GalleryActionListener mylistHandler = this.mMylistHandler;

        // Each mask is 0x100 together with one handler bit, so a handler is pushed when it changes
        // or when everything is invalidated.
        // The children cross their own names: the inquiry child's setMylistListener reaches its
        // inquiryLayout, and the one handler that reaches all four children lands on each one's
        // mylist FrameLayout (the visit child's setMylistListener reaches its visit LinearLayout).
        if ((dirtyFlags & 0x180L) != 0) {
            this.inquiryBinding.setMylistListener(inquiryHandler);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.inquiryBinding.setInquiryListener(mylistHandler);
            this.mylistBinding.setClickListener(mylistHandler);
            this.quickVisitBinding.setClickListener(mylistHandler);
            this.visitBinding.setInquiryListener(mylistHandler);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.rootLayout.setOnClickListener(quickVisitHandler);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.visitBinding.setMylistListener(visitHandler);
        }
        // The children always execute, even when no bit here was set, so their own pending work is
        // flushed in this same pass (executePendingBindings on a contained child would hand back
        // to this binding and rebind every frame).
        executeBindingsOn(this.quickVisitBinding);
        executeBindingsOn(this.visitBinding);
        executeBindingsOn(this.inquiryBinding);
        executeBindingsOn(this.mylistBinding);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
