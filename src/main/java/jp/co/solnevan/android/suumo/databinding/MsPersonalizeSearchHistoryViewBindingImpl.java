/*
 * Binds thirteen values onto the views of a search-history card. Strings become TextView text,
 * Boolean flags drive setGone on layouts, the Integer count picks a start drawable, and four
 * listeners go to the delete button, search text, more frame and item frame. Each setter stores
 * its value, sets one bit of mDirtyFlags under the lock and requests a rebind. executeBindings
 * then takes and clears those bits and touches only the views whose bit is on, or all of them when
 * the full-refresh bit 8192 from invalidateAll is set. Values are read outside the lock, so a
 * setter racing a pass just schedules another pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryClickListener;

public class MsPersonalizeSearchHistoryViewBindingImpl extends MsPersonalizeSearchHistoryViewBinding {
    /**
     * Starts at -1 with every bit set, but the constructor's closing invalidateAll replaces it
     * with 8192 before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout historyLayout;
    public final FrameLayout historyItemFrame;
    public final TextView historyItemTitle;
    public final TextView historyItemSubtitle;
    public final Button deleteButton;
    public final LinearLayout countLayout;
    public final TextView recentCountText;
    public final TextView searchTextView;
    public final FrameLayout moreItemFrame;
    public final TextView countTitleText;
    public final TextView countSubtitleText;
    public final TextView countValueText;
    /**
     * Slots 13 and 14 hold the two views looked up by id; the constructor reads slots 0 to 13 by
     * index.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.newarrival_arrow, 13);
        viewIdMap.put(R.id.newarrival_count_sub_text, 14);
    }

    public MsPersonalizeSearchHistoryViewBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Collects all 15 view slots in one walk before delegating, because the fields below are
        // final and can only be assigned inside a constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, viewIdMap));
    }

    private MsPersonalizeSearchHistoryViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 13, the view with id newarrival_arrow, goes to the base class as an ImageView.
        super(bindingComponent, view, (ImageView) bindings[13]);
        // Fails at construction when no binding component is supplied, rather than in the first
        // pass, where executeBindings calls getSuumoBindingAdapterImpl() for the visibility and
        // drawable updates.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared once its slot has been read; setRootTag below then attaches
        // this binding to the root view.
        this.historyLayout = (LinearLayout) bindings[1];
        this.historyLayout.setTag(null);
        this.historyItemFrame = (FrameLayout) bindings[10];
        this.historyItemFrame.setTag(null);
        this.historyItemTitle = (TextView) bindings[11];
        this.historyItemTitle.setTag(null);
        this.historyItemSubtitle = (TextView) bindings[12];
        this.historyItemSubtitle.setTag(null);
        this.deleteButton = (Button) bindings[2];
        this.deleteButton.setTag(null);
        this.countLayout = (LinearLayout) bindings[3];
        this.countLayout.setTag(null);
        this.recentCountText = (TextView) bindings[4];
        this.recentCountText.setTag(null);
        this.searchTextView = (TextView) bindings[5];
        this.searchTextView.setTag(null);
        this.moreItemFrame = (FrameLayout) bindings[6];
        this.moreItemFrame.setTag(null);
        this.countTitleText = (TextView) bindings[7];
        this.countTitleText.setTag(null);
        this.countSubtitleText = (TextView) bindings[8];
        this.countSubtitleText.setTag(null);
        this.countValueText = (TextView) bindings[9];
        this.countValueText.setTag(null);
        setRootTag(view);
        // Comes last so that the first pass sees every final field assigned and, through bit 8192,
        // writes every view.
        invalidateAll();
    }

    /**
     * Stores into mHistoryText, which executeBindings writes to countValueText under bit 2048
     * (mask 10240).
     */
    @Override
    public final void setHistoryText(String description) {
        this.mHistoryText = description;
        // The bit is set under the lock, before requestRebind(), so a concurrent f() either sees it or leaves
        // it for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        // Callbacks registered with addOnPropertyChangedCallback hear about the change under this
        // id before the rebind is requested; each setter below does the same with its own id.
        notifyPropertyChanged(32);
        requestRebind();
    }

    /**
     * mSubtitleText lands in historyItemSubtitle under bit 1 (mask 8193).
     */
    @Override
    public final void setSubtitleText(String urlText) {
        this.mSubtitleText = urlText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(130);
        requestRebind();
    }

    /**
     * mVisibleFlag drives setGone on historyItemFrame under bit 8 (mask 8200); it stays boxed, so
     * a null reaches the adapter as null.
     */
    @Override
    public final void setVisibleFlag(Boolean visibleFlag) {
        this.mVisibleFlag = visibleFlag;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(132);
        requestRebind();
    }

    /**
     * mTitleText becomes the text of historyItemTitle under bit 4096 (mask 12288).
     */
    @Override
    public final void setTitleText(String keywordText) {
        this.mTitleText = keywordText;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(133);
        requestRebind();
    }

    /**
     * mEnabledFlag decides under bit 256 what historyLayout and countLayout receive; see the 8448
     * branch in executeBindings.
     */
    @Override
    public final void setEnabledFlag(Boolean enabledFlag) {
        this.mEnabledFlag = enabledFlag;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    /**
     * The cast makes any OnClickListener that is not a MsPersonalizeSearchHistoryClickListener
     * fail with ClassCastException, while null passes; bit 16 rebinds deleteButton's listener. The
     * other three listener setters cast the same way.
     */
    @Override
    public final void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.mFirstClickListener = (MsPersonalizeSearchHistoryClickListener) firstClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(294);
        requestRebind();
    }

    /**
     * Bit 2 rebinds the listener of searchTextView.
     */
    @Override
    public final void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.mSecondClickListener = (MsPersonalizeSearchHistoryClickListener) secondClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(230);
        requestRebind();
    }

    /**
     * Bit 512 rebinds the listener of moreItemFrame.
     */
    @Override
    public final void setThirdClickListener(View.OnClickListener thirdClickListener) {
        this.mThirdClickListener = (MsPersonalizeSearchHistoryClickListener) thirdClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(231);
        requestRebind();
    }

    /**
     * Bit 128 rebinds the listener of historyItemFrame, the same frame whose visibility bit 8
     * controls.
     */
    @Override
    public final void setFourthClickListener(View.OnClickListener fourthClickListener) {
        this.mFourthClickListener = (MsPersonalizeSearchHistoryClickListener) fourthClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(265);
        requestRebind();
    }

    /**
     * mKeywordText goes to countTitleText under bit 4 (mask 8196).
     */
    @Override
    public final void setKeywordText(String historyText) {
        this.mKeywordText = historyText;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(341);
        requestRebind();
    }

    /**
     * mUrlText becomes the text of countSubtitleText under bit 64, separately from the start
     * drawable that bit 32 sets on the same view.
     */
    @Override
    public final void setUrlText(String subtitleText) {
        this.mUrlText = subtitleText;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(355);
        requestRebind();
    }

    /**
     * mHistoryCount is unboxed in executeBindings, so a null count reaches setDrawableStart as 0.
     */
    @Override
    public final void setHistoryCount(Integer historyCount) {
        this.mHistoryCount = historyCount;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(356);
        requestRebind();
    }

    /**
     * mDescriptionText goes to recentCountText under bit 1024 (mask 9216).
     */
    @Override
    public final void setDescriptionText(String descriptionText) {
        this.mDescriptionText = descriptionText;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(379);
        requestRebind();
    }

    /**
     * Every mask is 8192 plus one setter bit, so a full invalidate rewrites all views while a
     * single setter rewrites only its own; after setHistoryCount alone, dirtyFlags is 32, 32 &
     * 8224 is nonzero, and only the unboxing and setDrawableStart run.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setter that runs after this
        // point leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The local names differ from the fields they copy; follow the field on the right to see
        // which view a value reaches.
        String urlText = this.mSubtitleText;
        MsPersonalizeSearchHistoryClickListener secondClickListener = this.mSecondClickListener;
        String historyText = this.mKeywordText;
        Boolean visibleFlag = this.mVisibleFlag;
        MsPersonalizeSearchHistoryClickListener firstClickListener = this.mFirstClickListener;
        Integer historyCount = this.mHistoryCount;
        String subtitleText = this.mUrlText;
        MsPersonalizeSearchHistoryClickListener fourthClickListener = this.mFourthClickListener;
        Boolean displayFlag = this.mEnabledFlag;
        MsPersonalizeSearchHistoryClickListener thirdClickListener = this.mThirdClickListener;
        String descriptionText = this.mDescriptionText;
        String titleText = this.mHistoryText;
        String keywordText = this.mTitleText;
        boolean hidden = false;
        int historyCountValue = 0;
        // safeUnbox turns a null Integer into 0.
        if ((dirtyFlags & 8224) != 0) {
            historyCountValue = safeUnbox(historyCount);
        }
        // 8448 is 8192 plus mEnabledFlag's bit 256; a null flag unboxes to false, which makes
        // hidden true.
        long displayDirty = dirtyFlags & 8448;
        if (displayDirty != 0) {
            boolean displayed = safeUnbox(displayFlag);
            if (displayDirty != 0) {
                dirtyFlags |= displayed ? 32768L : 16384L;
            }
            hidden = !displayed;
        }
        long thirdListenerDirty = dirtyFlags & 8704;
        long descriptionDirty = dirtyFlags & 9216;
        long titleDirty = dirtyFlags & 10240;
        long keywordDirty = dirtyFlags & 12288;
        // The two layouts receive opposite values: with mEnabledFlag true, historyLayout gets
        // false and countLayout gets true; with null, historyLayout gets true and countLayout gets
        // null.
        if ((dirtyFlags & 8448) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.historyLayout, hidden);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.countLayout, displayFlag);
        }
        if ((dirtyFlags & 8200) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.historyItemFrame, visibleFlag);
        }
        if ((dirtyFlags & 8320) != 0) {
            this.historyItemFrame.setOnClickListener(fourthClickListener);
        }
        if (keywordDirty != 0) {
            TextViewBindingAdapter.setText(this.historyItemTitle, keywordText);
        }
        if ((dirtyFlags & 8193) != 0) {
            TextViewBindingAdapter.setText(this.historyItemSubtitle, urlText);
        }
        if ((dirtyFlags & 8208) != 0) {
            this.deleteButton.setOnClickListener(firstClickListener);
        }
        if (descriptionDirty != 0) {
            TextViewBindingAdapter.setText(this.recentCountText, descriptionText);
        }
        if ((dirtyFlags & 8194) != 0) {
            this.searchTextView.setOnClickListener(secondClickListener);
        }
        if (thirdListenerDirty != 0) {
            this.moreItemFrame.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 8196) != 0) {
            TextViewBindingAdapter.setText(this.countTitleText, historyText);
        }
        if ((dirtyFlags & 8256) != 0) {
            TextViewBindingAdapter.setText(this.countSubtitleText, subtitleText);
        }
        // Runs after the text update on the same view; the count is 0 when mHistoryCount is null.
        if ((dirtyFlags & 8224) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.countSubtitleText, historyCountValue);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.countValueText, titleText);
        }
    }

    /**
     * True while any bit is set, including bits that setters added after the last pass took its
     * snapshot.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags rather than ORing them: 8192 alone matches every mask in executeBindings,
     * so it covers any single bits still pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2000;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
