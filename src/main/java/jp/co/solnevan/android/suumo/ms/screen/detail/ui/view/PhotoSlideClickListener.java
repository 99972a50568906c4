/*
 * Moves the photo slide ViewPager one page back or forward on a click, with the direction fixed by
 * the kind code given at construction.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.databinding.MsPhotoSlideViewBinding;

public final class PhotoSlideClickListener implements View.OnClickListener {
    public final MsPhotoSlideViewBinding binding;
    // 0 moves to the previous page, anything else to the next one.
    public final int kind;

    public PhotoSlideClickListener(MsPhotoSlideViewBinding msPhotoSlideViewBinding, int kind) {
        this.kind = kind;
        this.binding = msPhotoSlideViewBinding;
    }

    @Override
    public final void onClick(View view) {
        MsPhotoSlideViewBinding msPhotoSlideViewBinding = this.binding;
        switch (this.kind) {
            case 0:
                {
                    ViewPager pager = msPhotoSlideViewBinding.viewPager;
                    // The target index is computed from the current page on each click, so page 3
                    // goes to 2. At page 0 the request is -1, which ViewPager clamps to the first
                    // page, so the click has no visible effect.
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    return;
                }
            default:
                {
                    ViewPager pager = msPhotoSlideViewBinding.viewPager;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    return;
                }
        }
    }
}
