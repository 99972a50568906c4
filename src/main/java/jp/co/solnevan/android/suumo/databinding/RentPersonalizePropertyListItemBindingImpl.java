/*
 * Binds one rent property card in a personalized list to a RentPersonalizePropertyListItemVariable
 * and five click listeners. Each setter stores its value, sets its own bit in dirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits, or the full-rebind bit 0x40, are set. The base class owns the mapped
 * views and the m-prefixed fields, while this class keeps three more views itself. The constructor
 * ends in invalidateAll so that the first pass binds everything.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter.RentPersonalizePropertyClickListener;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView;

public class RentPersonalizePropertyListItemBindingImpl extends RentPersonalizePropertyListItemBinding {

    public final FrameLayout carouselContainer;
    public final ImageView iconImage;
    public final TextView openStatusText;
    public long dirtyFlags = -1L;

    public RentPersonalizePropertyListItemBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated layout into 18 slots; the two nulls mean there are no
        // included layouts and no views kept only by id.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 18, null, null));
    }

    // The views are mapped once and handed to the base constructor.
    private RentPersonalizePropertyListItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each array index is fixed by the layout, so the casts and the order of the
        // base-constructor arguments must stay paired; a mismatched index throws
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root,
                (TextView) bindings[8],
                (CardView) bindings[1],
                (TextView) bindings[10],
                (ImageView) bindings[5],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (LinearLayout) bindings[15],
                (TextView) bindings[11],
                (ImageView) bindings[3],
                (RentPropertyListPhotoCarouselView) bindings[17],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[12],
                (LinearLayout) bindings[16]);
        // Fails early when no binding component is supplied, because executeBindings reaches
        // setGone, setSrcAsync and setImageRes through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // The tags mapBindings used to find views are cleared here and for each bound view below,
        // so no bound view keeps a layout tag.
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.priceText.setTag(null);
        this.photoImage.setTag(null);
        this.areaText.setTag(null);
        this.stationText.setTag(null);
        this.tagLayout.setTag(null);
        this.rentText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // These three views are not part of the base class, so they are kept in this class's own
        // fields.
        this.carouselContainer = (FrameLayout) bindings[4];
        this.carouselContainer.setTag(null);
        this.iconImage = (ImageView) bindings[6];
        this.iconImage.setTag(null);
        this.openStatusText = (TextView) bindings[7];
        this.openStatusText.setTag(null);
        this.favoriteImage.setTag(null);
        this.photoCarousel.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        this.badgeLayout.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void setListItemVariable(@Nullable RentPersonalizePropertyListItemVariable ListItemVariable) {
        // The value is stored before the bit is set, so the pass that sees bit 0x1 also sees the
        // new variable; a null variable is allowed and clears the card's texts on the next pass.
        this.mListItemVariable = ListItemVariable;
        // The lock guards dirtyFlags against executeBindings, which swaps it to zero under the
        // same lock.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setCardClickListener(@Nullable View.OnClickListener CardClickListener) {
        // The cast accepts null but throws ClassCastException for a non-null listener that is not
        // a RentPersonalizePropertyClickListener; the photo, favorite and detail setters behave
        // the same way.
        this.mCardClickListener = ((RentPersonalizePropertyClickListener) (CardClickListener));
        synchronized(this) {
            // Bit 0x20 is read only by the mask 0x60, which rebinds the card view's click
            // listener.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void setPhotoClickListener(@Nullable View.OnClickListener PhotoClickListener) {
        this.mPhotoClickListener = ((RentPersonalizePropertyClickListener) (PhotoClickListener));
        synchronized(this) {
            // Bit 0x8 drives the mask 0x48, which sets this listener on tagLayout.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }

    @Override
    public final void setFavoriteClickListener(@Nullable View.OnClickListener FavoriteClickListener) {
        this.mFavoriteClickListener = ((RentPersonalizePropertyClickListener) (FavoriteClickListener));
        synchronized(this) {
            // Bit 0x10 drives the mask 0x50, which sets this listener on favoriteImage.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(202);
        requestRebind();
    }

    @Override
    public final void setDetailClickListener(@Nullable View.OnClickListener DetailClickListener) {
        this.mDetailClickListener = ((RentPersonalizePropertyClickListener) (DetailClickListener));
        synchronized(this) {
            // Bit 0x2 drives the mask 0x42, which sets this listener on carouselContainer.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(206);
        requestRebind();
    }

    @Override
    public final void setAdapterClickListener(@Nullable RentPersonalizePropertyClickListener AdapterClickListener) {
        this.mAdapterClickListener = AdapterClickListener;
        synchronized(this) {
            // Bit 0x4 drives the mask 0x44, which sets this listener on badgeLayout.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(227);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence listItemVariableRentAndManagement = null;
        // Fields are read once into locals so one pass binds a consistent set of values.
        jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable listItemVariable = mListItemVariable;
        java.lang.String listItemVariableAccess = null;
        java.lang.String listItemVariableRoomLayoutArea = null;
        java.lang.String listItemVariableImageUrl = null;
        java.lang.String listItemVariableFloorStoryAge = null;
        java.lang.CharSequence listItemVariableDeposit = null;
        java.lang.CharSequence listItemVariableKeyMoney = null;
        android.view.View.OnClickListener favoriteClickListener = mFavoriteClickListener;
        jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter.RentPersonalizePropertyClickListener adapterClickListener = mAdapterClickListener;
        android.view.View.OnClickListener detailClickListener = mDetailClickListener;
        android.view.View.OnClickListener photoClickListener = mPhotoClickListener;
        android.view.View.OnClickListener cardClickListener = mCardClickListener;
        java.lang.String listItemVariablePropertyName = null;
        boolean listItemVariablePictIsBlank = false;
        RentJukoCassetteViewHolder.PhotoVariable photo = null;
        java.lang.String listItemVariableJukoRank = null;
        boolean listItemVariableJukoRankIsGone = false;
        boolean photoIsGone = false;
        int listItemVariableIcon = 0;
        int rotate = 0;
        boolean listItemVariableAccessIsBlank = false;
        java.lang.String photoIsOpen = null;
        // Mask 0x41 is true after setListItemVariable (0x1) or invalidateAll (0x40). With a null
        // variable every local keeps its default: null texts, false flags, icon 0 and photoIsGone
        // false.
        if ((dirtyFlags & 0x41L) != 0) {
            if (listItemVariable != null) {
                listItemVariableJukoRankIsGone = listItemVariable.isPictBlank();
                listItemVariablePictIsBlank = listItemVariable.isMylistGone();
                listItemVariableAccess = listItemVariable.getAccess();
                listItemVariableJukoRank = listItemVariable.getPict();
                listItemVariableRentAndManagement = listItemVariable.getRentAndManagementExpense();
                photo = listItemVariable.getPhoto();
                listItemVariableImageUrl = listItemVariable.getPropertyImageUrl();
                listItemVariableAccessIsBlank = listItemVariable.isAccessBlank();
                listItemVariableRoomLayoutArea = listItemVariable.getRoomLayoutAndOccupiedArea();
                listItemVariableDeposit = listItemVariable.getDeposit();
                listItemVariableFloorStoryAge = listItemVariable.getFloorAndStoryAndBuildingAge();
                listItemVariableKeyMoney = listItemVariable.getKeyMoney();
                listItemVariableIcon = listItemVariable.getFavoriteIconRes();
                listItemVariablePropertyName = listItemVariable.getPropertyName();
            }
            // photo is null when the variable is null or getPhoto returns null; photoIsGone then
            // stays false, which selects the close label and no rotation.
            if (photo != null) {
                photoIsGone = photo.isGone();
            }
            // Records which branch of photo.isGone was taken.
            if ((dirtyFlags & 0x41L) != 0) {
                if (photoIsGone) {
                    dirtyFlags |= 0x500L;
                }
                else {
                    dirtyFlags |= 0x280L;
                }
            }
            // The label and the turn of iconImage follow the same flag: photoIsGone true gives the
            // open label and rotation 180, while false gives the close label and rotation 0.
            if (photoIsGone) {
                photoIsOpen = this.openStatusText.getResources().getString(R.string.label_common_rent_open);
            }
            else {
                photoIsOpen = this.openStatusText.getResources().getString(R.string.label_common_rent_close);
            }
            rotate = photoIsGone ? 180 : 0;
        }

        // Each listener is reapplied when its own bit or 0x40 is set. For example, after only
        // setAdapterClickListener the flags are 0x4, so just this block runs and the texts are
        // left as they were.
        if ((dirtyFlags & 0x44L) != 0) {
            this.badgeLayout.setOnClickListener(adapterClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.favoriteImage.setOnClickListener(favoriteClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.tagLayout.setOnClickListener(photoClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.carouselContainer.setOnClickListener(detailClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.cardView.setOnClickListener(cardClickListener);
        }
        // All variable-driven views are updated together, including setGone on photoCarousel from
        // photoIsGone; null texts from a null variable clear the TextViews.
        if ((dirtyFlags & 0x41L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleText, listItemVariableAccessIsBlank);
            TextViewBindingAdapter.setText(this.titleText, listItemVariableAccess);
            TextViewBindingAdapter.setText(this.priceText, listItemVariableDeposit);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.photoImage, listItemVariableImageUrl, 0, true);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.areaText, listItemVariableJukoRankIsGone);
            TextViewBindingAdapter.setText(this.areaText, listItemVariableJukoRank);
            TextViewBindingAdapter.setText(this.stationText, listItemVariableRoomLayoutArea);
            TextViewBindingAdapter.setText(this.rentText, listItemVariableRentAndManagement);
            TextViewBindingAdapter.setText(this.openStatusText, photoIsOpen);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.favoriteImage, listItemVariablePictIsBlank);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.favoriteImage, listItemVariableIcon);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.photoCarousel, photoIsGone);
            TextViewBindingAdapter.setText(this.labelText, listItemVariablePropertyName);
            TextViewBindingAdapter.setText(this.detailText, listItemVariableKeyMoney);
            TextViewBindingAdapter.setText(this.noteText, listItemVariableFloorStoryAge);
            // View.setRotation exists only from API level 11, so the rotation is skipped on older
            // builds.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconImage.setRotation(rotate);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including one set by a setter since the last pass, means a rebind is still
        // owed.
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
            // Assigning rather than OR-ing loses nothing because 0x40 is part of every mask in
            // executeBindings, so any older bits would add no extra work.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
