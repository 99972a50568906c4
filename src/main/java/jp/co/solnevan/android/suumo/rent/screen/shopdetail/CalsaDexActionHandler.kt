/*
 * Dispatches one UI action for the shop detail screen as a Function1 that receives the action's
 * payload, with the branch chosen by the actionType fixed when the handler is created. Each branch
 * casts the payload to the type it expects, so a payload of another type throws
 * ClassCastException. Some branches start other activities with a parcelable intent that carries
 * the payload's paramDto and beacon flow. Others bind section data into views and adapters held by
 * CalsaDexActivity, or show a dialog or toast.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import android.view.View
import android.widget.Toast
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.AppealPointSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PropertyVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PublishedPropertySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.ShopInfoSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TelButtonStateVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexThumbnailAdapter
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

class CalsaDexActionHandler(
    private val activity: CalsaDexActivity,
    private val actionType: Int
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (actionType) {
            0 -> {
                data as TransitionData<*>

                val intent = IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, data.paramDto)
                // The flow is written into the intent before startActivity, because the intent is
                // handed over at that call.
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }
            1 -> {
                data as String
                activity.startActivity(IntentUtil.createWebIntent(data))
            }
            2 -> {
                data as TopSectionVariable

                // The slide view gets only the String entries of shopPhotos, so null or non-String
                // entries are dropped there, while the thumbnail list below keeps one entry per
                // element, nulls included.
                activity.photoSlideView?.bindPhotos(ArrayList(data.shopPhotos.filterIsInstance<String>()), CalsaDexPhotoListener(activity))

                val photoList = data.shopPhotos.map {
                    CalsaDexThumbnailAdapter.ShopThumbnailPhoto(it as String?)
                }
                activity.thumbnailAdapter = CalsaDexThumbnailAdapter(activity, ArrayList(photoList), CalsaDexThumbnailListener(activity))

                // The new adapter is stored on the activity before it is attached, so branch 3 can
                // later update its selection through the same instance.
                activity.binding.photoList.adapter = activity.thumbnailAdapter

                // Resets the view model's page to 0 after both photo views are rebuilt.
                activity.viewModel.setPage(0)

                // Feature texts fill the ten views in the listed order, not the order of their
                // numeric names. chunked(2) then pairs them as pict1/pict3, pict4/pict5,
                // pict6/pict7, pict8/pict9 and pict10/pict2.
                activity.featurePictsView?.let { view ->
                    data.featurePicts.let { items ->
                        listOf(
                            view.binding.pict1,
                            view.binding.pict3,
                            view.binding.pict4,
                            view.binding.pict5,
                            view.binding.pict6,
                            view.binding.pict7,
                            view.binding.pict8,
                            view.binding.pict9,
                            view.binding.pict10,
                            view.binding.pict2
                        ).mapIndexed { index, textView ->
                            textView.text = items.getOrNull(index) as CharSequence?
                            textView
                        }
                    }.chunked(2).map {
                        // Worked example: with three featurePicts, pict1, pict3 and pict4 get
                        // text. pict4 shows and its partner pict5 becomes INVISIBLE, keeping the
                        // pair's slot. The later pairs are all GONE.
                        it[0].visibility = if (it[0].text.isNullOrEmpty()) View.GONE else View.VISIBLE
                        // 2つ目のpictが空の場合、前のpictがある場合はINVISIBLE、それ以外の場合はGONE
                        it[1].visibility = if (it[1].text.isNullOrEmpty()) {
                            if (!it[0].text.isNullOrEmpty()) {
                                View.INVISIBLE
                            } else {
                                View.GONE
                            }
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }
            3 -> {
                data as Int

                activity.photoSlideView?.let {
                    // The pager moves, with animation, only when data is at most the number of
                    // image URLs in the slide view's adapter.
                    if (data <= it.adapter.imageUrls.size) {
                        it.viewPager.setCurrentItem(data, true)
                    }
                }

                // Marks the thumbnail at index data as selected and clears every other one,
                // changing a flag only when it differs from the wanted state.
                activity.thumbnailAdapter?.photoList?.forEachIndexed { index, photo ->
                    if (data == index && !photo.isSelected) {
                        photo.isSelected = true
                    }
                    if (data != index && photo.isSelected) {
                        photo.isSelected = false
                    }
                }
                // Redraws all thumbnails, since any of them may have changed selection.
                activity.thumbnailAdapter?.notifyDataSetChanged()
            }
            4 -> {
                data as AppealPointSectionVariable

                // Clearing first makes a rebind replace the appeal views instead of appending
                // duplicates.
                activity.binding.contentLayout.removeAllViews()
                data.items.mapIndexed { index, appealPoint ->
                    activity.binding.contentLayout.addView(
                        RentShopAppealPointView(activity, null).apply {
                            binding.setAppealPoint(appealPoint)
                            // The index given to CalsaDexAppealListener ties each click to the
                            // appeal point at that position in data.items.
                            binding.bottomLayout.setOnClickListener(ClickDispatchListener(21, this, CalsaDexAppealListener(activity, index)))
                        }
                    )
                }
            }
            5 -> {
                data as PublishedPropertySectionVariable

                // Replaces the published-property list shown through the activity's adapter.
                activity.publishedPropertyAdapter.submitList(data.items)
            }
            6 -> {
                data as ShopInfoSectionVariable
                // Only entries that are CalsaDexInfoTable.Row are bound; anything else in rows is
                // skipped.
                activity.binding.infoTable.bindRows(data.rows.filterIsInstance<CalsaDexInfoTable.Row>(), CalsaDexInfoTableListener(activity))
            }
            7 -> {
                data as Pair<*, *>
                // The pair carries the dialog parameters first and a String second, both passed to
                // showDialog.
                RentTelDialogFragment.showDialog(activity, data.first as RentTelDialogParamDto, data.second as String)
            }
            8 -> {
                data as PropertyVariable

                activity.propertyView?.binding?.setPropertyVariable(data)
            }
            9 -> {
                data as TelButtonStateVariable

                // The footer and the picture layout get click listeners with codes 6 and 7. Only
                // the picture layout's enabled state follows isEnableTel.
                activity.binding.footerLayout.setOnClickListener(CalsaDexClickListener(activity, 6))
                activity.binding.pictureLayout.isEnabled = data.isEnableTel
                activity.binding.pictureLayout.setOnClickListener(
                    CalsaDexClickListener(
                        activity,
                        7
                    )
                )
            }
            10 -> {
                data as Unit
                // Shows a short toast with the common network error message; the Unit payload
                // carries nothing.
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
            11 -> {
                data as TransitionData<*>
                // The map screen opens only when this check returns false; otherwise nothing
                // starts here.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    val intent = IntentUtil.createParcelableIntent(activity, RentShopMapActivity::class.java, data.paramDto)
                    BeaconFlowManager.putRewriteData(intent, data.flow)
                    activity.startActivity(intent)
                }
            }
            12 -> {
                data as TransitionData<*>

                // Same transition pattern as branch 0, targeting IxmeNexActivity.
                val intent = IntentUtil.createParcelableIntent(activity, IxmeNexActivity::class.java, data.paramDto)
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }
            else -> {
                data as TransitionData<*>

                // Any other actionType opens the inquiry input screen. This intent is built from
                // the application context rather than the activity.
                val intent = IntentUtil.createParcelableIntent(activity.applicationContext, RentInquiryInputActivity::class.java, data.paramDto)
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }
        }
    }
}
