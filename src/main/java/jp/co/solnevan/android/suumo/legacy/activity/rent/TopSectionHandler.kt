/*
 * Applies a top-section state: binds its variable to the layout, loads the photo slider when both
 * photo data and the slider view exist, and wires the top button and the upper and lower areas to
 * RentPropertyDetailClickListener with codes 17, 18 and 19.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class TopSectionHandler(private val activity: RentPropertyDetailActivity) : (RentPropertyDetailActivity.TopSection) -> Unit
{
    override fun invoke(topSection: RentPropertyDetailActivity.TopSection)
    {
        activity.binding.setTopSection(topSection.variable)

        // Without photo data or a slider view, the slider's items and listener are left as they
        // were, while the click wiring below still runs.
        topSection.photoData
                ?.let {photoData->
                    activity.photoSlideView?.also {photoSlideView->
                        photoSlideView.actionListener = PhotoSlideActionListener(activity)
                        photoSlideView.setItems(photoData.photos, photoData.isLooping, photoData.initialIndex)
                    }
                }

        activity.binding.topSectionButton.setOnClickListener(RentPropertyDetailClickListener(activity, 17))
        activity.binding.topSectionUpper.root.setOnClickListener(RentPropertyDetailClickListener(activity, 18))
        activity.binding.topSectionLower.root.setOnClickListener(RentPropertyDetailClickListener(activity, 19))
    }
}
