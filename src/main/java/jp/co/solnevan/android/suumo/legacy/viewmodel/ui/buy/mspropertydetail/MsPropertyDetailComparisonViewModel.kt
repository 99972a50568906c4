/*
 * Supplies data for a property-detail comparison view. itemLiveData holds the item being shown,
 * and buildPriceText formats its price line as a styled SpannableStringBuilder. On each resume,
 * the inquiry balloon id on the held item is refreshed from the balloon repository and the item is
 * posted again. FactoryKey nests five open subclasses of this view model that add no members of
 * their own.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class MsPropertyDetailComparisonViewModel(
    application: Application,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver {

    // ------------------------------------- Factory
    class FactoryKey {
        open class IMAGE protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class FEATURE protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class ROOMLAYOUT protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class MODELROOM protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class PREMIUM protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
    }
    // ------------------------------------- /Factory

    val itemLiveData = MutableLiveData<MsPropertyDetailComparisonView.ItemVariable>()
    val comparisonLiveData = MutableLiveData<Any?>()

    // ------------------------------------- Build UI Data
    fun buildPriceText(
        keyText: String?,
        valueText: String?
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val context: Context = getAppContext() // for settext SuumoViewUtil

        // Null, empty or exactly "未定" key text is replaced with "価格未定"; any other key text is used
        // unchanged.
        val kh = if (keyText.isNullOrEmpty() || keyText == "未定") "価格未定" else keyText
        SuumoViewUtil.appendText(
            builder = builder,
            valueText = kh
        )

        // The value is added only when non-empty, as a space and the value in parentheses with its
        // own text appearance; e.g. key null and value "A" give "価格未定 (A)".
        if (!valueText.isNullOrEmpty()) {
            SuumoViewUtil.appendTextAppearance(
                context = context,
                builder = builder,
                value = "${" "}(${valueText})",
                resId = R.style.ui_mspropertydetail_comparison_saleperiod_textview
            )
        }

        return builder
    }
    // ------------------------------------- /Build UI Data

    // ------------------------------------- Load
    final override fun onResume(owner: LifecycleOwner) {
        // Does nothing until an item has been set. Otherwise the same item object gets the new
        // balloon id and is re-posted, so observers redraw with it; true is always passed here.
        itemLiveData.value?.apply {
            balloonId = balloonRepository.getInquiryBalloon(true)
            itemLiveData.postValue(this)
        }
    }
    // ------------------------------------- /Load
}
