/*
 * Builds a vertical stack of magazine-style columns from a detail response. buildItems filters the
 * response's cassette entries and turns each kept one into a ColumnItem, choosing its Pattern from
 * the patternByCode table and copying title, bodies and up to five photos. setItems then inflates
 * each item's pattern layout, fills only the views that layout contains, and appends the column to
 * this view. Photo taps are sent to the listener set through setOnPhotoClickListener. That
 * listener is read when the tap happens, so it may be set before or after setItems.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ha.ImageUrlBuilder

import java.util.LinkedList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto

import n9.ImageLoader
import n9.setTextIfPresent

import o9.load

class MsColumnsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Vertical so columns appear top to bottom in the order of the list passed to setItems.
     */
    init {
        orientation = VERTICAL
    }

    /** カラムアイテム */
    class ColumnItem {
        /** カラムパターン */
        var pattern: Pattern? = null
        /** 見出し */
        var title: String? = null
        /** 本文1 */
        var body1: String? = null
        /** 本文2 */
        var body2: String? = null
        /** 画像1 */
        var photo1: Photo? = null
        /** 画像2 */
        var photo2: Photo? = null
        /** 画像3 */
        var photo3: Photo? = null
        /** 画像4 */
        var photo4: Photo? = null
        /** 画像5 */
        var photo5: Photo? = null
    }

    /** 画像データ */
    data class Photo(
            val imageUrl: String,
            val caption: String?,
    )

    /**
     * カラムのレイアウトパターン
     */
    enum class Pattern(val layoutId: Int) {

        /**
         * Each constant names the layout inflated for it; setItems fills only the head, body and
         * photo ids present in that layout, so the pattern decides which ColumnItem fields are
         * shown.
         */
        C1_1(R.layout.ui_buy_mscolumnsview_column_1_1),
        C1_2(R.layout.ui_buy_mscolumnsview_column_1_2),
        C2_1(R.layout.ui_buy_mscolumnsview_column_2_1),
        C2_2(R.layout.ui_buy_mscolumnsview_column_2_2),
        C3_1(R.layout.ui_buy_mscolumnsview_column_3_1),
        C3_2(R.layout.ui_buy_mscolumnsview_column_3_2),
        C5_1(R.layout.ui_buy_mscolumnsview_column_5_1),
        C5_2(R.layout.ui_buy_mscolumnsview_column_5_2),
        C6_1(R.layout.ui_buy_mscolumnsview_column_6_1),
        C6_2(R.layout.ui_buy_mscolumnsview_column_6_2),
        C9(R.layout.ui_buy_mscolumnsview_column_9),
        C11(R.layout.ui_buy_mscolumnsview_column_11),
        C12_1(R.layout.ui_buy_mscolumnsview_column_12_1),
        C12_2(R.layout.ui_buy_mscolumnsview_column_12_2),
    }

    /**
     * アイテムをセットする。
     */
    fun setItems(items: List<ColumnItem>) {
        val inflater = LayoutInflater.from(context)
        for ((index, item) in items.withIndex()) {
            // An item without a pattern adds nothing, but its index is still counted: if item 0 is
            // skipped, the first column actually added still loses its top padding.
            val layoutId = item.pattern?.layoutId ?: continue
            // Inflated against this parent without attaching, so layout params fit this
            // LinearLayout while the view is filled before addView at the end of the loop.
            val column = inflater.inflate(layoutId, this, false)
            if (index != 0) {
                // 2つ目以降のカラムはTopPaddingを無くす
                column.setPadding(column.paddingLeft, 0, column.paddingRight, column.paddingBottom)
            }

            // 見出し（タイトル）
            column.findViewById<TextView>(R.id.id_ui_buy_mscolumnsview_head)?.let { textView->
                when  {
                    // A null or blank title removes the head view so it leaves no empty gap.
                    item.title.isNullOrBlank() -> {
                        textView.visibility = View.GONE
                    }
                    else -> {
                        textView.text = item.title
                    }
                }
            }
            // 本文
            mapOf(
                // 本文1
                R.id.id_ui_buy_mscolumnsview_body1 to item.body1,
                // 本文2
                R.id.id_ui_buy_mscolumnsview_body2 to item.body2,
            ).forEach { bodies ->
                column.findViewById<TextView>(bodies.key)?.let { textView ->
                    textView.setTextIfPresent(bodies.value)
                }
            }
            // 画像
            mapOf(
                R.id.id_ui_buy_mscolumnsview_photo1 to item.photo1,
                R.id.id_ui_buy_mscolumnsview_photo2 to item.photo2,
                R.id.id_ui_buy_mscolumnsview_photo3 to item.photo3,
                R.id.id_ui_buy_mscolumnsview_photo4 to item.photo4,
                R.id.id_ui_buy_mscolumnsview_photo5 to item.photo5,
            ).forEach { photos ->
                column.findViewById<FrameLayout>(photos.key)?.let { photoContainer ->
                    photoContainer.findViewById<FrameLayout>(R.id.photo_layout)?.let { photoLayout ->
                        when (val photo = photos.value) {
                            // Only the inner photo_layout is hidden; the outer container keeps its
                            // own visibility.
                            null -> {
                                photoLayout.visibility = View.GONE
                            }
                            else -> {
                                // The click reads photoClickListener at tap time, so a listener
                                // set after setItems still receives clicks.
                                photoLayout.setOnClickListener { photoClickListener?.onPhotoClick(photo) }
                                photoContainer.findViewById<ImageView>(R.id.photo).load(imageUrl = photo.imageUrl)
                            }
                        }
                    }
                }
            }
            // グリッドの画像1～4: 画像のあるものを前から詰めて表示する
            if(column.findViewById<View>(R.id.id_ui_buy_mscolumnsview_grid_photo1) != null) {
                // Queue of photos 1–4 in order with nulls dropped, so grid slots pull the next
                // real photo and gaps are packed forward; e.g. photo1 null, photo2 A, photo3 null,
                // photo4 B gives slot1 A, slot2 B, slots 3–4 empty.
                val nonNullPhotoList = LinkedList<Photo>()
                listOf(item.photo1, item.photo2, item.photo3, item.photo4).filterNotNull().forEach { photo ->
                    nonNullPhotoList.offer(photo)
                }
                // mapOf keeps insertion order, so the slots poll the queue from slot 1 to slot 4.
                mapOf(
                        R.id.id_ui_buy_mscolumnsview_grid_photo1 to item.photo1,
                        R.id.id_ui_buy_mscolumnsview_grid_photo2 to item.photo2,
                        R.id.id_ui_buy_mscolumnsview_grid_photo3 to item.photo3,
                        R.id.id_ui_buy_mscolumnsview_grid_photo4 to item.photo4,
                ).forEach { photos ->
                    column.findViewById<FrameLayout>(photos.key)?.let { photoContainer ->
                        photoContainer.findViewById<FrameLayout>(R.id.photo_layout)?.let { photoLayout ->
                            when (val photo = nonNullPhotoList.poll()) {
                                // Only the ImageView's visibility changes here and no click
                                // listener is set. Empty slots 1–2 stay INVISIBLE to keep their
                                // space in the grid; empty slots 3–4 become GONE.
                                null -> {
                                    // 左側の2つはINVISIBLE、それ以外はGONEにする
                                    photoContainer.findViewById<ImageView>(R.id.photo).visibility =
                                            when (photos.key) {
                                                R.id.id_ui_buy_mscolumnsview_grid_photo1,
                                                R.id.id_ui_buy_mscolumnsview_grid_photo2,
                                                    -> View.INVISIBLE
                                                else
                                                    -> View.GONE
                                            }
                                }
                                else -> {
                                    photoLayout.setOnClickListener { photoClickListener?.onPhotoClick(photo) }
                                    // Grid images are loaded from a resize URL built with the
                                    // common_buy_ms_resize_320 integer resource, unlike the plain
                                    // photo slots above, which load the URL unchanged.
                                    ImageLoader().loadImage(
                                            photoContainer.findViewById<ImageView>(R.id.photo),
                                            ImageUrlBuilder.buildResizeUrl(
                                                    this.context,
                                                    photo.imageUrl,
                                                    this.context.resources.getInteger(R.integer.common_buy_ms_resize_320),
                                                    0
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // 子Viewが全て非表示ならグループを非表示にする
            column.findViewById<ViewGroup>(R.id.id_ui_buy_mscolumnsview_group)?.let { photoGroup ->
                for (i in 0 until photoGroup.childCount) {
                    // Scans children in order and stops at the first VISIBLE one; the group is set
                    // GONE only on reaching the last child with none visible. A group with no
                    // children stays as it is.
                    if (photoGroup.getChildAt(i).visibility != View.VISIBLE) {
                        if (i == photoGroup.childCount - 1) {
                            // 画像が無い場合は非表示
                            photoGroup.visibility = View.GONE
                        }
                    } else {
                        break
                    }
                }
            }
            // setItems never removes earlier children, so each call appends its columns after any
            // already shown.
            addView(column)
        }
    }

    open interface PhotoClickListener {

        fun onPhotoClick(photo: Photo)

    }

    /**
     * Null means photo taps are ignored.
     */
    private var photoClickListener: PhotoClickListener? = null
    fun setOnPhotoClickListener(listener: PhotoClickListener?) {
        photoClickListener = listener
    }

    companion object {

        /**
         * CST_LAYOUT_CD + " " + CST_GAZO_LAYOUT_CDとパターンとの対応表
         */
        val patternByCode = mapOf(
            // 0カラム
            "000 01" to Pattern.C1_1,
            "000 02" to Pattern.C2_1,
            "000 03" to Pattern.C3_1,
            "000 04" to Pattern.C12_1,
            "000 05" to Pattern.C5_1,
            "000 06" to Pattern.C6_1,
            // 1カラム
            "001 00" to Pattern.C1_1, // 画像なし
            "001 01" to Pattern.C1_1, // 画像あり(大横長)
            "001 02" to Pattern.C2_1,
            "001 03" to Pattern.C3_1,
            "001 04" to Pattern.C12_1,
            "001 05" to Pattern.C5_1,
            "001 06" to Pattern.C6_1,
            // 2カラム
            "002 00" to Pattern.C1_2, // 画像なし
            "002 01" to Pattern.C1_2, // 画像あり(大横長)
            "002 02" to Pattern.C2_2,
            "002 03" to Pattern.C3_2,
            "002 04" to Pattern.C12_2,
            "002 05" to Pattern.C5_2,
            "002 06" to Pattern.C6_2,
            // 画像一覧
            "021 21" to Pattern.C9,
            // マッピング一覧
            "022 22" to Pattern.C11,
        )

        /**
         * カラムアイテムリストを生成します。
         */
        fun buildItems(dto: MsDetailResponseDto?, categoryCd: String): List<ColumnItem> {
            // A null response or an empty cassette list yields a new empty list.
            if (dto == null || dto.cassetteJohoList.isNullOrEmpty()) return ArrayList()

            val items: MutableList<ColumnItem> = ArrayList()
            // The tab code is a non-blank constant, so only entries whose tabCd equals "11" pass
            // the check below; a blank categoryCd, by contrast, accepts every category.
            val tabCd = "11"
            for (column in dto.cassetteJohoList!!) {
                // カテゴリ大が一致するかチェック
                if (categoryCd.isNotBlank() && categoryCd != column.categoryLCd) {
                    continue
                }
                // タブ種別コードが一致するかチェック
                if (tabCd.isNotBlank() && tabCd != column.tabCd) {
                    continue
                }
                // キャッチと画像リストがどちらも無い場合はスキップ
                if (column.cassetteCatchList.isNullOrEmpty() && column.sozaiList.isNullOrEmpty()) {
                    // An entry with neither a catch nor an image list is dropped before any
                    // pattern lookup.
                    continue
                }

                // パターンを決める
                val layout = column.cstLayoutCd
                val gazoLayout = column.cstGazoLayoutCd
                val item = ColumnItem()
                // The key is layout code, a space, then image layout code; e.g. "002 03" gives
                // C3_2. Unlisted pairs, or null codes, which the template writes as "null", give
                // no pattern and the entry is skipped.
                item.pattern = patternByCode["$layout $gazoLayout"]
                if (item.pattern == null) {
                    continue
                }

                // 見出しを設定
                if (!column.cassetteCatchList.isNullOrEmpty()) {
                    // Only the first catch becomes the title; any later ones are ignored.
                    item.title = column.cassetteCatchList!![0]
                }

                // 本文を設定
                column.cassetteHonbunList.takeIf { it.isNotEmpty() }?.forEachIndexed { index, text ->
                    when (index) {
                        0 -> {
                            item.body1 = text
                            // CST_LAYOUT_CDが000の場合、該当パターンでは本文1をnullとしてレイアウトを作る
                            if ("000" == layout &&
                                    (item.pattern == Pattern.C1_1 || item.pattern == Pattern.C2_1 || item.pattern == Pattern.C3_1 || item.pattern == Pattern.C5_1 || item.pattern == Pattern.C6_1 || item.pattern == Pattern.C12_1)) {
                                // Every pattern reached from layout "000" is in this list, so for
                                // layout 000 body1 always ends up null while body2 is still kept.
                                item.body1 = null
                            }
                        }
                        1 -> item.body2 = text
                    }
                }

                // 画像を設定
                column.sozaiList.takeIf { it.isNotEmpty() }?.forEachIndexed { index, sozai ->
                    val imageUrl = sozai.gazoUrl
                    // A blank URL leaves its slot null without shifting later images; e.g. a blank
                    // first URL and a valid second one give photo1 null and photo2 set.
                    if (imageUrl.isNullOrBlank()) {
                        return@forEachIndexed
                    }
                    val photo = Photo(imageUrl, sozai.gazoCaption)
                    when (index) {
                        0 -> {
                            item.photo1 = photo
                            // CST_GAZO_LAYOUT_CDが00の場合、該当パターンでは画像1をnullとしてレイアウトを作る
                            if ("00" == gazoLayout &&
                                    (item.pattern == Pattern.C1_1 || item.pattern == Pattern.C1_2)) {
                                // Image layout "00" maps only to C1_1 or C1_2, so photo1 is always
                                // cleared in that case while photos 2–5 are still filled.
                                item.photo1 = null
                            }
                        }
                        1 -> item.photo2 = photo
                        2 -> item.photo3 = photo
                        3 -> item.photo4 = photo
                        // Images past the fifth are ignored.
                        4 -> item.photo5 = photo
                    }
                }

                // Kept entries retain their order in the response's cassette list.
                items.add(item)
            }
            return items
        }

    }

}
