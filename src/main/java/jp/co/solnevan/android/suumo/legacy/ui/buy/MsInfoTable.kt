/*
 * Vertical table of title/explanation rows, each followed by its own border view. A leading border
 * is inflated at construction but hidden, so an empty table shows nothing. The leading border
 * becomes visible once the first row is added.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsInfoTableBorderBinding
import jp.co.solnevan.android.suumo.databinding.MsInfoTableRowBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * タイトルと説明文の行を並べて表示するテーブル
 */
class MsInfoTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * アクションリスナー
     *
     */
    interface ActionListener

    private val inflater = LayoutInflater.from(context)

    private val bindingComponent =  SuumoBindingComponent()

    private val borderBinding: MsInfoTableBorderBinding

    var rowActionListener: ActionListener? = null
    init {
        orientation = VERTICAL

        // Attached immediately as the first child, so this border always sits above every row
        // added later.
        borderBinding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msinfotable_border, this, true, bindingComponent)
        borderBinding.root.visibility = View.GONE
    }

    /**
     * 行を追加する
     * @param title タイトル
     * @param explain 説明文
     */
    fun addRow(title: String?, explain: String?) {
        // Inflated without attaching so the row can be added explicitly before its trailing
        // border.
        val binding = DataBindingUtil.inflate<MsInfoTableRowBinding>(inflater, R.layout.ui_buy_msinfotable_row, this, false, bindingComponent)
        binding.titleText.text = title
        binding.explainText.text = explain

        addView(binding.root)
        addView(inflater.inflate(R.layout.ui_buy_msinfotable_border, this, false))
        // Repeating this on later rows has no further effect.
        borderBinding.root.visibility = View.VISIBLE
    }

    /**
     * 行のアクションリスナーを設定する
     * @param listener アクションリスナー
     */
    fun setOnTableRowActionListener(listener: ActionListener) {
        rowActionListener = listener
    }
}
