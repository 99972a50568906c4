/*
 * Moves the photo slide's pager one page back or forward when the bound view is clicked, with the
 * direction fixed when the listener is built.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail;

import android.view.View;

public final class KrRecommendPropertyDetailPhotoSlideClickListener implements View.OnClickListener {
    public final KrRecommendPropertyDetailPhotoSlideView slideView;
    public KrRecommendPropertyDetailPhotoSlideClickListener(KrRecommendPropertyDetailPhotoSlideView slideView , int direction) {
        this.slideView    = slideView;
        this.direction = direction;
    }
    // 0: 前の写真へ、それ以外: 次の写真へ
    public final int direction;

    @Override
    public void onClick(View v) {
        if ( direction == 0 ) {
            // The target is computed from the pager's current index; this listener does no bounds
            // check at either end and leaves that to the pager.
            slideView.viewPager.setCurrentItem(slideView.viewPager.getCurrentItem() - 1);
        }else {
            slideView.viewPager.setCurrentItem(slideView.viewPager.getCurrentItem() + 1);
        }
    }
}
