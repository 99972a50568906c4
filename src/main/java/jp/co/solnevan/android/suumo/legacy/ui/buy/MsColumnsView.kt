/*
 * Builds a vertical stack of column blocks. createColumns turns the cassette entries of an
 * MsDetailResponseDto into Column values: it picks a Pattern from the pair of layout codes and
 * copies a heading, up to two body texts and up to five photos. setItems then inflates one layout
 * per Column and fills its views. Photo taps go through ColumnPhotoClickListener to the shared
 * onPhotoClickListener, which is read at click time, so it can be set before or after setItems.
 * setItems only appends, so calling it twice adds the columns again below the first set.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.util.LinkedList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImageUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

class MsColumnsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Read on every tap rather than captured, so replacing it also affects photos already shown;
     * while null, taps do nothing.
     */
    var onPhotoClickListener: OnPhotoClickListener? = null

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Columns with a null pattern are skipped, but they still count in index. The top-padding rule
     * therefore follows the position in items, not the number of children already added: if
     * items[0] is skipped, the first child added keeps its top padding.
     */
    fun setItems(items: List<Column>) {
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { index, column ->

            // パターンにあったレイアウトのインフレート
            // パターン指定がない場合、表示しない
            val pattern = column.pattern ?: return@forEachIndexed
            // Inflated with this as parent, for layout params, but not attached; addView at the
            // end attaches it once all its views are filled.
            val child = inflater.inflate(pattern.resId, this, false).apply {
                // 2つ目以降は上パディングを 0 にする
                if (0 != index) {
                    // Keeps the layout's bottom padding, and uses the left padding value for both
                    // the left and right sides.
                    setPadding(paddingLeft, 0, paddingLeft, paddingBottom)
                }
            }

            // 見出し
            child.findViewById<TextView>(R.id.id_ui_buy_mscolumnsview_head)?.apply {
                // A blank heading hides the heading view with GONE, so it takes no space.
                if (column.headText.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    text = column.headText
                }
            }

            // 本文
            mapOf(
                    R.id.id_ui_buy_mscolumnsview_body1 to column.body1,
                    R.id.id_ui_buy_mscolumnsview_body2 to column.body2
            ).forEach { (id, text) ->
                child.findViewById<TextView>(id)?.apply {
                    // A body view missing from the pattern's layout is skipped; otherwise the
                    // text, null included, is handed to SuumoViewUtil.setBodyText.
                    SuumoViewUtil.setBodyText(this, text)
                }
            }

            // 画像
            mapOf(
                    R.id.id_ui_buy_mscolumnsview_photo1 to column.photo1,
                    R.id.id_ui_buy_mscolumnsview_photo2 to column.photo2,
                    R.id.id_ui_buy_mscolumnsview_photo3 to column.photo3,
                    R.id.id_ui_buy_mscolumnsview_photo4 to column.photo4,
                    R.id.id_ui_buy_mscolumnsview_photo5 to column.photo5
            ).forEach { (id, photo) ->
                child.findViewById<FrameLayout>(id)?.let {
                    // Each photo slot holds a photo_layout frame and a photo image. A null Photo
                    // hides the frame; otherwise the frame gets a click listener and the image is
                    // loaded from imageUrl as given.
                    it.findViewById<FrameLayout>(R.id.photo_layout)?.let { photoLayout ->
                        if (null == photo) {
                            photoLayout.visibility = View.GONE
                            return@let
                        }
                        photoLayout.setOnClickListener(ColumnPhotoClickListener(photo))
                        MsImageUtil.loadImage(it.findViewById(R.id.photo), photo.imageUrl)
                    }
                }
            }

            // 画像グリッド(1項目)
            if (null != child.findViewById<View>(R.id.id_ui_buy_mscolumnsview_grid_photo1)) {
                // photo2 以降に値が設定されることも考慮し、
                // null チェックを行って、 Queue に出し入れした上で表示を行う
                val photos = LinkedList<Photo>()
                // The queue holds the non-null photos among photo1 to photo4, in order, so gaps
                // close up. With only photo2 and photo4 set, grid slots 1 and 2 show them and
                // slots 3 and 4 stay empty. photo5 never reaches the grid.
                listOf(column.photo1, column.photo2, column.photo3, column.photo4)
                        .filterNotNull()
                        .forEach {
                            photos.offer(it)
                        }

                mapOf(
                        R.id.id_ui_buy_mscolumnsview_grid_photo1 to column.photo1,
                        R.id.id_ui_buy_mscolumnsview_grid_photo2 to column.photo2,
                        R.id.id_ui_buy_mscolumnsview_grid_photo3 to column.photo3,
                        R.id.id_ui_buy_mscolumnsview_grid_photo4 to column.photo4
                ).forEach { (id, photo) ->
                    child.findViewById<FrameLayout>(id)?.let {
                        it.findViewById<FrameLayout>(R.id.photo_layout)?.let { photoLayout ->
                            val photo = photos.poll()
                            val photoView = it.findViewById<ImageView>(R.id.photo)
                            if (null == photo) {
                                // photo1, 2 が  GONE にされて View そのものが詰められる事が
                                // 起こらないように見えるよう INVISIBLE にしておく
                                when (id) {
                                    // Only the ImageView's visibility changes here; photo_layout
                                    // stays as it was and gets no click listener.
                                    R.id.id_ui_buy_mscolumnsview_grid_photo1,
                                    R.id.id_ui_buy_mscolumnsview_grid_photo2 -> {
                                        photoView.visibility = View.INVISIBLE
                                    }
                                    else -> {
                                        photoView.visibility = View.GONE
                                    }
                                }
                            } else {
                                // ImageViewUtil で画像を読み込む
                                photoLayout.setOnClickListener(ColumnPhotoClickListener(photo))
                                ImageViewUtil().apply {
                                    // Grid images are requested resized to the width in this
                                    // integer resource, with 0 passed for the height. The plain
                                    // photo slots, by contrast, load imageUrl unchanged.
                                    val width = context.resources.getInteger(R.integer.common_buy_ms_resize_320)
                                    loadImage(photoView,
                                            SuumoUrl.getResizedImageUrl(context, width, 0, photo.imageUrl))
                                }
                            }
                        }
                    }
                }
            }

            // 空の場合は枠を表示しないようにする
            child.findViewById<ViewGroup>(R.id.id_ui_buy_mscolumnsview_group)?.let {
                // Scans the group's children in order and stops at the first VISIBLE one. The
                // group is hidden only when the last index is reached without finding one. A group
                // with no children is left as is, because the range 0..-1 is empty.
                for (i in 0..(it.childCount - 1)) {
                    val v = it.getChildAt(i)
                    if (View.VISIBLE == v.visibility) break
                    // 子がすべて非表示の場合は枠自体を表示しない
                    if (i == (it.childCount - 1)) {
                        it.visibility = View.GONE
                        break;
                    }
                }
            }

            addView(child)
        }
    }

    /**
     * Holds the Photo bound to one slot, so a tap reports that exact photo.
     */
    private inner class ColumnPhotoClickListener(val photo: Photo) : View.OnClickListener {

        override fun onClick(v: View) {
            onPhotoClickListener?.onPhotoClick(photo)
        }
    }

    interface OnPhotoClickListener {

        fun onPhotoClick(photo: Photo)
    }

    /**
     * Mutable holder filled by createColumns; any field left null makes setItems hide or skip the
     * matching view.
     */
    class Column {

        var pattern: Pattern? = null
        var headText: String? = null
        var body1: String? = null
        var body2: String? = null
        var photo1: Photo? = null
        var photo2: Photo? = null
        var photo3: Photo? = null
        var photo4: Photo? = null
        var photo5: Photo? = null
    }

    /**
     * Each constant names the layout resource inflated for a column; which heading, body, photo
     * and grid views exist depends on that layout.
     */
    enum class Pattern(val resId: Int) {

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
        C12_2(R.layout.ui_buy_mscolumnsview_column_12_2)
    }

    /**
     * caption is carried along, but setItems never displays it.
     */
    data class Photo(
            val imageUrl: String,
            val caption: String?
    )

    companion object {

        /**
         * Keys are the layout code and the image layout code joined by one space, as built in
         * createColumns. A pair not listed yields no pattern, and that column is dropped.
         */
        private val patternByCode = mapOf(
                // 1-1
                "000 01" to Pattern.C1_1,
                "001 00" to Pattern.C1_1,
                "001 01" to Pattern.C1_1,
                // 2-1
                "000 02" to Pattern.C2_1,
                "001 02" to Pattern.C2_1,
                // 3-1
                "000 03" to Pattern.C3_1,
                "001 03" to Pattern.C3_1,
                // 12-1
                "000 04" to Pattern.C12_1,
                "001 04" to Pattern.C12_1,
                // 5-1
                "000 05" to Pattern.C5_1,
                "001 05" to Pattern.C5_1,
                // 6-1
                "000 06" to Pattern.C6_1,
                "001 06" to Pattern.C6_1,
                // 1-2
                "002 00" to Pattern.C1_2,
                "002 01" to Pattern.C1_2,
                // 2-2
                "002 02" to Pattern.C2_2,
                // 3-2
                "002 03" to Pattern.C3_2,
                // 12-2
                "002 04" to Pattern.C12_2,
                // 5-2
                "002 05" to Pattern.C5_2,
                // 6-2
                "002 06" to Pattern.C6_2,
                // 9
                "021 21" to Pattern.C9,
                // 11
                "022 22" to Pattern.C11
        )

        /**
         * Keeps an entry only when four things hold: its category matches categoryCd (a blank
         * categoryCd accepts all), its tabCd equals "11", it has a catch or material list, and its
         * code pair maps to a Pattern. Returns a new list in entry order, empty when the dto or
         * its list is null or empty.
         */
        fun createColumns(dto: MsDetailResponseDto?, categoryCd: String): ArrayList<Column> {
            if (dto?.cassetteJohoList.isNullOrEmpty()) return ArrayList()

            val columns = ArrayList<MsColumnsView.Column>()

            dto?.cassetteJohoList?.forEach {
                // リクエストされたカテゴリと一致するコラム以外は利用しない
                if (!categoryCd.isNullOrBlank() && categoryCd != it.categoryLCd) return@forEach
                // リクエストされたコラムのタイプと一致するコラム以外は利用しない
                "11".let { tabCd ->
                    if (!tabCd.isNullOrBlank() && tabCd != it.tabCd) return@forEach
                }
                // 見出しも素材も設定されていなければ利用しない
                if (it.cassetteCatchList.isNullOrEmpty() && it.sozaiList.isNullOrEmpty()) return@forEach

                val cstLayoutCd = it.cstLayoutCd
                val cstGazoLayoutCd = it.cstGazoLayoutCd
                val column = MsColumnsView.Column().apply {
                    // For example, cstLayoutCd "002" and cstGazoLayoutCd "03" give the key "002
                    // 03" and Pattern C3_2. A null code becomes the text "null" in the key, which
                    // matches no entry.
                    pattern = patternByCode["$cstLayoutCd $cstGazoLayoutCd"]
                }

                // pattern が見つからない場合 column を無視する
                if (null == column.pattern) return@forEach

                it.cassetteCatchList?.takeIf { it.isNotEmpty() }?.let {
                    // Only the first catch text becomes the heading.
                    column.headText = it.get(0)
                }
                it.cassetteHonbunList.takeIf { it.isNotEmpty() }?.let {
                    // Only the first two body texts are kept; later entries match no branch and
                    // are ignored.
                    it.forEachIndexed { i, s ->
                        when (i) {
                            0 -> {
                                column.body1 = s
                                // レイアウトコード 000 の該当パターンでは本文1を表示しない
                                if ("000" == cstLayoutCd
                                        && (Pattern.C1_1 == column.pattern
                                                || Pattern.C2_1 == column.pattern
                                                || Pattern.C3_1 == column.pattern
                                                || Pattern.C5_1 == column.pattern
                                                || Pattern.C6_1 == column.pattern
                                                || Pattern.C12_1 == column.pattern)
                                ) {
                                    // Index 1 still fills body2, so such columns can show body2
                                    // without body1.
                                    column.body1 = null
                                }
                            }
                            1 -> {
                                column.body2 = s
                            }
                        }
                    }
                }
                // Index i counts every material, including skipped ones, so a blank URL leaves its
                // slot empty instead of shifting later photos up. Materials [blank, a, b] fill
                // only photo2 and photo3. Materials past the fifth are ignored.
                it.sozaiList.takeIf { it.isNotEmpty() }?.forEachIndexed { i, sozai ->
                    // 画像の URL が空文字列の場合は無視をする
                    if (sozai.gazoUrl.isNullOrBlank()) return@forEachIndexed

                    when (i) {
                        0 -> {
                            column.photo1 = MsColumnsView.Photo(sozai.gazoUrl, sozai.gazoCaption)
                            // 画像レイアウトコード 00 の該当パターンでは1枚目の画像を表示しない
                            if ("00" == cstGazoLayoutCd
                                    && (Pattern.C1_1 == column.pattern
                                            || Pattern.C1_2 == column.pattern)
                            ) {
                                // The listed keys that give C1_1 or C1_2 with image code "00" are
                                // "001 00" and "002 00", so only those entries lose their first
                                // photo.
                                column.photo1 = null
                            }
                        }
                        1 -> {
                            column.photo2 = MsColumnsView.Photo(sozai.gazoUrl, sozai.gazoCaption)
                        }
                        2 -> {
                            column.photo3 = MsColumnsView.Photo(sozai.gazoUrl, sozai.gazoCaption)
                        }
                        3 -> {
                            column.photo4 = MsColumnsView.Photo(sozai.gazoUrl, sozai.gazoCaption)
                        }
                        4 -> {
                            column.photo5 = MsColumnsView.Photo(sozai.gazoUrl, sozai.gazoCaption)
                        }
                    }
                }
                columns.add(column)
            }

            return columns
        }
    }
}
