/*
 * Binds a premium banner made of a card, two layouts, an image and three text views. The setters
 * store a view-data object or a click listener, set a dirty bit and request a rebind.
 * executeBindings later reads those bits to decide which views to refresh. The data's report flag
 * picks the mode: report mode shows the data's title text, while the other mode shows a fixed
 * concept label and loads the block image with a placeholder. Each mode takes its own paddings
 * from dimension resources, and the listener goes only to the card view.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPremiumBannerView;

public class KrPropertyDetailPremiumBannerViewBindingImpl extends KrPropertyDetailPremiumBannerViewBinding  {

    // 0x1: data, 0x2: click listener, 0x4: invalidate all; higher bits select branches in executeBindings
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    public final LinearLayout innerLayout;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView labelView;

    public KrPropertyDetailPremiumBannerViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects 8 tagged views by slot: 0 is the root layout, 3 the image view
        // handed to the base class, and 1, 2 and 4 to 7 the fields below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, null));
    }

    private KrPropertyDetailPremiumBannerViewBindingImpl(View root, DataBindingComponent bindingComponent,
            Object[] args) {
        super(bindingComponent, root, (ImageView) args[3]);
        // Fails at construction if the binding component is missing, since executeBindings needs
        // its getSuumoBindingAdapterImpl for the image.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tag the layout used to map each view into its slot.
        this.imageView.setTag(null);
        ((LinearLayout) args[0]).setTag(null);
        this.cardView = (CardView) args[1];
        this.cardView.setTag(null);
        this.innerLayout = (LinearLayout) args[2];
        this.innerLayout.setTag(null);
        this.contentLayout = (LinearLayout) args[4];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) args[5];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) args[6];
        this.subtitleView.setTag(null);
        this.labelView = (TextView) args[7];
        this.labelView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, the card's
        // listener included.
        invalidateAll();
    }

    @Override
    public final void setOnClick(View.OnClickListener clickListener) {
        // The listener must be a ClickDispatcher; any other View.OnClickListener fails this cast
        // with a ClassCastException.
        this.mPresenter = (ClickDispatcher)clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setData(KrPropertyDetailPremiumBannerView.ViewData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 refreshes every text, padding and image binding but not the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        KrPropertyDetailPremiumBannerView.ViewData data = mData;
        ClickDispatcher clickListener = mPresenter;
        // 0x5 means data or invalidate-all; the derived bits added below never touch the low three
        // bits, so this and bindDirtyFlags always agree.
        long dataDirtyFlags = dirtyFlags & 0x5L;
        int placeholderRes;
        String blockImageUrl;
        boolean dataNotNull;
        boolean notReport;
        float contentTopMargin;
        float innerStartPadding;
        float contentBottomPadding;

        if (dataDirtyFlags != 0L) {
            placeholderRes = R.drawable.img_common_no_image_12_with_bg;
            boolean reportFlag;
            // With null data the report flag is false, so null data renders like concept mode with
            // no image URL.
            if (data != null) {
                blockImageUrl = data.getGenchiBlockGazoUrl1();
                reportFlag = data.getReportFlag();
            } else {
                reportFlag = false;
                blockImageUrl = null;
            }
            if (dataDirtyFlags != 0L) {
                dirtyFlags |= reportFlag ? 0x4050L : 0x2028L;
            }
            dataNotNull = data != null;
            // The label bits are set only for non-null data, so the string lookups below run only
            // when data exists, and null data yields empty heading and pattern text.
            if ((dirtyFlags & 0x5L) != 0L) {
                // 0x1000 and 0x400 load the heading and pattern labels
                dirtyFlags |= dataNotNull ? 0x1400L : 0xa00L;
            }
            notReport = !reportFlag;
            // Report mode uses the same report_margin dimension for the content's top and bottom;
            // concept mode uses separate top and bottom values.
            contentTopMargin = contentLayout.getResources().getDimension(reportFlag
                    ? R.dimen.ui_buy_krpropertydetailpremiumbannerview_report_margin
                    : R.dimen.ui_buy_krpropertydetailpremiumbannerview_concept_top_margin);
            innerStartPadding = innerLayout.getResources().getDimension(reportFlag
                    ? R.dimen.ui_buy_krpropertydetailpremiumbannerview_report_left_margin
                    : R.dimen.ui_buy_krpropertydetailpremiumbannerview_concept_left_margin);
            contentBottomPadding = contentLayout.getResources().getDimension(reportFlag
                    ? R.dimen.ui_buy_krpropertydetailpremiumbannerview_report_margin
                    : R.dimen.ui_buy_krpropertydetailpremiumbannerview_concept_bottom_margin);
            // Only report mode sets 0x80, so the data's title text is read only when it will be
            // shown.
            if ((dirtyFlags & 0x5L) != 0L) {
                if (!reportFlag) {
                    dirtyFlags |= 0x100L;
                } else {
                    // 0x80 loads the title text
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            // These defaults never reach a view: every write below is guarded by the same 0x5 test
            // that failed here.
            contentTopMargin = 0.0F;
            innerStartPadding = 0.0F;
            contentBottomPadding = 0.0F;
            dataNotNull = false;
            notReport = false;
            placeholderRes = 0;
            blockImageUrl = null;
        }
        long listenerDirtyFlags = dirtyFlags & 0x6L;
        String titleText = (dirtyFlags & 0x80L) != 0L && data != null ? data.getTitleText() : null;
        String headingLabel;
        if ((dirtyFlags & 0x1000L) != 0L) {
            int headingLabelRes = data != null ? data.getHeadingLabelRes() : 0;
            headingLabel = getRoot().getContext().getString(headingLabelRes);
        } else {
            headingLabel = null;
        }
        String patternLabel;
        if ((dirtyFlags & 0x400L) != 0L) {
            int patternLabelRes = data != null ? data.getPatternLabelRes() : 0;
            patternLabel = getRoot().getContext().getString(patternLabelRes);
        } else {
            patternLabel = null;
        }
        long bindDirtyFlags = dirtyFlags & 0x5L;
        String headingText;
        String patternText;
        String titleLabel;
        if (bindDirtyFlags != 0L) {
            // Example: reportFlag false gives the fixed concept label even when data carries a
            // title; reportFlag true gives data.getTitleText(), which may be null.
            titleLabel = notReport ? labelView.getResources()
                    .getString(R.string.label_buy_krpropertydetail_krpropertydetailpremiumbannerview_title_label_concept)
                    : titleText;
            // Example: null data gives empty strings, so earlier heading and pattern text is
            // cleared from the views.
            headingText = dataNotNull ? headingLabel : "";
            patternText = !dataNotNull ? "" : patternLabel;
        } else {
            titleLabel = null;
            headingText = null;
            patternText = null;
        }

        if (bindDirtyFlags != 0L) {
            // The image's visible flag is the inverse of the report flag.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.imageView, notReport);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.imageView, blockImageUrl, placeholderRes);
            View startPaddingView = this.innerLayout;
            // Only the start padding changes; top, end and bottom keep their current values, and
            // start follows layout direction.
            startPaddingView.setPaddingRelative(pixelsToDimensionPixelSize(innerStartPadding),
                    startPaddingView.getPaddingTop(), startPaddingView.getPaddingEnd(),
                    startPaddingView.getPaddingBottom());
            // This sets all four paddings of contentLayout to the top value, so the bottom must be
            // written afterwards; swapping the two steps would lose the bottom value.
            ViewBindingAdapter.setPadding(this.contentLayout, contentTopMargin);
            View bottomPaddingView = this.contentLayout;
            int bottomPadding = pixelsToDimensionPixelSize(contentBottomPadding);
            bottomPaddingView.setPadding(bottomPaddingView.getPaddingLeft(), bottomPaddingView.getPaddingTop(),
                    bottomPaddingView.getPaddingRight(), bottomPadding);
            // titleView shows the pattern label and subtitleView the heading label.
            TextViewBindingAdapter.setText(this.titleView, patternText);
            TextViewBindingAdapter.setText(this.subtitleView, headingText);
            TextViewBindingAdapter.setText(this.labelView, titleLabel);
        }
        // 0x6 means listener or invalidate-all, so a data-only change leaves the card's listener
        // alone.
        if (listenerDirtyFlags != 0L) {
            this.cardView.setOnClickListener(clickListener);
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
            // Assigning rather than OR-ing is enough, because 0x4 lies inside both the 0x5 and 0x6
            // masks.
            mDirtyFlags = 0x4L;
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

    /** A padding in pixels as a whole size: rounded, and never 0 for a non-zero value. */
    private static int pixelsToDimensionPixelSize(float pixels) {
        // Adds 0.5 and truncates: 2.6 becomes 3 and 2.4 becomes 2; 0.3 truncates to 0 and is
        // raised to 1 below, -0.3 to -1.
        int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }

}
