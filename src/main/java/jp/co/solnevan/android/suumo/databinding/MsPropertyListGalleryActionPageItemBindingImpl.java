/*
 * Binds one action-page item of the gallery to an ActionItemVariable and four click listeners. The
 * item's three flags (can inquiry, can visit, can quick visit) decide which visit, inquiry and
 * divider views are hidden. The item also supplies two balloon image resources and the mylist
 * text. Each setter stores its value, ORs in one dirty bit and asks for a rebind. executeBindings
 * then takes and clears the bits under the object's lock and touches only the views whose inputs
 * are marked. Bit 0x20, set by invalidateAll, forces every branch, including the two HTML labels
 * that depend on no variable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;

public class MsPropertyListGalleryActionPageItemBindingImpl extends MsPropertyListGalleryActionPageItemBinding  {

    /**
     * Maps note_TextView to slot 15, so mapBindings stores it in bindings[15] even though no
     * expression binds it; the superclass receives it as its second TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note_TextView, 15);
    }
    public final LinearLayout visitLayout;
    public final ImageView visitIcon;
    public final FrameLayout inquiryLayout;
    public final FrameLayout visitButtonLayout;
    public final TextView inquiryLabel;
    public final FrameLayout inquiryButtonLayout;
    public final LinearLayout inquiryContainer;
    public final TextView visitLabel;
    public final ImageView visitImage;
    public final View divider;
    public final FrameLayout inquiryFrame;
    public final LinearLayout inquiryContainerLayout;
    public final TextView inquiryTextView;

    public MsPropertyListGalleryActionPageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills a 16-entry array (slots 0 to 15); the
        // private constructor then casts each slot to the view type that slot holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private MsPropertyListGalleryActionPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        // Throws if no DataBindingComponent was given, because executeBindings reaches most views
        // through mBindingComponent.getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((FrameLayout) bindings[0]).setTag(null);
        this.visitLayout = (LinearLayout) bindings[1];
        this.visitLayout.setTag(null);
        this.visitIcon = (ImageView) bindings[10];
        this.visitIcon.setTag(null);
        this.inquiryLayout = (FrameLayout) bindings[11];
        this.inquiryLayout.setTag(null);
        this.visitButtonLayout = (FrameLayout) bindings[12];
        this.visitButtonLayout.setTag(null);
        this.inquiryLabel = (TextView) bindings[14];
        this.inquiryLabel.setTag(null);
        this.inquiryButtonLayout = (FrameLayout) bindings[2];
        this.inquiryButtonLayout.setTag(null);
        this.inquiryContainer = (LinearLayout) bindings[3];
        this.inquiryContainer.setTag(null);
        this.visitLabel = (TextView) bindings[4];
        this.visitLabel.setTag(null);
        this.visitImage = (ImageView) bindings[5];
        this.visitImage.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.inquiryFrame = (FrameLayout) bindings[7];
        this.inquiryFrame.setTag(null);
        this.inquiryContainerLayout = (LinearLayout) bindings[8];
        this.inquiryContainerLayout.setTag(null);
        this.inquiryTextView = (TextView) bindings[9];
        this.inquiryTextView.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20 and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-variable bits, since 0x20 alone
                // makes executeBindings refresh every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x20 from invalidateAll, counts as a pending binding.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setActionItem(MsPropertyListGalleryActivity.ActionItemVariable ActionItem) {
        this.mActionItem = ActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this variable id are told of the change before the rebind runs, so they see
        // the new value already stored.
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setFirstClickListener(View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }
    @Override
    public final void setFourthClickListener(View.OnClickListener FourthClickListener) {
        this.mFourthClickListener = FourthClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }
    @Override
    public final void setSecondClickListener(View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }
    @Override
    public final void setThirdClickListener(View.OnClickListener ThirdClickListener) {
        this.mThirdClickListener = ThirdClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared inside the lock, so a setter running during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bits 0x1 to 0x10 mark changed variables, 0x20 requests a full rebind.
        MsPropertyListGalleryActivity.ActionItemVariable actionItem = this.mActionItem;
        View.OnClickListener fourthClickListener = this.mFourthClickListener;
        View.OnClickListener thirdClickListener = this.mThirdClickListener;
        View.OnClickListener secondClickListener = this.mSecondClickListener;
        View.OnClickListener firstClickListener = this.mFirstClickListener;
        boolean noActionAvailable = false;
        String actionItemMylistText = null;
        boolean actionItemCanVisit;
        boolean actionItemCanInquiry;
        int actionItemInquiryBalloonResourceId;
        boolean actionItemCanQuickVisit;
        int actionItemQuickVisitBalloonResourceId;
        boolean cannotInquiry;
        boolean cannotQuickVisit;
        // 0x21 means the action item changed or a full rebind was asked for; a null item leaves
        // every flag false and both resource ids 0.
        if ((dirtyFlags & 0x21L) != 0L) {
            if (actionItem != null) {
                actionItemCanVisit = actionItem.getCanVisit();
                actionItemCanInquiry = actionItem.getCanInquiry();
                actionItemInquiryBalloonResourceId = actionItem.getInquiryBalloonResourceId();
                actionItemCanQuickVisit = actionItem.getCanQuickVisit();
                actionItemMylistText = actionItem.getMylistText();
                actionItemQuickVisitBalloonResourceId = actionItem.getQuickVisitBalloonResourceId();
            } else {
                actionItemCanInquiry = false;
                actionItemInquiryBalloonResourceId = 0;
                actionItemCanQuickVisit = false;
                actionItemCanVisit = false;
                actionItemQuickVisitBalloonResourceId = 0;
            }
            // Bits 0x400 and 0x800 only record which way canVisit went for the checks further
            // down; canVisit true ORs in 0x800, false ORs in 0x400.
            if ((dirtyFlags & 0x221L) != 0L) {
                if (actionItemCanVisit) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                // canInquiry true ORs in 0x280 and false ORs in 0x140; both values set a bit above
                // 0x20 and touch none of the variable bits.
                dirtyFlags |= actionItemCanInquiry ? 0x280L : 0x140L;
            }
            cannotInquiry = !actionItemCanInquiry;
            cannotQuickVisit = !actionItemCanQuickVisit;
        } else {
            actionItemCanInquiry = false;
            actionItemInquiryBalloonResourceId = 0;
            actionItemCanQuickVisit = false;
            cannotInquiry = false;
            actionItemCanVisit = false;
            actionItemQuickVisitBalloonResourceId = 0;
            cannotQuickVisit = false;
        }
        // When canVisit was false (bit 0x400) and the item is non-null, getCanQuickVisit is read
        // again, because it becomes canVisitOrQuickVisit below.
        if ((dirtyFlags & 0x400L) != 0L && actionItem != null) {
            actionItemCanQuickVisit = actionItem.getCanQuickVisit();
        }
        long inquiryOrVisitFlags = dirtyFlags & 0x21L;
        boolean canInquiryOrVisit;
        // canInquiryOrVisit is canInquiry || canVisit; with a null item it is false.
        if (inquiryOrVisitFlags != 0L) {
            if (actionItemCanInquiry) {
                canInquiryOrVisit = true;
            } else {
                canInquiryOrVisit = actionItemCanVisit;
            }
            if (inquiryOrVisitFlags != 0L) {
                dirtyFlags |= canInquiryOrVisit ? 0x2000L : 0x1000L;
            }
        } else {
            canInquiryOrVisit = false;
        }
        boolean notInquiryAndVisit;
        boolean cannotVisitOrQuickVisit;
        // canVisitOrQuickVisit is canVisit || canQuickVisit. The divider's condition, !(canInquiry
        // && canVisitOrQuickVisit), is false only when both the inquiry group and a visit option
        // are available.
        if ((dirtyFlags & 0x221L) != 0L) {
            boolean canVisitOrQuickVisit;
            if (actionItemCanVisit) {
                canVisitOrQuickVisit = true;
            } else {
                canVisitOrQuickVisit = actionItemCanQuickVisit;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                cannotVisitOrQuickVisit = !canVisitOrQuickVisit;
                notInquiryAndVisit = !(actionItemCanInquiry ? canVisitOrQuickVisit : false);
            } else {
                cannotVisitOrQuickVisit = false;
                notInquiryAndVisit = false;
            }
        } else {
            cannotVisitOrQuickVisit = false;
            notInquiryAndVisit = false;
        }
        long itemFlags = dirtyFlags & 0x21L;
        if (itemFlags != 0L) {
            // noActionAvailable is true only when all three flags are false. Example: canInquiry
            // false, canVisit false, canQuickVisit true gives canInquiryOrVisit false and
            // noActionAvailable = !true = false, so neither layout is marked gone.
            noActionAvailable = !(canInquiryOrVisit ? true : actionItemCanQuickVisit);
        }

        if (itemFlags != 0L) {
            // Each setGone call gets the computed "no" or "cannot" condition for its view, and
            // each setImageRes call gets a resource id that is 0 when the item is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.visitLayout, noActionAvailable);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.visitIcon, actionItemInquiryBalloonResourceId);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiryLayout, noActionAvailable);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiryLabel, cannotVisitOrQuickVisit);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiryButtonLayout, cannotVisitOrQuickVisit);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.visitImage, cannotQuickVisit);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.visitImage, actionItemQuickVisitBalloonResourceId);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.divider, notInquiryAndVisit);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiryFrame, cannotInquiry);
            // nameTextView receives the mylist text, which stays null when the item is null.
            TextViewBindingAdapter.setText(this.nameTextView, actionItemMylistText);
        }
        // 0x30 is the first listener's bit or a full rebind; the listener is passed on as is, even
        // when null.
        if ((dirtyFlags & 0x30L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryLayout, firstClickListener);
        }
        // The third listener is set directly on the view, while the other three go through mBindingComponent.getSuumoBindingAdapterImpl().
        if ((dirtyFlags & 0x24L) != 0L) {
            this.visitButtonLayout.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryContainer, fourthClickListener);
        }
        // The two labels come from string resources and depend on no variable, so only a full
        // rebind (0x20) sets them; Html.fromHtml turns the resource's markup into styled text.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextView visitLabel = this.visitLabel;
            TextViewBindingAdapter.setText(visitLabel,
                    Html.fromHtml(visitLabel.getResources()
                    .getString(R.string.label_buy_mspropertylistgallery_action_page_item_visit)));
            TextView inquiryTextView = this.inquiryTextView;
            TextViewBindingAdapter.setText(inquiryTextView,
                    Html.fromHtml(inquiryTextView.getResources()
                    .getString(R.string.label_buy_detail_welnevik_action_page_item_inquiry)));
        }
        // 0x28 is the second listener's bit or a full rebind.
        if ((dirtyFlags & 0x28L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryContainerLayout, secondClickListener);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x20 before the first
     * bind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
