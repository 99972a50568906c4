/*
 * Declares the top section binding: a top frame, a photo image, a photo slide view, an update info
 * view and text views for area, price, station and title, with no observed local fields. The
 * constructor stores each argument in a final field for the life of the binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsUpdateInfoView;

public abstract class MsPropertyDetailFragmentFeatureTopSectionBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureTopSectionBinding(final DataBindingComponent bindingComponent, final View root, final FrameLayout topLayout, final TextView areaTextView, final ImageView photoImageView, final MsPhotoSlideView photoSlideView, final TextView priceTextView, final TextView stationTextView, final TextView titleTextView, final MsUpdateInfoView updateInfoView) {
        // The 0 means no local field is observed.
        super(bindingComponent, root, 0);
        this.topLayout=topLayout;
        this.areaTextView=areaTextView;
        // The photoImageView argument is stored in the field named topImageView; no field is named
        // photoImageView.
        this.topImageView=photoImageView;
        this.photoSlideView=photoSlideView;
        this.priceTextView=priceTextView;
        this.stationTextView=stationTextView;
        this.titleTextView=titleTextView;
        this.updateInfoView=updateInfoView;
    }

    public final TextView areaTextView;
    public final TextView titleTextView;
    public final MsPhotoSlideView photoSlideView;
    public final FrameLayout topLayout;
    public final TextView priceTextView;
    public final MsUpdateInfoView updateInfoView;
    public final TextView stationTextView;
    public final ImageView topImageView;

}
