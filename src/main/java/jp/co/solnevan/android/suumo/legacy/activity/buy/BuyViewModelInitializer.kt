package jp.co.solnevan.android.suumo.legacy.activity.buy

import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.BuyBulkTopViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel

/**
 * 購入系Viewmodel初期化クラス
 *
 * @param activity 呼び出し元
 * @param type 0:BuyBulkTop 1:KrPhoto その他:KrTop
 */
class BuyViewModelInitializer(
    private val activity: BaseActivity,
    private val type: Int,
) : () -> Any {

    /**
     * The result is typed Any because type 1 returns Unit, not a view model. For that type the
     * call exists only to run onInquiryClicked(false).
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                ViewModelProvider(
                    activity as BuyBulkTopActivity,
                    activity.viewModelFactory!!
                )[BuyBulkTopViewModel::class.java]
            }
            1 -> {
                val viewModel = (activity as KrPhotoActivity).viewModel
                viewModel.onInquiryClicked(false)
                Unit
            }
            else -> {
                // Every type other than 0 and 1, negatives included, lands here and needs a
                // KrTopActivity.
                ViewModelProvider(
                    activity as KrTopActivity,
                    activity.viewModelFactory!!
                )[KrTopViewModel::class.java]
            }
        }
    }
}
