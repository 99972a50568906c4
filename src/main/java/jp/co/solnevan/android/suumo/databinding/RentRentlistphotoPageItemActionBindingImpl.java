/*
 * Binds one photo list row: a FrameLayout root with a photo, three lines of property text, a text
 * view, a linear layout with a safe click, and a relative layout shown together with a favorite
 * label. Each setter stores its variable, sets one dirty bit, notifies observers and requests a
 * rebind. executeBindings then updates only the views whose masks match the flags it took. Bit
 * 0x40, set by invalidateAll, is part of every mask. Image loading, safe clicks and visibility go
 * through the binding component's SuumoBindingAdapterImpl.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable;

import p2.RentListPhotoMylistClickListener;

public class RentRentlistphotoPageItemActionBindingImpl extends RentRentlistphotoPageItemActionBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only mylistTextView is found by id, at slot 9; the other views fill slots 0 to 8.
    sViewsWithIds.put(R.id.mylistTextView, 9);
  }

  public final android.widget.FrameLayout rootLayout;

  public final android.widget.ImageView photoImage;

  public final android.widget.TextView firstLineTextView;

  public final android.widget.TextView secondLineTextView;

  public final android.widget.TextView thirdLineTextView;

  public final android.widget.TextView textView;

  public final android.widget.LinearLayout linearLayout;

  public final android.widget.TextView favoriteTextView;

  public final android.widget.RelativeLayout relativeLayout;

  /**
   * invalidateAll in the constructor overwrites this with 64, so the first pass sets every view.
   */
  public long mDirtyFlags = -1;

  /**
   * Keeps the relative listener exactly as passed, even when it is not a
   * RentListPhotoMylistClickListener; executeBindings attaches this one, not
   * mRelativeClickListener.
   */
  private View.OnClickListener mRelativeOnClickListener;

  public RentRentlistphotoPageItemActionBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Resolves all ten views first so that the private constructor can hand slot 9 to the
    // superclass before it assigns the rest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private RentRentlistphotoPageItemActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[9]);
    // Checks up front that a binding component is present, because executeBindings calls its
    // getSuumoBindingAdapterImpl for the image, the safe click and the visibility.
    ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Each setTag(null) removes the tag from a view once that view has been captured.
    this.rootLayout.setTag(null);
    this.photoImage = (android.widget.ImageView) bindings[1];
    this.photoImage.setTag(null);
    this.firstLineTextView = (android.widget.TextView) bindings[2];
    this.firstLineTextView.setTag(null);
    this.secondLineTextView = (android.widget.TextView) bindings[3];
    this.secondLineTextView.setTag(null);
    this.thirdLineTextView = (android.widget.TextView) bindings[4];
    this.thirdLineTextView.setTag(null);
    this.textView = (android.widget.TextView) bindings[5];
    this.textView.setTag(null);
    this.linearLayout = (android.widget.LinearLayout) bindings[6];
    this.linearLayout.setTag(null);
    this.favoriteTextView = (android.widget.TextView) bindings[7];
    this.favoriteTextView.setTag(null);
    this.relativeLayout = (android.widget.RelativeLayout) bindings[8];
    this.relativeLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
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
    synchronized (this) {
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void setFrameClickListener(RentListPhotoMylistClickListener FrameClickListener) {
    this.mFrameClickListener = FrameClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(197);
    requestRebind();
  }
  @Override
  public final void setLinearClickListener(View.OnClickListener LinearClickListener) {
    this.mLinearClickListener = LinearClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(188);
    requestRebind();
  }
  @Override
  public final void setRelativeClickListener(View.OnClickListener RelativeClickListener) {
    this.mRelativeOnClickListener = RelativeClickListener;
    // A listener of any other type leaves this field null, while the click still works through
    // mRelativeOnClickListener.
    this.mRelativeClickListener = RelativeClickListener instanceof RentListPhotoMylistClickListener
        ? (RentListPhotoMylistClickListener) RelativeClickListener : null;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(202);
    requestRebind();
  }
  @Override
  public final void setText(Spanned Text) {
    this.mText = Text;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(138);
    requestRebind();
  }
  @Override
  public final void setProperty(RentListPhotoVariable.Property Property) {
    this.mProperty = Property;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(337);
    requestRebind();
  }
  @Override
  public final void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(119);
    requestRebind();
  }

  // Each dirty bit marks one changed variable; only the views that depend on it are updated.
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every variable is copied to a local once, after the lock is released, so each view in this
    // pass is set from that single read.
    jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable.Property property = mProperty;
    android.text.Spanned text = mText;
    p2.RentListPhotoMylistClickListener frameClickListener = mFrameClickListener;
    android.view.View.OnClickListener relativeClickListener = mRelativeOnClickListener;
    java.lang.String propertyThumb = null;
    java.lang.String propertyRent = null;
    java.lang.String propertyPrice = null;
    android.view.View.OnClickListener linearClickListener = mLinearClickListener;
    java.lang.String propertyAddress = null;
    java.lang.Boolean visible = mVisible;

    // Bit 0x1 (property) or 0x40 (full rebind) triggers this step. A null property leaves all four
    // strings null, which clears the three text lines and passes a null URL to setSrcAsync.
    if ((dirtyFlags & 0x41L) != 0) {
      if (property != null) {
        propertyThumb = property.getThumbnailUrl();
        propertyRent = property.getRent();
        propertyPrice = property.getExpense();
        propertyAddress = property.getAddress();
      }
    }
    // Bit 0x4 comes from setFrameClickListener. Passing this listener type to setOnClickListener
    // requires it to be a View.OnClickListener.
    if ((dirtyFlags & 0x44L) != 0) {
      this.rootLayout.setOnClickListener(frameClickListener);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.photoImage, propertyThumb, 0, false);
      TextViewBindingAdapter.setText(this.firstLineTextView, propertyRent);
      TextViewBindingAdapter.setText(this.secondLineTextView, propertyPrice);
      TextViewBindingAdapter.setText(this.thirdLineTextView, propertyAddress);
    }
    // Example: after setText alone the flags are 0x2, so only this test passes and the photo,
    // listeners and visibility stay as they were.
    if ((dirtyFlags & 0x42L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.linearLayout, linearClickListener);
    }
    // Bit 0x20: one flag drives both the favorite label and the relative layout, so they are shown
    // or hidden together.
    if ((dirtyFlags & 0x60L) != 0) {
      mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.favoriteTextView, visible);
      mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.relativeLayout, visible);
    }
    // Bit 0x8: attaches the raw listener that setRelativeClickListener kept.
    if ((dirtyFlags & 0x48L) != 0) {
      this.relativeLayout.setOnClickListener(relativeClickListener);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
