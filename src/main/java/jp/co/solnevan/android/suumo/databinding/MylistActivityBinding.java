/*
 * Abstract binding for a list screen whose views include a map view and a carousel view. It
 * exposes twenty-eight child views as final fields, set once in the constructor. It also declares
 * variable fields (twelve Boolean flags, six click listeners and a title) that a subclass fills
 * through abstract setters. This class reads those variables only in five getters, so how each
 * flag affects the views depends on the subclass's binding code.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;

public abstract class MylistActivityBinding extends ViewDataBinding {

    /**
     * The flags are boxed Booleans, so each one is null until its setter runs, and a getter then
     * returns null rather than false.
     */
    public Boolean mIsEditMode;
    public Boolean mIsMapVisible;
    public Boolean mIsListVisible;
    public Boolean mIsSortVisible;
    public Boolean mIsFilterVisible;
    public Boolean mIsLoading;
    public Boolean mIsEmpty;
    public Boolean mIsSelectAll;
    public Boolean mIsChecked;
    public Boolean mIsEnabled;
    public Boolean mIsDeleteMode;
    public Boolean mIsRefreshing;
    /**
     * The five View.OnClickListener fields share one type, so assigning the wrong one still
     * compiles.
     */
    public View.OnClickListener mViewModel;
    public View.OnClickListener mViewModel1;
    public View.OnClickListener mCarouselListener;
    public View.OnClickListener mViewModel2;
    public View.OnClickListener mViewModel3;
    public View.OnClickListener mViewModel4;
    /**
     * Title text. Like the flags, it stays null until setTitle is called, and no getter here
     * exposes it.
     */
    public String mTitle;

    /**
     * Takes twenty-eight views after the component and root, and many share a type: five
     * RadioButtons, four FrameLayouts, three LinearLayouts and three plain Views. A caller that
     * passes them in the wrong order still compiles.
     */
    public MylistActivityBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout sortLayout, OdanButtonsView sortButtons,  LinearLayout filterLayout, OdanButtonsView filterButtons, InspectionView inspectionView, LinearLayout emptyLayout, TextView emptyText,  ConstraintLayout constraintLayout, FrameLayout contentFrame, TextView countText,  MylistMapCarouselView mapCarouselView, View mapDivider, MylistMapView mapView, HorizontalScrollView tabScrollView, View topDivider, View bottomDivider, FrameLayout frameLayout1, FrameLayout frameLayout2, ImageView iconImage, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, Button refreshButton, RecyclerView recyclerView, FrameLayout bottomFrame,Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.sortLayout = sortLayout;
        this.sortButtons = sortButtons;
        this.filterLayout = filterLayout;
        this.filterButtons = filterButtons;
        this.inspectionView = inspectionView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.constraintLayout =  constraintLayout;
        this.contentFrame = contentFrame;
        this.countText = countText;
        this.mapCarouselView = mapCarouselView;
        this.mapDivider = mapDivider;
        this.mapView = mapView;
        this.tabScrollView = tabScrollView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        // frameLayout1 and frameLayout2 are stored as leftFrame and rightFrame, so their position
        // in the argument list decides which field each one fills.
        this.leftFrame = frameLayout1;
        this.rightFrame = frameLayout2;
        this.iconImage = iconImage;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.refreshButton = refreshButton;
        this.recyclerView = recyclerView;
        this.bottomFrame = bottomFrame;
        this.toolbar = toolbar;
    }

    public final LinearLayout sortLayout;

    public final OdanButtonsView sortButtons;

    public final LinearLayout filterLayout;

    public final OdanButtonsView filterButtons;

    public final InspectionView inspectionView;

    public final LinearLayout emptyLayout;

    public final TextView emptyText;

    public final ConstraintLayout constraintLayout;

    public final FrameLayout contentFrame;

    public final TextView countText;

    public final MylistMapCarouselView mapCarouselView;

    public final View mapDivider;

    public final MylistMapView mapView;

    public final HorizontalScrollView tabScrollView;

    public final View topDivider;

    public final View bottomDivider;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final ImageView iconImage;

    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioButton radioButton4;

    public final RadioButton radioButton5;

    public final Button refreshButton;

    public final RecyclerView recyclerView;

    public final FrameLayout bottomFrame;

    public final Toolbar toolbar;

    /**
     * Each Boolean setter takes a boxed value, so null is an allowed argument, and what null means
     * is left to the implementing subclass.
     */
    public abstract void setIsEditMode(Boolean IsEditMode);
    public abstract void setIsMapVisible(Boolean IsMapVisible);
    public abstract void setIsListVisible(Boolean IsListVisible);
    public abstract void setIsSortVisible(Boolean IsSortVisible);
    public abstract void setIsFilterVisible(Boolean IsFilterVisible);
    public abstract void setIsLoading(Boolean IsLoading);
    public abstract void setIsEmpty(Boolean IsEmpty);
    public abstract void setIsSelectAll(Boolean IsSelectAll);
    public abstract void setIsChecked(Boolean IsChecked);

    /**
     * No setter here names mViewModel1 to mViewModel4, so the subclass decides which field each
     * one fills.
     */
    public abstract void setSortClickListener(View.OnClickListener SortClickListener);
    public abstract void setFilterClickListener(View.OnClickListener FilterClickListener);
    public abstract void setCarouselListener(View.OnClickListener CarouselListener);
    public abstract void setMapClickListener(View.OnClickListener MapClickListener);
    /**
     * Despite its name, setViewModel takes an OnClickListener. getViewModel returns mViewModel, so
     * the two stay in step only if the subclass stores the argument there.
     */
    public abstract void setViewModel(View.OnClickListener ViewModel);
    public abstract void setRefreshClickListener(View.OnClickListener RefreshClickListener);
    /**
     * setIsRefreshing, setTitle, setIsDeleteMode and setIsEnabled follow the same pattern, and of
     * these only setIsEnabled has a getter here.
     */
    public abstract void setIsRefreshing(Boolean IsRefreshing);
    public abstract void setTitle(String Title);
    public abstract void setIsDeleteMode(Boolean IsDeleteMode);
    public abstract void setIsEnabled(Boolean IsEnabled);

    /**
     * The getters return the field as stored, with no default, so unboxing a null result to
     * boolean throws NullPointerException.
     */
    public Boolean getIsSortVisible() {
        return mIsSortVisible;
    }

    public Boolean getIsFilterVisible() {
        return mIsFilterVisible;
    }

    public Boolean getIsChecked() {
        return mIsChecked;
    }

    /**
     * Returns mViewModel only; the other five listener fields have no getter.
     */
    public View.OnClickListener getViewModel() {
        return mViewModel;
    }

    public Boolean getIsEnabled() {
        return mIsEnabled;
    }
}
