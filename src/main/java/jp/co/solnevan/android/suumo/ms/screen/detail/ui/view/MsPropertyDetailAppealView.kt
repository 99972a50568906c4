/*
 * Holds a data binding component, a new SuumoBindingComponent by default, and keeps the context as
 * a FragmentActivity; nothing is inflated or drawn here.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * MS詳細画面におけるアピール領域の描画を行うView<br>
 *
 * @param context コンテキスト
 * @param attrs 属性
 */
class MsPropertyDetailAppealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * データバインディングコンポーネント
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * The cast runs at construction, so creating this view with a context that is not a
     * FragmentActivity throws ClassCastException.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    interface ActionListener {
    }
}
