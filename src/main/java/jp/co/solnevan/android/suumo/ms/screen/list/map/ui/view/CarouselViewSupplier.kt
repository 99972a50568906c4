/*
 * Returns one view from the carousel's binding on each call, chosen by type: 0 the root, 1 the
 * carousel layout, any other value the recycler view.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

internal class CarouselViewSupplier(
    private val owner: MsPropertyListMapCarouselView,
    private val type: Int
) : () -> Any {
    override fun invoke() = when (type) {
        0 -> owner.binding.root
        1 -> owner.binding.carouselLayout
        else -> owner.binding.recyclerView
    }
}
