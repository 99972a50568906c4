/*
 * Binds the top screen's card to seven nullable values. Each setter stores its value in a field of
 * KrPersonalizeTopBinding, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the bits under the lock and then updates the card, its listener, two images
 * and two texts, each only when its mask matches. Every mask includes 0x80, the bit invalidateAll
 * sets, so the constructor's invalidateAll causes a first full write.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.FloatTapListener;

/** kr パーソナライズトップ画面用バインディングImpl */
public class KrPersonalizeTopBindingImpl extends KrPersonalizeTopBinding {

	/**
	 * Puts the toolbar, the RecyclerView and the InspectionView found by id into array slots 6 to
	 * 8, after the tagged slots 0 to 5.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	public final TextView mboundView3;
	public final TextView mboundView4;
	public final ImageView mboundView5;
	public final ImageView mboundView2;
	/**
	 * Setter bits run from 0x1 to 0x40, and 0x80 means refresh everything. The -1L start value is
	 * replaced during construction.
	 */
	public long mDirtyFlags = -1L;

	static {
		VIEW_IDS.put(R.id.kr_personalizetop_toolbar, 6 );
		VIEW_IDS.put(R.id.recyclerView, 7 );
		VIEW_IDS.put(R.id.inspection_view, 8 );
	}

	public KrPersonalizeTopBindingImpl(View root, @Nullable DataBindingComponent component) {
		// mapBindings builds a 9-slot array; slot 6, the toolbar, is filled but never kept in a
		// field.
		this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_IDS));
	}
	
	private KrPersonalizeTopBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The card comes from tagged slot 1, while the InspectionView and RecyclerView come from
        // id slots 8 and 7.
        super(component, root,
        		(CardView) bindings[1],
        		(InspectionView) bindings[8],
        		(RecyclerView) bindings[7] );
		// A null component would fail here, because every executeBindings branch except the text
		// and listener ones goes through getSuumoBindingAdapterImpl.
		ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
		cardView.setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		mboundView2 = (ImageView) bindings[2];
		mboundView2.setTag(null);
		mboundView3 = (TextView) bindings[3];
		mboundView3.setTag(null);
		mboundView4 = (TextView) bindings[4];
		mboundView4.setTag(null);
		mboundView5 = (ImageView) bindings[5];
		mboundView5.setTag(null);
		setRootTag(root);
		// Leaves only bit 0x80 set, so the first executeBindings writes every view.
		invalidateAll();
	}

	@Override
	public final void setIconResId(@Nullable Integer IconResId) {
		this.iconResId = IconResId;
		synchronized(this) {
			// Bit 0x4 matches only mask 0x84, so a new icon id refreshes just mboundView5.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(128);
		super.requestRebind();
	}

	@Override
	public final void setBadgeCount(@Nullable Integer BadgeCount) {
		this.badgeCount = BadgeCount;
		synchronized(this) {
			// Bit 0x20 matches only mask 0xa0, so a new badge count refreshes just the image on
			// mboundView2.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(129);
		super.requestRebind();
	}

	@Override
	public final void setSubtitle(@Nullable String Subtitle) {
		this.subtitleText = Subtitle;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(130);
		super.requestRebind();
	}

	@Override
	public final void setShowHint(@Nullable Boolean ShowHint) {
		this.showHint = ShowHint;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(131);
		super.requestRebind();
	}

	@Override
	public final void setCardVisible(@Nullable Boolean CardVisible) {
		this.cardVisible = CardVisible;
		synchronized(this) {
			// Bit 0x2 matches only mask 0x82, so a new flag updates the card's visibility and
			// nothing else.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(132);
		super.requestRebind();
	}

	@Override
	public final void setTitle(@Nullable String Title) {
		this.titleText = Title;
		synchronized(this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(133);
		super.requestRebind();
	}

	@Override
	public final void setClickListener(@Nullable FloatTapListener clickListener) {
		// A null listener still sets its bit, and the next executeBindings removes the click
		// listener from the card.
		this.clickListener = clickListener;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(187);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Zeroing the flags inside the lock means a setter that runs during the updates sets a new
		// bit for the next pass instead of being cleared unseen.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		java.lang.String subtitleText = this.subtitleText;
		java.lang.Boolean cardVisible = this.cardVisible;
		java.lang.Integer iconResId = this.iconResId;
		java.lang.Boolean showHint = this.showHint;
		jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.FloatTapListener clickListener = this.clickListener;
		java.lang.Integer badgeCount = this.badgeCount;
		java.lang.String titleText = this.titleText;

		// cardVisible and clickListener both act on the same CardView, under separate bits 0x2 and
		// 0x10.
		if ((dirtyFlags & 0x82L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(cardView, cardVisible);
		}
		
		if ((dirtyFlags & 0x90L) != 0L) {
			cardView.setOnClickListener(clickListener);
		}

		if ((dirtyFlags & 0xa0L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(mboundView2, badgeCount);
		}

		if ((dirtyFlags & 0xc0L) != 0L) {
			TextViewBindingAdapter.setText(mboundView3, titleText);
		}

        // mboundView4 takes its visibility from showHint and its text from subtitleText. For
        // example, setShowHint(false) sets only 0x8, so just this branch runs and the current text
        // stays.
        if ((dirtyFlags & 0x88L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setVisible(mboundView4, showHint);
		}
		
		if ((dirtyFlags & 0x81L) != 0L) {
			TextViewBindingAdapter.setText(mboundView4, subtitleText);
		}

		if ((dirtyFlags & 0x84L) != 0L) {
			mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(mboundView5, iconResId);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// Any remaining bit, including 0x80, counts as pending.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assignment drops every other pending bit, because 0x80 alone already matches every
			// mask below.
			mDirtyFlags = 0x80L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so field changes never make bindings dirty.
		return false;
	}

  /**
   * Returning false tells generic callers the variable was not taken; the typed setters are the
   * only way in.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
