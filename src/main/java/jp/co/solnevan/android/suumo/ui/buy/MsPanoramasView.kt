/*
 * Renders a vertical list of panorama entries, inflating one item layout per Panorama and filling
 * in its labels, thumbnail and click handler. Text fields pass through DialogUtils.orDash before
 * formatting, while a blank location hides its label entirely. setItems only appends and never
 * removes existing children, so calling it twice shows both lists one after the other.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import d5.DialogUtils

import h6.BindingComponent

import i5.OnPropertyClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.AspectImageView

import n9.ToastHelper
import n9.UrlBuilder

import o9.ImageLoader

import p6.MsPanoramasItemBinding

class MsPanoramasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val defaultCode = 0
    }

    var onPanoramaClickListener: OnPanoramaClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<Panorama>) {
        items.forEachIndexed { index, panoramaData ->
            val itemBinding: MsPanoramasItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.ui_buy_mspanoramasview_item,
                this,
                false,
                BindingComponent()
            )
            // The first row hides its divider, so dividers appear only between rows and never
            // above the list.
            if (0 == index) {
                itemBinding.divider.visibility = View.GONE
            }
            itemBinding.typeText.text = DialogUtils.orDash(panoramaData.type)
            itemBinding.roomLayoutText.text = context.getString(
                R.string.label_ui_buy_mspanoramasview_room_layout,
                DialogUtils.orDash(panoramaData.roomLayout)
            )
            itemBinding.occupiedAreaText.text =
                context.getString(
                    R.string.label_ui_buy_mspanoramasview_occupied_area,
                    DialogUtils.orDash(panoramaData.occupiedArea)
                )
            // A null, empty or whitespace-only location hides the label instead of formatting an
            // empty value into the string.
            if (panoramaData.location.isNullOrBlank()) {
                itemBinding.locationText.visibility = View.GONE
            } else {
                itemBinding.locationText.text = context.getString(
                    R.string.label_ui_buy_mspanoramasview_location,
                    panoramaData.location
                )
            }
            ToastHelper.setNoteText(itemBinding.noteText, panoramaData.note)
            val imageView: AspectImageView = itemBinding.imageView
            // A null or empty URL is passed through unchanged; otherwise UrlBuilder appends
            // thumb=1. The ?: fallback is never reached, because TextUtils.isEmpty already catches
            // null.
            val panoramaThumbUrl =
                if (TextUtils.isEmpty(panoramaData.panoramaUrl)) panoramaData.panoramaUrl else UrlBuilder.appendParam(
                    panoramaData.panoramaUrl ?: "",
                    "thumb=1"
                )
            ImageLoader.load(
                imageView,
                panoramaThumbUrl,
                context.getColor(R.color.gl_gray2),
                true
            )
            // Each row's handler captures that row's own Panorama, so a tap reports the item that
            // was shown.
            itemBinding.setOnPanoramaClick(
                OnPropertyClickListener(
                    this@MsPanoramasView,
                    panoramaData,
                    9
                )
            )
            addView(itemBinding.root)
        }
    }

    /**
     * Every field is nullable and defaults to null, so callers can set only the fields they have.
     */
    data class Panorama(
        var type: String? = null,
        var roomLayout: String? = null,
        var occupiedArea: String? = null,
        var location: String? = null,
        var note: String? = null,
        var panoramaUrl: String? = null
    )

    interface OnPanoramaClickListener {
        fun onPanoramaClick(item: Panorama)
    }

}
