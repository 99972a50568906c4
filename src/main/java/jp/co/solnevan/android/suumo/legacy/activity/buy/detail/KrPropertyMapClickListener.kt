/*
 * Handles three kinds of clicks on KrPropertyMapActivity, chosen by caseIndex. Index 0 clears the
 * location toggles and re-centres on the map's current camera target. Index 1 logs a "Hankyo"
 * beacon and then opens the inquiry or a confirm dialog. Any other value logs a "Tel" beacon and
 * shows the phone dialog with data from mParamDto.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil

class KrPropertyMapClickListener(
    val activity: KrPropertyMapActivity,
    val caseIndex: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (caseIndex) {
			0 -> {
				// All four toggles are unchecked through setToggleCheckedSilently instead of
				// setting isChecked directly.
				activity.setToggleCheckedSilently(activity.mCurrentLocationToggleButton, false)
				activity.setToggleCheckedSilently(activity.mStation1ToggleButton, false)
				activity.setToggleCheckedSilently(activity.mStation2ToggleButton, false)
				activity.setToggleCheckedSilently(activity.mStation3ToggleButton, false)
				// If detailMapFragment is null, the toggles are still cleared but the map is not
				// touched. Otherwise the selected marker is reset and the camera target goes to
				// both mapListener and updateMapCenter.
				activity.detailMapFragment?.apply {
					resetSelectedMarker()
					mapListener.onMapCenterChanged(googleMap.cameraPosition.target)
					updateMapCenter(googleMap.cameraPosition.target)
				}
			}
			1 -> {
				val beaconData = BeaconData(KrPropertyMapActivity::class.java).apply {
					val snetParam = KrSnetParam(
						activity.mParamDto.propertyCd,
						activity.mParamDto.krSnetId,
						activity.mParamDto.projectCd
					)
					// The snet param is built fresh from mParamDto and flagged isHankyo, while the
					// tel case reuses beaconFlowData.snetParam.
					snetParam.isHankyo = true
					replacePageIdSegment(activity.beaconFlowData.pageId)
					params.add(snetParam)
				}
				BeaconTracker.trackEvent(activity, "Hankyo", beaconData, 0)
				// If isInquiryUrlSame returns false, a confirm dialog tagged inquiryKenpinConfirm
				// is shown instead of openInquiry; this listener does not handle its result.
				if (!UrlCheckUtil.isInquiryUrlSame(activity)) {
					DialogUtil.showSimpleConfirmDialog(
						activity.supportFragmentManager,
						null,
						"inquiryKenpinConfirm",
						activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title),
						activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)
					)
				} else {
					activity.openInquiry()
				}
			}
			else -> {
				val beaconData = BeaconData(KrPropertyMapActivity::class.java).apply {
					replacePageIdSegment(activity.beaconFlowData.pageId)
					params.add(activity.beaconFlowData.snetParam)
				}
				BeaconTracker.trackEvent(activity, "Tel", beaconData, 0)
				// The dialog is tagged telConfirm and takes its phone display, free flag, shop
				// name and complement from mParamDto.
				DialogUtil.showTelDialog(
					activity.supportFragmentManager,
					null,
					"telConfirm",
					activity.mParamDto.telDisp,
					activity.mParamDto.isFree,
					activity.mParamDto.shopNm,
					activity.mParamDto.shopComplement,
					null,
					2
				)
			}
		}
	}
}
