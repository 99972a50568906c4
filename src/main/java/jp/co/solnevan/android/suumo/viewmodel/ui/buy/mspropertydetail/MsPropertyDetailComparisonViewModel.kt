/*
 * Holds the comparison view's state in two LiveData fields and formats a price line with an
 * optional styled sale period. As a lifecycle observer, it refreshes the inquiry balloon id on the
 * currently held comparison item each time the owner resumes. Nothing in this class fills
 * comparisonLiveData, so onResume has an effect only after some caller has set a value.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import g0.StringUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import kotlin.Pair
import n9.ToastHelper
import o8.BalloonRepository
import p9.BaseViewModel

open class MsPropertyDetailComparisonViewModel(
    application: Application,
    val balloonRepository: BalloonRepository
) : BaseViewModel<Parcelable>(application),
    DefaultLifecycleObserver
{
    var comparisonLiveData = MutableLiveData<MsPropertyDetailComparisonView.ItemVariable>()

    var comparisonPairsLiveData = MutableLiveData<Pair<List<MsPropertyDetailComparisonView.ItemVariable>, List<MsPropertyDetailComparisonView.ItemVariable>>>()

    fun buildPriceText(messagePrice: String?, salePeriod: String?): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // A null or empty price, or the literal "未定", is shown as "価格未定"; any other price is
            // appended unchanged.
            ToastHelper.appendText(
                this,
                if (messagePrice == null || messagePrice.isEmpty() || messagePrice == "未定") {
                    "価格未定"
                } else {
                    messagePrice
                }
            )
            // A present sale period is appended as " (X)" in its own text style, so a period "X"
            // after price "P" gives "P (X)".
            if (!salePeriod.isNullOrEmpty()) {
                ToastHelper.appendStyledText(appContext, this, StringUtils.concat(" (", salePeriod, ")"), R.style.ui_mspropertydetail_comparison_saleperiod_textview)
            }
        }
    }

    final override fun onResume(owner: LifecycleOwner) {
        // When no item is held, nothing happens; otherwise the held item is mutated in place and
        // the same object is passed to j.
        comparisonLiveData.value?.also {
            it.inquiryBalloonId = balloonRepository.getInquiryBalloonId(true)
            comparisonLiveData.j(it)
        }
    }
}
