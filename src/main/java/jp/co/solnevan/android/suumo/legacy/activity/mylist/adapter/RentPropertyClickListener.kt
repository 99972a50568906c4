/*
 * Handles taps on a rental property row in the favorites list by sending each action code to its
 * own private handler. Three handlers derive the deposit and key-money flags by comparing the
 * item's text with localized "free" labels: a match gives "0" and any other text gives "1". The
 * detail and inquiry handlers send a beacon and then post an Event-wrapped TransitionData to a
 * view model navigation channel. The rebook handler and the inquiry handler first look up the
 * stored rental bookmark and stop if it is missing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

/**
 * 賃貸物件クリックリスナー
 * action の値に応じて処理を実行する:
 * - 0: 敷金・礼金フラグを付けて ViewModel に通知
 * - 1: 賃貸物件詳細画面へ遷移
 * - 2: contractFlg に応じて確認イベント送出または ViewModel の処理を直接実行
 * - それ以外: 賃貸問い合わせ入力画面へ遷移
 */
class RentPropertyClickListener(
    val adapter: MylistAdapter,
    val item: MylistActivity.RentPropertyItemVariable,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                applyCampaignData()
            }
            1 -> {
                navigateToRentDetail()
            }
            2 -> {
                reContract()
            }
            else -> {
                openRentInquiry()
            }
        }
    }

    /**
     * 物件コードと敷金・礼金フラグを ViewModel に渡す
     */
    private fun applyCampaignData() {
        val mylistActivity = adapter.listener.activity
        val viewModel = mylistActivity.viewModel
        // Example: if item.deposit's text equals the deposit-free label and the key money shows an
        // amount, the two flags passed are "0" then "1".
        viewModel.loadPropertyDetail(
            item.propertyCd,
            if (item.deposit.toString() == adapter.context.getString(R.string.label_common_rent_deposit_free)) "0" else "1",
            if (item.keyMoney.toString() == adapter.context.getString(R.string.label_common_rent_keymoney_free)) "0" else "1"
        )
    }

    /**
     * 賃貸物件詳細画面へ遷移する
     */
    private fun navigateToRentDetail() {
        val viewModel = adapter.listener.activity.viewModel
        // pvType is a fixed value for this tap, and the first argument to the beacon below is
        // empty.
        val pvType = "040"

        // 敷金・礼金フラグの算出
        val deposit = if (item.deposit.toString() == adapter.context.getString(R.string.label_common_rent_deposit_free)) "0" else "1"
        val keyMoney = if (item.keyMoney.toString() == adapter.context.getString(R.string.label_common_rent_keymoney_free)) "0" else "1"

        // The beacon goes out before navigation. No bookmark lookup is made, so this handler acts
        // even without a stored rental bookmark.
        viewModel.sendTapCassetteBeacon("", pvType, item.propertyCd, deposit, keyMoney)

        // 画面遷移
        val paramDto = RentDetailParamDto.fromPropertyCd(item.propertyCd)
        val flowData = BeaconFlowData().apply {
            // searchType comes from the prefecture_cd preference and defaults to an empty string
            // when the preference is unset.
            searchType = viewModel.preferenceConfig.getString("prefecture_cd", "")
        }
        val transitionData = TransitionData(paramDto, flowData)
        viewModel.rentDetailNavigation.setValue(Event(transitionData))
    }

    /**
     * contractFlg が "1" 以外なら確認イベントを送り、"1" なら ViewModel の処理を直接呼ぶ
     */
    private fun reContract() {
        val mylistActivity = adapter.listener.activity
        val viewModel = mylistActivity.viewModel
        // A null bookmark makes this tap a no-op.
        val bookmarkDto = viewModel.mylistPropertyRepository.findChintaiBookmark(item.propertyCd)

        bookmarkDto?.let { dto ->
            if (dto.contractFlg != "1") {
                // Any contractFlg other than "1" asks for confirmation and records this property
                // as pending; "1" (publication ended) removes it at once.
                viewModel.contractConfirmNavigation.setValue(Event(Unit))
                viewModel.lastPropertyCd = item.propertyCd
            } else {
                // The property is removed with no confirmation step.
                viewModel.removeItem(item.propertyCd)
            }
        }
    }

    /**
     * 賃貸問い合わせ入力画面への遷移を開始する
     */
    private fun openRentInquiry() {
        val viewModel = adapter.listener.activity.viewModel

        // フラグ設定
        val depositFlag = if (item.deposit.toString() == adapter.context.getString(R.string.label_common_rent_deposit_free)) "0" else "1"
        val keyMoneyFlag = if (item.keyMoney.toString() == adapter.context.getString(R.string.label_common_rent_keymoney_free)) "0" else "1"
        // presetFlag is "0" only when presetText equals the one-minute balloon label exactly; any
        // other value, including null, gives "1".
        val presetFlag = if (item.presetText == adapter.context.getString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes)) "0" else "1"
        val hankyoType = "hankyo_cassettein"

        // The beacon and the navigation both need the stored bookmark, so without one the tap does
        // nothing even though the flags were already computed.
        val bookmarkDto = viewModel.mylistPropertyRepository.findChintaiBookmark(item.propertyCd)

        bookmarkDto?.let { dto ->
            viewModel.sendHankyoBeacon(
                hankyoType,
                null,
                item.propertyCd,
                depositFlag,
                keyMoneyFlag,
                presetFlag
            )

            // The same hankyoType goes to both the beacon and the inquiry parameters, so the two
            // always carry matching values.
            val paramDto = RentInquiryInputParamDto(
                listOf(item.propertyCd),
                hankyoType = hankyoType
            )
            val flowData = BeaconFlowData().apply {
                // kissParam is built from a one-element list holding only this bookmark.
                kissParam = BeaconUtil.buildKissParamFromBookmarks(listOf(dto))
                searchType = viewModel.preferenceConfig.getString("prefecture_cd", "")
            }
            val transitionData = TransitionData(paramDto, flowData)
            viewModel.rentInquiryNavigation.setValue(Event(transitionData))
        }
    }
}
