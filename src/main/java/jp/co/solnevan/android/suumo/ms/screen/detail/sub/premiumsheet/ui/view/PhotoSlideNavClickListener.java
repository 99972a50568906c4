/*
 * Moves the bound ViewPager one page back when direction is 0 and one page forward for any other
 * value.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetPhotoSlideViewBinding;

public final class PhotoSlideNavClickListener implements View.OnClickListener {

    public final int direction;
    public final MsPremiumSheetPhotoSlideViewBinding binding;

    public PhotoSlideNavClickListener(
            MsPremiumSheetPhotoSlideViewBinding binding, int direction) {
        this.direction = direction;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        int tag = MsPremiumSheetPhotoSlideView.defaultIndex;
        ViewPager pager = binding.viewPager;
        switch (direction) {
            case 0:
                // There is no bounds check here because ViewPager clamps the index: pressing back
                // on page 0 asks for -1 and stays on 0, and pressing forward on the last page
                // stays there.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            default:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
        }
    }
}
