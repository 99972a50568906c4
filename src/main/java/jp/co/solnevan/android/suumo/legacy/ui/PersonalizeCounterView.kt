package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.databinding.PersonalizeCounterViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeCounterViewModel

/**
 * 賃貸保証、引越し、お部屋探しのマイクロアプリアイコン
 */
class PersonalizeCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    lateinit var viewModel: PersonalizeCounterViewModel

    lateinit var binding: PersonalizeCounterViewBinding

    /**
     * The cast runs at construction, so a context that isn't a FragmentActivity throws
     * ClassCastException.
     */
    val activity: FragmentActivity = context as FragmentActivity

    lateinit var gbParams: List<Param>

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Requires gbParams to be set first. The data is tagged with the activity class and holds
     * every entry of gbParams.
     */
    fun createBeaconData(): BeaconData {
        val data = BeaconData(activity.javaClass)
        data.params.addAll(gbParams)
        return data
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Assign viewModel before the view detaches, or this throws
        // UninitializedPropertyAccessException.
        activity.lifecycle.removeObserver(viewModel)
    }

    enum class CassetteType {
        /**
         * マンション賃貸なら
         */
        MS,
        /**
         * 注文建築
         */
        BUILD,
        /**
         * 引越し
         */
        MOVING,
        /**
         * 分譲物件
         */
        SALE
    }
}
