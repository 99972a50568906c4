/*
 * Turns the photo slide view's pager back one page for direction 0, or forward one page for any
 * other value. ViewPager clamps the target index, so a click at the first or last page leaves the
 * page unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PhotoSlidePageClickListener implements View.OnClickListener {

    public final int direction;
    public final BuyPhotoSlideView view;

    public PhotoSlidePageClickListener(BuyPhotoSlideView view, int direction) {
        this.direction = direction;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.direction) {

        case 0:
            ViewPager vp = this.view.viewPager;
            vp.setCurrentItem(vp.getCurrentItem() - 1);
            return;

        default:
            vp = this.view.viewPager;
            vp.setCurrentItem(vp.getCurrentItem() + 1);
        }
    }
}
