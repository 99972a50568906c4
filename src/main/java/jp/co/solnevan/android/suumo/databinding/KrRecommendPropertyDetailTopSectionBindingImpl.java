/*
 * Implements the top section binding with no data bindings: the constructor takes ready-made views
 * and tags the root, and executeBindings only clears the dirty flags without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView;

public class KrRecommendPropertyDetailTopSectionBindingImpl extends KrRecommendPropertyDetailTopSectionBinding {

	public static final SparseIntArray viewIndexById = new SparseIntArray();
	static {
		viewIndexById.put(R.id.photo_slide_view, 1);
		viewIndexById.put(R.id.property_name_textview, 2);
		viewIndexById.put(R.id.feature_pictsview, 3);
		viewIndexById.put(R.id.catch_textview, 4);
		viewIndexById.put(R.id.price_textview, 5);
		viewIndexById.put(R.id.room_layout_textview, 6);
		viewIndexById.put(R.id.land_area_textview, 7);
		viewIndexById.put(R.id.access_textview, 8);
	}
	/**
	 * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings reports
	 * false until invalidateAll sets bit 0x1.
	 */
	public long dirtyFlags;

	public KrRecommendPropertyDetailTopSectionBindingImpl(DataBindingComponent bindingComponent, View root, TextView propertyNameView, TextView catchView, RecyclerView featurePictsView, TextView priceView, KrRecommendPropertyDetailPhotoSlideView photoSlideView, TextView roomLayoutView, TextView landAreaView, TextView accessView) {
		super(bindingComponent, root, propertyNameView, catchView, featurePictsView, priceView, photoSlideView, roomLayoutView, landAreaView, accessView);
		// Records this binding on the root view so it can be looked up from the view.
		setRootTag(root);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return false;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		// Clearing under the lock is the whole pass. After invalidateAll sets 0x1, the next pass
		// resets the flags to 0 and no view changes.
		synchronized(this) {
			dirtyFlags = 0L;
		}
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
