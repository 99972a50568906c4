/*
 * Wraps a target object and an index as a no-argument function, so a caller can hold a body now
 * and run it later through invoke. Each call casts target to the type its branch needs and returns
 * that branch's value: a ViewModel, a float width, a view taken from a binding, or Unit from
 * finish() or a map launch. Nothing is cached, so every invoke repeats its branch's work.
 * ViewModelProvider still hands back the same ViewModel for the same activity.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaViewModel
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputViewModel
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap.MsPropertyMapActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel
import calvizo.core.util.DisplayUtil

/**
 * Runs one of several deferred bodies, chosen by index. The target must have the type that branch
 * casts to, or invoke throws ClassCastException. Any index above 15 falls to the else branch and
 * expects MsPropertyDetailSubFooterView.
 * Indices 2-6 and 10 were copies of kotlin.time / kotlinx.serialization / okio internals (the
 * libraries hold the originals, nothing here creates them) and are left out.
 */
class DeferredAction(val target: Any?, val index: Int) : Function0<Any?> {

    /**
     * The when is an expression, so the last value of the chosen branch becomes the return value
     * of invoke.
     */
    override fun invoke(): Any? = when (index) {
        0 -> {
            (target as RentPersonalizeTopActivity).finish()
        }
        1 -> {
            val activity = target as RentTopActivity
            // The ViewModel is built through the activity's own factory and kept in the activity's
            // store, so it survives configuration changes and later calls get the same instance.
            ViewModelProvider(activity, activity.viewModelFactory)[RentTopViewModel::class.java]
        }
        7 -> {
            val activity = target as SolnoLiaActivity
            // The ViewModel is registered as an observer of the activity lifecycle before it is
            // returned, so it has to implement LifecycleObserver.
            ViewModelProvider(activity, activity.viewModelFactory)[SolnoLiaViewModel::class.java].also { activity.lifecycle.addObserver(it) }
        }
        8 -> {
            val activity = target as EditRemoteConfigInputActivity
            // This is the same pattern as index 7, and the observer is added again on each invoke.
            // LifecycleRegistry ignores an observer it already holds.
            ViewModelProvider(activity, activity.viewModelFactory)[EditRemoteConfigInputViewModel::class.java].also { activity.lifecycle.addObserver(it) }
        }
        9 -> {
            (target as RentInquiryCardsActivity).run {
                // 1.2 times the screen width, for example 1000 becomes 1200.
                DisplayUtil.getScreenWidth(this) * (1.2f)
            }
        }
        11 -> {
            (target as VerticalPhotoActivity).finish()
        }
        12 -> {
            val activity = target as MsPropertyMapActivity
            // Both coordinate strings are read through a safe call, so a null detailResponse
            // passes two nulls to parseLatLng.
            val s = activity.detailResponse.let { detailResponse -> GeoUtil.parseLatLng(detailResponse?.jgdIdo, detailResponse?.jgdKeido) }
            // Both inverse conversions take longitude first and latitude second, the reverse of
            // LatLng's own order. Keep that argument order when editing.
            val latlng = LatLng(GeoUtil.inverseConvertLatitude(s.longitude, s.latitude), GeoUtil.inverseConvertLongitude(s.longitude, s.latitude))
            // startActivity throws ActivityNotFoundException when no installed app handles the map
            // intent, and the catch keeps that exception from leaving invoke.
            try {
                activity.startActivity(IntentUtil.createMapIntent(latlng.latitude.toString(), latlng.longitude.toString(), activity.detailResponse?.projectNm, true))
            } catch (e: ActivityNotFoundException) {
                AlertDialogFragmentX.Manager("alertBack", "", activity.getString(R.string.label_common_app_not_found_dialog_body))
            }
            // The explicit Unit fixes the branch result whichever path the try took.
            Unit
        }
        13 -> {
            val activity = target as RentPropertyMapActivity
            // When paramDto is null, nothing is launched and the branch still returns Unit.
            activity.paramDto?.let { dto ->
                val latlng = GeoUtil.parseAndConvertLatLng(dto.latitude, dto.longitude)
                activity.startActivity(Intent().apply {
                    setAction(Intent.ACTION_VIEW)
                    setData(Uri.parse("https://maps.google.com/maps?myl=saddr&dirflg=d&daddr=${Uri.encode(dto.propertyName)}@${latlng.latitude},${latlng.longitude}"))
                })
            }
            Unit
        }
        // Indices 14, 15 and the else branch change nothing; each only fetches a child view from
        // the target's binding.
        14 -> {
            (target as MsPhotoGridView).binding.itemsGridLayout
        }
        // Index 15 needs MsPropertyDetailSubActionView. Every index without its own branch,
        // negatives included, goes to else and needs MsPropertyDetailSubFooterView.
        15 -> {
            (target as MsPropertyDetailSubActionView).binding.buttonsView
        }
        else -> {
            (target as MsPropertyDetailSubFooterView).binding.buttonsView
        }
    }

}
