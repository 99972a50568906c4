/*
 * Fills the decoration section from five variables. mDirtyFlags holds one bit for each variable
 * plus 0x20 for a full refresh. Each setter ORs its bit into the flags and schedules a pass.
 * executeBindings copies and clears the bits under the lock, reads only the inputs whose bits are
 * set, then writes the views in groups chosen by mask. The ViewData sets the text colours, the
 * background of the layout in slot 1 and the two arrow images; each ImageAreaData sets its part's
 * title, title visibility and image sources; the two listeners go to the four images and to the
 * inquiry text view. Each image view also gets its ImageData object as its tag.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationTabView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection;

public class KrPropertyDetailDecorationViewSectionBindingImpl extends KrPropertyDetailDecorationViewSectionBinding {

    /**
     * Maps the ids of views that no expression binds to slots 11 to 19; views written by bindings
     * take slots 0 to 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapse_scroll_view, 11);
        sViewsWithIds.put(R.id.gaikan_root_layout, 12);
        sViewsWithIds.put(R.id.gaikan_collapse_target_layout, 13);
        sViewsWithIds.put(R.id.gaikan_decoration_tab_view, 14);
        sViewsWithIds.put(R.id.naikan_root_layout, 15);
        sViewsWithIds.put(R.id.naikan_decoration_tab_view, 16);
        sViewsWithIds.put(R.id.naikan_images_container_layout, 17);
        sViewsWithIds.put(R.id.decoration_expand_button_area, 18);
        sViewsWithIds.put(R.id.inquiry_button_container_layout, 19);
    }
    // views
    public final LinearLayout mboundView1;
    /**
     * The text view in slot 10, which receives the inquiry click listener.
     */
    public final TextView mboundView10;
    /**
     * Slots 2 and 5 hold the image views whose resources come from the two arrow ids in the view
     * data.
     */
    public final ImageView mboundView2;
    public final ImageView mboundView5;

    public KrPropertyDetailDecorationViewSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills a 20-slot array, putting tagged views in
        // slots 0 to 10 and id views in the slots given by sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private KrPropertyDetailDecorationViewSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared view type; for example, slot 4 becomes gaikanTitleView
        // and slot 3 gaikanImageView, so the casts must match the layout's views.
        super(bindingComponent, root
            , (ScrollView) bindings[11]
            , (FrameLayout) bindings[18]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[13]
            , (KrPropertyDetailDecorationTabView) bindings[14]
            , (AspectImageView) bindings[3]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[9]
            , (KrPropertyDetailDecorationTabView) bindings[16]
            , (AspectImageView) bindings[6]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (AspectImageView) bindings[7]
            , (AspectImageView) bindings[8]
            );
        // Throws IllegalStateException when no binding component is present, because
        // executeBindings reaches the SuumoBindingAdapterImpl methods through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags the layout placed on the bound views before the binding takes them over.
        this.gaikanTitleView.setTag(null);
        this.gaikanImageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.naikanTitleView.setTag(null);
        this.naikanFirstImageView.setTag(null);
        this.naikanSecondImageView.setTag(null);
        this.naikanThirdImageView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the refresh bit 0x20 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every write mask (0x21, 0x22, 0x24, 0x28 and 0x30), so a
                // full refresh runs every group.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setInquiryClickListener(ClickDispatcher InquiryClickListener) {
        // Bit 0x1 reaches only mask 0x21, so a new inquiry listener updates just the inquiry text
        // view.
        this.mInquiryClickListener = InquiryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(240);
        requestRebind();
    }
    @Override
    public final void setViewData(KrPropertyDetailDecorationViewSection.ViewData ViewData) {
        // Bit 0x4 reaches only mask 0x24, the group for colours, the background and the arrow
        // images.
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }
    @Override
    public final void setImageClickListener(ClickDispatcher ImageClickListener) {
        // Bit 0x2 reaches only mask 0x22, so the four image views get the new listener and nothing
        // else is rewritten.
        this.mImageClickListener = ImageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(246);
        requestRebind();
    }
    @Override
    public final void setGaikanImageData(KrPropertyDetailDecorationViewSection.ImageAreaData GaikanImageData) {
        // Bit 0x8 reaches only mask 0x28, the gaikan title and image group.
        this.mGaikanImageData = GaikanImageData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }
    @Override
    public final void setNaikanImageData(KrPropertyDetailDecorationViewSection.ImageAreaData NaikanImageData) {
        // Bit 0x10 reaches only mask 0x30, the naikan title and three-image group.
        this.mNaikanImageData = NaikanImageData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the pass raises a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDispatcher inquiryClickListener = mInquiryClickListener;
        ClickDispatcher imageClickListener = mImageClickListener;
        KrPropertyDetailDecorationViewSection.ViewData viewData = mViewData;
        int viewDataTextColor = 0;
        KrPropertyDetailDecorationViewSection.ImageAreaData gaikanImageData = mGaikanImageData;
        java.lang.String gaikanImageDataImageAreaTitle = null;
        int viewDataBackgroundColor = 0;
        // Receives the int returned by getNaikanTitle and is later passed to setImageRes for
        // mboundView5; the gaikan variable below does the same with getGaikanTitle for
        // mboundView2.
        int naikanArrowImageIdViewDataNaikanArrowImageIdCommonArrowImageIdCommonArrowDownImageId = 0;
        boolean gaikanImageDataIsImageAreaTitleGone = false;
        int viewDataGaikanArrowImageIdViewDataGaikanArrowImageIdCommonArrowImageIdCommonArrowDownImageId = 0;
        KrPropertyDetailDecorationViewSection.ImageData gaikanImageDataMainImage = null;
        java.lang.String gaikanImageDataMainImageUrl = null;
        int gaikanImageDataMainImageOption = 0;
        KrPropertyDetailDecorationViewSection.ImageAreaData naikanImageData = mNaikanImageData;
        java.lang.String naikanImageDataImageAreaTitle = null;
        boolean naikanImageDataIsImageAreaTitleGone = false;
        KrPropertyDetailDecorationViewSection.ImageData naikanImageDataMainImage = null;
        KrPropertyDetailDecorationViewSection.ImageData naikanImageDataSubImage2 = null;
        KrPropertyDetailDecorationViewSection.ImageData naikanImageDataSubImage1 = null;
        java.lang.String naikanImageDataMainImageUrl = null;
        int naikanImageDataMainImageOption = 0;
        java.lang.String naikanImageDataSubImage1Url = null;
        int naikanImageDataSubImage1Option = 0;
        java.lang.String naikanImageDataSubImage2Url = null;
        int naikanImageDataSubImage2Option = 0;

        // For example, setViewData alone leaves flags 0x4, and 0x4 & 0x24 = 0x4, so the colours
        // are read; setGaikanImageData alone leaves 0x8, and 0x8 & 0x24 = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0x24L) != 0) {
                int viewDataTextColorId = 0;
                int viewDataBackgroundColorId = 0;
                // With a null view data, both colour ids and both arrow ids stay 0.
                if (viewData != null) {
                    // read viewData.textColor
                    viewDataTextColorId = viewData.getTextColor();
                    // read viewData.gaikanArrowImageId
                    viewDataGaikanArrowImageIdViewDataGaikanArrowImageIdCommonArrowImageIdCommonArrowDownImageId = viewData.getGaikanTitle();
                    // read viewData.naikanArrowImageId
                    naikanArrowImageIdViewDataNaikanArrowImageIdCommonArrowImageIdCommonArrowDownImageId = viewData.getNaikanTitle();
                    // read viewData.backgroundColor
                    viewDataBackgroundColorId = viewData.getBackgroundColor();
                }
                // the view data holds colour resource ids
                viewDataTextColor = getRoot().getContext().getColor(viewDataTextColorId);
                // Context.getColor throws Resources.NotFoundException for an id that names no
                // colour, such as the 0 left when viewData is null, so the view data must hold
                // valid colour ids before any pass with bit 0x4 or 0x20.
                viewDataBackgroundColor = getRoot().getContext().getColor(viewDataBackgroundColorId);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // With a null gaikan area, the title is not marked gone, the title text is null
                // and no main image is read.
                if (gaikanImageData != null) {
                    // read gaikanImageData.isImageAreaTitleGone
                    gaikanImageDataIsImageAreaTitleGone = gaikanImageData.isGoneCatchText();
                    // read gaikanImageData.mainImage
                    gaikanImageDataMainImage = gaikanImageData.getMainImage();
                    // read gaikanImageData.imageAreaTitle
                    gaikanImageDataImageAreaTitle = gaikanImageData.getCatchText();
                }
                // Without a main image, the URL stays null and the error image value stays 0 when
                // both are passed to setSrc.
                if (gaikanImageDataMainImage != null) {
                    // read gaikanImageData.mainImage.imageUrl
                    gaikanImageDataMainImageUrl = gaikanImageDataMainImage.getUrl();
                    gaikanImageDataMainImageOption = gaikanImageDataMainImage.getErrorImage();
                }
        }
        // Mask 0x30 joins the naikan bit 0x10 and the refresh bit, so the naikan inputs are read
        // only when one of them is set.
        if ((dirtyFlags & 0x30L) != 0) {
                if (naikanImageData != null) {
                    // read naikanImageData.mainImage
                    naikanImageDataMainImage = naikanImageData.getMainImage();
                    // read naikanImageData.isImageAreaTitleGone
                    naikanImageDataIsImageAreaTitleGone = naikanImageData.isGoneCatchText();
                    // read naikanImageData.imageAreaTitle
                    naikanImageDataImageAreaTitle = naikanImageData.getCatchText();
                    // read naikanImageData.subImage1
                    naikanImageDataSubImage1 = naikanImageData.getSmallImagesLeft();
                    // read naikanImageData.subImage2
                    naikanImageDataSubImage2 = naikanImageData.getSmallImagesRight();
                }
                if (naikanImageDataMainImage != null) {
                    naikanImageDataMainImageOption = naikanImageDataMainImage.getErrorImage();
                    // read naikanImageData.mainImage.imageUrl
                    naikanImageDataMainImageUrl = naikanImageDataMainImage.getUrl();
                }
                // Sub image 1 (from getSmallImagesLeft) feeds naikanSecondImageView and sub image
                // 2 (from getSmallImagesRight) feeds naikanThirdImageView; each missing image
                // gives a null URL and an error value of 0.
                if (naikanImageDataSubImage1 != null) {
                    naikanImageDataSubImage1Option = naikanImageDataSubImage1.getErrorImage();
                    naikanImageDataSubImage1Url = naikanImageDataSubImage1.getUrl();
                }
                if (naikanImageDataSubImage2 != null) {
                    naikanImageDataSubImage2Option = naikanImageDataSubImage2.getErrorImage();
                    naikanImageDataSubImage2Url = naikanImageDataSubImage2.getUrl();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The adapter calls here and below go through mBindingComponent, which the constructor
            // required to be present.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.gaikanTitleView, gaikanImageDataIsImageAreaTitleGone);
            TextViewBindingAdapter.setText(this.gaikanTitleView, gaikanImageDataImageAreaTitle);
            // The ImageData object, or null without a main image, is stored as the view's tag
            // before the source is set, so code holding only the view can read it back with
            // getTag.
            this.gaikanImageView.setTag(gaikanImageDataMainImage);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.gaikanImageView, gaikanImageDataMainImageUrl, gaikanImageDataMainImageOption);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.gaikanTitleView.setTextColor(viewDataTextColor);
            // A new ColorDrawable is built from the resolved colour on each pass of this group.
            this.mboundView1.setBackground(new ColorDrawable(viewDataBackgroundColor));
            // Arrow images are set from the two int values read out of the view data, gaikan into
            // slot 2 and naikan into slot 5.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView2, viewDataGaikanArrowImageIdViewDataGaikanArrowImageIdCommonArrowImageIdCommonArrowDownImageId);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView5, naikanArrowImageIdViewDataNaikanArrowImageIdCommonArrowImageIdCommonArrowDownImageId);
            this.naikanTitleView.setTextColor(viewDataTextColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The same listener goes to all four images, and a null listener leaves them with no
            // click handler.
            this.gaikanImageView.setOnClickListener(imageClickListener);
            this.naikanFirstImageView.setOnClickListener(imageClickListener);
            this.naikanSecondImageView.setOnClickListener(imageClickListener);
            this.naikanThirdImageView.setOnClickListener(imageClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The inquiry listener is attached to the slot 10 text view, not to the inquiry button
            // container layout.
            this.mboundView10.setOnClickListener(inquiryClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The naikan writes follow the gaikan order: title visibility, title text, then the
            // tag and the source for each of the three images.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.naikanTitleView, naikanImageDataIsImageAreaTitleGone);
            TextViewBindingAdapter.setText(this.naikanTitleView, naikanImageDataImageAreaTitle);
            this.naikanFirstImageView.setTag(naikanImageDataMainImage);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.naikanFirstImageView, naikanImageDataMainImageUrl, naikanImageDataMainImageOption);
            this.naikanSecondImageView.setTag(naikanImageDataSubImage1);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.naikanSecondImageView, naikanImageDataSubImage1Url, naikanImageDataSubImage1Option);
            this.naikanThirdImageView.setTag(naikanImageDataSubImage2);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.naikanThirdImageView, naikanImageDataSubImage2Url, naikanImageDataSubImage2Option);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inquiryClickListener
        flag 1 (0x2L): imageClickListener
        flag 2 (0x4L): viewData
        flag 3 (0x8L): gaikanImageData
        flag 4 (0x10L): naikanImageData
        flag 5 (0x20L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
