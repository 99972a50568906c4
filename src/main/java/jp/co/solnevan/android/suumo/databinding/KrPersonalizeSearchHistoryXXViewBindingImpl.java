/*
 * Binds a search-history card layout to ten views located under its root. It carries twelve
 * values: texts, two visibility flags, an icon resource id and three click listeners. Each setter
 * stores its value in a field of the base class, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the views whose mask shares a set bit. Every mask also contains 0x1000, the bit
 * invalidateAll sets, so a full invalidate refreshes every view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.SearchHistoryClickListener;

/** kr パーソナライズトップ画面配下 search_historyview_xx用バインディングImpl */
public class KrPersonalizeSearchHistoryXXViewBindingImpl extends KrPersonalizeSearchHistoryXXViewBinding {

	/**
	 * Maps the three views found by id, rather than by binding tag, to array slots 10 to 12, which
	 * follow the ten tagged slots 0 to 9.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	public final LinearLayout mboundView0;
	public final TextView mboundView1;
	public final TextView mboundView2;
	public final FrameLayout mboundView3;
	public final TextView mboundView4;
	public final TextView mboundView5;
	public final TextView mboundView6;
	public final FrameLayout mboundView7;
	public final TextView mboundView8;
	public final TextView mboundView9;
	/**
	 * One bit per setter, from 0x1 to 0x800, plus 0x1000 for a full refresh; the -1L start value
	 * is replaced by invalidateAll at the end of the constructor.
	 */
	public long mDirtyFlags = -1L;

	static {
		VIEW_IDS.put(R.id.condition_arrow, 10 );
		VIEW_IDS.put(R.id.newarrival_arrow, 11 );
		VIEW_IDS.put(R.id.newarrival_count_sub_text, 12 );
	}

	public KrPersonalizeSearchHistoryXXViewBindingImpl(View root, @Nullable DataBindingComponent component) {
		// mapBindings fills a 13-slot array: tagged views go into 0 to 9, and the ids in VIEW_IDS
		// go into 10 to 12.
		this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, VIEW_IDS));
	}

	private KrPersonalizeSearchHistoryXXViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base class receives the two arrow ImageViews and the sub-text TextView from the
        // id-mapped slots.
        super(component, root,
        		(ImageView) bindings[10],
        		(ImageView) bindings[11],
        		(TextView) bindings[12] );
		// Although the public constructor accepts a null component, this check requires one,
		// because executeBindings calls getSuumoBindingAdapterImpl on mBindingComponent.
		ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
		mboundView0 = (LinearLayout) bindings[0];
		// Clears the tag that mapBindings used to find this view, and does the same for each view
		// below.
		mboundView0.setTag(null);
		mboundView1 = (TextView) bindings[1];
		mboundView1.setTag(null);
		mboundView2 = (TextView) bindings[2];
		mboundView2.setTag(null);
		mboundView3 = (FrameLayout) bindings[3];
		mboundView3.setTag(null);
		mboundView4 = (TextView) bindings[4];
		mboundView4.setTag(null);
		mboundView5 = (TextView) bindings[5];
		mboundView5.setTag(null);
		mboundView6 = (TextView) bindings[6];
		mboundView6.setTag(null);
		mboundView7 = (FrameLayout) bindings[7];
		mboundView7.setTag(null);
		mboundView8 = (TextView) bindings[8];
		mboundView8.setTag(null);
		mboundView9 = (TextView) bindings[9];
		mboundView9.setTag(null);
		setRootTag(root);
		// Sets the 0x1000 bit and requests a rebind, so the first executeBindings writes every
		// view.
		invalidateAll();
	}

	@Override
	public final void setTitleText(@Nullable String TitleText) {
		this.mTitleText = TitleText;
		synchronized(this) {
			// Bit 0x400 is tested only by mask 0x1400, so a new title refreshes just the text of
			// mboundView6.
			mDirtyFlags |= 0x400L;
		}
		// Notifies property listeners of this binding with the property id; the view update itself
		// comes from the dirty bit and requestRebind.
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	@Override
	public final void setTitleVisible(@Nullable Boolean TitleVisible) {
		this.mTitleVisible = TitleVisible;
		synchronized(this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	public final void setSubtitleText(@Nullable String SubtitleText) {
		this.mSubtitleText = SubtitleText;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(130);
		super.requestRebind();
	}

	@Override
	public final void setSubtitleVisible(@Nullable Boolean SubtitleVisible) {
		this.mSubtitleVisible = SubtitleVisible;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(132);
		super.requestRebind();
	}

	@Override
	public final void setContactText(@Nullable String ContactText) {
		this.mContactText = ContactText;
		synchronized(this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(133);
		super.requestRebind();
	}

	@Override
	public final void setPrimaryClickListener(@Nullable View.OnClickListener PrimaryClickListener) {
		// The cast throws ClassCastException for any OnClickListener that is not a
		// SearchHistoryClickListener. A null value passes the cast, and the next executeBindings
		// then removes the listener from mboundView2.
		this.mPrimaryClickListener = (SearchHistoryClickListener) PrimaryClickListener;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(230);
		super.requestRebind();
	}

	@Override
	public final void setSecondaryClickListener(@Nullable View.OnClickListener SecondaryClickListener) {
		this.mSecondaryClickListener = (SearchHistoryClickListener) SecondaryClickListener;
		synchronized(this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(231);
		super.requestRebind();
	}

	@Override
	public final void setTertiaryClickListener(@Nullable View.OnClickListener TertiaryClickListener) {
		this.mTertiaryClickListener = (SearchHistoryClickListener) TertiaryClickListener;
		synchronized(this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(265);
		super.requestRebind();
	}

	@Override
	public final void setDescription(@Nullable String Description) {
		this.mDescription = Description;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(341);
		super.requestRebind();
	}

	@Override
	public final void setLabelText(@Nullable String LabelText) {
		this.mLabelText = LabelText;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(355);
		super.requestRebind();
	}

	@Override
	public final void setIconResId(@Nullable Integer IconResId) {
		this.mIconResId = IconResId;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(356);
		super.requestRebind();
	}

	@Override
	public final void setFooterText(@Nullable String FooterText) {
		this.mFooterText = FooterText;
		synchronized(this) {
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(379);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Copying and zeroing the flags under the lock the setters use means a setter running
		// during the view updates sets a fresh bit and causes another pass, so its change is not
		// lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		java.lang.String titleText = mTitleText;
		java.lang.String subtitleText = mSubtitleText;
		java.lang.Integer iconResId = mIconResId;
		java.lang.String contactText = mContactText;
		java.lang.String footerText = mFooterText;
		java.lang.String labelText = mLabelText;
		java.lang.String description = mDescription;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.SearchHistoryClickListener primaryClickListener = mPrimaryClickListener;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.SearchHistoryClickListener secondaryClickListener = mSecondaryClickListener;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.SearchHistoryClickListener tertiaryClickListener = mTertiaryClickListener;
		java.lang.Boolean subtitleVisible = mSubtitleVisible;
		java.lang.Boolean titleVisible = mTitleVisible;

		// A null iconResId becomes 0 through safeUnbox. When neither 0x10 nor 0x1000 is set, the
		// result is never read.
		int androidxDatabindingViewDataBindingSafeUnboxIconResId = (dirtyFlags & 0x1010L) != 0L
				? ViewDataBinding.safeUnbox(iconResId) : 0;

		// mboundView0 is the root LinearLayout, so titleVisible decides whether the whole card
		// shows, not only the title text in mboundView6.
		if ((dirtyFlags & 0x1080L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(mboundView0, titleVisible);
		}

		if ((dirtyFlags & 0x1200L) != 0L) {
			TextViewBindingAdapter.setText(mboundView1, footerText);
		}

		if ((dirtyFlags & 0x1002L) != 0L) {
			this.mboundView2.setOnClickListener(primaryClickListener);
		}

		if ((dirtyFlags & 0x1100L) != 0L) {
			this.mboundView3.setOnClickListener(secondaryClickListener);
		}

		if ((dirtyFlags & 0x1004L) != 0L) {
			TextViewBindingAdapter.setText(mboundView4, description);
		}

		if ((dirtyFlags & 0x1020L) != 0L) {
			TextViewBindingAdapter.setText(mboundView5, labelText);
		}

		// mboundView5 gets both the label text and the icon as its start drawable, each under its
		// own mask. For example, setIconResId alone sets 0x10, which matches 0x1010 but not
		// 0x1020, so the label text is left as it was.
		if ((dirtyFlags & 0x1010L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(mboundView5, androidxDatabindingViewDataBindingSafeUnboxIconResId);
		}

		if ((dirtyFlags & 0x1400L) != 0L) {
			TextViewBindingAdapter.setText(mboundView6, titleText);
		}

		if ((dirtyFlags & 0x1008L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(mboundView7, subtitleVisible);
		}

		// mboundView7 takes both subtitleVisible and the tertiary listener, under separate bits
		// 0x8 and 0x40.
		if ((dirtyFlags & 0x1040L) != 0L) {
			this.mboundView7.setOnClickListener(tertiaryClickListener);
		}

		if ((dirtyFlags & 0x1800L) != 0L) {
			TextViewBindingAdapter.setText(mboundView8, contactText);
		}

		if ((dirtyFlags & 0x1001L) != 0L) {
			TextViewBindingAdapter.setText(mboundView9, subtitleText);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		// Any set bit counts as pending, including the 0x1000 left by invalidateAll.
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Plain assignment, not OR, replaces every pending bit with the one bit that every
			// mask in executeBindings contains.
			mDirtyFlags = 0x1000L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered here, so a field change never marks anything dirty.
		return false;
	}

  /**
   * A false return tells generic callers the variable was not taken; they must use the typed
   * setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
