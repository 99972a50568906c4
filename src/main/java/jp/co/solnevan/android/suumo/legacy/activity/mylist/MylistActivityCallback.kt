/*
 * Holds one callback for the my-list screen whose behaviour is fixed at construction by an integer
 * selector. Each call to invoke casts its single argument to the type that selector's branch
 * expects: Boolean, Int, Unit or TransitionData. The branch then pushes the value into the
 * activity's binding, shows a toast or dialog, or starts the rent property detail screen. Every
 * branch returns Unit. A null argument or one of the wrong type makes the cast throw before any UI
 * work happens.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselDialogListener
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * MylistActivity の各種コールバック処理を selector で振り分けるクラス
 */
class MylistActivityCallback(
    val activity: MylistActivity,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * The parameter is the payload for whichever branch the selector picks, so one class can serve
     * as many differently typed lambdas. A caller must pass exactly the type its selector casts
     * to, for example a Boolean for selector 5 or a TransitionData for any selector outside 0 to
     * 28.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") _unused: Any?): Any? {
        when (selector) {
            // Selectors 0 through 10 each forward a Boolean to a single binding setter and do
            // nothing else. For example, selector 5 invoked with true ends in
            // binding.setLoading(true). The cast throws if the argument is not a Boolean, and that
            // includes null.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setBulkSelectVisible(value)
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setListVisible(value)
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setMapVisible(value)
                return Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setSortVisible(value)
                return Unit
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setEditMode(value)
                return Unit
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setLoading(value)
                return Unit
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setEmpty(value)
                return Unit
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setSelectAll(value)
                return Unit
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setChecked(value)
                return Unit
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setIsEnabled(value)
                return Unit
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setDeleteMode(value)
                return Unit
            }

            // Selector 11 hands its Boolean to the map carousel, but only under one binding state.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val isGone = _unused as Boolean
                val attr = MylistActivity.DEFAULT_MODE
                val isSortVisible = this.activity.binding.isSortVisible
                // isSortVisible is nullable, so the carousel is updated only when the flag has
                // been set and is false. If the flag is null, or true, a call such as invoke(true)
                // leaves the carousel exactly as it was.
                if (isSortVisible != null && !isSortVisible) {
                    this.activity.binding.mapCarouselView.setCarouselGoneLive(isGone)
                }
                return Unit
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val value = _unused as Boolean
                this.activity.binding.setFilterVisible(value)
                return Unit
            }

            // Selectors 13 to 15 give the same enabled flag to the matching button in both
            // filterButtons and sortButtons, which keeps the two bars in step. The integer passed
            // next to each tag is forwarded unchanged, and the same value is used for both bars.
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val isEnabled = _unused as Boolean
                this.activity.binding.filterButtons.setButtonEnabled(OdanButtonsView.Tag.shareTag, 2, isEnabled)
                this.activity.binding.sortButtons.setButtonEnabled(OdanButtonsView.Tag.shareTag, 2, isEnabled)
                return Unit
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val isEnabled = _unused as Boolean
                this.activity.binding.filterButtons.setButtonEnabled(OdanButtonsView.Tag.comparisonTag, 2, isEnabled)
                this.activity.binding.sortButtons.setButtonEnabled(OdanButtonsView.Tag.comparisonTag, 2, isEnabled)
                return Unit
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                val isEnabled = _unused as Boolean
                this.activity.binding.filterButtons.setButtonEnabled(OdanButtonsView.Tag.inquiryTag, 3, isEnabled)
                this.activity.binding.sortButtons.setButtonEnabled(OdanButtonsView.Tag.inquiryTag, 3, isEnabled)
                return Unit
            }

            // The argument is an Android View visibility constant. VISIBLE switches both bars to
            // short labels and calls the two-argument setIcon. GONE restores the full labels and
            // enabled-dependent icons. Any other value, such as INVISIBLE, only changes the
            // inquiry button's visibility and leaves the share and comparison text and icons
            // untouched.
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val visible = _unused as Int
                // Visibility is applied to both bars before any text or icon work, so the label
                // choice below always matches what was just set.
                this.activity.binding.filterButtons.setButtonVisibility(OdanButtonsView.Tag.inquiryTag, visible)
                this.activity.binding.sortButtons.setButtonVisibility(OdanButtonsView.Tag.inquiryTag, visible)
                if (visible != View.VISIBLE) {
                    if (visible == View.GONE) {
                        this.activity.binding.filterButtons.setButtonText(
                            OdanButtonsView.Tag.shareTag,
                            this.activity.getText(R.string.label_mylist_mylist_share_button)
                        )
                        this.activity.binding.filterButtons.setButtonText(
                            OdanButtonsView.Tag.comparisonTag,
                            this.activity.getText(R.string.label_mylist_mylist_comparison_button)
                        )
                        // The enabled state is read at this moment to pick the normal or disabled
                        // icon. A later call to selector 13 or 14 changes only the enabled flag
                        // and does not swap this icon. The icon follows a new enabled state only
                        // when selector 16 runs again with GONE.
                        val shareEnabled = this.activity.binding.filterButtons.isButtonEnabled(OdanButtonsView.Tag.shareTag)
                        val comparisonEnabled = this.activity.binding.filterButtons.isButtonEnabled(
                            OdanButtonsView.Tag.comparisonTag
                        )
                        val i2 = if (shareEnabled) {
                            R.drawable.odan_ui_odan_mylist_share_icon
                        } else {
                            R.drawable.odan_ui_odan_mylist_share_icon_disable
                        }
                        // The same padding dimension is looked up once per icon, four times in
                        // total. All four icons therefore get identical padding in both bars.
                        val dimensionPixelSize = this.activity.resources.getDimensionPixelSize(
                            R.dimen.mylist_mylist_footer_button_icon_padding
                        )
                        this.activity.binding.filterButtons.setIcon(
                            OdanButtonsView.Tag.shareTag,
                            i2,
                            dimensionPixelSize
                        )
                        val i3 = if (comparisonEnabled) {
                            R.drawable.odan_ui_odan_mylist_comparison_icon
                        } else {
                            R.drawable.odan_ui_odan_mylist_comparison_icon_disable
                        }
                        val dimensionPixelSize2 = this.activity.resources.getDimensionPixelSize(
                            R.dimen.mylist_mylist_footer_button_icon_padding
                        )
                        this.activity.binding.filterButtons.setIcon(
                            OdanButtonsView.Tag.comparisonTag,
                            i3,
                            dimensionPixelSize2
                        )
                        // This repeats the filterButtons work for sortButtons. Each bar's icons
                        // come from that bar's own enabled state, so the two bars can differ if
                        // their enabled flags were set differently.
                        this.activity.binding.sortButtons.setButtonText(
                            OdanButtonsView.Tag.shareTag,
                            this.activity.getText(R.string.label_mylist_mylist_share_button)
                        )
                        this.activity.binding.sortButtons.setButtonText(
                            OdanButtonsView.Tag.comparisonTag,
                            this.activity.getText(R.string.label_mylist_mylist_comparison_button)
                        )
                        val shareEnabled2 = this.activity.binding.sortButtons.isButtonEnabled(
                            OdanButtonsView.Tag.shareTag
                        )
                        val comparisonEnabled2 = this.activity.binding.sortButtons.isButtonEnabled(
                            OdanButtonsView.Tag.comparisonTag
                        )
                        val i4 = if (shareEnabled2) {
                            R.drawable.odan_ui_odan_mylist_share_icon
                        } else {
                            R.drawable.odan_ui_odan_mylist_share_icon_disable
                        }
                        val dimensionPixelSize3 = this.activity.resources.getDimensionPixelSize(
                            R.dimen.mylist_mylist_footer_button_icon_padding
                        )
                        this.activity.binding.sortButtons.setIcon(
                            OdanButtonsView.Tag.shareTag,
                            i4,
                            dimensionPixelSize3
                        )
                        val i5 = if (comparisonEnabled2) {
                            R.drawable.odan_ui_odan_mylist_comparison_icon
                        } else {
                            R.drawable.odan_ui_odan_mylist_comparison_icon_disable
                        }
                        val dimensionPixelSize4 = this.activity.resources.getDimensionPixelSize(
                            R.dimen.mylist_mylist_footer_button_icon_padding
                        )
                        this.activity.binding.sortButtons.setIcon(
                            OdanButtonsView.Tag.comparisonTag,
                            i5,
                            dimensionPixelSize4
                        )
                    }
                } else {
                    // In the VISIBLE case the short label strings are used, presumably so that
                    // three buttons fit in each bar.
                    this.activity.binding.filterButtons.setButtonText(
                        OdanButtonsView.Tag.shareTag,
                        this.activity.getText(R.string.label_mylist_mylist_share_button_short)
                    )
                    this.activity.binding.filterButtons.setButtonText(
                        OdanButtonsView.Tag.comparisonTag,
                        this.activity.getText(R.string.label_mylist_mylist_comparison_button_short)
                    )
                    // The two-argument setIcon overload is used here with no padding value, unlike
                    // the GONE branch. Both bars receive the same call for share and comparison.
                    this.activity.binding.filterButtons.setIcon(OdanButtonsView.Tag.shareTag, 0)
                    this.activity.binding.filterButtons.setIcon(OdanButtonsView.Tag.comparisonTag, 0)
                    this.activity.binding.sortButtons.setButtonText(
                        OdanButtonsView.Tag.shareTag,
                        this.activity.getText(R.string.label_mylist_mylist_share_button_short)
                    )
                    this.activity.binding.sortButtons.setButtonText(
                        OdanButtonsView.Tag.comparisonTag,
                        this.activity.getText(R.string.label_mylist_mylist_comparison_button_short)
                    )
                    this.activity.binding.sortButtons.setIcon(OdanButtonsView.Tag.shareTag, 0)
                    this.activity.binding.sortButtons.setIcon(OdanButtonsView.Tag.comparisonTag, 0)
                }
                return Unit
            }

            // Selector 17 only delegates its Boolean to the activity's updateBulkSelectState. Any
            // state handling is done there.
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val enable = _unused as Boolean
                val attr = MylistActivity.DEFAULT_MODE
                this.activity.updateBulkSelectState(enable)
                return Unit
            }

            // A fresh ProgressDialogFragmentX.Manager is built on every call, on both the show
            // path and the dismiss path. The cancel listener, MylistActivityAction with selector
            // 2, is attached only when showing.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val isShow = _unused as Boolean
                val attr = MylistActivity.DEFAULT_MODE
                val manager = ProgressDialogFragmentX.Manager()
                if (isShow) {
                    manager.cancelListener = MylistActivityAction(this.activity, 2)
                    manager.show(this.activity)
                    return Unit
                }
                manager.dismiss(this.activity)
                return Unit
            }

            // Selectors 19, 21 and 24 take Unit and differ only in which string resource the toast
            // shows. All three pass 0 as the second argument to showToast.
            19 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                SuumoViewUtil.showToast(
                    this.activity,
                    0,
                    this.activity.getString(R.string.msg_common_network_error_update_dialog_body)
                )
                return Unit
            }

            // Selector 20 builds a network-error dialog tagged "NetWorkErrorMap" around the map
            // carousel. The message comes from the carousel's context, and the dialog is shown on
            // the carousel's activity rather than on this.activity.
            20 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                val mylistMapCarouselView = this.activity.binding.mapCarouselView
                val message = mylistMapCarouselView.context.getString(R.string.label_mylist_map_error_network)
                val manager = AlertDialogFragmentX.Manager(
                    "NetWorkErrorMap",
                    "",
                    message,
                    true
                )
                // The reconnect button hands control back to the carousel through
                // MylistMapCarouselDialogListener with selector 0. The cancel button is given a
                // NoOpAction.
                manager.setPositiveButton("再接続", MylistMapCarouselDialogListener(mylistMapCarouselView, 0))
                manager.setNegativeButton("キャンセル", androidx.room.NoOpAction(15))
                manager.show(mylistMapCarouselView.activity)
                return Unit
            }

            21 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                SuumoViewUtil.showToast(
                    this.activity,
                    0,
                    this.activity.getString(R.string.msg_common_network_error_dialog_body)
                )
                return Unit
            }

            // Selector 22 takes an Int that must be a string resource id. An id that is not a
            // string resource makes getString throw Resources.NotFoundException before any toast
            // appears.
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val stringResId = _unused as Int
                val attr = MylistActivity.DEFAULT_MODE
                SuumoViewUtil.showToast(this.activity, 0, this.activity.getString(stringResId))
                return Unit
            }

            // Selector 23 asks which property domain to use. It offers six labels: rent, new
            // condominium, used condominium, new detached house, used detached house and land.
            23 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                val mylistTypeItems: Array<String> = arrayOf(
                    "賃貸",
                    "新築MS",
                    "中古MS",
                    "新築一戸建て",
                    "中古一戸建て",
                    "土地"
                )
                val dialogBuilder = AlertDialog.Builder(this.activity)
                dialogBuilder.setTitle("どの領域の物件にしますか？")
                // setItems reports the tapped position to MylistDialogClickListener, built with
                // selector 3. Reordering or inserting entries in the array therefore changes which
                // domain each position maps to.
                dialogBuilder.setItems(
                    mylistTypeItems,
                    MylistDialogListeners.MylistDialogClickListener(
                        this.activity,
                        3
                    )
                )
                // This is a plain AlertDialog created and shown directly, not one of the
                // fragment-based Manager dialogs used by the other branches.
                dialogBuilder.create().show()
                return Unit
            }

            24 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                SuumoViewUtil.showToast(
                    this.activity,
                    0,
                    this.activity.getString(R.string.msg_rid_auth_error_204)
                )
                return Unit
            }

            // Selector 25 shows a limit message for inquiry, comparison and share under the tag
            // "alert". It uses the three-argument Manager constructor and sets no buttons here.
            25 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                AlertDialogFragmentX.Manager(
                    "alert",
                    "",
                    this.activity.getString(R.string.msg_common_property_inquiry_comparison_share_limit_dialog_body)
                ).show(this.activity)
                return Unit
            }

            // Selectors 26, 27 and 28 each show a confirmation dialog with an OK button and a
            // cancel button. Each has its own tag and its own MylistActivityAction selector for
            // OK: 0 for "RentDeleteConfirm", 1 for "BuyDeleteConfirm" and 3 for
            // "allDeleteConfirm".
            26 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                val manager = AlertDialogFragmentX.Manager(
                    "RentDeleteConfirm",
                    "",
                    this.activity.getString(R.string.label_mylist_mylist_delete_property_dialog),
                    true
                )
                // Only the OK button triggers an activity action. Cancel is bound to a NoOpAction,
                // so declining leaves the list unchanged.
                manager.setPositiveButton("OK", MylistActivityAction(this.activity, 0))
                manager.setNegativeButton("キャンセル", androidx.room.NoOpAction(10))
                manager.show(this.activity)
                return Unit
            }

            27 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                // This uses the same message resource as selector 26. Only the tag and the OK
                // action differ, so the two confirmations look identical to the user.
                val manager = AlertDialogFragmentX.Manager(
                    "BuyDeleteConfirm",
                    "",
                    this.activity.getString(R.string.label_mylist_mylist_delete_property_dialog),
                    true
                )
                manager.setPositiveButton("OK", MylistActivityAction(this.activity, 1))
                manager.setNegativeButton("キャンセル", androidx.room.NoOpAction(11))
                manager.show(this.activity)
                return Unit
            }

            28 -> {
                @Suppress("UNUSED_PARAMETER") val unused = _unused as Unit
                val attr = MylistActivity.DEFAULT_MODE
                // Unlike 26 and 27, this confirmation uses the delete-all message resource.
                val manager = AlertDialogFragmentX.Manager(
                    "allDeleteConfirm",
                    "",
                    this.activity.getString(R.string.msg_common_delete_all_publication_end_confirm_dialog_body),
                    true
                )
                manager.setPositiveButton("OK", MylistActivityAction(this.activity, 3))
                manager.setNegativeButton("キャンセル", androidx.room.NoOpAction(12))
                manager.show(this.activity)
                return Unit
            }

            else -> {
                // Every selector not matched above, including negative numbers and values above
                // 28, lands here. The argument must then be a TransitionData.
                val transitionData = _unused as TransitionData
                val attr = MylistActivity.DEFAULT_MODE

                // The detail screen always receives the rent property detail activity class, with
                // paramDto carried as a parcelable extra.
                val intent = IntentUtil.createParcelableIntent(
                    this.activity,
                    RentPropertyDetailActivity::class.java,
                    transitionData.paramDto
                )
                // The beacon flow is written into the same intent before startActivity, so it
                // travels with the launch of the detail screen.
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                this.activity.startActivity(intent)
                return Unit
            }
        }
    }

}
