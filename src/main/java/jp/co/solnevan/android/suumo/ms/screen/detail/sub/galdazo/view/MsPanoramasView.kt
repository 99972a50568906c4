/*
 * Builds a vertical list of panorama rows from Panorama records. setItems inflates one row layout
 * per item through data binding and fills its text fields from the record. It then loads a
 * thumbnail image, attaches a ClickDispatcher carrying this view and the record, and appends the
 * row to this layout. Type, room layout and area are always set, while the location and note lines
 * are hidden when they have no text.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view

import android.content.Context
import app.click.ClickDispatcher
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPanoramasViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.ms.util.MsImageUtil

/**
 * パノラマUIクラス
 * 物件詳細　内装VRリスト
 */
class MsPanoramasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * コンストラクタ.
     */
    init {
        // Rows are stacked top to bottom, one per panorama, because each addView call appends
        // below the previous child.
        orientation = VERTICAL
    }

    /**
     * 表示データを設定する.
     *
     * @param items 表示するパノラマ一覧
     */
    fun setItems(items: List<Panorama>) {
        // One inflater is created per call and reused for every row.
        val inflater = LayoutInflater.from(context)
        // Each call appends rows after any existing children; nothing is cleared first.
        items.forEachIndexed { index: Int, panorama: Panorama ->
            val binding: MsPanoramasViewBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.ui_buy_mspanoramasview_item,
                this,
                false,
                SuumoBindingComponent()
            )
            // Only the first item of this call hides its top border, so borders appear only
            // between rows.
            if (index == 0) {
                binding.topBorderView.visibility = View.GONE
            }
            binding.typeTextView.text = panorama.type.orDash()
            binding.roomLayoutTextView.text =
                context.getString(R.string.label_ui_buy_mspanoramasview_room_layout, panorama.roomLayout.orDash())
            binding.occupiedAreaTextView.text =
                context.getString(
                    R.string.label_ui_buy_mspanoramasview_occupied_area,
                    panorama.occupiedArea.orDash()
                )

            // 所在階/所在地
            val location = panorama.location
            val locationTextView = binding.locationTextView
            // A null, empty or whitespace-only location hides the line entirely instead of showing
            // the formatted label.
            if (location.isNullOrBlank()) {
                locationTextView.visibility = View.GONE
            } else {
                locationTextView.text =
                    context.getString(R.string.label_ui_buy_mspanoramasview_location, panorama.location)
            }
            // 説明
            SuumoViewUtil.setTextOrHide(binding.noteTextView, panorama.note)

            // パノラマ画像
            val imageView = binding.imageView
            val imageUrl = panorama.panoramaUrl
            // A null or empty URL skips the query step and goes to the loader unchanged; a
            // non-empty URL is first passed through UrlUtil.appendQuery with thumb=1.
            val url = if (!TextUtils.isEmpty(imageUrl)) {
                UrlUtil.appendQuery(imageUrl, "thumb=1")
            } else {
                imageUrl
            }
            MsImageUtil.loadImage(
                imageView,
                url,
                context.getColor(R.color.gl_gray2),
                56
            )
            // Click handling is given to a ClickDispatcher built from this view and the record, so
            // each row carries its own Panorama.
            binding.setClickListener(ClickDispatcher(6, this, panorama))
            // The row was inflated with attachToRoot false, so it gets this layout's params
            // without being added; this call is what actually shows it.
            addView(binding.root)
        }
    }

    /**
     * 画像のタップイベントを通知するリスナ.
     */
    var onPanoramaClickListener: OnPanoramaClickListener? = null

    /**
     * パノラマのクリック通知リスナ.
     */
    interface OnPanoramaClickListener {
        /**
         * 画像がタップされた.
         *
         * @param photo Photo
         */
        fun onPanoramaClicked(photo: Panorama)
    }

    /**
     * パノラマのデータ.
     */
    data class Panorama(
        var type: String?,
        var roomLayout: String?,
        var occupiedArea: String?,
        var location: String?,
        var note: String?,
        var panoramaUrl: String?
    )
}
