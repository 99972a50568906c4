/*
 * Returns the view pager, next button or previous button from the photo slide binding, chosen by
 * 0, 1 or any other integer.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

internal class PhotoSlideViewSupplier(private val thisRef: MsPriceListPhotoSlideView, private val propProvider: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (propProvider) {
        0 -> thisRef.binding.viewPager
        1 -> thisRef.binding.nextButton
        else -> thisRef.binding.prevButton
    }
}
