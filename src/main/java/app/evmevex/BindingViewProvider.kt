/*
 * Returns one view from the activity's binding picked by target: 0 close button, 1 view pager, 2
 * next button, 3 page text, any other value the previous button.
 */
package app.evmevex

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity

internal class BindingViewProvider(
    private val activity: MsPriceListGalleryActivity,
    private val target: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (target) {
            0 -> activity.binding.closeButton
            1 -> activity.binding.viewPager
            2 -> activity.binding.nextButton
            3 -> activity.binding.pageText
            else -> activity.binding.prevButton
        }
    }
}
