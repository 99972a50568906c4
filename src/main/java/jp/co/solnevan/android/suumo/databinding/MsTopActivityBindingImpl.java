/*
 * Attaches seven click listeners and five fixed icons to a top-screen layout whose buttons come
 * from five copies of one included layout. Each setter stores its listener, sets one dirty bit and
 * requests a rebind. executeBindings then takes the flags and sets only the listeners whose bit,
 * or the full-invalidation bit 0x1000, is present, and sets the icons only on full invalidation.
 * invalidateAll and hasPendingBindings cascade to the five included bindings, and each pass ends
 * by running their bindings. The constructor registers the includes as contained bindings, clears
 * the tags and invalidates everything, so the first pass wires every view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.top.handlers.TopClickListener;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopSearchHistoryView;

public class MsTopActivityBindingImpl extends MsTopActivityBinding  {

    /**
     * There are 20 slots in all. Parent slot 3 holds two includes in slots 5 and 6, and parent
     * slot 4 holds three in slots 7, 8 and 9, all using the buy_mstop_button layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 10 to 19 are views found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // arguments: parent index, binding indexes, layout ids, layout names
        sIncludes.setIncludes(3, new String[] {"buy_mstop_button", "buy_mstop_button"},
            new int[] {5,  6},
            new int[] {R.layout.buy_mstop_button,  R.layout.buy_mstop_button});
        sIncludes.setIncludes(4, new String[] {"buy_mstop_button", "buy_mstop_button", "buy_mstop_button"},
            new int[] {7,  8,  9},
            new int[] {R.layout.buy_mstop_button,  R.layout.buy_mstop_button,  R.layout.buy_mstop_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.prefecture_layout, 12);
        sViewsWithIds.put(R.id.prefecture_name_textView, 13);
        sViewsWithIds.put(R.id.retentionView, 14);
        sViewsWithIds.put(R.id.topSearchHistoryView, 15);
        sViewsWithIds.put(R.id.image_layout, 16);
        sViewsWithIds.put(R.id.icon_imageView, 17);
        sViewsWithIds.put(R.id.banner_imageView, 18);
        sViewsWithIds.put(R.id.inspection_view, 19);
    }
    /**
     * Bits 0x1 to 0x10 come from onFieldChange, bits 0x20 to 0x800 from the seven listener
     * setters, and 0x1000 from invalidateAll. The value -1 holds until the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * The CardView in slot 2 receives the card listener.
     */
    public final CardView mboundView0;

    public MsTopActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Passing sIncludes makes mapBindings inflate the five included layouts into their binding
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MsTopActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BuyMstopButtonBinding) bindings[5]
            , (MsTopJukatsuCampaignView) bindings[18]
            , (Button) bindings[1]
            , (BuyMstopButtonBinding) bindings[9]
            , (ImageView) bindings[17]
            , (CardView) bindings[16]
            , (BuyMstopButtonBinding) bindings[8]
            , (BuyMstopButtonBinding) bindings[7]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (MsTopRetentionView) bindings[14]
            , (DetectableScrollView) bindings[11]
            , (BuyMstopButtonBinding) bindings[6]
            , (Toolbar) bindings[10]
            , (MsTopSearchHistoryView) bindings[15]
            );
        // setContainedBinding links each included binding to this one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.areaBinding);
        this.mainButton.setTag(null);
        setContainedBinding(this.commuteBinding);
        setContainedBinding(this.lineBinding);
        setContainedBinding(this.locationBinding);
        ((NonMultipleLinearLayout) bindings[0]).setTag(null);
        this.mboundView0 = (CardView) bindings[2];
        this.mboundView0.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        setContainedBinding(this.stationBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is in every mask in executeBindings, so the next pass sets all
                // listeners and icons. The includes are invalidated too, so their own bindings
                // also run again.
                mDirtyFlags = 0x1000L;
        }
        areaBinding.invalidateAll();
        stationBinding.invalidateAll();
        locationBinding.invalidateAll();
        lineBinding.invalidateAll();
        commuteBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports work as soon as this binding or any one of the five includes has dirty flags,
        // checking them in order and stopping at the first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (areaBinding.hasPendingBindings()) {
            return true;
        }
        if (stationBinding.hasPendingBindings()) {
            return true;
        }
        if (locationBinding.hasPendingBindings()) {
            return true;
        }
        if (lineBinding.hasPendingBindings()) {
            return true;
        }
        if (commuteBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setCampaignListener(TopClickListener CampaignListener) {
        this.mCampaignListener = CampaignListener;
        synchronized(this) {
            // The campaign bit is tested with mask 0x1400 and drives mainButton.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public final void setAreaListener(TopClickListener AreaListener) {
        this.mAreaListener = AreaListener;
        synchronized(this) {
            // The area bit is tested with mask 0x1040 and sets the area include's root.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }
    @Override
    public final void setStationListener(TopClickListener StationListener) {
        this.mStationListener = StationListener;
        synchronized(this) {
            // The station bit is tested with mask 0x1080.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(300);
        super.requestRebind();
    }
    @Override
    public final void setCardListener(TopClickListener CardListener) {
        this.mCardListener = CardListener;
        synchronized(this) {
            // The card bit is tested with mask 0x1100 and drives the slot-2 CardView.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(297);
        super.requestRebind();
    }
    @Override
    public final void setLineListener(TopClickListener LineListener) {
        this.mLineListener = LineListener;
        synchronized(this) {
            // The line bit is tested with mask 0x1200.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(298);
        super.requestRebind();
    }
    @Override
    public final void setCommuteListener(TopClickListener CommuteListener) {
        this.mCommuteListener = CommuteListener;
        synchronized(this) {
            // The commute bit is tested with mask 0x1800.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }
    @Override
    public final void setLocationListener(TopClickListener LocationListener) {
        this.mLocationListener = LocationListener;
        synchronized(this) {
            // The location bit is tested with mask 0x1020.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 each go to a handler that sets one of bits 0x1 to 0x10; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView2((BuyMstopButtonBinding) object, fieldId);
            case 1 :
                return onChangeMboundView3((BuyMstopButtonBinding) object, fieldId);
            case 2 :
                return onChangeMboundView4((BuyMstopButtonBinding) object, fieldId);
            case 3 :
                return onChangeMboundView5((BuyMstopButtonBinding) object, fieldId);
            case 4 :
                return onChangeMboundView1((BuyMstopButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView2(BuyMstopButtonBinding object, int fieldId) {
        // Field id 0 stands for a change to the whole observed object. In that case the handler
        // marks bit 0x1 and returns true so a rebind is requested; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMboundView3(BuyMstopButtonBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMboundView4(BuyMstopButtonBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMboundView5(BuyMstopButtonBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMboundView1(BuyMstopButtonBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a setter that runs during the
            // pass from losing its bit; it will be handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopClickListener locationListener = mLocationListener;
        TopClickListener areaListener = mAreaListener;
        TopClickListener stationListener = mStationListener;
        TopClickListener cardListener = mCardListener;
        TopClickListener lineListener = mLineListener;
        TopClickListener campaignListener = mCampaignListener;
        TopClickListener commuteListener = mCommuteListener;
        // For example, setAreaListener after the first pass leaves 0x40. Since 0x40 & 0x1040 is
        // nonzero, only this branch runs, and it puts the listener on the area include's root
        // view.
        if ((dirtyFlags & 0x1040L) != 0) {
            this.areaBinding.getRoot().setOnClickListener(areaListener);
        }
        // The icons are fixed drawable resources, so they are set only on full invalidation. They
        // are resolved through AppCompatResources with this root's context.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.areaBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_mstop_area));
            this.commuteBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_mstop_commute));
            this.lineBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_mstop_line));
            this.locationBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_mstop_location));
            this.stationBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_mstop_station));
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // The campaign listener is attached to mainButton (slot 1).
            this.mainButton.setOnClickListener(campaignListener);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.commuteBinding.getRoot().setOnClickListener(commuteListener);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.lineBinding.getRoot().setOnClickListener(lineListener);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.locationBinding.getRoot().setOnClickListener(locationListener);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // The card listener goes to the CardView in slot 2, not to the root.
            this.mboundView0.setOnClickListener(cardListener);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.stationBinding.getRoot().setOnClickListener(stationListener);
        }
        // Running the included bindings last lets the icons and any pending include changes reach
        // their views in this same pass.
        executeBindingsOn(this.areaBinding);
        executeBindingsOn(this.stationBinding);
        executeBindingsOn(this.locationBinding);
        executeBindingsOn(this.lineBinding);
        executeBindingsOn(this.commuteBinding);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
