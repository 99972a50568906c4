/*
 * Shows one column entry as an image, subtitle and title, and reports clicks on the image or the
 * title to a ColumnClickListener. setItem fills the views, and setOnColumnClickListener supplies
 * the listener and the layoutId passed back on each click; these two calls can happen in either
 * order.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import component.BindingComponent

import jp.co.solnevan.android.suumo.R

import viewutil.ImageLoader
import viewutil.ToastHelper

import databinding.UiBuyMscolumnviewBinding

/**
 * コラム表示用のビュー。
 */
class MsColumnView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?       = null
) : FrameLayout(context, attrs) {

    companion object {

        private val DEFAULT_ID  =  0
    }

    // UI
    var dataBindingComponent: DataBindingComponent    = BindingComponent()
    /**
     * dataBindingComponent is declared first so that it is already initialized when this inflation
     * runs at construction. Assigning a new component later does not change this binding.
     */
    val binding                 = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.ui_buy_mscolumnview, this, true, dataBindingComponent) as UiBuyMscolumnviewBinding

    // データ
    // Bean構造
    class ColumnItem {
        var imageUrl: String?       = null
        var subtitle: String?       = null
        var title: String?          = null
    }

    // Listener
    private var columnClickListener: ColumnClickListener?   = null
    private var layoutId: Int?          = null

    // 表示内容を設定
    fun setItem(item: ColumnItem) {

        // UI
        ImageLoader().load(binding.imageView, item.imageUrl)
        // The lambda reads columnClickListener and layoutId when the click happens, not when
        // setItem runs. A listener set after setItem still receives clicks, and a null listener
        // makes the click do nothing.
        binding.setOnImageClick { columnClickListener?.onColumnClick(this, layoutId) }
        ToastHelper.setText(binding.subtitleView, item.subtitle)
        binding.titleView.setText(item.title)
        // Listener
        binding.titleView.setOnClickListener { columnClickListener?.onColumnClick(this, layoutId) }
        // The ColumnItem is stored on the title view under the R.id.msColumnView key, so code
        // holding only the view can read the item back.
        binding.titleView.setTag(R.id.msColumnView, item)

    }

    // リスナ指定用
    fun setOnColumnClickListener(listener: ColumnClickListener?, layoutId: Int) {
        columnClickListener = listener
        this.layoutId    = layoutId
    }

    // コラムクリックリスナ
    interface ColumnClickListener {
        fun onColumnClick(view: MsColumnView?, layoutId: Int?)
    }
}
