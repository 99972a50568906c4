/*
 * Builds a two-column table of heading and body rows inside an inflated container, with every
 * heading cell sized to one width. That width comes from the suumo_ms_headerWidth attribute, or
 * 64dp if it is unset. Callers add rows one at a time with addRow, addCustomRow or
 * addTextAndLinkRow, each appending to the end of the table in call order. Tapping a link row
 * passes that row's tag to actionListener, which is read at tap time.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableBinding
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableCustomRowBinding
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableRowBinding
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableTextAndLinkRowBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

import calvizo.core.util.DisplayUtil

/**
 * テーブルのカスタム view クラス。
 *
 * ui_buy_dg_msinfotable
 * ui_buy_dg_msinfotable_custom_row
 * ui_buy_dg_msinfotable_row
 * ui_buy_dg_msinfotable_text_and_link_row
 *
 * @property actionListener リンクがタップされたときのリスナー
 */
class DgMsInfoTable : LinearLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface ActionListener {
        /**
         * リンクがタップされた時に実行される処理を記述します。
         * @param action 行の追加時に渡された引数
         */
        fun onRowAction(action: String)
    }

    /**
     * Declared before binding because property initializers run in declaration order and binding's
     * inflate call uses it.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Wrapped in lazy because binding is declared further down and is still unset when this
     * initializer runs.
     */
    private val tableLazy = lazy { binding.table }

    private val table: LinearLayout
        get() {
            return tableLazy.value
        }

    // 共通のBindingAdapterを適用
    private val bindingComponent = SuumoBindingComponent()

    var actionListener: ActionListener? = null

    /**
     * Attaches the container layout to this view; every row goes into its table child rather than
     * directly into this.
     */
    private val binding = DataBindingUtil.inflate<DgMsInfoTableBinding>(
        inflater,
        R.layout.ui_buy_dg_msinfotable,
        this,
        true,
        bindingComponent
    )

    /**
     * 見出しセルの幅設定
     */
    private val headerWidth: Int


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        // With null attrs or no headerWidth value, falls back to 64dp converted to pixels for this
        // display.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MsInfoTable)
        headerWidth = array.getDimensionPixelSize(
            R.styleable.MsInfoTable_suumo_ms_headerWidth,
            DisplayUtil.dpToPx(64, context)
        )
        // Frees the TypedArray, so it must come after the last read from it.
        array.recycle()
    }


    /**
     * カスタムテーブル行を追加します。
     *
     * @param bodyView    セルの中身のビュー
     * @param head        見出し文字列
     */
    fun addCustomRow(bodyView: View, head: String) {
        // Inflated against this only to get layout params, not attached; the row is added to table
        // below.
        val customRowBinding = DataBindingUtil.inflate<DgMsInfoTableCustomRowBinding>(
            inflater,
            R.layout.ui_buy_dg_msinfotable_custom_row,
            this,
            false,
            bindingComponent
        )

        customRowBinding.headText.text = head

        // Fixing the heading width to headerWidth lines up the body cells of all rows at the same
        // offset.
        val layoutParams = customRowBinding.headText.layoutParams
        layoutParams.width = headerWidth
        customRowBinding.headText.layoutParams = layoutParams

        // A View can have only one parent, so bodyView must not already be attached elsewhere.
        customRowBinding.bodyLayout.addView(bodyView)
        table.addView(customRowBinding.root)
    }

    /**
     * テーブル行を追加します。
     * @param head        見出し文字列
     * @param body        本体文字列
     */
    fun addRow(head: String?, body: String?) {
        // A null head or body is assigned as is and shows as empty text.
        val rowBinding = DataBindingUtil.inflate<DgMsInfoTableRowBinding>(
            inflater,
            R.layout.ui_buy_dg_msinfotable_row,
            this,
            false,
            bindingComponent
        )

        rowBinding.headText.text = head

        val layoutParams = rowBinding.headText.layoutParams
        layoutParams.width = headerWidth
        rowBinding.headText.layoutParams = layoutParams

        rowBinding.bodyText.text = body
        table.addView(rowBinding.root)
    }

    /**
     * テキスト + リンク部分を含むテーブル行を追加します。
     *
     * @param head        見出し文字列
     * @param body        本体文字列
     * @param linkLabel   リンクに表示するテキスト. リンクにしない場合にはnullをセットする
     * @param tag         リンクをたたいたときの動作記述用引数。 [ActionListener.onRowAction] の引数に渡される
     */
    fun addTextAndLinkRow(head: String, body: String, linkLabel: String?, tag: String) {
        val rowBinding = DataBindingUtil.inflate<DgMsInfoTableTextAndLinkRowBinding>(
            inflater,
            R.layout.ui_buy_dg_msinfotable_text_and_link_row,
            this,
            false,
            bindingComponent
        )

        rowBinding.headText.text = head

        val layoutParams = rowBinding.headText.layoutParams
        layoutParams.width = headerWidth
        rowBinding.headText.layoutParams = layoutParams

        rowBinding.bodyText.text = body

        // The link is shown and wired only for a non-blank label; with a null or blank label the
        // link view keeps its layout visibility and gets no click handler.
        if (!linkLabel.isNullOrBlank()) {
            rowBinding.linkText.visibility = View.VISIBLE
            rowBinding.linkText.text = linkLabel

            // tag is captured per row, so each link reports its own value, e.g. a row added with
            // tag "map" calls onRowAction("map").
            rowBinding.linkText.setOnClickListener { actionListener?.onRowAction(tag) }
        }

        table.addView(rowBinding.root)
    }

    /**
     * 各行で実行されるタップ時の処理を指定します。
     *
     * @param listener 実行する処理をもつ ActionListener
     */
    fun setOnTableRowActionListener(listener: ActionListener) {
        // Replaces any earlier listener, and the change also reaches links on rows already added.
        this.actionListener = listener
    }
}
