/*
 * Implements the map screen's menu. It inflates a plain layout, sends taps on the save, change and
 * show-list rows through onClick to handleMenuAction, and that method works on the host activity
 * reached through the listener. Saving first checks for a Google Play services error. If there is
 * none, it shows a progress dialog, saves the current request for the target prefecture,
 * subscribes a PropertyListCallback and tracks a "SaveFilter" beacon. Show list finishes the
 * activity with a result, and change search opens the conditions screen for a result.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import beacon.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto
import maputil.MapCameraHelper
import rentmap.MapMenuActionListener
import rentmap.PropertyListCallback

/**
 * The class is open, but onClick is final, so subclasses can change setConditionSaveEnabled but
 * not how taps are routed.
 */
open class SyleFenMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener {
    var actionListener: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_rent_rentlistmapmenuview, this)
        findViewById<View>(R.id.ui_rent_rentlistmenuview_condition_save_layout).setOnClickListener(this)
        findViewById<View>(R.id.ui_rent_rentlistmenuview_condition_change_layout).setOnClickListener(this)
        findViewById<View>(R.id.ui_rent_rentlistmenuview_show_list_layout).setOnClickListener(this)
    }

    /**
     * The layout and its text view are both toggled so they look alike when disabled.
     */
    open fun setConditionSaveEnabled(enabled: Boolean) {
        findViewById<View>(R.id.ui_rent_rentlistmenuview_condition_save_layout).isEnabled = enabled
        findViewById<View>(R.id.ui_rent_rentlistmenuview_condition_save_textview).isEnabled = enabled
    }

    fun handleMenuAction(menuActionId: Int) {
        // With no listener, every action is ignored.
        if (actionListener == null) {
            return
        }
        // The listener must be a MapMenuActionListener, since the cast runs before the action id
        // is checked and throws otherwise, even for an unknown id.
        val listListener = actionListener as MapMenuActionListener
        val activity = listListener.activity
        val tokyoStation: LatLng = RentPropertyListMapActivity.JAPAN_CENTER
        val propertyListRequestDto: PropertyListRequestDto
        when (menuActionId) {
            ACTION_CONDITION_SAVE -> {
                // The return happens before any dialog is shown, so an error leaves no progress
                // dialog open.
                if (MapCameraHelper.checkError(activity, "googlePlayServicesError")) {
                    return
                }
                val progressDialog = ProgressDialogFragmentX.Manager("progress",
                        activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body), false)
                progressDialog.show(activity)
                // The dialog and activity are handed to the callback that receives the save
                // result.
                activity.myconditionRepository.save(activity.requestDto,
                        activity.flowData.targetPrefecture)
                        .subscribe(PropertyListCallback(progressDialog, activity, 0))
                // The beacon is tracked right after subscribing, without waiting for the save to
                // finish, and its parameters come from the same requestDto that was saved.
                val data = activity.createSearchBeaconData()
                data.param = BeaconParamFactory.create(activity.requestDto)
                BeaconTracker.trackEvent(activity, "SaveFilter", data, 0)
            }
            ACTION_SHOW_LIST -> activity.finishWithResult()
            ACTION_CHANGE_SEARCH -> {
                propertyListRequestDto = activity.paramDto.propertyListRequestDto
                // The conditions screen gets the current request and search type, and its result
                // returns to the activity under request code 2.
                activity.startActivityForResult(
                        i_2.C(activity, RentConditionsActivity::class.java,
                                RentConditionsParamDto(propertyListRequestDto, activity.paramDto.searchType, false)),
                        2)
            }
        }
    }

    /**
     * Taps on any other view id are ignored.
     */
    final override fun onClick(v: View) {
        when (v.id) {
            R.id.ui_rent_rentlistmenuview_condition_save_layout -> {
                handleMenuAction(ACTION_CONDITION_SAVE)
            }
            R.id.ui_rent_rentlistmenuview_condition_change_layout -> {
                handleMenuAction(ACTION_CHANGE_SEARCH)
            }
            R.id.ui_rent_rentlistmenuview_show_list_layout -> {
                handleMenuAction(ACTION_SHOW_LIST)
            }
        }
    }

    /**
     * This interface declares no methods; handleMenuAction needs the listener to be a
     * MapMenuActionListener.
     */
    interface ActionListener

    companion object {
        /**
         * These ids are used only by handleMenuAction; any other value does nothing there after
         * the listener cast.
         */
        const val ACTION_CONDITION_SAVE = 1
        const val ACTION_SHOW_LIST = 3
        const val ACTION_CHANGE_SEARCH = 2
    }
}
