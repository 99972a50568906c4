/*
 * Turns the gallery's ViewPager one page back or forward, with a smooth scroll, when the view is
 * clicked. The kind chosen at construction fixes the direction, and the binding supplies the pager
 * on each click.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActivityBinding;

public final class MsPropertyListGalleryPageClickListener implements View.OnClickListener {
    // 0 moves to the previous page, anything else to the next page.
    public final int kind;
    public final MsPropertyListGalleryActivityBinding binding;

    public MsPropertyListGalleryPageClickListener(MsPropertyListGalleryActivityBinding msPropertyListGalleryActivityBinding, int kind) {
        this.kind = kind;
        this.binding = msPropertyListGalleryActivityBinding;
    }

    @Override
    public final void onClick(View view) {
        // The pager is read from the binding on each click, and the clicked view itself is
        // ignored.
        MsPropertyListGalleryActivityBinding binding = this.binding;
        switch (this.kind) {
            case 0: {
                ViewPager pager = binding.viewPager;
                // For example, on page 3 this asks for page 2. On page 0 it asks for -1, which
                // ViewPager clamps back to 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                return;
            }
            default: {
                ViewPager pager = binding.viewPager;
                // For example, on page 3 this asks for page 4. Asking past the last page is
                // clamped by ViewPager to the last index.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
