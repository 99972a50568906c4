/*
 * Turns a detail response's cassette list into column descriptions and renders each one as an
 * inflated layout, stacked vertically. buildColumns filters cassettes by category and the fixed
 * tab code. It maps the pair of layout codes to a Pattern through patternByLayoutKey, then copies
 * the first catch, up to two body texts and up to five images into a Column. setItems inflates
 * each Column's pattern layout, fills whichever heading, body, photo and grid views that layout
 * contains, hides the empty parts and appends the result. Photo taps go through PhotoClickListener
 * to the listener from setOnPhotoClickListener, which is read at tap time.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImageUtil
import java.util.LinkedList

/**
 * コラムを表示するクラス。
 */
class MsColumnsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * 写真クリック リスナー
     */
    private var photoClickListener: OnPhotoClickListener? = null

    init {
        // Columns stack top to bottom, and each setItems call appends below any views already
        // present because nothing is removed first.
        orientation = VERTICAL
    }

    /**
     * カラム情報をセットしViewを作成します。
     * @param items カラム情報
     */
    fun setItems(items: List<Column>) {
        val inflater = LayoutInflater.from(context)

        // index counts every item, including items skipped for a null pattern, so if the first
        // item has no pattern the first view actually added still loses its top padding.
        items.forEachIndexed { index, item ->
            item.pattern?.let {
                // attachToRoot is false, so the layout gets this parent's layout params without
                // being attached yet; addView at the end attaches it once it is configured.
                val view = inflater.inflate(it.resId, this, false)
                // Only the top padding is zeroed, so only the first column keeps the layout's top
                // spacing; left, right and bottom keep the layout's values.
                if (index != 0) {
                    // 最初のViewを除いてはTopパディングを0にする。
                    view.setPadding(
                        view.paddingLeft, 0, view.paddingRight, view.paddingBottom
                    )
                }

                // 見出し
                view.findViewById<TextView?>(R.id.id_ui_buy_mscolumnsview_head)?.let { headView ->
                    if (item.headText.isNullOrBlank()) {
                        // 見出しが無い時、非表示にする。
                        headView.visibility = GONE
                    } else {
                        headView.text = item.headText
                    }
                }

                // 本文テキスト設定(body1, body2)
                mapOf(
                    R.id.id_ui_buy_mscolumnsview_body1 to item.body1Text,
                    R.id.id_ui_buy_mscolumnsview_body2 to item.body2Text
                ).forEach { (viewId, text) ->
                    view.findViewById<TextView?>(viewId)?.let { view ->
                        SuumoViewUtil.setTextOrHide(view, text)
                    }
                }


                // 写真(photo1〜photo5)
                mapOf(
                    R.id.id_ui_buy_mscolumnsview_photo1 to item.photo1,
                    R.id.id_ui_buy_mscolumnsview_photo2 to item.photo2,
                    R.id.id_ui_buy_mscolumnsview_photo3 to item.photo3,
                    R.id.id_ui_buy_mscolumnsview_photo4 to item.photo4,
                    R.id.id_ui_buy_mscolumnsview_photo5 to item.photo5
                ).forEach { (viewId, photo) ->
                    view.findViewById<FrameLayout?>(viewId)?.let { frame ->

                        // 写真領域をまとめたレイアウトを取得する。
                        frame.findViewById<FrameLayout?>(R.id.photo_layout)?.let { layout ->
                            if (photo == null) {
                                // 写真が無ければ写真領域を非表示とする。
                                layout.visibility = GONE
                            } else {
                                // The listener captures this Photo and forwards the tap only if
                                // photoClickListener is set at the moment of the click.
                                layout.setOnClickListener(PhotoClickListener(photo))
                                val imageView = frame.findViewById<ImageView>(R.id.photo)

                                // These photos load the URL as given, while the grid photos below
                                // request a resized URL.
                                MsImageUtil.loadImage(
                                    imageView = imageView, url = photo.imageUrl
                                )
                            }
                        }
                    }
                }

                // 写真(グリッド) ※レイアウトに存在すれば
                if (view.findViewById<View>(R.id.id_ui_buy_mscolumnsview_grid_photo1) != null) {
                    // 写真のキュー(FIFO)を用意する。
                    val queue = LinkedList(
                        listOfNotNull(item.photo1, item.photo2, item.photo3, item.photo4)
                    )
                    // mapOf keeps insertion order, so grid frames are filled from 1 to 4. The
                    // map's photo values are ignored, and each frame takes the next non-null photo
                    // from the queue instead. For example, with photo1 null and photo2 and photo3
                    // set, grid1 shows photo2, grid2 shows photo3, and grid3 and grid4 are empty.
                    mapOf(
                        R.id.id_ui_buy_mscolumnsview_grid_photo1 to item.photo1,
                        R.id.id_ui_buy_mscolumnsview_grid_photo2 to item.photo2,
                        R.id.id_ui_buy_mscolumnsview_grid_photo3 to item.photo3,
                        R.id.id_ui_buy_mscolumnsview_grid_photo4 to item.photo4
                    ).forEach { (viewId, _) ->
                        view.findViewById<FrameLayout?>(viewId)?.let { frame ->

                            // 写真領域をまとめたレイアウトを取得する。
                            frame.findViewById<FrameLayout?>(R.id.photo_layout)?.let { layout ->
                                val item1x = queue.poll()
                                val imageView = frame.findViewById<ImageView>(R.id.photo)
                                // An empty slot hides only its ImageView and gets no click
                                // listener. Slots 1 and 2 become INVISIBLE so they keep their
                                // space, while slots 3 and 4 become GONE. For example, with one
                                // photo, grid2 keeps its space and grid3 and grid4 collapse.
                                if (item1x == null) {
                                    // 写真が無ければ画像を非表示とする。
                                    // grid_photo1, grid_photo2の場合は、見た目上のバランスを整えるためinvisibleとする。
                                    imageView.visibility =
                                        if ((viewId == R.id.id_ui_buy_mscolumnsview_grid_photo1) || (viewId == R.id.id_ui_buy_mscolumnsview_grid_photo2)) View.INVISIBLE else GONE
                                } else {
                                    layout.setOnClickListener(PhotoClickListener(item1x))

                                    // The width comes from the integer resource, and 0 is passed
                                    // as the second size argument to SuumoUrl.resizeImageUrl.
                                    ImageViewUtil().loadImage(
                                        imageView = imageView,
                                        uri = SuumoUrl.resizeImageUrl(
                                            context,
                                            context.resources.getInteger(R.integer.common_buy_ms_resize_320),
                                            0,
                                            item1x.imageUrl
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // グループを持つレイアウトの場合
                view.findViewById<ViewGroup>(R.id.id_ui_buy_mscolumnsview_group)?.let { viewGroup ->
                    // 全ての子Viewが非表示の場合、グループそのものを非表示とする。
                    for (i in 0 until viewGroup.childCount) {
                        val child = viewGroup.getChildAt(i)
                        // This check must run after the heading, body and photo steps above
                        // because it reads the visibility they set. INVISIBLE children count as
                        // not shown, so a group made only of INVISIBLE children is hidden.
                        if (child.visibility == VISIBLE) {
                            // 一つでも表示されていたら何もしない。
                            break
                        }
                        // With childCount 0 the loop body never runs, so an empty group stays
                        // visible.
                        if (i == (viewGroup.childCount - 1)) {
                            // 最後まで到達したらグループ自体を非表示とする。
                            viewGroup.visibility = GONE
                        }
                    }
                }

                // The view is added only after every visibility change above, so it joins the
                // layout already in its final state.
                addView(view)
            }
        }
    }

    /**
     * 写真クリック リスナーを設定します。
     * @param listener 写真クリック リスナー
     */
    fun setOnPhotoClickListener(listener: OnPhotoClickListener?) {
        // PhotoClickListener reads this field on each tap, so passing null stops forwarding taps
        // without detaching the listeners already set on photo views.
        photoClickListener = listener
    }

    /**
     * 写真クリック リスナー
     */
    interface OnPhotoClickListener {
        /**
         * 写真クリック。
         * @param photo 写真情報
         */
        fun onPhotoClick(photo: Photo)
    }

    /**
     * 写真クリックリスナー
     */
    private inner class PhotoClickListener(
        private val photo: Photo
    ) : View.OnClickListener { // 渡された値をプロパティとする
        override fun onClick(v: View) {
            // Because the outer field is read at click time, a listener set after setItems still
            // receives taps; with none set, the tap does nothing.
            photoClickListener?.onPhotoClick(photo)
        }
    }

    /**
     * コラム情報
     */
    class Column(
        /**
         * レイアウトパターン
         */
        var pattern: Pattern? = null,

        /**
         * 見出しテキスト
         */
        var headText: String? = null,

        /**
         * 本文テキスト1
         */
        var body1Text: String? = null,

        /**
         * 本文テキスト2
         */
        var body2Text: String? = null,

        /**
         * 写真情報1
         */
        var photo1: Photo? = null,

        /**
         * 写真情報2
         */
        var photo2: Photo? = null,

        /**
         * 写真情報3
         */
        var photo3: Photo? = null,

        /**
         * 写真情報4
         */
        var photo4: Photo? = null,

        /**
         * 写真情報5
         */
        var photo5: Photo? = null,
    )

    /**
     * 写真情報
     */
    data class Photo(
        /**
         * URL
         */
        val imageUrl: String,

        /**
         * キャプション
         */
        val caption: String?
    )

    /**
     * パターン定義
     */
    enum class Pattern(
        /**
         * レイアウトリソース
         */
        val resId: Int
    ) {
        /**
         * 画像1面×見出しタイプ・スペースなし
         */
        C1_1(R.layout.ui_buy_mscolumnsview_column_1_1),

        /**
         * 画像1面×見出しタイプ・スペースあり
         */
        C1_2(R.layout.ui_buy_mscolumnsview_column_1_2),

        /**
         * 画像2面×見出しタイプ・スペースなし
         */
        C2_1(R.layout.ui_buy_mscolumnsview_column_2_1),

        /**
         * 画像2面×見出しタイプ・スペースあり
         */
        C2_2(R.layout.ui_buy_mscolumnsview_column_2_2),

        /**
         * 画像3面・デフォルトType・スペースなし
         */
        C3_1(R.layout.ui_buy_mscolumnsview_column_3_1),

        /**
         * 画像3面・デフォルトType・スペースあり
         */
        C3_2(R.layout.ui_buy_mscolumnsview_column_3_2),

        /**
         * 画像5面・デフォルトType・スペースなし
         */
        C5_1(R.layout.ui_buy_mscolumnsview_column_5_1),


        /**
         * 画像5面・デフォルトType・スペースあり
         */
        C5_2(R.layout.ui_buy_mscolumnsview_column_5_2),

        /**
         * 画像6面・デフォルトType・スペースなし
         */
        C6_1(R.layout.ui_buy_mscolumnsview_column_6_1),


        /**
         * 画像6面・デフォルトType・スペースあり
         */
        C6_2(R.layout.ui_buy_mscolumnsview_column_6_2),

        /**
         * 本文と画像の横並べ1面
         */
        C9(R.layout.ui_buy_mscolumnsview_column_9),

        /**
         * 本文と画像の横並べ3面
         */
        C11(R.layout.ui_buy_mscolumnsview_column_11),

        /**
         * 画像グリッド型・スペースなし
         */
        C12_1(R.layout.ui_buy_mscolumnsview_column_12_1),

        /**
         * 画像グリッド型・スペースあり
         */
        C12_2(R.layout.ui_buy_mscolumnsview_column_12_2)
    }

    /**
     * Holds the mapping from response data to Column lists, which touches no view, so buildColumns
     * can run before any MsColumnsView exists.
     */
    companion object {
        /**
         * カッセットレイアウトコードからパターンを取得.
         */
        private val patternByLayoutKey: Map<String, Pattern> = mapOf(
            "000 01" to Pattern.C1_1,
            "000 02" to Pattern.C2_1,
            "000 03" to Pattern.C3_1,
            "000 04" to Pattern.C12_1,
            "000 05" to Pattern.C5_1,
            "000 06" to Pattern.C6_1,
            "001 00" to Pattern.C1_1,
            "001 01" to Pattern.C1_1,
            "001 02" to Pattern.C2_1,
            "001 03" to Pattern.C3_1,
            "001 04" to Pattern.C12_1,
            "001 05" to Pattern.C5_1,
            "001 06" to Pattern.C6_1,
            "002 00" to Pattern.C1_2,
            "002 01" to Pattern.C1_2,
            "002 02" to Pattern.C2_2,
            "002 03" to Pattern.C3_2,
            "002 04" to Pattern.C12_2,
            "002 05" to Pattern.C5_2,
            "002 06" to Pattern.C6_2,
            "021 21" to Pattern.C9,
            "022 22" to Pattern.C11
        )

        /**
         * 一覧からコラム情報を構築します。
         * @return コラム情報リスト
         */
        fun buildColumns(dto: MsDetailResponseDto?, categoryCd: String): ArrayList<Column> {

            // Covers both a null dto and a null or empty cassette list, and returns a new empty
            // list.
            if (dto?.cassetteJohoList.isNullOrEmpty()) {
                // カッセット情報が無ければ中断
                return ArrayList()
            }

            // 戻り値用コレクション（空）
            val result = ArrayList<Column>()

            // After the check above this list is non-null and non-empty; the inner null test only
            // satisfies the nullable type.
            dto?.cassetteJohoList.let { johoList ->
                if (johoList != null) {
                    for (item in johoList) {
                        // A blank categoryCd accepts every category. TAB_ACTIVE is a non-blank
                        // constant, so its isBlank test is always false and only cassettes whose
                        // tabCd equals TAB_ACTIVE pass.
                        if (
                            !(
                                    (categoryCd.isBlank() || categoryCd == item.categoryLCd)
                                            && (TAB_ACTIVE.isBlank() || TAB_ACTIVE == item.tabCd)
                                    )
                        ) {
                            // カテゴリと表示タブが一致しなければスキップ
                            continue
                        }

                        // カッセット キャッチ
                        val catchList = item.cassetteCatchList
                        // カッセット 本文
                        val honbunList = item.cassetteHonbunList
                        // 素材画像
                        val sozaiGazoList = item.sozaiList

                        // Body text alone is not enough: a cassette that has body text but neither
                        // a catch nor images is dropped.
                        if (catchList.isNullOrEmpty()
                            && sozaiGazoList.isNullOrEmpty()
                        ) {
                            // キャッチも素材画像も無ければスキップ
                            continue
                        }

                        val cstLayoutCd = item.cstLayoutCd
                        val cstGazoLayoutCd = item.cstGazoLayoutCd

                        // For example, cstLayoutCd "002" and cstGazoLayoutCd "03" give "002 03",
                        // which maps to C3_2. A null code is interpolated as the text null and
                        // matches no key.
                        val layoutKey = "$cstLayoutCd $cstGazoLayoutCd"

                        // カッセットレイアウトパターン
                        val column = Column()
                        column.pattern = patternByLayoutKey[layoutKey]

                        // Any key combination absent from the map, such as "000 00", drops the
                        // cassette before any text or image is copied.
                        if (column.pattern == null) {
                            // 未対応パターン
                            continue
                        }

                        // カッセットレイアウト キャッチ
                        catchList.let {
                            // Only the first catch becomes the heading; later catches are ignored.
                            if (!it.isNullOrEmpty()) {
                                column.headText = it[0]
                            }
                        }

                        // カッセットレイアウト 本文
                        honbunList.takeIf { it.isNotEmpty() }?.let {
                            // Index 0 fills body1 and index 1 fills body2; any further entries are
                            // dropped.
                            it.forEachIndexed { index, value ->
                                when (index) {
                                    0 -> {// "1"

                                        column.body1Text = value

                                        // 本文 off
                                        if ("000" == cstLayoutCd) {
                                            // Every "000" key in patternByLayoutKey maps to one of
                                            // the patterns listed here, so for cstLayoutCd "000"
                                            // body1 is always cleared while body2 is kept.
                                            when (column.pattern) {
                                                Pattern.C1_1, Pattern.C2_1, Pattern.C3_1, Pattern.C5_1, Pattern.C6_1, Pattern.C12_1 -> {
                                                    // 仕様より本文はいらない
                                                    column.body1Text = null
                                                }

                                                else -> {
                                                    // 仕様より処理をしない
                                                }
                                            }
                                        }
                                    }

                                    1 -> {// "2"
                                        column.body2Text = value
                                    }

                                    else -> {
                                        // それ以外は無視する
                                    }
                                }
                            }
                        }

                        // 素材画像
                        sozaiGazoList.takeIf { it.isNotEmpty() }?.let {
                            // Here item is the image entry and shadows the cassette variable.
                            // index is the position in the original list, so a skipped entry
                            // leaves its slot null instead of shifting later images up. For
                            // example, a blank URL at index 1 leaves photo2 null while photo1 and
                            // photo3 are set; setItems' grid queue later closes such gaps.
                            it.forEachIndexed { index, item ->
                                val imageUrl = item.gazoUrl
                                // Entries with a null or blank URL are skipped and take no slot.
                                if (!(imageUrl.isNullOrBlank())) {
                                    val photo = Photo(
                                        imageUrl = item.gazoUrl, caption = item.gazoCaption
                                    )
                                    when (index) {
                                        0 -> {// "1"

                                            column.photo1 = photo

                                            // 写真 off
                                            if ("00" == cstGazoLayoutCd) {
                                                // The only "00" keys in the map, "001 00" and "002
                                                // 00", lead to C1_1 and C1_2, so photo1 is always
                                                // cleared for cstGazoLayoutCd "00"; photo2 to photo5
                                                // are unaffected.
                                                when (column.pattern) {
                                                    Pattern.C1_1, Pattern.C1_2 -> {
                                                        // 仕様より写真はいらない
                                                        column.photo1 = null
                                                    }
                                                    // 1面以外のパターンの場合
                                                    else -> {
                                                        // 仕様より処理をしない
                                                    }
                                                }
                                            }
                                        }

                                        1 -> {// "2"
                                            column.photo2 = photo
                                        }

                                        2 -> {// "3"
                                            column.photo3 = photo
                                        }

                                        3 -> {// "4"
                                            column.photo4 = photo
                                        }

                                        4 -> {// "5"
                                            // Images beyond the fifth have no slot and are
                                            // discarded.
                                            column.photo5 = photo
                                        }

                                        else -> {
                                            // それ以外は無視する
                                        }
                                    }
                                }
                            }
                        }
                        // Columns keep the order of the cassette list, which setItems uses to
                        // stack the views.
                        result.add(column)
                    }
                }
            }

            return result
        }

        /**
         * 表示タブコード
         */
        private const val TAB_ACTIVE: String = "11"
    }
}
