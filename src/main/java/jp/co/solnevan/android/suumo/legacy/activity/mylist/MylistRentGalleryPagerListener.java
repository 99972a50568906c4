/*
 * Handles the previous and next buttons of the rent gallery. Action 0 moves photoPager one page
 * back and any other code one page forward, both animated.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.databinding.MylistRentGalleryActivityBinding;

public final class MylistRentGalleryPagerListener implements View.OnClickListener {
    public final int action;
    public final MylistRentGalleryActivityBinding binding;

    public MylistRentGalleryPagerListener(MylistRentGalleryActivityBinding mylistRentGalleryActivityBinding, int i) {
        this.action = i;
        this.binding = mylistRentGalleryActivityBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ViewPager pager = this.binding.photoPager;
                // ViewPager clamps the requested item to its page range, so back on page 0 or
                // forward on the last page changes nothing.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                return;
            }
            default: {
                ViewPager pager = this.binding.photoPager;
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
