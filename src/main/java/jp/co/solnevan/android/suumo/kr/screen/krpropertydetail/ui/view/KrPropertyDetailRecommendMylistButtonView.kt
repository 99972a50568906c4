/*
 * A constraint layout that inflates its own button layout and forwards taps on the add-to-mylist
 * button to a listener given through setUp; no click handler is attached until setUp is called.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

internal class KrPropertyDetailRecommendMylistButtonView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    init {
        // Inflating with this view as the root attaches the layout's views to it, so setUp can
        // find the button by its id.
        LayoutInflater.from(context)
            .inflate(
                R.layout.ui_buy_krpropertydetail_krpropertydetailrecommendmylistbuttonview,
                this
            )
    }

    /**
     * View初期化
     *
     * @param listener ボタン処理イベントListener
     */
    fun setUp(listener: ActionListener) {
        // マイリスト追加のボタン設定
        findViewById<View>(R.id.ui_buy_krpropertydetail_krpropertydetailrecommendmylistbuttonview_button)
            .setOnClickListener {
                listener.onMylistClicked()
            }
    }

    interface ActionListener {
        fun onMylistClicked()
    }

}
