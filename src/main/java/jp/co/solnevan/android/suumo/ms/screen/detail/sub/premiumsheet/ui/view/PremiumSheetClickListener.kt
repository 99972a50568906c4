/*
 * Routes a click to the premium sheet's listener, choosing the movie, panorama or home-link
 * callback by type and passing the String tag read from the constructor's view, not the clicked
 * one.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view

import android.view.View
import jp.co.solnevan.android.suumo.R

class PremiumSheetClickListener(
        private val sheetView: MsPremiumSheetView,
        private val view: View,
        private val type: Int
): View.OnClickListener {

    override fun onClick(v: View) {
        // Types other than 0 and 1 all go to the home-link callback, and a null listener means no
        // callback is made.
        when(type){
            0 -> sheetView.premiumSheetListener?.onMovieClick(
                    view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
            )
            1 -> sheetView.premiumSheetListener?.onPanoramaClick(
                    view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
            )
            else -> sheetView.premiumSheetListener?.onHomeLinkClick(
                    view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
            )
        }
    }
}
