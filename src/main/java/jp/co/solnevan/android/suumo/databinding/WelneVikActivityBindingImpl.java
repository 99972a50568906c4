/*
 * Implements the screen binding with a dirty-bit scheme. Each setter stores its value, ORs in its
 * own bit and requests a rebind; executeBindings snapshots and clears the bits, then updates only
 * the views whose mask matches. Bit 0x40 stands for everything and is part of every mask, so
 * invalidateAll refreshes all views. Summary text and the main image come from the summary
 * variable. Five listeners are attached, three of them through the binding component's safeClick
 * adapter, which needs a non-null component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.welnevik.click.GalleryPagerClickListener;
import app.welnevik.click.MsPhotoBottomClickListener;
import app.listeners.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity;
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager;

public class WelneVikActivityBindingImpl extends WelneVikActivityBinding  {

    /**
     * Maps ten view ids to binding slots 10 to 19; slots 0 to 9 are not listed here and are the
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.navigation_layout, 11);
        sViewsWithIds.put(R.id.page_TextView, 12);
        sViewsWithIds.put(R.id.footer_layout, 13);
        sViewsWithIds.put(R.id.summary_footer_layout, 14);
        sViewsWithIds.put(R.id.action_footer_layout, 15);
        sViewsWithIds.put(R.id.visit_layout, 16);
        sViewsWithIds.put(R.id.visit_balloon_imageView, 17);
        sViewsWithIds.put(R.id.inquiry_layout, 18);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 19);
    }
    // views
    public final FrameLayout viewPagerFrame;
    public final LinearLayout visitContainer;
    public final LinearLayout inquiryContainer;

    /**
     * All bits are set, so the binding is pending from construction until the first pass; the
     * constructor's invalidateAll replaces this with 0x40.
     */
    public long dirtyFlags = -1;
    /** Creates the binding for this layout with the given component. */
    public WelneVikActivityBindingImpl(View root, DataBindingComponent component) {
        // Twenty slots, no included layouts.
        this(component, root, mapBindings(component, root, 20, null, sViewsWithIds));
    }
    private WelneVikActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[19]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[12]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (WelneVikViewPager) bindings[10]
            , (ImageView) bindings[17]
            , (FrameLayout) bindings[16]
            );
        // executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl(), so this check
        // makes a null component fail at construction instead of at the first pass.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // views
        this.viewPagerFrame = (FrameLayout) bindings[1];
        this.viewPagerFrame.setTag(null);
        this.visitContainer = (LinearLayout) bindings[8];
        this.visitContainer.setTag(null);
        this.inquiryContainer = (LinearLayout) bindings[9];
        this.inquiryContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.clickableFrameLayout.setTag(null);
        this.visitBalloonLayout.setTag(null);
        this.summaryTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.areaTextView.setTag(null);
        this.mainImageView.setTag(null);

        // Assigned here because the base constructor has no parameter for this view.
        this.summaryFooterLayout = (View) bindings[14];
        setRootTag(root);
        invalidateAll();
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

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x40 is the bit every mask in executeBindings includes, so a full invalidation
            // reapplies the summary and all five listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Uses bit 0x20; the listener ends up on visitBalloonLayout through a plain
     * setOnClickListener. The cast throws ClassCastException for a listener that is not a
     * GalleryPagerClickListener.
     */
    @Override
    public final void setVisitListener(View.OnClickListener visitListener) {
        this.visitListener = (GalleryPagerClickListener) visitListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(277);
        super.requestRebind();
    }
    /**
     * Uses bit 0x2 and drives the three summary texts and the main image. A null variable is
     * allowed and leaves all four values null.
     */
    @Override
    public final void setSummaryVariable(WelneVikActivity.SummaryVariable summaryVariable) {
        this.summaryVariable = summaryVariable;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }
    /**
     * Uses bit 0x4; the listener is attached to viewPagerFrame through safeClick.
     */
    @Override
    public final void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = (ClickDispatcher) actionListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    /**
     * Uses bit 0x8; the listener is attached to inquiryContainer through safeClick.
     */
    @Override
    public final void setMylistListener(View.OnClickListener mylistListener) {
        this.mylistListener = (MsPhotoBottomClickListener) mylistListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    /**
     * Uses bit 0x10; the listener is set directly on clickableFrameLayout.
     */
    @Override
    public final void setInquiryListener(View.OnClickListener inquiryListener) {
        this.inquiryListener = (GalleryPagerClickListener) inquiryListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }
    /**
     * Uses bit 0x1; the listener is attached to visitContainer through safeClick.
     */
    @Override
    public final void setQuickVisitListener(View.OnClickListener quickVisitListener) {
        this.quickVisitListener = (MsPhotoBottomClickListener) quickVisitListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // quickVisitListener
        MsPhotoBottomClickListener quickVisitListener = this.quickVisitListener;
        // These stay null when summaryVariable is null, so the text views are cleared and setSrc
        // receives a null URL.
        CharSequence summaryVariableDescription = null;
        String summaryVariableMetaInfo = null;
        // summaryVariable
        WelneVikActivity.SummaryVariable summaryVariable = this.summaryVariable;
        CharSequence summaryVariableTitle = null;
        String imageUrl = null;
        // actionListener
        ClickDispatcher actionListener = this.actionListener;
        // mylistListener
        MsPhotoBottomClickListener mylistListener = this.mylistListener;
        // inquiryListener
        GalleryPagerClickListener inquiryListener = this.inquiryListener;
        // visitListener
        GalleryPagerClickListener visitListener = this.visitListener;

        // Mask 0x42 is the summary bit 0x2 plus the full-refresh bit 0x40. For example, flags of
        // 0x8 from setMylistListener alone skip this read.
        if ((dirtyFlags & 0x42L) != 0) {
                // The description comes from getProjectName, the title from getPrice and the meta
                // info from getSubText. Further down they go to summaryTextView, priceTextView and
                // areaTextView in that order.
                if (summaryVariable != null) {
                    // read summaryVariable.description
                    summaryVariableDescription = summaryVariable.getProjectName();
                    // read summaryVariable.title
                    summaryVariableTitle = summaryVariable.getPrice();
                    // read summaryVariable.metaInfo
                    summaryVariableMetaInfo = summaryVariable.getSubText();
                    // read summaryVariable.getImageUrl()
                    imageUrl = summaryVariable.getImageUrl();
                }
        }
        // Each listener is checked against its own bit plus 0x40, so after a single setter only
        // that listener is reattached. For example, setQuickVisitListener gives 0x1, which matches
        // 0x41 and no other mask.
        if ((dirtyFlags & 0x41L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.visitContainer, quickVisitListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryContainer, mylistListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.viewPagerFrame, actionListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Unlike the three safeClick views, this one and visitBalloonLayout use the plain View
            // listener setter.
            this.clickableFrameLayout.setOnClickListener(inquiryListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.visitBalloonLayout.setOnClickListener(visitListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.summaryTextView, summaryVariableDescription);
            TextViewBindingAdapter.setText(this.priceTextView, summaryVariableTitle);
            TextViewBindingAdapter.setText(this.areaTextView, summaryVariableMetaInfo);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.mainImageView, imageUrl, null);
        }
    }

  /**
   * Returns false for every id, so the six variables can only be set through their typed setters,
   * not through the generic variable path.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
