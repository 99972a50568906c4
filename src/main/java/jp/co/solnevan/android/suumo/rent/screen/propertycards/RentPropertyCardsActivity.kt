/*
 * Shows the passed items as a stacked deck of cards. The user flings the top card right to open an
 * inquiry or left to skip it. View model events drive the screen: swipeEvent animates the stack,
 * and CreateAnimationEndListener then calls showNextCard, while detail, inquiry and close events
 * start activities or finish. cards keeps the same order as the children of cardContainer:
 * position 0 is the top card, and each pair's second value indexes viewModel.items. touchEnabled,
 * cleared and restored by the animation listeners, blocks all input while a card moves.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import java.util.function.Consumer
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyCardsBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyCardsCardBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsParamDto
import calvizo.core.util.DisplayUtil
import kotlin.jvm.internal.Ref
import kotlin.math.pow

class RentPropertyCardsActivity : BaseActivity() {

    /***
     * データ（ViewModel）の生成に使うFactory
     */
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory
    /***
     * 画面状態
     */
    internal lateinit var viewModel: RentPropertyCardsViewModel

    /**
     * プロパティ
     */

    /**
     * データバインディング用のバインディング
     */
    private lateinit var binding: RentPropertyCardsBinding

    /**
     * スワイプカードを格納するList
     */
    internal val cards = mutableListOf<Pair<View, Int>>()

    /**
     * トップカードを横へ移動させる距離
     */
    private val swipeDistance: Number by lazy { DisplayUtil.dpToPx(18, this) + 1f }

    /**
     * MotionEvent#dispatchTouchEventをイベントを処理させるかどうかのフラグ
     */
    internal var touchEnabled: Boolean = true

    /**
     * Returning true while disabled consumes the event, so no view sees it and a second fling or
     * button tap cannot start during an animation.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        return if (touchEnabled) super.dispatchTouchEvent(event) else true
    }

    /**
     * ライフサイクル
     */

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection has to come before the ViewModelProvider call, because reading the lateinit
        // viewModelFactory earlier throws UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
        // DIコンテナに登録
        (application as SuumoApplication).appComponent?.injectRentPropertyCardsActivity(this)

        // インテントのパラメータ取得
        val paramDto: RentPropertyCardsParamDto? = intent.getParcelableExtra(RentPropertyCardsParamDto::class.java.canonicalName)

        // ViewModel生成
        this.viewModel = ViewModelProvider(this, viewModelFactory).get(RentPropertyCardsViewModel::class.java)
        // ViewModelProvider hands back the existing instance after a configuration change, so
        // initialize can run again on a view model that already holds state.
        this.viewModel.initialize(this, paramDto)

        // データバインディング設定
        this.binding = DataBindingUtil.setContentView(this, R.layout.rent_rentpropertycards, SuumoBindingComponent())

        // 画面の背景色をセット
        val contentLayout = binding.rootLayout
        // Cross-window blur listeners exist only from API 31 (S), so older versions get a fully
        // opaque background with alpha 255.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            contentLayout.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(this, R.color.rentswipecards_background), 255))
        } else {
            // With blur requested, the listener makes the background half opaque (alpha 128) while
            // blur is active, so the blurred content shows through, and fully opaque again when
            // blur is turned off.
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)

            // ぼかしの有効・無効に合わせて背景の透過を切り替える
            val blurEnabledListener = Consumer<Boolean> { blurEnabled ->
                contentLayout.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(this, R.color.rentswipecards_background),
                        if (blurEnabled) 128 else 255
                    )
                )
            }
            // Tying registration to the decor view's attach and detach removes the blur listener
            // when the window goes away.
            window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    windowManager.addCrossWindowBlurEnabledListener(blurEnabledListener)
                }
                override fun onViewDetachedFromWindow(view: View) {
                    windowManager.removeCrossWindowBlurEnabledListener(blurEnabledListener)
                }
            })
        }

        // クリックリスナーをセット
        binding.primaryClickListener = View.OnClickListener {
            // Skipping by button uses the top card's item index, not its position in cards, and
            // needs cards to be non-empty. It makes the same calls as a left fling in
            // SetItemsAnimationEndListener, without the fling animation.
            val index = cards[0].second
            viewModel.trackCardSkip(index)
            viewModel.onCardAdvanced(index, false)
        }
        binding.secondaryClickListener = View.OnClickListener { finish() }
        // Passes the item index of the top card. When it is ready, detailEvent comes back through
        // the observer below.
        binding.imageClickListener = View.OnClickListener { viewModel.onDetailTapped(cards[0].second) }

        // LiveDeta Observe
        this.viewModel.loadEvent.observeLiveData(this, this::setItems)
        // true (to trash: a skipped or already inquired card) fades the top card out; false moves
        // it out to the left, the skip direction of a fling.
        this.viewModel.swipeEvent.observe(this, EventObserver<Boolean> { isToTrash ->
            handleSwipe(if (isToTrash) TopCardAnimationType.FADEOUT else TopCardAnimationType.SWIPE_LEFT)
        })
        // Detail and inquiry both build their intent through createTransitionIntent, so the beacon
        // flow data travels with the parameters.
        this.viewModel.detailEvent.observe(this, EventObserver<TransitionData<RentDetailParamDto>> {
            handleClickImage(createTransitionIntent(RentPropertyDetailActivity::class.java, it))
        })
        this.viewModel.inquiryEvent.observe(this, EventObserver<TransitionData<RentInquiryInputParamDto>> {
            handleInquiry(createTransitionIntent(RentInquiryInputActivity::class.java, it))
        })
        this.viewModel.closeEvent.observe(this, EventObserver(this::handleClose))

        // トラッキング用リコメンドIDをセット
        viewModel.analytics.recId = viewModel.paramDto.ruleId

        // カード一覧をセット
        viewModel.items = viewModel.paramDto.items
        // Each item is wrapped together with the Application for binding, and setItems receives
        // the list through the loadEvent observer registered above.
        viewModel.loadEvent.value = viewModel.items.map { RentPropertyCardsItemVariable(viewModel.getApplication(), it) }

        // 最初のカードのインプレッション
        val firstItem = viewModel.items.first()
        // Positions in the impression log count from 1, matching index + 1 in showNextCard.
        // first() throws NoSuchElementException on an empty item list, so the screen needs at
        // least one item.
        viewModel.analytics.sendImpressionLog(1, firstItem.bukkenCd, firstItem.kissCd)

        // Back presses go to the view model rather than finishing the activity directly.
        onBackPressedDispatcher.addCallback { handleBackPressed() }
    }

    override fun onDestroy() {
        // Runs on every destroy, including destruction for a configuration change, so the date is
        // saved then too.
        super.onDestroy()

        // 起動時レコメンドの表示日時を保存する
        viewModel.launchRecommendDateRepository.saveDate()
    }

    /**
     * onResume
     */
    override fun onResume() {

        // A right fling leaves the top card moved and rotated while the inquiry screen opens. The
        // zero-duration stack animators below snap every card back into place on return, and touch
        // is re-enabled.
        super.onResume()

        // ページをリセット
        touchEnabled = true
        // Here i counts from the top card (position 0). createSwipeAnimator instead drops the top
        // card, so each remaining card moves up one position.
        cards.forEachIndexed { i: Int, card: Pair<View, Int> ->
            createStackAnimator(i, card.first).setDuration(0).start()
        }

        // 現在表示されているカードのindexを取得
        val cardIndex = cards[0].second

        // 初回だけスキップする
        if (viewModel.initialFlag) {
            // The inquiry check below runs only on a return to the screen, not on the first resume
            // after onCreate.
            viewModel.initialFlag = false
            return
        }

        // 現在表示されているカードを取得
        val targetCard = viewModel.items.getOrNull(cardIndex)
            ?: return

        // 問い合わせをしたカードならスキップする
        val hasInquiried = viewModel.inquiryHistoryRepository.getValidInquiryHistoryCodes2("040").contains(targetCard.bukkenCd)
        // A card already inquired about is removed. If it is the last item the screen closes;
        // otherwise it advances with true.
        if(hasInquiried) {
            // Compares the item index with items.size - 1, not the number of cards left. With 3
            // items and the top card at index 2, the screen closes.
            if (cardIndex == viewModel.items.indices.last) {
                viewModel.closeEvent.value = Event(Unit)
            } else {
                viewModel.onCardAdvanced(cardIndex, true)
            }
        }
    }

    /**
     * カードスタックのアニメーション
     */
    private fun createStackAnimator(index: Int, target: View): ObjectAnimator {

        // 下のカードの縮小率
        val scale = 0.9f.pow(index)

        // 縮小にあわせた中央位置を維持するための縦方向の移動量
        val translationY = (target.height - (target.height * scale)) / 2

        // カードを上に重ねてずらすための縦方向の移動量
        val offset = DisplayUtil.dpToPx(-12, this) * index

        // カードにかける影の強さ
        val shadowMax = DisplayUtil.dpToPx(16, this).toFloat()
        // For index 1 and a 1000 px tall card: scale is 0.9, the compensation is 50 px,
        // translationY is -12 dp - 50 px, and the shadow is 16 dp - 16/3 dp, about 10.7 dp. Index
        // 2 gives 0.81 and about 5.3 dp. Index 3 gives no shadow and alpha 0, so at most three
        // cards show. Height is 0 before layout, which makes the compensation 0.
        val shadow = shadowMax - (shadowMax / 3 * index.toFloat())

        // アニメーション
        return ObjectAnimator.ofPropertyValuesHolder(target,
            PropertyValuesHolder.ofFloat("scaleX", scale),
            PropertyValuesHolder.ofFloat("scaleY", scale),
            PropertyValuesHolder.ofFloat("translationX", 0f),
            PropertyValuesHolder.ofFloat("translationY", offset - translationY),
            PropertyValuesHolder.ofFloat("translationZ", shadow),
            PropertyValuesHolder.ofFloat("rotation", 0f),
            PropertyValuesHolder.ofFloat("alpha", if (index < 3) 1f else 0f)
        )
    }

    /**
     * カード遷移のアニメーション
     */
    internal fun createSwipeAnimator(type: TopCardAnimationType): AnimatorSet {

        // The top card stays in cards and in the container during this animation; showNextCard
        // removes it only when the animation ends.
        val topCardAnimator: ObjectAnimator = when (type) {
            TopCardAnimationType.SWIPE_RIGHT -> createSwipeOutAnimator(cards[0].first, false)
            TopCardAnimationType.SWIPE_LEFT  -> createSwipeOutAnimator(cards[0].first, true)
            TopCardAnimationType.FADEOUT     -> ObjectAnimator.ofFloat(cards[0].first, "alpha", 0f)
        }

        // カード群のアニメーション
        val cardAnimators = cards.drop(1).mapIndexed { i, card -> createStackAnimator(i, card.first) }

        // トップカードと後続のカード群のアニメーションを保持するAnimatorSetを生成
        return AnimatorSet().apply {
            // drop(1) with mapIndexed gives each remaining card its new position, so the second
            // card grows to the top card's scale and shadow.
            playTogether(listOf(topCardAnimator) + cardAnimators)
            // The AnimatorSet duration of 500 ms is applied to every child animator.
            duration = 500
        }
    }

    /**
     * Moves a card sideways by 18 dp in pixels plus one, up by 200 px, and rotates it 20 degrees,
     * positive for left and negative for right. Alpha is unchanged, and onResume or the stack
     * animator puts the card back.
     */
    private fun createSwipeOutAnimator(view: View, left: Boolean): ObjectAnimator {

        return ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("translationX", if (left) -swipeDistance.toFloat() else swipeDistance.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", -200f),
            PropertyValuesHolder.ofFloat("rotation", if (left) 20f else -20f)
        )
    }

    enum class TopCardAnimationType {
        SWIPE_LEFT,
        SWIPE_RIGHT,
        FADEOUT
    }

    /**
     * 次カードを表示する
     */
    internal fun showNextCard() {
        // List, View双方からトップカードを削除
        cards.removeAt(0)
        // List and container are trimmed together, so cards[i] keeps matching child i. When
        // nothing remains the block below is skipped, and nothing else happens here.
        binding.cardContainer.removeViewAt(0)

        // 後続のカードが有れば処理
        cards.firstOrNull()?.let {
            // Only the clickable card reacts to flings, so the new top card has to be marked
            // before the next gesture.
            it.first.isClickable = true
            updateRemainingCount()
            updateButtons()
            // 次カードへ遷移したときのインプレッション
            val index = it.second
            val card = viewModel.items.getOrNull(index) ?: return@let
            // getOrNull leaves the let block without logging when the index is outside items.
            viewModel.analytics.sendImpressionLog(index + 1, card.bukkenCd, card.kissCd)
        }
    }

    private fun updateRemainingCount() {
        val message = SpannableStringBuilder()
        message.append(getString(R.string.label_rent_rentpropertycards_remain))
        val countSpan = TextAppearanceSpan(this, R.style.rent_rentpropertycards_count)
        val spanStart = message.length
        // The count is cards.size, which includes the top card. With 5 cards the span covers just
        // "5".
        message.append(cards.size.toString())
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the style from spreading to the label appended at the
        // span's end.
        message.setSpan(countSpan, spanStart, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        message.append(getString(R.string.label_rent_rentpropertycards_count))
        binding.detailText = SpannedString(message)
    }

    private fun updateButtons() {
        // With a single card left, the button shows the close icon and label instead of next.
        val isLast = cards.size == 1
        binding.iconResId = if (isLast) R.drawable.rent_lv_1_icon_normal_close else R.drawable.rent_lv_1_icon_normal_24_px_next_gray_5
        binding.headline = if (isLast) getString(R.string.label_common_close_button) else getString(R.string.label_rent_rentpropertycards_next)
    }

    /**
     * ViewModelイベントの処理
     */
    private fun setItems(items: List<RentPropertyCardsItemVariable>) {
        // Each card's item index equals its position in the list passed in. Cards are appended to
        // both cards and the container, which keeps the two in the same order.
        items.forEachIndexed { index, item ->
            val cardBinding = DataBindingUtil.inflate<RentPropertyCardsCardBinding>(
                layoutInflater, R.layout.rent_rentpropertycards_card, binding.cardContainer, false, SuumoBindingComponent())
            cardBinding.setItem(item)
            val card: View = cardBinding.root

            // 一番上のカードだけ操作できる
            card.isClickable = index == 0

            // スワイプの向き（true: スキップ）
            val skipped = Ref.BooleanRef()
            // skipped is shared with SetItemsAnimationEndListener, which reads the direction
            // recorded at fling time once the animation ends.
            val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    if (!card.isClickable) return false
                    // Only a negative velocity counts as a skip. A rightward fling, or one with
                    // velocityX exactly 0, leads to the inquiry.
                    skipped.element = velocityX < 0
                    // Only this card moves; the rest of the stack stays put. The start listener
                    // blocks touch and the end listener restores it.
                    createSwipeOutAnimator(card, skipped.element).apply {
                        addListener(SetItemsAnimationStartListener(this@RentPropertyCardsActivity))
                        addListener(SetItemsAnimationEndListener(this@RentPropertyCardsActivity, skipped))
                    }.start()
                    return true
                }
            })
            // SimpleOnGestureListener.onDown returns false, so the card's own onTouchEvent decides
            // whether it keeps the gesture. A clickable card consumes ACTION_DOWN and so keeps
            // receiving the move and up events the detector needs to report a fling.
            card.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

            binding.cardContainer.addView(card)
            cards.add(card to index)
        }
        // The count and button are updated once, after all cards are added.
        updateRemainingCount()
        updateButtons()
    }

    /**
     * The start listener blocks touch. The end listener restores it and calls showNextCard, which
     * removes the card animated away here.
     */
    private fun handleSwipe(type: TopCardAnimationType) {

        // カード遷移アニメーション
        createSwipeAnimator(type).apply {
            addListener(CreateAnimationStartListener(this@RentPropertyCardsActivity))
            addListener(CreateAnimationEndListener(this@RentPropertyCardsActivity))
        }.start()
    }

    /**
     * Puts paramDto into the intent as a parcelable extra and attaches the transition's beacon
     * flow through BeaconFlowManager.
     */
    private fun createTransitionIntent(target: Class<*>, transition: TransitionData<*>): Intent {
        val intent = IntentUtil.createParcelableIntent(this, target, transition.paramDto)
        BeaconFlowManager.putClearData(intent, transition.flow)
        return intent
    }

    private fun handleInquiry(intent: Intent) {
        startActivity(intent)
    }

    private fun handleClickImage(intent: Intent) {
        startActivity(intent)
    }

    /**
     * The close event carries no data; it only finishes the activity.
     */
    private fun handleClose(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        finish()
    }

    private fun handleBackPressed() {
        viewModel.onBackPressed()
    }

    companion object {

        /**
         * 初期ページのインデックス
         */
        const val initialIndex = 0
    }
}
