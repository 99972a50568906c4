/*
 * Turns a click into a one-page move of the gallery ViewPager held in the binding: action 0 goes
 * back a page and any other value goes forward, both with smooth scrolling.
 */
package app.welnevik.click;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.databinding.WelneVikActivityBinding;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity;

public final class GalleryPagerClickListener implements View.OnClickListener {
    public final int action;
    public final WelneVikActivityBinding binding;

    public GalleryPagerClickListener(WelneVikActivityBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        WelneVikActivityBinding binding = this.binding;
        switch (this.action) {
            case 0: {
                int galleryDefault = WelneVikActivity.DEFAULT_VALUE;
                // Go to the previous page
                ViewPager viewPager = binding.viewPager;
                // ViewPager clamps the requested index to its page range, so on page 0 this
                // request for -1 leaves the pager on page 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            }
            default: {
                int galleryDefault = WelneVikActivity.DEFAULT_VALUE;
                // Go to the next page
                ViewPager viewPager = binding.viewPager;
                // On the last page the same clamping keeps the pager where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            }
        }
    }
}
