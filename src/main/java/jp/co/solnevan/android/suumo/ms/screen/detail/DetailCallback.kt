/*
 * Dispatches asynchronous results for the property detail screen on the integer type fixed at
 * construction. Types 0, 1 and 2 cast the receiver to the detail activity, and any other type
 * casts it to its view model. Type 0 stores the comparison listings, adds comparison sections and
 * starts a recommend request whose results feed a new type-3 instance. Type 1 lays out the
 * recommend section, type 2 loads or hides the campaign banner, and the last branch publishes into
 * secondaryResult.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import jp.co.solnevan.android.suumo.R

/**
 * Instances are called like functions, as in the observer below, so the object passed in must have
 * the class its branch casts to.
 */
class DetailCallback(val receiver: Any, val type: Int) : Function1<Any?, Unit> {
    companion object {
        // Picasso holds targets weakly, so banner targets are kept here until a callback runs.
        private val pendingTargets = HashSet<Target>()
    }

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val response = obj as Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>

                val activity = receiver as MsPropertyDetailActivity
                activity.comparisonPair = response

                val viewModel: MsPropertyDetailViewModel = activity.getViewModel()

                val projectCd = activity.detailResponse?.projectCd
                val areaCd = activity.detailResponse?.areaCd
                val bukkens = ArrayList<String>()
                // Collects project codes from both comparison sources and skips nulls, reading
                // only the first nearby content: list codes A and null plus nearby code C give [A,
                // C].
                activity.comparisonPair?.let { pair ->
                    pair.first?.item?.mapNotNull { it.projectCd }?.let { bukkens.addAll(it) }
                    pair.second?.contents?.firstOrNull()
                        ?.bukkens?.mapNotNull { it.projectCd }
                        ?.let { bukkens.addAll(it) }
                }
                // The recommend request runs only when the detail has both a project and an area
                // code, and a missing beacon user falls back to an empty id.
                if (projectCd != null && areaCd != null) {
                    val liveData = viewModel.detailRepository.getRecommend(
                        BeaconManagerX.getUserData(
                            viewModel.beaconRepository.context
                        )?.beaconUserUuid ?: "", projectCd, areaCd, bukkens
                    )
                    // Each emitted result reaches the last branch through this type-3 instance
                    // bound to the view model.
                    val callback = DetailCallback(viewModel, 3)
                    liveData.observeForever { callback(it) }
                }

                if (activity.hasNearbyListings()) {
                    for (section in activity.comparisonSections) {
                        section.sectionLayout.addView(
                            activity.createComparisonSectionView(
                                section.tabType, section.parent, section.screenTag
                            )
                        )
                    }
                }
                return
            }
            1 -> {
                val response = obj as MsPropertyDetailRecommendResponseDto?

                val activity = receiver as MsPropertyDetailActivity
                activity.recommendDetail = response
                // Nothing changes when there are no recommended properties; otherwise the section
                // is added and the feature tab is restyled.
                if (activity.hasRecommendBukkens()) {
                    activity.recommendSection?.also { section ->
                        val view: View = activity.createRecommendSection(section.tabType, section.parent)
                        section.sectionLayout.addView(view)
                    }
                    MsPropertyDetailActivity.getFeatureFragment(activity.viewPager)?.also { fragment ->
                        if (!activity.hasNearbyListings()) {
                            // The feature tab takes a 17 dp top margin only when no comparison
                            // sections sit above it.
                            fragment.topMarginDp = 17
                            fragment.applyTopMargin()
                        }
                        // The color is stored on the fragment and also applied to its background
                        // view if one exists.
                        fragment.backgroundColorRes = R.color.gl_gray2
                        fragment.backgroundView?.setBackgroundColor(
                            ContextCompat.getColor(fragment.ctx, R.color.gl_gray2)
                        )
                    }
                }
                return
            }
            2 -> {
                val result = obj as Result<MsJukatsuCampaignResponseDto>?

                val activity = receiver as MsPropertyDetailActivity
                if (result is Result.Success) {
                    // The banner is used only when isDisp is exactly "1"; any other value, a
                    // failed result or a null result hides it.
                    if (result.data.isDisp == "1") {
                        activity.jukatsuCampaign = result.data
                        val bannerPath = if (MsDetailUtil.isSoku(activity.detailData)) {
                            activity.jukatsuCampaign?.detailSokuBannerPath
                        } else {
                            activity.jukatsuCampaign?.detailKengakuHankyoBannerPath
                        }
                        activity.jukatsuCampaignBannerPath = bannerPath
                        // A null or empty path is stored as null, and the banner is hidden.
                        if (bannerPath.isNullOrEmpty()) {
                            activity.jukatsuCampaignBannerPath = null
                            activity.hideJukatsuCampaignBanner()
                            return
                        }
                        // The target enters pendingTargets via also before into starts the load,
                        // so it is held even if Picasso answers at once, and both the loaded and
                        // failed paths drop it.
                        Picasso.get().load(activity.jukatsuCampaignBannerPath).into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                pendingTargets.remove(this)
                                activity.showJukatsuCampaignBanner(bitmap)
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                                pendingTargets.remove(this)
                                activity.hideJukatsuCampaignBanner()
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }
                        }.also { pendingTargets.add(it) })
                    } else {
                        activity.hideJukatsuCampaignBanner()
                    }
                } else {
                    activity.hideJukatsuCampaignBanner()
                }
                return
            }
            else -> {
                val result = obj as Result<MsPropertyDetailRecommendResponseDto>?

                val viewModel = receiver as MsPropertyDetailViewModel
                val liveData = viewModel.secondaryResult
                var value: MsPropertyDetailRecommendResponseDto? = null
                // Failure, null and empty contents all set secondaryResult to null, replacing any
                // earlier value.
                if (result is Result.Success) {
                    if (!result.data.contents.isNullOrEmpty()) {
                        value = result.data
                    }
                }
                liveData.value = value
            }
        }
    }
}
