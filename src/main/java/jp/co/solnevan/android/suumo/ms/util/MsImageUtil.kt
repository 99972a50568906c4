/*
 * Loads remote images into ImageViews with Picasso, and draws placeholder bitmaps. Both loaders
 * first store the URI in the view's tag, which the load callbacks read later. A null or blank URI
 * posts a Runnable to the view instead of starting a load. loadImageSizeOptimize also presizes the
 * view and passes the available width in dp to LoadImageSizeOptimizeCallback. That callback falls
 * back to createNoImageBitmap.
 */
package jp.co.solnevan.android.suumo.ms.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import com.squareup.picasso.Picasso
import imageload.ImageBitmapApplier
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapClickAction
import calvizo.core.util.DisplayUtil

/**
 *
 * 画像をロード、貼り付けるユーティリティ
 *
 *
 */
object MsImageUtil {

    /**
     * 画像読み込み
     *
     *
     * ロードした画像のurlをTag(R.id.ui_common_loadimage_imageview_uri)に保持する
     *
     * @param imageView ロード完了後画像貼り付けをするView
     * @param uri　画像のパス。Picassoに渡す
     * @param defaultBackgroundColorId なし画像用の背景色を指定
     * @param imageKind 表示方法を指定するフラグ (0, plain, when omitted)
     */
    fun loadImage(imageView: ImageView, uri: String?, defaultBackgroundColorId: Int, imageKind: Int = 0) {
        // imageKind is a bit set. For example, 0x24 gives background 0 and aspect 1.45, and
        // displayNoImage stays true; adding bit 0x40 turns displayNoImage off.
        var backgroundColorId = defaultBackgroundColorId
        if ((imageKind and 4) != 0) {
            // 背景色なし（透明）
            backgroundColorId = 0
        }
        val aspect = if ((imageKind and 0x20) != 0) 1.45 else 0.0
        val displayNoImage = (imageKind and 0x40) == 0
        //画像のurlを保持
        imageView.setTag(R.id.ui_common_loadimage_imageview_uri, uri)

        // URLの指定がなければ読み込まない
        if (uri == null || uri.isBlank()) {
            // ダミー画像
            imageView.post(
                ImageBitmapApplier(imageView, backgroundColorId, displayNoImage)
            )
            // Returning here means no Picasso request is made, so LoadImageCallback never runs for
            // a blank URI.
            return
        }

        // The load is asynchronous; the flags derived above reach the result only through
        // LoadImageCallback's arguments.
        Picasso.get()
            .load(
                uri
            ) // 画像の取得元を指定
            .into(
                imageView, // ターゲットとなるImageViewを指定
                LoadImageCallback(
                    imageView = imageView,
                    backgroundColor = backgroundColorId,
                    clearImage = displayNoImage,
                    ratio = aspect
                )
            )

    }

    /**
     * 画像サイズを取得して可能な限り大きく表示させる
     *
     * @param imageView ロード完了後画像貼り付けをするView
     * @param uri　画像のパス。Picassoに渡す
     */
    fun loadImageSizeOptimize(imageView: AspectImageView, uri: String?) {
        // Example: suppose dpToPx and pxToDp scale by a density of 3. A 1080px screen minus 96px
        // of margin gives 984px, which is 328dp. Then 328 × 0.67 = 219.76, truncated to 219dp,
        // sets a height of 657px.
        val context: Context = imageView.context
        // 左右に16dpのマージン×2分引く
        val viewWidthDp: Int =
            DisplayUtil.pxToDp(DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(16 * 2, context), context)
        // 高さは幅の0.67倍に調整
        val optimizeHeight: Int = (viewWidthDp * 0.67f).toInt()
        val layoutPara: LayoutParams = imageView.getLayoutParams()
        layoutPara.height = DisplayUtil.dpToPx(optimizeHeight, context) // ここで渡すのはdpではなくpx
        // The height is fixed before the request, so the view already has a size when Picasso lays
        // the image into it.
        imageView.setLayoutParams(layoutPara)
        //画像のurlを保持
        imageView.setTag(R.id.ui_common_loadimage_imageview_uri, uri)

        // URLの指定がなければ読み込まない
        if (uri == null || uri.isBlank()) {
            // A blank URI skips loading and only posts this Runnable with argument 1.
            imageView.post(RentTraceMapClickAction(imageView, 1))
            return
        }

        // viewWidthDp becomes the callback's minWidth, the threshold below which the view is
        // resized to the bitmap.
        Picasso.get()
            .load(
                uri
            ) // 画像の取得元を指定
            .into(
                imageView, // ターゲットとなるImageViewを指定
                LoadImageSizeOptimizeCallback(imageView, viewWidthDp, context)
            )

    }

    /**
     * no_image図形を表示する
     */
    fun createNoImageBitmap(
        context: Context, viewWidth: Int, viewHeight: Int,
        backgroundColorId: Int, displayNoImage: Boolean
    ): Bitmap? {
        // View holding Bitmap cannot set width 0, must keep difference.
        // So no image isn't drawed if bitmap's width is 0.
        if (viewWidth == 0 || viewHeight == 0) {
            // Bitmap.createBitmap throws for a zero dimension, so null is returned and callers end
            // up clearing the image.
            return null
        }

        // create no image view
        val noImageBitmap: Bitmap = Bitmap.createBitmap(
            viewWidth, viewHeight,
            Bitmap.Config.ARGB_8888
        )
        //  Bitmapの上にView表示
        val noImageCanvas = Canvas(noImageBitmap)
        val mInflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, so its size comes only from the EXACTLY measure
        // specs below.
        val noImageLayout = mInflater.inflate(R.layout.ui_no_image_item, null)

        // 背景色の設定
        noImageLayout.setBackgroundColor(backgroundColorId)

        //画像を取得するケースでは画像の表示はしない
        if (displayNoImage) {
            // When displayNoImage is true the icon is removed, leaving only the background colour
            // in the bitmap.
            val noImageIcon = noImageLayout.findViewById<View>(R.id.noImage_ImageView) as ImageView
            noImageIcon.setImageDrawable(null)
        }

        // 位置、サイズ確認
        noImageLayout.measure(
            MeasureSpec.makeMeasureSpec(
                viewWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                viewHeight,
                MeasureSpec.EXACTLY
            )
        )
        // Measure then layout must precede draw; otherwise the children have no bounds and nothing
        // is rendered.
        noImageLayout.layout(
            0, 0, viewWidth, viewHeight
        )

        // 描画
        noImageLayout.draw(noImageCanvas)
        return noImageBitmap
    }
}
