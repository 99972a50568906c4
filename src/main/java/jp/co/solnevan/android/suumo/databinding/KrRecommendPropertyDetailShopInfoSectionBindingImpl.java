/*
 * Pushes a shop information view data object onto the section's views. Each bound view is either
 * hidden by a precomputed empty or absent flag or given a string, read from the view data and its
 * nested feature, access, top information, staff and contact parts. The constructor maps the
 * inflated layout into a 37-slot array, takes the views out by index, clears their binding tags
 * and marks everything dirty. setViewData and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and, if either is set,
 * reads the data and writes every view in one pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailReviewStarView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection;

public class KrRecommendPropertyDetailShopInfoSectionBindingImpl extends KrRecommendPropertyDetailShopInfoSectionBinding {

	/**
	 * Maps the ids of views that carry no binding expression to their slots. Slots 0 to 25 belong
	 * to tagged views that mapBindings finds by tag, and slots 26 to 36 come from this table.
	 */
	public static final SparseIntArray viewIndexById = new SparseIntArray();
	static {
		viewIndexById.put(R.id.logo_image_layout, 26);
		viewIndexById.put(R.id.logo_imageView, 27);
		viewIndexById.put(R.id.map_imageviews, 28);
		viewIndexById.put(R.id.map_imageview_container1, 29);
		viewIndexById.put(R.id.map_imageview_container2, 30);
		viewIndexById.put(R.id.map_imageview_container3, 31);
		viewIndexById.put(R.id.staff_image_layout, 32);
		viewIndexById.put(R.id.staff_imageView, 33);
		viewIndexById.put(R.id.staff_default_imageView, 34);
		viewIndexById.put(R.id.ui_buy_krpropertydetail_krpropertydetailshopinfosection_experience_tablerow, 35);
		viewIndexById.put(R.id.ui_buy_krpropertydetail_krpropertydetailshopinfosection_salesresult_tablerow, 36);
	}
	/**
	 * Bit 0x1 means the view data changed and bit 0x2 means everything must be rebound. The -1
	 * start value is replaced by 0x2 when the constructor ends.
	 */
	public long dirtyFlags = -1L;
	public final LinearLayout accessLayout;
	public final TextView featureDetailView;
	public final TextView featureListView;
	public final LinearLayout shopFeatureLayout;
	public final LinearLayout staffContactLayout;
	public final TextView staffExtraView;
	public final TextView staffNoteView;
	public final TextView staffPhoneView;
	public final TextView staffTitleView;
	public final LinearLayout topLayout;
	public final TextView contactView;

	public KrRecommendPropertyDetailShopInfoSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
		// The array size 37 covers slots 0 through 36, the highest index in viewIndexById.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIndexById));
	}

	private KrRecommendPropertyDetailShopInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot numbers pair with the superclass parameters by position, so reordering either list
		// hands a view to the wrong field or throws a ClassCastException.
		super(bindingComponent, root, (LinearLayout) bindings[26], (ImageView) bindings[27], (LinearLayout) bindings[29], (LinearLayout) bindings[30], (LinearLayout) bindings[31], (ConstraintLayout) bindings[28], (TextView) bindings[6], (RecyclerView) bindings[11], (KrRecommendPropertyDetailReviewStarView) bindings[9], (LinearLayout) bindings[12], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[34], (LinearLayout) bindings[32], (ImageView) bindings[33], (LinearLayout) bindings[1], (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[23]);
		TableRow experienceRow = (TableRow) bindings[35];
		TableRow salesResultRow = (TableRow) bindings[36];
		// Fails here when the binding component is absent, because executeBindings calls its Suumo
		// adapter for every visibility update.
		ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
		((LinearLayout) bindings[0]).setTag(null);
		this.accessLayout = (LinearLayout) bindings[13];
		// Clearing the tag removes the binding marker that mapBindings used to find the view.
		this.accessLayout.setTag(null);
		this.featureDetailView = (TextView) bindings[10];
		this.featureDetailView.setTag(null);
		this.featureListView = (TextView) bindings[8];
		this.featureListView.setTag(null);
		this.shopFeatureLayout = (LinearLayout) bindings[17];
		this.shopFeatureLayout.setTag(null);
		this.staffContactLayout = (LinearLayout) bindings[24];
		this.staffContactLayout.setTag(null);
		this.staffExtraView = (TextView) bindings[21];
		this.staffExtraView.setTag(null);
		this.staffNoteView = (TextView) bindings[20];
		this.staffNoteView.setTag(null);
		this.staffPhoneView = (TextView) bindings[25];
		this.staffPhoneView.setTag(null);
		this.staffTitleView = (TextView) bindings[19];
		this.staffTitleView.setTag(null);
		this.topLayout = (LinearLayout) bindings[7];
		this.topLayout.setTag(null);
		this.contactView = (TextView) bindings[5];
		this.contactView.setTag(null);
		this.contactInfoTextView.setTag(null);
		this.featureRecyclerView.setTag(null);
		this.reviewStarView.setTag(null);
		this.topInformationLayout.setTag(null);
		this.accessTextView.setTag(null);
		this.accessTitleView.setTag(null);
		this.accessValueView.setTag(null);
		this.contactNameView.setTag(null);
		this.topInformationValueView.setTag(null);
		this.topInformationTitleView.setTag(null);
		this.featureLayout.setTag(null);
		this.staffNameView.setTag(null);
		this.staffRoleView.setTag(null);
		this.staffCommentView.setTag(null);
		// Stores this binding on the root view so it can be looked up from the view later.
		setRootTag(root);
		// Starts the first rebind so the views receive an initial state even before any view data
		// is set.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigning rather than OR-ing drops a pending view-data bit. That does not matter,
			// because 0x2 alone already passes the 0x3 mask in executeBindings.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// The flags are read under the same lock the setters and executeBindings use, so the
			// 64-bit value cannot be seen half-written.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		// The superclass was given 0 observable fields, so every change notice is ignored.
		switch (localFieldId) {
			case 0 :
				return false;
		}
		return false;
	}

	@Override
	public final void setViewData(KrRecommendPropertyDetailShopInfoSection.ViewData viewData) {
		// The field is written outside the lock, and only the dirty bit is guarded.
		this.mViewData = viewData;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Listeners are notified with id 389 before the rebind is requested.
		notifyPropertyChanged(389);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Copying and zeroing the flags in one locked step means a setViewData arriving during
			// this pass sets a fresh bit and schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// The field is read once so the whole pass works on one view data object, even if
		// setViewData replaces it meanwhile.
		KrRecommendPropertyDetailShopInfoSection.ViewData viewData = mViewData;
		// Every local starts as false or null, and that is what the views receive when viewData or
		// one of its parts is null.
		boolean featureLayoutEmpty = false;
		boolean topLayoutEmpty = false;
		boolean topInformationEmpty = false;
		boolean shopFeatureLayoutEmpty = false;
		boolean shopFeatureEmpty = false;
		boolean featuresEmpty = false;
		String station = null;
		String stationAndDistance = null;
		boolean stationEmpty = false;
		boolean locationEmpty = false;
		String shopName = null;
		String shopCatch = null;
		boolean shopNameEmpty = false;
		boolean shopCatchEmpty = false;
		String staffName = null;
		String staffNote = null;
		String staffRole = null;
		String staffComment = null;
		String staffPhone = null;
		boolean staffNoteEmpty = false;
		boolean staffRoleEmpty = false;
		boolean staffCommentEmpty = false;
		boolean staffContactEmpty = false;
		String contactInfoText = null;
		boolean contactEmpty = false;
		String contactName = null;
		// Example: a new binding holds 0x2, and setViewData makes it 0x3. executeBindings takes
		// 0x3 and leaves 0, and because 0x3 & 0x3 is nonzero, this block runs.
		if ((dirtyFlags & 0x3L) != 0) {
			KrRecommendPropertyDetailShopInfoSection.ViewData.ShopFeature shopFeature = null;
			KrRecommendPropertyDetailShopInfoSection.ViewData.ShopAccess shopAccess = null;
			KrRecommendPropertyDetailShopInfoSection.ViewData.TopInformation topInformation = null;
			KrRecommendPropertyDetailShopInfoSection.ViewData.PropertyStaff propertyStaff = null;
			KrRecommendPropertyDetailShopInfoSection.ViewData.ContactInformation contactInformation = null;
			// With a null viewData every flag stays false and every string stays null, so every
			// setGone call receives false and every text view is given null.
			if (viewData != null) {
				shopFeature = viewData.getShopFeature();
				// featureLayout's visibility comes from the property staff absent flag, and
				// topLayout's (below) from the shop access empty flag.
				featureLayoutEmpty = viewData.getPropertyStaffAbsent();
				shopFeatureLayoutEmpty = viewData.getShopFeatureAbsent();
				shopAccess = viewData.getShopAccess();
				topInformation = viewData.getTopInformation();
				topInformationEmpty = viewData.getTopInformationEmpty();
				propertyStaff = viewData.getPropertyStaff();
				contactInformation = viewData.getContactInformation();
				topLayoutEmpty = viewData.getShopAccessEmpty();
			}

			// Each nested part is checked on its own, so a null part leaves only its own values at
			// false or null.
			if (shopFeature != null) {
				shopFeatureEmpty = shopFeature.getReviewAbsent();
				featuresEmpty = shopFeature.getFeaturesEmpty();
			}

			if (shopAccess != null) {
				// The location string becomes the text of accessValueView, and the station string
				// becomes the text of accessTextView.
				stationAndDistance = shopAccess.getLocation();
				locationEmpty = shopAccess.getLocationEmpty();
				station = shopAccess.getStation();
				stationEmpty = shopAccess.getStationEmpty();
			}

			if (topInformation != null) {
				shopName = topInformation.getShopName();
				shopCatchEmpty = topInformation.getShopCatchEmpty();
				shopNameEmpty = topInformation.getShopNameEmpty();
				shopCatch = topInformation.getShopCatch();
			}

			// staffNameView shows the property staff's name-and-age string.
			staffName = propertyStaff != null ? propertyStaff.getNameAndAge() : null;

			KrRecommendPropertyDetailShopInfoSection.ViewData.ContactInformation.Contact contact = null;
			if (contactInformation != null) {
				// The opening hours and regular holiday text goes to contactInfoTextView, and the
				// contact's number goes to contactNameView.
				contactInfoText = contactInformation.getOpeningHoursAndRegularHoliday();
				contactEmpty = contactInformation.getContactAbsent();
				contact = contactInformation.getContact();
			}

			if (propertyStaff != null) {
				// The experience flag hides both staffRoleView and staffExtraView. The sales
				// result is the text of staffPhoneView, and its empty flag hides
				// staffContactLayout.
				staffRoleEmpty = propertyStaff.getExperienceEmpty();
				staffNoteEmpty = propertyStaff.getAboutPropertyEmpty();
				staffRole = propertyStaff.getExperience();
				staffPhone = propertyStaff.getSalesResult();
				staffCommentEmpty = propertyStaff.getStaffCommentEmpty();
				staffNote = propertyStaff.getAboutProperty();
				staffContactEmpty = propertyStaff.getSalesResultEmpty();
				staffComment = propertyStaff.getStaffComment();
			}

			// contact stays null when contactInformation is null, so contactName stays null too.
			if (contact != null) {
				contactName = contact.getNo();
			}
		}
		// This uses the same mask as the read block, so views are written exactly when their
		// values were just read.
		if ((dirtyFlags & 0x3L) != 0) {
			// Visibility comes only from the precomputed empty/absent flags, never from the strings
			// themselves: a view is gone while its flag is set.
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featureDetailView, featuresEmpty);
			// accessLayout is hidden by the station empty flag, while accessTitleView and
			// accessValueView follow the location empty flag.
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessLayout, stationEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopFeatureLayout, shopFeatureLayoutEmpty);
			// One flag drives two views here: staffTitleView and staffNoteView are hidden together
			// when the about-property text is empty.
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffTitleView, staffNoteEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffNoteView, staffNoteEmpty);
			TextViewBindingAdapter.setText(this.staffNoteView, staffNote);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffExtraView, staffRoleEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffContactLayout, staffContactEmpty);
			TextViewBindingAdapter.setText(this.staffPhoneView, staffPhone);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.contactView, contactEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.topLayout, topLayoutEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featureListView, shopFeatureEmpty);
			TextViewBindingAdapter.setText(this.contactInfoTextView, contactInfoText);
			// featuresEmpty hides both featureDetailView and featureRecyclerView.
			// shopFeatureEmpty, taken from the review absent flag, hides featureListView and
			// reviewStarView.
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featureRecyclerView, featuresEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewStarView, shopFeatureEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.topInformationLayout, topInformationEmpty);
			TextViewBindingAdapter.setText(this.accessTextView, station);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessTitleView, locationEmpty);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessValueView, locationEmpty);
			// Text is set even while a view is hidden, so the view already holds current data if a
			// later rebind shows it.
			TextViewBindingAdapter.setText(this.accessValueView, stationAndDistance);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.contactNameView, contactEmpty);
			TextViewBindingAdapter.setText(this.contactNameView, contactName);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.topInformationValueView, shopCatchEmpty);
			TextViewBindingAdapter.setText(this.topInformationValueView, shopCatch);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.topInformationTitleView, shopNameEmpty);
			TextViewBindingAdapter.setText(this.topInformationTitleView, shopName);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.featureLayout, featureLayoutEmpty);
			TextViewBindingAdapter.setText(this.staffNameView, staffName);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffRoleView, staffRoleEmpty);
			TextViewBindingAdapter.setText(this.staffRoleView, staffRole);
			mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffCommentView, staffCommentEmpty);
			TextViewBindingAdapter.setText(this.staffCommentView, staffComment);
		}
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
