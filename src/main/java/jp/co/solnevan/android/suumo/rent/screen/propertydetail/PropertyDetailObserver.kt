/*
 * Reacts to each state it is called with by switching on a fixed index. Each branch casts the
 * state to the one type it expects, then does one of four things: opens another screen, shows a
 * dialog, finishes the activity, or fills a section of activity.binding and wires that section's
 * click listeners. The index decides the expected type, so an observer given a state of another
 * type fails with a ClassCastException at the cast. The click listeners carry numeric codes that
 * their own classes interpret.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import android.view.View
import android.view.animation.AlphaAnimation
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentShopMistakeReportActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.movie.RentMovieActivity
import jp.co.solnevan.android.suumo.rent.screen.panorama.RentPanoramaActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MovieSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentPropertyDetailVariables
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopAppealSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.SummarySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.VisitButtonSectionVariable
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyBasicSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyShopInfoSection
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener

// The index selects which of the activity's observers this instance acts as.
class PropertyDetailObserver(
    val activity: RentPropertyDetailActivity,
    val index: Int
) : (Any) -> Unit {
    /**
     * Any index other than 0 to 16, including a negative one, falls to the last branch, which
     * expects a VisitButtonSectionVariable.
     */
    override fun invoke(state: Any) {
        when (index) {
            0 -> {
                // The unchecked cast accepts any TransitionData. The flow is put on the intent
                // before startActivity, since extras added after the call would not reach the
                // started activity.
                val data = state as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, RentMovieActivity::class.java, data.paramDto)
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
            }

            1 -> {
                val data = state as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, RentPanoramaActivity::class.java, data.paramDto)
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
            }

            // Same launch sequence as branches 0 and 1, but it targets the shop mistake report
            // screen.
            2 -> {
                val data = state as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, RentShopMistakeReportActivity::class.java, data.paramDto)
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
            }

            3 -> {
                // The string is passed unchanged to createWebIntent.
                val info = state as String
                activity.startActivity(IntentUtil.createWebIntent(info))
            }

            4 -> {
                // Each element is cast to String here, so a pair holding another type throws
                // before shareText is reached.
                val pair = state as Pair<*, *>
                IntentUtil.shareText(activity, pair.first as String, pair.second as String)
            }

            5 -> {
                val variable = state as RentPropertyDetailVariables.InquiryCountAppealVariable
                // The text is set before the fade starts, so the container never appears with
                // stale text.
                activity.binding.setMylistAppealText(variable.appealText)
                val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                    duration = 500
                }
                val appealView = activity.binding.inquiryCountContainerview
                // A new controller is built on every call and wraps the same container with this
                // call's pair of 500 ms animations.
                val controller = VisibilityAnimationController(
                    appealView,
                    fadeInAnimation,
                    fadeOutAnimation
                )
                // Any pending timer on the controller is cancelled and cleared before the fade-in
                // is considered.
                controller.timer?.let {
                    it.cancel()
                    controller.timer = null
                }
                // Fade in only when hidden and not already animating
                if (appealView.visibility != View.VISIBLE &&
                    (appealView.animation == null || appealView.animation.hasEnded())
                ) {
                    appealView.startAnimation(fadeInAnimation)
                }
                // setOnClickListener replaces the previous listener, so the close button always
                // holds the controller from the latest update.
                activity.binding.inquiryCountCloseButton.setOnClickListener(
                    RentPropertyDetailClickListener(controller, 26)
                )
            }

            6 -> {
                // The dialog has an empty title. Cancel passes FinishActivityFunction index 0 and
                // OK passes index 1.
                AlertDialogFragmentX.Manager(
                    "alertBack",
                    "",
                    activity.getString(R.string.msg_common_printing_end_property_dialog_body)
                ).apply {
                    cancelListener = FinishActivityFunction(activity, 0)
                    setPositiveButton("OK", FinishActivityFunction(activity, 1))
                    show(activity)
                }
            }

            7 -> {
                // This uses the same "alertBack" tag as branch 6 but shows the network error text,
                // with indices 2 (cancel) and 3 (OK).
                with(AlertDialogFragmentX.Manager(
                    "alertBack",
                    "",
                    activity.getString(R.string.msg_common_network_error_dialog_body)
                )) {
                    cancelListener = FinishActivityFunction(activity, 2)
                    setPositiveButton("OK", FinishActivityFunction(activity, 3))
                    show(activity)
                }
            }

            8 -> {
                // The cast only confirms the state is Unit; anything else throws instead of
                // finishing.
                state as Unit
                activity.finish()
            }

            9 -> {
                val variable = state as TopSectionVariable
                activity.binding.setTopSection(variable.variable)
                // Without photo data the slide view is left as it was, but the header text and the
                // three buttons below are still bound.
                variable.photoData?.let { photoData ->
                    activity.binding.topSectionPhotoSlideView.apply {
                        actionListener = PhotoSlideActionListener(activity)
                        setItems(
                            photoData,
                            photoData.isShowAction,
                            photoData.isMyListed
                        )
                    }
                }

                activity.binding.topSectionInquiryButtonView.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 8))
                activity.binding.visitButton.root.setOnClickListener(RentPropertyDetailClickListener(activity,
                    9))
                activity.binding.inquiryAvailableButton.root.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 10))
            }

            10 -> {
                val summarySectionVariable = state as SummarySectionVariable
                activity.binding.setSummarySection(summarySectionVariable)

                activity.binding.summaryRoomPlanTextView.setOnClickListener(RentPropertyDetailClickListener(activity, 18))
                activity.binding.summaryButton.setOnClickListener(RentPropertyDetailClickListener(activity, 19))
                // The map button calls openMap on the view model directly instead of going through
                // RentPropertyDetailClickListener.
                activity.binding.mapButton.setClickListener { activity.viewModel.openMap() }
            }

            11 -> {
                val section = state as RentPropertyFeatureSection
                activity.binding.setFeatureSection(section)
                // The pictograms and the info table are both filled from the same section object
                // bound just above.
                activity.binding.featureView.pictsView.setPicts(section.featurePicts)
                activity.binding.featureView.infoTable.addRows(section.featureInfo, TenancyConditionInfoTableListener(activity))
            }

            12 -> {
                val section = state as RentPropertyBasicSection
                // The inquiry buttons are made visible only when this branch runs, so they stay as
                // laid out until a basic section arrives.
                activity.binding.basicInfoView.basicSectionInfoTable.addRows(section.basicInfo, PropertyAddressInfoTableListener(activity))
                activity.binding.basicInfoView.basicSectionInquiryButtonsView.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        RentPropertyDetailClickListener(activity, 23)
                    )
                }
            }

            13 -> {
                val movieSectionVariable = state as MovieSectionVariable
                activity.binding.setMovieSection(movieSectionVariable)

                activity.binding.movieSectionImageView.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 20)
                )
            }

            14 -> {
                // The !! below makes a null state throw; after it, valid is smart-cast to Boolean
                // for the footer buttons: the inquiry button by day and its twin that stands alone
                // outside the shop's hours.
                val valid = state as Boolean?

                activity.binding.formSectionInquiryFormView.formViewModel?.saveInput()
                // The confirm button and both footer controls take the same value, so they are
                // enabled and disabled together.
                activity.binding.formSectionConfirmButtonView.isEnabled = valid!!
                listOf(activity.binding.footerSectionInquiryButton, activity.binding.footerInquiryLayout).forEach {
                    it.isEnabled = valid
                }

                activity.updateInquiryTitles()
                // isTelAvailable is taken from the form's own isAllValid, not from the state, and
                // becomes false when the form has no view model.
                activity.viewModel.isTelAvailable = activity.binding.formSectionInquiryFormView.formViewModel?.isAllValid() ?: false
            }

            15 -> {
                val variable = state as ShopAppealSectionVariable
                activity.binding.setShopAppealSection(variable.variable)

                // The container is cleared first, so a repeated state replaces the appeal views
                // instead of stacking new ones under the old ones.
                activity.binding.shopAppealSectionItemContainer.removeAllViews()
                // A null variable or a null item list leaves the container empty.
                for (point in variable.variable?.items.orEmpty()) {
                    val container = activity.binding.shopAppealSectionItemContainer
                    val view = RentShopAppealPointView(activity, null)
                    // Each item is cast to AppealPoint, so an item of any other type throws
                    // partway through and leaves only the views added before it.
                    view.binding.setAppealPoint(point as RentShopAppealPointView.AppealPoint)
                    view.binding.bottomLayout.setOnClickListener(ClickDispatchListener(21, view, null))
                    container.addView(view)
                }
            }

            16 -> {
                val shopInfoSection = state as RentPropertyShopInfoSection
                activity.binding.shopInfoView.setSection(shopInfoSection)
                // Rows get their own address listener, while the two phone buttons below use
                // separate codes 6 and 7.
                activity.binding.shopInfoView.infoTable.addRows(shopInfoSection.shopInfo, ShopAddressInfoTableListener(activity))

                activity.binding.shopInfoView.telButton.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 6)
                )
                activity.binding.shopInfoView.wideTelButtonBinding.root.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 7)
                )
            }

            else -> {
                // This is the fallback branch for every index not listed above. It binds the visit
                // section and wires two visit buttons with codes 21 and 22.
                val variable = state as VisitButtonSectionVariable
                activity.binding.setVisitButtonSection(variable)

                activity.binding.visitButtonSectionLayout.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 21)
                )
                activity.binding.shopInfoSectionVisitButtonView.setOnClickListener(
                    RentPropertyDetailClickListener(activity, 22)
                )
            }
        }
    }
}
