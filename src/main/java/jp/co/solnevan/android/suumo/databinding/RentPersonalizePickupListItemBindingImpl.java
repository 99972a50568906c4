/*
 * Fills one pickup card from a RentPersonalizePickupVariable and wires its four click listeners.
 * Each setter stores its value, ORs in its own dirty bit and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and derives every displayed value from the
 * variable in one pass. It pushes to the views only those groups whose own bit, or the
 * full-invalidate bit 0x40, is set. Views are reached through the mboundView fields filled from a
 * 22-slot array in the constructor, and slot 21 is the photo carousel held by the base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickupVariable;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView;

import app.personalize.PersonalizePickupClickListener;

public class RentPersonalizePickupListItemBindingImpl extends RentPersonalizePickupListItemBinding  {

    public final CardView mboundView1;
    public final ImageView mboundView10;
    public final ImageView mboundView11;
    public final TextView mboundView12;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView15;
    public final TextView mboundView16;
    public final TextView mboundView17;
    public final TextView mboundView18;
    public final TextView mboundView19;
    public final TextView mboundView2;
    public final ImageView mboundView20;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;
    public final ImageView mboundView5;
    public final LinearLayout mboundView6;
    public final TextView mboundView7;
    public final FrameLayout mboundView8;
    public final ImageView mboundView9;

    /**
     * The parameter order here (root first) is the reverse of the private constructor's.
     * mapBindings gets 22 slots and no include or id tables.
     */
    public RentPersonalizePickupListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, null));
    }
    private RentPersonalizePickupListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RentPropertyListPhotoCarouselView) bindings[21]
            );
        // Throws when no binding component was passed, because executeBindings reaches
        // SuumoBindingAdapterImpl through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each mboundViewN takes slot N and has its tag cleared. The casts must match the view
        // types in the layout, or construction throws ClassCastException.
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.photoCarousel.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, and this call narrows it to 0x40
        // before the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any setter bits already pending are dropped. This
                // does no harm, because 0x40 alone passes every group test in executeBindings:
                // 0x41, 0x42, 0x48, 0x50 and 0x60.
                mDirtyFlags = 0x40L;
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
    public final void setPickupVariable(RentPersonalizePickupVariable PickupVariable) {
        // Bit 0x1 selects only the view-content group in executeBindings. A null variable blanks
        // the card's texts and hides its optional rows.
        this.mPickupVariable = PickupVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public final void setRootClickListener(View.OnClickListener RootClickListener) {
        // The cast needs a PersonalizePickupClickListener or null. Any other View.OnClickListener
        // throws ClassCastException here, before the dirty bit is set.
        this.mRootClickListener = (PersonalizePickupClickListener) RootClickListener;
        synchronized(this) {
            // 0x2 is tested only by the 0x42 mask, so this rebind reattaches the listener on
            // mboundView8 and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(206);
        requestRebind();
    }
    @Override
    public final void setThumbnailClickListener(View.OnClickListener ThumbnailClickListener) {
        this.mThumbnailClickListener = (PersonalizePickupClickListener) ThumbnailClickListener;
        synchronized(this) {
            // 0x8 feeds only the 0x48 mask, which sets this listener on mboundView20, the view
            // that also shows the favorite icon resource.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(202);
        requestRebind();
    }
    @Override
    public final void setCardClickListener(View.OnClickListener CardClickListener) {
        this.mCardClickListener = (PersonalizePickupClickListener) CardClickListener;
        synchronized(this) {
            // 0x10 feeds only the 0x50 mask, which sets this listener on the CardView mboundView1.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }
    @Override
    public final void setIconClickListener(View.OnClickListener IconClickListener) {
        this.mIconClickListener = (PersonalizePickupClickListener) IconClickListener;
        synchronized(this) {
            // 0x20 feeds only the 0x60 mask, which sets this listener on mboundView5.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the base class is given 0 observed local fields and so no
        // observable change arrives here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter running during the
            // rebind therefore sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same value
        // even if a setter changes the field meanwhile.
        RentPersonalizePickupVariable pickupVariable = mPickupVariable;
        PersonalizePickupClickListener rootClickListener = mRootClickListener;
        PersonalizePickupClickListener thumbnailClickListener = mThumbnailClickListener;
        PersonalizePickupClickListener cardClickListener = mCardClickListener;
        PersonalizePickupClickListener iconClickListener = mIconClickListener;
        // 0x41 joins the variable bit 0x1 with the full-invalidate bit 0x40. When neither is set,
        // every derived value takes an empty default and none of them is applied.
        long pickupVariableDirty = dirtyFlags & 0x41L;
        boolean pickupVariableNoteVisible;
        int pickupVariableIconResId;
        int labelBackgroundResId;
        String pickupVariableNoteText;
        String pickupVariablePhotoImage;
        int arrowRotation;
        CharSequence pickupVariableKeyMoney;
        String pickupVariableLabelRent;
        CharSequence pickupVariableSquareMetreText;
        CharSequence pickupVariableDeposit;
        String pickupVariableRent;
        String pickupVariableSubImage;
        String pickupVariableFloorAndStoryAndBuildingAge;
        boolean photoExpanded;
        String pickupVariableRoomLayoutAndOccupiedArea;
        String photoToggleText;
        boolean pickupVariableRentVisible;
        String pickupVariableName;
        int labelTextColor;
        String labelText;
        int labelGravity;
        if (pickupVariableDirty != 0L) {
            RentPersonalizePickupVariable.Label pickupVariableLabel;
            RentJukoCassetteViewHolder.PhotoVariable pickupVariablePhotoVariable;
            if (pickupVariable != null) {
                // Getter-to-view routing: the inquiry count text goes to mboundView13, getRent to
                // mboundView14, the management expense to mboundView17, the access text to
                // mboundView7, the property image URL to mboundView9, and the room layout image
                // URL to mboundView10.
                pickupVariableRent = pickupVariable.getInquiryCountText();
                pickupVariableSquareMetreText = pickupVariable.getManagementExpense();
                pickupVariableNoteText = pickupVariable.getAccess();
                pickupVariablePhotoVariable = pickupVariable.getPhoto();
                pickupVariableLabel = pickupVariable.getLabel();
                pickupVariablePhotoImage = pickupVariable.getPropertyImageUrl();
                pickupVariableDeposit = pickupVariable.getDeposit();
                // Both visibility flags negate the empty checks, so an empty inquiry count hides
                // mboundView13 and an empty access hides the mboundView6 row.
                pickupVariableRentVisible = !pickupVariable.getInquiryCountEmpty();
                pickupVariableFloorAndStoryAndBuildingAge = pickupVariable.getFloorAndStoryAndBuildingAge();
                pickupVariableKeyMoney = pickupVariable.getKeyMoney();
                pickupVariableSubImage = pickupVariable.getRoomLayoutImageUrl();
                pickupVariableRoomLayoutAndOccupiedArea = pickupVariable.getRoomLayoutAndOccupiedArea();
                pickupVariableNoteVisible = !pickupVariable.getAccessEmpty();
                pickupVariableIconResId = pickupVariable.getFavoriteIconRes();
                pickupVariableLabelRent = pickupVariable.getRent();
                pickupVariableName = pickupVariable.getPropertyName();
            } else {
                // With a null variable every text is null, both visibility flags are false and the
                // icon resource is 0. The card then shows blank fields with its optional rows
                // hidden.
                pickupVariableName = null;
                pickupVariableKeyMoney = null;
                pickupVariableLabelRent = null;
                pickupVariableFloorAndStoryAndBuildingAge = null;
                pickupVariableSquareMetreText = null;
                pickupVariableNoteText = null;
                pickupVariablePhotoVariable = null;
                pickupVariableLabel = null;
                pickupVariableDeposit = null;
                pickupVariablePhotoImage = null;
                pickupVariableRent = null;
                pickupVariableRentVisible = false;
                pickupVariableSubImage = null;
                pickupVariableRoomLayoutAndOccupiedArea = null;
                pickupVariableNoteVisible = false;
                pickupVariableIconResId = 0;
            }
            // The photo counts as expanded only when a photo variable exists and is not gone, so a
            // null photo variable means collapsed.
            if (pickupVariablePhotoVariable != null) {
                photoExpanded = !pickupVariablePhotoVariable.isGone();
            } else {
                photoExpanded = false;
            }
            if (pickupVariableDirty != 0L) {
                dirtyFlags |= photoExpanded ? 1280L : 640L;
            }
            // A missing label yields gravity 0, text color 0, background 0 and null text.
            if (pickupVariableLabel != null) {
                labelGravity = pickupVariableLabel.getGravity();
                labelText = pickupVariableLabel.getText();
                labelTextColor = pickupVariableLabel.getColor();
                labelBackgroundResId = pickupVariableLabel.getBackground();
            } else {
                labelTextColor = 0;
                labelGravity = 0;
                labelBackgroundResId = 0;
                labelText = null;
            }
            // An expanded photo gives a rotation of 180, turning the arrow in mboundView11 half a
            // turn; a collapsed photo gives 0.
            arrowRotation = photoExpanded ? 180 : 0;
            Resources resources;
            int toggleTextRes;
            // Expanded selects label_common_rent_open and collapsed selects
            // label_common_rent_close, both read through mboundView12's resources. The lookup
            // happens only when the content group is dirty.
            if (photoExpanded) {
                resources = mboundView12.getResources();
                toggleTextRes = R.string.label_common_rent_open;
            } else {
                resources = mboundView12.getResources();
                toggleTextRes = R.string.label_common_rent_close;
            }
            photoToggleText = resources.getString(toggleTextRes);
        } else {
            // Neither 0x1 nor 0x40 is set on this path, so these defaults are never pushed to
            // views; they only keep every local definitely assigned.
            labelTextColor = 0;
            pickupVariableKeyMoney = null;
            pickupVariableSquareMetreText = null;
            photoToggleText = null;
            pickupVariableRent = null;
            pickupVariableFloorAndStoryAndBuildingAge = null;
            labelText = null;
            pickupVariableName = null;
            pickupVariableLabelRent = null;
            pickupVariableRoomLayoutAndOccupiedArea = null;
            labelGravity = 0;
            labelBackgroundResId = 0;
            pickupVariableSubImage = null;
            pickupVariableDeposit = null;
            photoExpanded = false;
            pickupVariableRentVisible = false;
            pickupVariableNoteVisible = false;
            pickupVariableIconResId = 0;
            pickupVariableNoteText = null;
            pickupVariablePhotoImage = null;
            arrowRotation = 0;
        }
        // Each listener mask pairs that listener's setter bit with 0x40. A listener is reattached
        // when it was set or on a full invalidate, whatever the state of the variable.
        long rootListenerDirty = dirtyFlags & 0x42L;
        long thumbnailListenerDirty = dirtyFlags & 0x48L;
        long iconListenerDirty = dirtyFlags & 0x60L;
        if ((dirtyFlags & 0x50L) != 0L) {
            mboundView1.setOnClickListener(cardClickListener);
        }
        // Only a variable change or a full invalidate touches content views, so a change to a
        // listener alone skips this whole block.
        if ((dirtyFlags & 0x41L) != 0L) {
            // setSrcAsync loads the room layout image URL into mboundView10; mboundView9 gets the
            // property image URL the same way, with the same extra arguments (0, true).
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(mboundView10, pickupVariableSubImage, 0, true);
            TextViewBindingAdapter.setText(mboundView12, photoToggleText);
            // mboundView13's visibility and its text both come from the inquiry count.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(mboundView13, pickupVariableRentVisible);
            TextViewBindingAdapter.setText(mboundView13, pickupVariableRent);
            TextViewBindingAdapter.setText(mboundView14, pickupVariableLabelRent);
            TextViewBindingAdapter.setText(mboundView15, pickupVariableDeposit);
            TextViewBindingAdapter.setText(mboundView16, pickupVariableKeyMoney);
            TextViewBindingAdapter.setText(mboundView17, pickupVariableSquareMetreText);
            TextViewBindingAdapter.setText(mboundView18, pickupVariableRoomLayoutAndOccupiedArea);
            TextViewBindingAdapter.setText(mboundView19, pickupVariableFloorAndStoryAndBuildingAge);
            TextViewBindingAdapter.setText(mboundView2, pickupVariableName);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(mboundView20, pickupVariableIconResId);
            // setBackgroundResource(0) removes the label's background, and a text color of 0 is
            // fully transparent. A missing label therefore shows neither text nor background.
            mboundView3.setBackgroundResource(labelBackgroundResId);
            mboundView4.setGravity(labelGravity);
            TextViewBindingAdapter.setText(mboundView4, labelText);
            mboundView4.setTextColor(labelTextColor);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(mboundView6, pickupVariableNoteVisible);
            TextViewBindingAdapter.setText(mboundView7, pickupVariableNoteText);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(mboundView9, pickupVariablePhotoImage, 0, true);
            // The carousel's visibility follows photoExpanded, the same value that picks the arrow
            // rotation and the toggle text, so the three always agree.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(photoCarousel, photoExpanded);
            // View.setRotation exists from API 11, so on older platforms the arrow is left
            // unrotated.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                mboundView11.setRotation(arrowRotation);
            }
        }
        // The thumbnail listener goes on mboundView20 and the icon listener on mboundView5, and
        // the root listener goes on the FrameLayout mboundView8.
        if (thumbnailListenerDirty != 0L) {
            mboundView20.setOnClickListener(thumbnailClickListener);
        }
        if (iconListenerDirty != 0L) {
            mboundView5.setOnClickListener(iconClickListener);
        }
        if (rootListenerDirty != 0L) {
            mboundView8.setOnClickListener(rootClickListener);
        }
    }
    // dirty flag: 0x1 pickup variable, 0x2 root, 0x8 thumbnail, 0x10 card, 0x20 icon listener, 0x40 all
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
