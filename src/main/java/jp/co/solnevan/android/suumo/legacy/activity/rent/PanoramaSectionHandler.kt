/*
 * Binds the panorama-section state to the layout and sets the panorama button's click listener to
 * RentPropertyDetailClickListener with code 23, replacing it on each update.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class PanoramaSectionHandler(private val activity: RentPropertyDetailActivity) : (RentPropertyDetailActivity.PanoramaSectionVariable) -> Unit
{
    override fun invoke(panoramaSection: RentPropertyDetailActivity.PanoramaSectionVariable)
    {
        activity.binding.setPanoramaSection(panoramaSection)
        activity.binding.panoramaButton.setOnClickListener(RentPropertyDetailClickListener(activity, 23))
    }
}
