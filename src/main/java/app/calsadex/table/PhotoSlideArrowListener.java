/*
 * Turns a tap on a photo slider's arrow into a one-page step of that slider's ViewPager, backward
 * or forward depending on the kind given at construction.
 */
package app.calsadex.table;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPhotoSlideView;

public final class PhotoSlideArrowListener implements View.OnClickListener {
    /**
     * 0 steps back one page; any other value steps forward.
     */
    public final int kind;
    public final CalsaDexPhotoSlideView slideView;

    public PhotoSlideArrowListener(CalsaDexPhotoSlideView calsaDexPhotoSlideView, int i) {
        this.kind = i;
        this.slideView = calsaDexPhotoSlideView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewPager viewPager = this.slideView.viewPager;
                // From page 3 this asks for page 2; at page 0 it asks for -1, which ViewPager
                // clamps to the first page, just as a step past the last page is clamped to the
                // last.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                return;
            default:
                ViewPager viewPager2 = this.slideView.viewPager;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                return;
        }
    }
}
