/*
 * Supplies one of two actions to the detail activity: kind 0 builds its view model, and any other
 * kind finishes it.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import androidx.lifecycle.ViewModelProvider

// kind 0 creates the view model; every other kind closes the activity
internal class RecommendDetailActivityAction constructor(
    val activity: RentRecommendDetailActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val factory = activity.viewModelFactory
                // ViewModelProvider reuses an existing instance for this activity, so repeated
                // calls return the same view model.
                ViewModelProvider(activity, factory).get(RentRecommendDetailViewModel::class.java)
            }
            else -> {
                // finish() returns Unit, which still satisfies the Any return type.
                activity.finish()
            }
        }
    }
}
