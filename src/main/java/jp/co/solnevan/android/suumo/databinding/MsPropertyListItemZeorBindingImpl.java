/*
 * Fills the zero-result list item from its variable: a title, a text line, and a button with the
 * item's label and a leading icon, whose clicks go to the handler. The constructor maps the four
 * views, clears their tags and calls invalidateAll. setItem and setHandler each set their own
 * dirty bit and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only what depends on them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public class MsPropertyListItemZeorBindingImpl extends MsPropertyListItemZeorBinding {
    /**
     * Dirty bits: 0x1 is the item, 0x2 the handler and 0x4 a full rebind. The field starts with
     * every bit set, and invalidateAll in the constructor narrows it to 0x4.
     */
    public long mDirtyFlags;
    public final Button buttonView;
    public final TextView textView;
    public final TextView titleView;

    public MsPropertyListItemZeorBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Slot 0 is the root frame, 1 the title, 2 the text and 3 the button, as the private
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MsPropertyListItemZeorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.rootLayout.setTag(null);

        this.buttonView = (Button) bindings[3];
        this.buttonView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(MsPropertyListActivity.ZeroItemVariable Item) {
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void setHandler(ClickDispatchListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        MsPropertyListActivity.ZeroItemVariable item = this.item;
        ClickDispatchListener handler = this.handler;

        String itemText = null;
        String itemTitle = null;
        String itemButton = null;
        Drawable itemIcon = null;
        // A null item leaves all three texts null and the icon null, which clears the button's
        // left drawable below.
        if ((dirtyFlags & 0x5L) != 0) {
            if(item != null) {
                itemText = item.getText();
                itemTitle = item.getTitle();
                itemButton = item.getButton();
                itemIcon = item.getIcon();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.textView, itemText);
            // puts the icon at the start of the button, keeping its other compound drawables
            if (itemIcon != null) {
                // setCompoundDrawables requires drawables whose bounds are already set, so the
                // icon is given its intrinsic width and height first.
                itemIcon.setBounds(0, 0, itemIcon.getIntrinsicWidth(), itemIcon.getIntrinsicHeight());
            }
            Drawable[] compoundDrawables = this.buttonView.getCompoundDrawables();
            // getCompoundDrawables returns the left, top, right and bottom drawables, so passing
            // entries 1 to 3 back replaces only the left one.
            this.buttonView.setCompoundDrawables(itemIcon, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            TextViewBindingAdapter.setText(this.buttonView, itemButton);
        }
        // The handler is rebound on bit 0x2 or a full rebind. For example, setHandler alone gives
        // flags 0x2, so the texts and icon are not rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.buttonView, handler);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
