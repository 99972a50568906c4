/*
 * A FrameLayout holding the hosting activity and a binding component, plus a listener interface
 * for appeal taps.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * MS関連 物件詳細 アピールポイント用のview
 */
class MsPropertyDetailAppealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The cast throws ClassCastException at construction if the context is not a FragmentActivity,
     * for example when it is wrapped in a ContextThemeWrapper.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * コールバックリスナー
     */
    interface ActionListener {
        fun onAppealClick()
    }
}
