/*
 * Routes one value-carrying callback to an activity action chosen by handlerType. 0 fades out or
 * advances the top card, 1 rebuilds every card view from a list of items, 2 and 3 open the
 * property detail or inquiry input screen, 4 finishes, and any other value sends the close beacon
 * and fires the close event. The value is cast to the type its branch expects, so a mismatched
 * value throws ClassCastException. Every branch returns Unit.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.g
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyCardsCardBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * @param[handlerType] 0:fadeOutOrShowNextCard 1:updateCards 2:showPropertyDetail 3:showInquiryInput 4:finish それ以外:handleOnBackPressed
 */
internal class CardsEventHandler(
    private val activity: RentPropertyCardsActivity,
    private val handlerType: Int)
    : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {

        when (handlerType) {
            0 -> {

                // true runs the fade-out animator with its start and end listeners; false skips
                // the animation and shows the next card directly.
                val showAnimation = value as Boolean
                if (showAnimation) {
                    val animator = activity.createSwipeAnimator(RentPropertyCardsActivity.TopCardAnimationType.FADEOUT)
                    animator.addListener(FadeOutStartListener(activity))
                    animator.addListener(FadeOutEndListener(activity))
                    animator.start()
                }
                else {
                    activity.showNextCard()
                }

                return Unit
            }
            1 -> {

                val items = value as List<RentPropertyCardsItemVariable>

                // Clears the container's views first. Each item then gets its own inflated view,
                // attached to the container through the true attachToParent argument, in list
                // order.
                activity.binding.cardContainer.removeAllViews()
                for ((position, item) in items.withIndex()) {
                    val binding = DataBindingUtil.inflate<RentPropertyCardsCardBinding>(
                        LayoutInflater.from(activity),
                        R.layout.rent_rentpropertycards_card,
                        activity.binding.cardContainer,
                        true,
                        SuumoBindingComponent())
                    binding.item = item

                    val view = binding.root

                    // Pairs each view with its list index; CardClickListener later reads the
                    // second of the first pair as the item position passed to the view model.
                    activity.cards.add(Pair(view, position))
                    view.post(g(activity, view, position, 3))
                    // Each card's swipe listener carries the same index, which it uses on a tap to
                    // look up the item in the view model.
                    view.setOnTouchListener(CardSwipeTouchListener(activity, position))
                }

                // The remaining count and the buttons are refreshed once, after all cards exist.
                activity.updateRemainingCount()
                activity.updateButtons()

                return Unit
            }
            2 -> {

                val transition = value as TransitionData<*>

                // 物件詳細画面に遷移する
                val intent = IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, transition.paramDto)
                // Attaches the beacon flow to the intent before starting the screen; branch 3 does
                // the same for the inquiry screen.
                BeaconFlowManager.putClearData(intent, transition.flow)
                activity.startActivity(intent)

                return Unit
            }
            3 -> {

                val transition = value as TransitionData<*>

                // 問合せ条件入力画面に遷移する
                val intent = IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, transition.paramDto)
                BeaconFlowManager.putClearData(intent, transition.flow)
                activity.startActivity(intent)

                return Unit
            }
            4 -> {

                activity.finish()

                return Unit
            }
            else -> {

                val vm = activity.viewModel
                val data = BeaconData(RentPersonalizeTopAnalytics::class.java)
                // The other close paths call trackEventBeacon, but this one sends the close beacon
                // with send.
                vm.analytics.bkRepository.send("TapCloseLaunchRecommend", data)
                vm.closeEvent.value = Event(Unit)

                return Unit
            }
        }
    }
}
