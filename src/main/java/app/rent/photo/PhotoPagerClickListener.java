/*
 * Click handler that moves a photo ViewPager one page forward or back. It reads the current page
 * from one binding and sets the new page on another. Kind 0 steps +1 and any other kind steps -1.
 */
package app.rent.photo;

import android.view.View;

import jp.co.solnevan.android.suumo.databinding.RentListPhotoBinding;

public final class PhotoPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final RentListPhotoBinding sourceBinding;
    public final RentListPhotoBinding targetBinding;

    /**
     * The target binding comes first in the arguments and the source second, the reverse of the
     * field order.
     */
    public PhotoPagerClickListener(RentListPhotoBinding targetBinding, RentListPhotoBinding sourceBinding, int kind) {
        this.kind = kind;
        this.targetBinding = targetBinding;
        this.sourceBinding = sourceBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RentListPhotoBinding rentListPhotoBinding = this.sourceBinding;
        RentListPhotoBinding rentListPhotoBinding2 = this.targetBinding;
        switch (this.kind) {
            case 0:
                // The page change is animated. For example, current item 3 gives 4 for kind 0 and
                // 2 otherwise. The pager clamps any target past either end.
                rentListPhotoBinding2.viewPager.setCurrentItem(rentListPhotoBinding.viewPager.getCurrentItem() + 1, true);
                return;
            default:
                rentListPhotoBinding2.viewPager.setCurrentItem(rentListPhotoBinding.viewPager.getCurrentItem() - 1, true);
                return;
        }
    }
}
