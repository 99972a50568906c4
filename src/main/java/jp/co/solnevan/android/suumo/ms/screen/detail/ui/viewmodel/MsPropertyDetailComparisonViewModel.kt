/*
 * Holds the comparison section's state: itemLiveData for the main entry, and secondaryItemLiveData
 * for the history and nearby lists as one pair. buildPriceText formats a price with an optional
 * sale period. As a lifecycle observer, onResume refreshes the inquiry balloon icon on the current
 * item and publishes it again.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView

@OpenForTesting
open class MsPropertyDetailComparisonViewModel(
    application: Application,
    val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver {

    class FactoryKey {
        /**
         * The null!! arguments throw NullPointerException when the constructor runs, so these
         * subclasses can be named as types but not built.
         */
        open class IMAGE protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class FEATURE protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class ROOMLAYOUT protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class MODELROOM protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
        open class PREMIUM protected constructor() : MsPropertyDetailComparisonViewModel(null!!, null!!)
    }


    val itemLiveData = MutableLiveData<MsPropertyDetailComparisonView.ItemVariable>()
    // The history list and the nearby list
    val secondaryItemLiveData = MutableLiveData<Pair<List<MsPropertyDetailComparisonView.ItemVariable>?, List<MsPropertyDetailComparisonView.ItemVariable>?>>()

    //固有のpriceTextの生成
    fun buildPriceText(price: String?, salePeriod: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // A null, empty or "未定" price becomes "価格未定". For example ("3000万円", "第1期") gives bold
        // monospace "3000万円" followed by " (第1期)" in the sale period style.
        val priceStr = if(price.isNullOrEmpty() || price== "未定")"価格未定" else price
        SuumoViewUtil.appendBoldMonospace(builder, priceStr)

        // A null or empty salePeriod adds nothing, leaving only the price.
        if(!salePeriod.isNullOrEmpty()){
            SuumoViewUtil.appendTextAppearance(getApplication(), builder, " ($salePeriod)", R.style.ui_mspropertydetail_comparison_saleperiod_textview)
        }

        return builder
    }

    override fun onResume(owner: LifecycleOwner) {
        // A null item value skips the refresh, so nothing is emitted before an item has been set.
        itemLiveData.value?.let {
            //バルーンアイコンの再取得
            it.inquiryBalloonId = balloonRepository.getInquiryBalloonIcon(true)
            // The item object is changed in place, so the value is assigned again to notify
            // observers. Like any LiveData setValue, this must run on the main thread.
            itemLiveData.value = it
        }
    }

}
