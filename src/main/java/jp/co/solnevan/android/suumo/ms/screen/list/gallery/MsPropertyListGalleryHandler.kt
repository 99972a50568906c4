/*
 * Works as a zero-argument function that either hands back one of the gallery activity's binding
 * members or closes the activity. Indexes 0 to 4 return binding members with no side effects, and
 * any other index calls finish().
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery

/**
 * Binding view lookups and finish callbacks of the gallery screen; [caseIndex] selects which one runs.
 */
class MsPropertyListGalleryHandler(
    val activity: MsPropertyListGalleryActivity,
    val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                activity.binding.summaryLayout
            }
            1 -> {
                activity.binding.rightLayout
            }
            2 -> {
                activity.binding.pageCardView
            }
            3 -> {
                activity.binding.pageTextView
            }
            4 -> {
                activity.binding.actionFooterBinding
            }
            5 -> {
                // Here the result is the Unit that finish() returns, not a view.
                activity.finish()
            }
            6 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
