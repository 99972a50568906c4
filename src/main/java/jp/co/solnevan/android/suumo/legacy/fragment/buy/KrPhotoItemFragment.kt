/*
 * Shows one photo from a PhotoDto in the fragment arguments, with its caption, for a host activity
 * that may implement ParentView. The host's swipe flag decides whether pagerItemLayout (the
 * header/footer) is shown, both when the view is created and on every resume. Taps on the image
 * reach a PhotoTapCallback that fades that layout in or out and changes the host's swipe flag. The
 * binding is created in onCreateView, and the other members read it afterwards.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPhotoItemFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.callback.PhotoTapCallback
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * 物件写真を1枚表示するフラグメント.
 *
 * 親アクティビティは [ParentView] を実装し、
 * 画像スクロール可否とヘッダフッタの表示状態を管理する.
 *
 * isPagerSwipeEnabled() : {@code true} スクロール可能、 {@code false} スクロール不可
 * setPagerSwipeEnabled(boolean swipeEnabled) : {@code true} スクロール可能、 {@code false} スクロール不可
 * setOverlayVisible(boolean overlayVisible) : {@code true} オーバレイ表示、 {@code false} オーバレイ非表示
 */
class KrPhotoItemFragment : Fragment() {

    /** 親アクティビティが実装するインターフェース */
    interface ParentView{
        // 画像スクロール可否を判断するメソッド
        fun isPagerSwipeEnabled() : Boolean
        // 画像スクロール可否状態を変更するメソッド
        fun setPagerSwipeEnabled(swipeEnabled : Boolean)
        // ヘッダフッタ設定メソッド
        fun setOverlayVisible(overlayVisible : Boolean)
    }

    /**
     * Assigned in onCreateView; it stays uninitialized until then.
     */
    lateinit var binding: KrPhotoItemFragmentBinding
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are looked up through
     * this component.
     */
    private val bindingComponent = SuumoBindingComponent()

    /** ヘッダフッタの表示を切り替える。ビュー生成前は何もしない */
    fun setPagerItemVisible(pagerItemVisible : Boolean){
        // If this is called before onCreateView, it does nothing instead of throwing
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.pagerItemLayout.visibility = (if(pagerItemVisible) View.VISIBLE else View.GONE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragmentx_buy_krphotoitem,
                container,
                false,
                bindingComponent
        )
        // 画面に表示する PhotoDtoを取得し、null じゃないことを判断する
        val photo: PhotoDto =
        arguments?.getParcelableCompat(PhotoDto::class.java) ?: return binding.root

        /**
         * ヘッダフッタの表示を制御する
         * ParentView:implement している親アクティビティ
         */
        (activity as? ParentView)?.run {
            //画像スクロールが可能もしくは不可の場合にヘッダフッタの表示を設定する
            binding.pagerItemLayout.visibility = if (isPagerSwipeEnabled()) View.VISIBLE else View.GONE
        }

        binding.run {
            /** キャプション表示 Caption Display */
            binding.captionTextView.visibility = View.VISIBLE
            captionTextView.text = photo.caption

            /** 表示された画像をタップ時コールバック Image Tap Callback */
            photoWebImageView.setPhotoTapCallback(
                    object : PhotoTapCallback<String> {
                        /** 画像タップ時にヘッダフッタ(container)の表示を切り替える */
                        override fun onPhotoTapped(container: ViewGroup?) {
                            // With no container there is nothing to fade, so the host's swipe flag
                            // is left unchanged too.
                            if(container == null) {
                                return
                            }

                            // If the host does not implement ParentView, swipeEnabled falls back
                            // to false and every setPagerSwipeEnabled call below is skipped.
                            val parentView = (activity as? ParentView)
                            /** 画像が最小スケールで表示されているか */
                            val scaled = photoWebImageView.minimumScale.compareTo(photoWebImageView.scale) == 0
                            /** スクロールの可否状態を取得 */
                            val swipeEnabled = parentView?.isPagerSwipeEnabled() ?: false

                            // Show the layout only when the image is at its minimum scale and
                            // swiping is off. For example, minimumScale 1.0 and scale 1.0 with
                            // swipe off gives true, while scale 2.0 (zoomed in) gives false.
                            val toVisibleShyButton = (scaled &&  !swipeEnabled)
                            if(toVisibleShyButton && container.visibility != View.VISIBLE)  {
                                AlphaAnimation(0f, 1f).apply {
                                    // Set to VISIBLE before the 700 ms fade-in starts so the fade
                                    // can be seen; swiping is then switched on.
                                    container.visibility = View.VISIBLE
                                    duration = 700
                                    repeatMode = Animation.RESTART
                                    repeatCount = 0
                                    container.startAnimation(this)
                                }
                                parentView?.setPagerSwipeEnabled(true)
                            } else if(!toVisibleShyButton && container.visibility == View.VISIBLE){
                                // Starts the 700 ms fade-out, then sets the layout to GONE and
                                // switches swiping off.
                                AlphaAnimation(1f, 0f).apply {
                                    duration = 700
                                    repeatMode = Animation.RESTART
                                    repeatCount = 0
                                    container.startAnimation(this)
                                }
                                container.visibility = View.GONE
                                parentView?.setPagerSwipeEnabled(false)
                            } else {
                                // The layout is already in its target state, so only the swipe
                                // flag is flipped. For example, zoomed in with the layout GONE and
                                // swipe on turns swipe off.
                                parentView?.setPagerSwipeEnabled(swipeEnabled.not())
                            }
                        }

                        /** ヘッダフッタの表示状態が変わった際の処理 */
                        override fun onPhotoVisibilityChanged(
                                container: ViewGroup?, shyButtonVisible: Boolean
                        ) {
                            (activity as? ParentView)?.run {
                                // Inside this branch swiping is on, so the layout becomes VISIBLE
                                // exactly when shyButtonVisible is true, and GONE otherwise.
                                if (isPagerSwipeEnabled() && container != null) {
                                    container.visibility = (if (shyButtonVisible && this.isPagerSwipeEnabled()) View.VISIBLE else View.GONE)
                                }
                                // The host's overlay is updated on every call, whether or not the
                                // container changed.
                                setOverlayVisible(shyButtonVisible)
                            }
                        }
                    }, binding.pagerItemLayout
            )
            // 折り返し指定の場合は中央に表示する
            if (photo.isWrap) {
                // Wrapped photos use CENTER, so they are not scaled to fit. Other photos keep the
                // scale type set by the layout.
                photoWebImageView.scaleType = ImageView.ScaleType.CENTER
            }
        }
        // Runs only when arguments held a PhotoDto, because of the early return above, and only
        // after the callback and scale type are in place.
        SuumoViewUtil.loadImageWithDefaultPlaceholder(binding.photoWebImageView, photo.url)

        return binding.root
    }

    // 画面復帰時にヘッダやフッタの表示切り替えを行う
    override fun onResume() {
        super.onResume()
        (activity as? ParentView)?.run {
            // Re-syncs the layout with the host's swipe flag, which may have changed while the
            // fragment was paused. A host without ParentView leaves it as it is.
            binding.pagerItemLayout.visibility = (if (isPagerSwipeEnabled()) View.VISIBLE else View.GONE)
        }
    }
}
