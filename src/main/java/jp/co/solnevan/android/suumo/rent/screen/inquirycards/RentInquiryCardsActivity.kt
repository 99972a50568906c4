/*
 * Shows the property cards as a stack that the user works through one card at a time. onCreate
 * injects dependencies, builds the view model from the intent's parameter DTO, and sets a blurred
 * or opaque backdrop. It then wires four click listeners and the view model's events to
 * RentInquiryCardsCallback instances, restores the current index and favorited codes, and
 * publishes the remaining cards. cardViews and touchEnabled are public state shared with those
 * callbacks and with the animator listener classes. Animations clear touchEnabled when they start
 * and set it when they end, and dispatchTouchEvent swallows every touch while it is false.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.activity.addCallback
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import java.util.function.Consumer

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryCardsFinishBroadcast
import jp.co.solnevan.android.suumo.rent.dto.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsItemVariable
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog.RentInquiryCardsPreventionDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto

import kotlin.math.pow

import calvizo.core.util.DisplayUtil

import app.buy.CardButtonClickListener
import app.buy.RentInquiryCardsCallback

class RentInquiryCardsActivity : BaseActivity(), RentInquiryCardsPreventionDialogFragment.DialogListener {
    companion object {
        const val defaultCode = 0
    }

    @Inject
    lateinit var viewModelFactory : SuumoViewModelFactory
    lateinit var viewModel : RentInquiryCardsViewModel
    lateinit var binding : RentInquiryCardsBinding

    class ActivityRequestCode

    /**
     * Views of the cards still in the stack, with the top card at index 0; buildStackAnimation
     * relies on that order and updateRemainingCount shows its size.
     */
    val cardViews = ArrayList<Pair<View, Int>>()

    // 1カードのスワイプ量
    val swipeDistance : Float by lazy { resources.displayMetrics.widthPixels.toFloat() }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentInquiryCardsActivity(this)
        val paramDto = intent.getParcelableExtra<RentInquiryCardsParamDto>(RentInquiryCardsParamDto::class.java.canonicalName)
        // viewModelFactory is only set by the injection call above; if appComponent is null that
        // call is skipped, and reading the lateinit factory here throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentInquiryCardsViewModel::class.java)
        viewModel.initialize(this, paramDto)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rentinquirycards, SuumoBindingComponent())

        // 背景
        val contentLayout = binding.rootLayout
        // Below Android S the backdrop is the background color with alpha forced to 255, so it is
        // fully opaque; on S and above the window requests blur behind it and a listener picks the
        // color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val color = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(this, R.color.rentswipecards_background), 255)
            contentLayout.setBackgroundColor(color)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // ブラーの有効状態に合わせて背景色を切り替える
            val blurEnabledListener = Consumer<Boolean> { blurEnabled ->
                val color = if (blurEnabled) {
                    Color.TRANSPARENT
                } else {
                    ColorUtils.setAlphaComponent(ContextCompat.getColor(this, R.color.rentswipecards_background), 255)
                }
                contentLayout.setBackgroundColor(color)
            }

            // リスナー登録
            window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // The blur listener is registered only while the decor view is attached and
                // removed on detach. While blur is on, the layout is transparent so the blurred
                // content shows through; while it is off, it uses the same opaque color as older
                // versions.
                override fun onViewAttachedToWindow(v : View) {
                    windowManager.addCrossWindowBlurEnabledListener(blurEnabledListener)

                }

                override fun onViewDetachedFromWindow(v : View) {
                    windowManager.removeCrossWindowBlurEnabledListener(blurEnabledListener)
                }
            })
        }

        // Light status bar appearance asks for dark icons, drawn over a status bar set to the same
        // background color.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        window.statusBarColor = ContextCompat.getColor(this, R.color.rentswipecards_background)

        // The binding's four listeners are CardButtonClickListeners (its Impl casts them):
        // 0 skips the top card, 1 keeps it, 2 closes and any other type opens the confirm screen.
        binding.setFirstCardClickListener(CardButtonClickListener(this, 0))
        binding.setSecondCardClickListener(CardButtonClickListener(this, 1))
        binding.setImageClickListener(CardButtonClickListener(this, 2))
        binding.setButtonClickListener(CardButtonClickListener(this, 3))

        // Eventの購読
        val openCallback = RentInquiryCardsCallback(this, 8)
        viewModel.openEvent.observeLiveData(this) { rentProperties -> openCallback(rentProperties) }
        viewModel.nextCardEvent.observe(this, EventObserver(RentInquiryCardsCallback(this, 0)))
        viewModel.finishEvent.observe(this, EventObserver { finish() })
        viewModel.detailEvent.observe(this, EventObserver(RentInquiryCardsCallback(this, 1)))
        viewModel.confirmEvent.observe(this, EventObserver(RentInquiryCardsCallback(this, 2)))
        viewModel.favEvent.observe(this, EventObserver(RentInquiryCardsCallback(this, 3)))
        viewModel.noFavEvent.observe(this, EventObserver(RentInquiryCardsCallback(this, 7)))
        val favCountCallback = RentInquiryCardsCallback(this, 5)
        viewModel.favCountLiveData.observeLiveData(this) { count -> favCountCallback(count) }

        // The inspection text keeps its layout visibility unless UrlCheckUtil reports that the
        // inquiry URL is not the same, in which case it is shown.
        if (!UrlCheckUtil.isInquiryUrlSame(this)) {
            binding.inspectionTextView.visibility = View.VISIBLE
        }

        // インスタンス復元
        viewModel.currentIndex = savedInstanceState?.getInt("current_index") ?: 0
        // With no saved array, favoritedCds becomes a new empty list, so it is always set after
        // onCreate; these keys must match the ones written in onSaveInstanceState.
        savedInstanceState?.getStringArray("interest_property_cds")?.toMutableList()?.also{ list-> viewModel.favoritedCds = list }?: ArrayList<String>().also { list -> viewModel.favoritedCds = list }

        viewModel.analytics.beaconParamKey = viewModel.flowData.prefectureCode
        // The cast throws if the view model's paramDto is not a RentInquiryCardsParamDto.
        viewModel.properties = (viewModel.paramDto as RentInquiryCardsParamDto ).properties
        // Only cards from currentIndex onward are published: with 5 properties and a restored
        // index of 2, the open event carries 3 items, and the fav count starts at the restored
        // list size.
        viewModel.openEvent.setValue(viewModel.properties.map { RentInquiryCardsItemVariable(application, it) }.drop(viewModel.currentIndex))
        viewModel.favCountLiveData.setValue(viewModel.favoritedCds.size)

        // The first property's impression is logged only on a fresh start; first() throws if the
        // property list is empty.
        if (viewModel.currentIndex <= 0) {
            // 起動直後の場合の1枚目
            viewModel.properties.first().run {
                viewModel.analytics.logImpSwipeRecommend(bukkenCd, kissCd, source, ruleId)
            }
        }

        // Back presses are ignored once the fragment manager has saved its state; otherwise a
        // RentInquiryCardsCallback of type 6 handles them and receives the back callback itself.
        onBackPressedDispatcher.addCallback {
            if (!supportFragmentManager.isStateSaved) {
                RentInquiryCardsCallback(this@RentInquiryCardsActivity, 6).invoke(this)
            }
        }

        // A finish broadcast closes this screen once; onDestroy removes this owner's observers
        // from the shared cardsFinishEvent.
        RentInquiryCardsFinishBroadcast.cardsFinishEvent.observeOnce(this) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RentInquiryCardsFinishBroadcast.cardsFinishEvent.removeObservers(this)
    }


    // ダイアログのリスナー処理
    override fun onDismissRequested() {
        // A dismiss request logs the modal close with true, and the close button logs it with
        // false and then finishes; confirm instead moves to the confirm screen in the MODAL flow.
        viewModel.analytics.logCloseSwipeModal(true)
    }

    override fun onConfirmClicked() {
        viewModel.navigateToConfirm(RentInquiryCardsConfirmParamDto.FlowType.MODAL, false)
    }

    override fun onCloseClicked() {
        viewModel.analytics.logCloseSwipeModal(false)

        finish()
    }

    // アニメーション中はタッチ無効する
    var touchEnabled = true
    /**
     * Returning true without calling super consumes the event, so no view receives touches while
     * touchEnabled is false.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchEnabled) super.dispatchTouchEvent(ev) else true
    }

    /**
     * Builds the title as the remain label, then the count, then the count label, with only the
     * digits styled. For three cards the span covers just "3", and SPAN_INCLUSIVE_EXCLUSIVE keeps
     * the text appended after it unstyled.
     */
    fun updateRemainingCount(){
        val buffer = SpannableStringBuilder()
        buffer.append(getString(R.string.label_rentinquirycards_remain))
        // 残りのカード枚数
        val start1 = buffer.length
        val remain = TextAppearanceSpan(this, R.style.rentinquirycards_count)
        buffer.append("${cardViews.size}")
        buffer.setSpan(remain, start1, buffer.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        buffer.append(getString(R.string.label_rentinquirycards_count))
        binding.titleText = SpannedString(buffer)
    }

    // スタック中のカード全体のアニメーションを作成
    fun buildStackAnimation(isRightSwipe : Boolean) : AnimatorSet {
        // Needs at least one card, since cardViews[0] throws on an empty list. The top card moves
        // one screen width sideways and 200 px up and rotates 20 degrees, with the signs chosen by
        // isRightSwipe.
        val animTopCard = ObjectAnimator.ofPropertyValuesHolder(cardViews[0].first,
                PropertyValuesHolder.ofFloat("translationX", if (isRightSwipe) -swipeDistance else swipeDistance),
                PropertyValuesHolder.ofFloat("translationY", -200f),
                PropertyValuesHolder.ofFloat("rotation", if (isRightSwipe) 20f else -20f)
        )
        // drop(1) with mapIndexed moves every remaining card one slot forward: the card at index 1
        // gets position 0, which is full size, and takes the top card's place.
        val animSubCards = cardViews.drop(1).mapIndexed { position, pair -> createCardAnimator(position, pair.first) }
        val animations = AnimatorSet()
        animations.playTogether(listOf(animTopCard) + animSubCards)
        animations.duration = 500L

        return animations
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            10 -> {
                // Request 10 replaces favoritedCds with the returned codes and republishes the
                // count; a missing extra leaves both unchanged.
                data?.getStringArrayListExtra("CHECKED_PROPERTY_CODES")?.let { checkedCds ->
                    viewModel.favoritedCds = checkedCds.toMutableList()
                    viewModel.favCountLiveData.setValue(viewModel.favoritedCds.size)
                }
            }

            11 -> {
                val dto = data?.getParcelableExtraCompat(RentRecommendCheckDto::class.java)

                // Request 11 animates the stack as a non-right swipe only when the returned DTO
                // has inquiryChecked set to true; a null DTO or false does nothing. Touch is
                // blocked while the animation runs, and onSwipe(false) runs after it ends.
                if (dto?.inquiryChecked == true) {
                    // アニメーションで結果を表示
                    buildStackAnimation(false).apply {
                        doOnStart { touchEnabled = false }
                        doOnEnd { touchEnabled = true; viewModel.onSwipe(false) }
                        start()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Touch is re-enabled on every resume, whatever state an earlier animation left.
        touchEnabled = true
    }

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        // インスタンス状態保存
        outState.putInt("current_index", viewModel.currentIndex)
        // Saves the same two keys that onCreate reads, so a recreated screen resumes at the same
        // card with the same favorited codes.
        outState.putStringArray("interest_property_cds", viewModel.favoritedCds.toTypedArray())
    }

    // カードのアニメーションを生成する
    fun createCardAnimator(position : Int, view : View) : ObjectAnimator {
        // Scale shrinks by 10% per slot: position 0 is 1.0, 1 is 0.9 and 2 is 0.81. Shrinking
        // about the centre leaves a gap of (height - height*scale)/2 at the top, which tInset
        // lifts out. For a 1000 px view at position 2 that gap is 95 px, on top of 24 dp of upward
        // offset.
        val scale = 0.9f.pow(position)
        // 縮小した分だけ上にずらす
        val tInset = (view.height - view.height * scale) / 2
        val tY = DisplayUtil.dpToPx(-12, this) * position - tInset
        val tZ = DisplayUtil.dpToPx(16, this).toFloat()
        // Only the first three slots stay visible, and deeper cards fade to alpha 0. Elevation
        // drops by a third of 16 dp per slot and reaches 0 at position 3, so nearer cards draw
        // above deeper ones.
        val alpha = if (position < 3) 1f else 0f

        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale),
                PropertyValuesHolder.ofFloat("translationY", tY),
                PropertyValuesHolder.ofFloat("translationZ", tZ - tZ / 3f * position),
                PropertyValuesHolder.ofFloat("alpha", alpha)
        )
    }
}
