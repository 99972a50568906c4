/*
 * Binds the my-list screen's views to nineteen values, eighteen set through typed setters and one
 * with no setter here: strings, Boolean flags and click listeners. Each setter stores its value,
 * marks its bit in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of
 * those bits and clears them. It then touches only the views whose bits are set. Visibility and
 * the safe-click wiring go through SuumoBindingAdapterImpl from the binding component, and other
 * listeners are set on the views directly. The constructor must run first: it maps the inflated
 * views, clears their tags and calls invalidateAll, so the first pass writes every view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;

public class MylistActivityBindingImpl extends MylistActivityBinding {

    /**
     * Maps nine view ids that carry no binding tag to slots 32 to 40 of the objs array, so
     * mapBindings can place them next to the tagged views in slots 0 to 31.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bound views that the base class does not expose. Each one is read from the objs slot
     * matching its number, and its tag is cleared in the constructor.
     */
    public final CardView mboundView1;
    public final LinearLayout mboundView12;
    public final LinearLayout mboundView14;
    public final View mboundView16;
    public final TextView mboundView18;
    public final CardView mboundView2;
    public final ScrollView mboundView27;
    public final ImageView mboundView28;
    public final LinearLayout mboundView29;
    public final CardView mboundView30;
    public final CardView mboundView31;
    /**
     * One bit per variable: carouselListener 1, title 2, isLoading 4, isEnabled 8, viewModel 16,
     * isEditMode 32, isSelectAll 64, isDeleteMode 128, isSortVisible 256, refreshClickListener 512,
     * filterClickListener 1024, sortClickListener 2048, isEmpty 4096, isMapVisible 8192,
     * isRefreshing 16384, isChecked 32768, isListVisible 65536, isFilterVisible 131072,
     * mapClickListener 262144.
     * 524288 is the rebind-all bit, so a new variable cannot take that bit without moving it.
     * Starting at -1 marks everything pending until the constructor's invalidateAll replaces the
     * value.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.mylist_map_to_list_imageView, 33);
        sViewsWithIds.put(R.id.main_contents_layout, 34);
        sViewsWithIds.put(R.id.list_bulk_select_textView, 35);
        sViewsWithIds.put(R.id.map_bulk_select_textView, 36);
        sViewsWithIds.put(R.id.mylist_bulk_select_underline, 37);
        sViewsWithIds.put(R.id.mylist_list_Layout, 38);
        sViewsWithIds.put(R.id.footer_layout, 39);
        sViewsWithIds.put(R.id.inspection_view, 40);
    }

    public MylistActivityBindingImpl(View view, DataBindingComponent component) {
        // The 41 passed to mapBindings is the size of the objs array. Slots 0 to 31 come from
        // binding tags and 32 to 40 from sViewsWithIds, so a new view needs this count raised.
        this(component, view, ViewDataBinding.mapBindings(component, view, 41, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed by their position in the layout
    private MylistActivityBindingImpl(DataBindingComponent component, View root, Object[] objs) {
        // Hands the base class its named views in the order its constructor expects. Each cast
        // must match the view type at that slot, or inflation fails with a ClassCastException.
        super(component, root, (LinearLayout) objs[39], (OdanButtonsView) objs[25], (LinearLayout) objs[23], (OdanButtonsView) objs[24], (InspectionView) objs[40], (LinearLayout) objs[13], (TextView) objs[35], (ConstraintLayout) objs[34], (FrameLayout) objs[15], (TextView) objs[36], (MylistMapCarouselView) objs[22], (View) objs[21], (MylistMapView) objs[3], (HorizontalScrollView) objs[4], (View) objs[10], (View) objs[37], (FrameLayout) objs[11], (FrameLayout) objs[19], (ImageView) objs[33], (RadioButton) objs[7], (RadioButton) objs[6], (RadioButton) objs[9], (RadioButton) objs[5], (RadioButton) objs[8], (Button) objs[26], (RecyclerView) objs[20], (FrameLayout) objs[17], (Toolbar) objs[32]);
        // executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl() on almost every
        // pass, so a component that provides that adapter is required from the start.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // The binding tags are cleared once mapBindings has used them to find the views, so they
        // play no further part in the view's tag.
        this.sortButtons.setTag(null);
        this.contentFrame.setTag(null);
        this.filterButtons.setTag(null);
        this.leftFrame.setTag(null);
        this.emptyLayout.setTag(null);
        this.mapCarouselView.setTag(null);
        this.mapDivider.setTag(null);
        this.mapView.setTag(null);
        ((LinearLayout) objs[0]).setTag(null);
        this.mboundView1 = (CardView) objs[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (LinearLayout) objs[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (LinearLayout) objs[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (View) objs[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (TextView) objs[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (CardView) objs[2];
        this.mboundView2.setTag(null);
        this.mboundView27 = (ScrollView) objs[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (ImageView) objs[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (LinearLayout) objs[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (CardView) objs[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (CardView) objs[31];
        this.mboundView31.setTag(null);
        this.tabScrollView.setTag(null);
        this.topDivider.setTag(null);
        this.filterLayout.setTag(null);
        this.rightFrame.setTag(null);
        this.radioButton3.setTag(null);
        this.radioButton2.setTag(null);
        this.radioButton5.setTag(null);
        this.radioButton1.setTag(null);
        this.radioButton4.setTag(null);
        this.refreshButton.setTag(null);
        this.recyclerView.setTag(null);
        this.bottomFrame.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the rebind-all bit and schedules the first executeBindings,
        // which then sets every view from the current field values.
        invalidateAll();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsEnabled(Boolean isEnabled) {
        this.mIsEnabled = isEnabled;
        // Only the flag update is under the lock; the field itself is written before it.
        // requestRebind schedules a pass rather than running one, so several setter calls in a row
        // are applied together in one executeBindings.
        synchronized (this) {
            // Bit 8 only reaches the mask 524296, which shows or hides mboundView2.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(381);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsLoading(Boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsDeleteMode(Boolean isDeleteMode) {
        this.mIsDeleteMode = isDeleteMode;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(374);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsEmpty(Boolean isEmpty) {
        this.mIsEmpty = isEmpty;
        synchronized (this) {
            // Bit 4096 selects the block that sets the visibility of both emptyLayout and
            // mboundView16 from this flag.
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Example: after setTitle alone, mDirtyFlags is 2. The title mask in executeBindings
            // is 524290, and 2 & 524290 = 2, so only mboundView18's text is rewritten.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(366);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsListVisible(Boolean isListVisible) {
        this.mIsListVisible = isListVisible;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsFilterVisible(Boolean isFilterVisible) {
        this.mIsFilterVisible = isFilterVisible;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsChecked(Boolean isChecked) {
        this.mIsChecked = isChecked;
        synchronized (this) {
            // Bit 32768 drives six views at once in executeBindings: the map carousel, map
            // divider, map view, mboundView1, mboundView14 and rightFrame.
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setCarouselListener(View.OnClickListener listener) {
        this.mCarouselListener = listener;
        synchronized (this) {
            // The carousel listener is set on both mboundView1 and mboundView2.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsEditMode(Boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsMapVisible(Boolean isMapVisible) {
        this.mIsMapVisible = isMapVisible;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsSelectAll(Boolean isSelectAll) {
        this.mIsSelectAll = isSelectAll;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsSortVisible(Boolean isSortVisible) {
        this.mIsSortVisible = isSortVisible;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setSortClickListener(View.OnClickListener sortClickListener) {
        // The value goes into mViewModel1, which executeBindings reads as viewModelThird. It
        // passes that value to safeClick for all five radio buttons.
        this.mViewModel1 = sortClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so the individual bits drop and only 524288 stays. Every
            // mask in executeBindings includes 524288, so each block runs on the next pass.
            this.mDirtyFlags = 524288L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field of this binding is watched, so a change reported here never marks
        // anything dirty.
        return false;
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setIsRefreshing(Boolean isRefreshing) {
        // This flag sets the visibility of refreshButton; executeBindings reads it into the local
        // editModeFlag.
        this.mIsRefreshing = isRefreshing;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setViewModel(View.OnClickListener viewModel) {
        // The listener stored here is set on leftFrame and emptyLayout.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long taskExecuted;
        // Reading and zeroing the flags under one lock means a setter that runs during this pass
        // sets its bit again and gets a later pass, instead of being wiped.
        synchronized (this) {
            taskExecuted = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The fields are read after the lock is released, so a value changed from here on is
        // applied in the next pass.
        View.OnClickListener carouselListener = this.mCarouselListener;
        String title = this.mTitle;
        Boolean isLoading = this.mIsLoading;
        Boolean isEnabled = this.mIsEnabled;
        View.OnClickListener modelFirst = this.mViewModel;
        Boolean isEditMode = this.mIsEditMode;
        Boolean isSelectAll = this.mIsSelectAll;
        Boolean isDeleteMode = this.mIsDeleteMode;
        Boolean isSortMode = this.mIsSortVisible;
        View.OnClickListener refreshClickListener = this.mViewModel4;
        View.OnClickListener cancelClickListener = this.mViewModel2;
        View.OnClickListener viewModelThird = this.mViewModel1;
        Boolean isEmpty = this.mIsEmpty;
        Boolean isMapVisible = this.mIsMapVisible;
        Boolean editModeFlag = this.mIsRefreshing;
        Boolean isChecked = this.mIsChecked;
        Boolean isSelectList = this.mIsListVisible;
        Boolean isInitialized = this.mIsFilterVisible;
        View.OnClickListener mapClickListener = this.mViewModel3;
        // Each mask is the variable's bit plus 524288. A block runs either when its own setter ran
        // or after invalidateAll. Example: 524288 & 524289 is nonzero, so the carousel listener is
        // rebound after invalidateAll.
        long carouselListenerDirty = taskExecuted & 524289;
        long titleDirty = taskExecuted & 524290;
        long isLoadingDirty = taskExecuted & 524292;
        long isEnabledDirty = taskExecuted & 524296;
        long modelFirstDirty = taskExecuted & 524304;
        long isEditModeDirty = taskExecuted & 524320;
        long isSelectAllDirty = taskExecuted & 524352;
        long isDeleteModeDirty = taskExecuted & 524416;
        long isSortModeDirty = taskExecuted & 524544;
        long refreshClickListenerDirty = taskExecuted & 524800;
        long cancelClickListenerDirty = taskExecuted & 525312;
        long viewModelThirdDirty = taskExecuted & 526336;
        long isEmptyDirty = taskExecuted & 528384;
        long isMapVisibleDirty = taskExecuted & 532480;
        long editModeFlagDirty = taskExecuted & 540672;
        long isCheckedDirty = taskExecuted & 557056;
        long isSelectListDirty = taskExecuted & 589824;
        long isInitializedDirty = taskExecuted & 655360;
        long mapClickListenerDirty = taskExecuted & 786432;
        // The blocks are independent of one another; each writes only the views that its single
        // variable controls.
        if (isEditModeDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.sortButtons, isEditMode);
        }
        if (isLoadingDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.contentFrame, isLoading);
        }
        if (isInitializedDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.filterButtons, isInitialized);
        }
        if (modelFirstDirty != 0) {
            this.leftFrame.setOnClickListener(modelFirst);
            this.emptyLayout.setOnClickListener(modelFirst);
        }
        if (isEmptyDirty != 0) {
            // emptyLayout also receives the setViewModel listener in the block above, so the flag
            // and the listener can change separately.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.emptyLayout, isEmpty);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView16, isEmpty);
        }
        if (isCheckedDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mapCarouselView, isChecked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mapDivider, isChecked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mapView, isChecked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, isChecked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView14, isChecked);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.rightFrame, isChecked);
        }
        if (carouselListenerDirty != 0) {
            this.mboundView1.setOnClickListener(carouselListener);
            this.mboundView2.setOnClickListener(carouselListener);
        }
        if (isSelectAllDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView12, isSelectAll);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.recyclerView, isSelectAll);
        }
        if (titleDirty != 0) {
            // TextViewBindingAdapter.setText compares the new text with the current text and skips
            // the write when they match.
            TextViewBindingAdapter.setText(this.mboundView18, title);
        }
        if (isEnabledDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, isEnabled);
        }
        if (isSelectListDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView27, isSelectList);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView28, isSelectList);
        }
        if (isMapVisibleDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView29, isMapVisible);
        }
        // The listener from setFilterClickListener (mViewModel2, bit 1024, mask 525312) goes onto
        // mboundView30.
        if (cancelClickListenerDirty != 0) {
            this.mboundView30.setOnClickListener(cancelClickListener);
        }
        if (mapClickListenerDirty != 0) {
            this.mboundView31.setOnClickListener(mapClickListener);
        }
        if (isDeleteModeDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.tabScrollView, isDeleteMode);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.topDivider, isDeleteMode);
        }
        if (isSortModeDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.filterLayout, isSortMode);
        }
        if (viewModelThirdDirty != 0) {
            // The same listener is passed through safeClick for each of the five radio buttons
            // instead of being set with setOnClickListener.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.radioButton3, viewModelThird);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.radioButton2, viewModelThird);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.radioButton5, viewModelThird);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.radioButton1, viewModelThird);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.radioButton4, viewModelThird);
        }
        if (editModeFlagDirty != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.refreshButton, editModeFlag);
        }
        if (refreshClickListenerDirty != 0) {
            // The listener from setRefreshClickListener (mViewModel4) is placed on bottomFrame;
            // refreshButton only has its visibility bound here.
            this.bottomFrame.setOnClickListener(refreshClickListener);
        }
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setMapClickListener(View.OnClickListener mapClickListener) {
        this.mViewModel3 = mapClickListener;
        synchronized (this) {
            // Bit 262144 is the highest variable bit. Together with the rebind-all bit it gives
            // mask 786432, which puts the listener on mboundView31.
            this.mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setFilterClickListener(View.OnClickListener filterClickListener) {
        this.mViewModel2 = filterClickListener;
        synchronized (this) {
            // Stored in mViewModel2; executeBindings reads it as cancelClickListener.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override // jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
    public final void setRefreshClickListener(View.OnClickListener refreshClickListener) {
        this.mViewModel4 = refreshClickListener;
        synchronized (this) {
            // Stored in mViewModel4; bit 512 gives mask 524800, which sets bottomFrame's click
            // listener.
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(312);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
