/*
 * Builds a feedback form where the user types free text, can mark property categories and submits
 * the result. Submitting stores the text and some metadata in a local database, queues background
 * work that needs a network connection, and then shows a thank-you alert; confirming that alert
 * closes the screen. The send button is enabled only while the text field has text, because this
 * activity is also the field's TextWatcher. Four link rows open URLs or a dialog, and beacon
 * events record the screen view and each tap. Focusing the text field outlines it and scrolls it
 * into view.
 */
package jp.co.solnevan.android.suumo.activity.feedback

import a2.k_2
import alert.ActionDialog
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import appinfo.PackageInfoUtil
import beacon.BeaconUserDataHelper
import collection.CollectionUtil
import dialog.ConditionSaveDialog
import helper.DialogHelper
import helper.ToolbarHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.ui.ButtonsView
import listener.TypeClickListener
import opinion.OpinionRequest
import calvizo.sds.internal.data.persistence.SdsDatabase
import calvizo.sds.internal.data.workers.OpinionWorker
import sds.SdsInitializer
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import util.DimensionUtil
import util.TextUtil
import z1.b_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * アンケート
 */
@SuppressLint("SuumoPrivateFieldVariablePrefix")
open class FeedbackActivity : BaseActivity(), View.OnClickListener, TextWatcher, ActionDialog.ActionDialogListener, View.OnFocusChangeListener {
   /**
    * Outer scroller; its auto scrolling is switched off in onCreate, and onFocusChange scrolls it
    * by hand.
    */
   lateinit var scrollView: AutoScrollSwitchScrollView
   lateinit var editScrollView: NestedScrollView
   lateinit var editText: EditText
   lateinit var sendButtons: ButtonsView
   /**
    * Filled once in onCreate in a fixed order, and that order is the order of the labels joined
    * into the "type" parameter on send.
    */
   var typeOptions = ArrayList<TypeOption>()

   final override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      setTabLayoutContent(R.layout.feedback_feedback)

      val toolbar = findViewById<Toolbar>(R.id.feedback_feedback_toolbar)
      toolbar.setTitle(R.string.label_feedback_feedback_title)
      ToolbarHelper.setUp(toolbar, this)

      scrollView = findViewById(R.id.feedback_feedback_scrollview)
      scrollView.setAutoScrollEnabled(false)

      // Html.fromHtml renders markup held in the string resource, so the note can contain
      // formatting or links.
      findViewById<TextView>(R.id.feedback_feedback_note).text = Html.fromHtml(getString(R.string.label_feedback_feedback_note_text))

      // Each option pairs its card button and caption with the label text that is sent when the
      // option is selected.
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_rent_button),
         findViewById(R.id.feedback_rent_textview),
         getString(R.string.label_feedback_feedback_type_rent)))
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_new_mansion_button),
         findViewById(R.id.feedback_new_mansion_textview),
         getString(R.string.label_feedback_feedback_type_new_mansion)))
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_used_mansion_button),
         findViewById(R.id.feedback_used_mansion_textview),
         getString(R.string.label_feedback_feedback_type_used_mansion)))
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_new_house_button),
         findViewById(R.id.feedback_new_house_textview),
         getString(R.string.label_feedback_feedback_type_new_house)))
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_used_house_button),
         findViewById(R.id.feedback_used_house_textview),
         getString(R.string.label_feedback_feedback_type_used_house)))
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_land_button),
         findViewById(R.id.feedback_land_textview),
         getString(R.string.label_feedback_feedback_type_land)))
      typeOptions.add(TypeOption(
         findViewById(R.id.feedback_other_button),
         findViewById(R.id.feedback_other_textview),
         getString(R.string.label_feedback_feedback_type_other)))

      // Each button gets its own TypeClickListener bound to this activity; onClick only reads each
      // option's selected flag at send time.
      for (option in typeOptions) {
         option.button.setOnClickListener(TypeClickListener(this))
      }

      editScrollView = findViewById(R.id.feedback_feedback_edit_scrollview)
      editText = findViewById(R.id.feedback_feedback_edittext)
      // This registration makes onTextChanged the only place that changes the send button's
      // enabled state.
      editText.addTextChangedListener(this)
      editText.onFocusChangeListener = this

      sendButtons = findViewById(R.id.feedback_feedback_buttonsview)
      // The send button is identified by its other1Tag tag, which is why onClick checks the view
      // tag before any view id.
      sendButtons.addButtonFromResourceWithDefaultWeight(
         R.string.label_feedback_feedback_send_button,
         2,
         ButtonsView.ButtonType.other1Tag, this)

      // Starts disabled because the field is empty, and onTextChanged enables it once text is
      // entered.
      sendButtons.setButtonEnabled(ButtonsView.ButtonType.other1Tag, false)

      findViewById<View>(R.id.feedback_feedback_feedback_contracted_textview).setOnClickListener(this)
      findViewById<View>(R.id.feedback_feedback_feedback_mistake_textview).setOnClickListener(this)
      findViewById<View>(R.id.feedback_feedback_help_textview).setOnClickListener(this)
      findViewById<View>(R.id.feedback_feedback_feedback_other_textview).setOnClickListener(this)

      BeaconTracker.trackView(this, BeaconData(javaClass), 0)
   }

   /**
    * The send button is matched by tag first; the four link rows are then matched by view id, and
    * any other view does nothing.
    */
   override fun onClick(v: View) {
      // A view without a tag yields null here, which never equals other1Tag, so it falls through
      // to the id checks.
      val tag = v.tag as String?
      val id = v.id

      if (ButtonsView.ButtonType.other1Tag == tag) {
         val text = editText.text.toString()
         // The limit is 1000 characters. For example, 1005 characters gives over = 5 in the alert;
         // the return means nothing is stored, and the ACTION_ALERT result leaves the screen and
         // text in place.
         if (text.length > 1000) {
            val over = text.length - 1000
            DialogHelper.showAlert(supportFragmentManager,
               null,
               ACTION_ALERT,
               "",
               getString(R.string.msg_feedback_feedback_character_limit_over, over.toString()))
            return
         }
         BeaconTracker.trackEvent(this, "Tap_UnsatisfactoryReport", BeaconData(javaClass), 0)

         val opinionParams = HashMap<String, String>(5)
         // Launch count from default shared preferences, sent as "0" when the key was never
         // written.
         opinionParams["number_starts"] = PreferenceManager.getDefaultSharedPreferences(this).getInt("review_popup_app_start_count", 0).toString()
         try {
            val packageInfo = PackageInfoUtil.getPackageInfo(packageManager, getString(R.string.app_package_name))
            val downloadDate = Date(packageInfo.firstInstallTime)
            // The first install time is formatted with the device's default time zone, for example
            // "2024/01/31 09:05:00".
            opinionParams["download_date"] = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(downloadDate)
         } catch (e: PackageManager.NameNotFoundException) {
            // 取得できない場合はインストール日時を送らない
         }

         val beaconUserData = BeaconUserDataHelper.getBeaconUserData(applicationContext)
         // The !! makes a null result from the helper throw NullPointerException before anything
         // is stored or queued.
         opinionParams["wka"] = beaconUserData!!.beaconUserUuid

         val typeList = ArrayList<String>()
         for (option in typeOptions) {
            if (option.selected) {
               typeList.add(option.label)
            }
         }
         // No selection sends the "unselected" label instead. Two selections, such as rent and
         // land, send their labels comma-joined in typeOptions order.
         opinionParams["type"] = if (typeList.isEmpty()) getString(R.string.label_feedback_feedback_type_unselected) else CollectionUtil.join(typeList, ",")

         val context = application?.applicationContext
         // With no application context, nothing is stored or queued, but the thank-you alert below
         // is still shown.
         if (context != null) {
            SdsInitializer.initialize(context)
            val workManager = k_2.f(context)
            val dao = SdsDatabase.getInstance(context).opinionDao()
            dao.insert(OpinionRequest(
               text, null, opinionParams))
            // The request carries no input data, and its constraints set NetworkType.CONNECTED, so
            // OpinionWorker runs only while connected.
            val request = OneTimeWorkRequestBuilder<OpinionWorker>()
               .setConstraints(
                  b_2(b_2.a_2().apply {
                     a = NetworkType.CONNECTED
                  })).build()
            workManager.d("opinion", listOf(request)).a()
         }
         // ACTION_ALERT_BACK makes onAlertResult finish the activity once the user confirms.
         DialogHelper.showAlert(supportFragmentManager,
            null,
            ACTION_ALERT_BACK,
            "",
            getString(R.string.label_feedback_feedback_thanks))

      } else if (id == R.id.feedback_feedback_feedback_contracted_textview) {
         BeaconTracker.trackEvent(this, "Tap_MadePromise", BeaconData(javaClass), 0)
         val intent = i_2.x(getString(R.string.feedback_contracted_url))
         startActivity(intent)

      } else if (id == R.id.feedback_feedback_feedback_mistake_textview) {
         BeaconTracker.trackEvent(this, "Tap_InformationHasError", BeaconData(javaClass), 0)
         val intent = i_2.x(getString(R.string.feedback_mistake_url))
         startActivity(intent)

      } else if (id == R.id.feedback_feedback_feedback_other_textview) {
         BeaconTracker.trackEvent(this, "Tap_OtherThan", BeaconData(javaClass), 0)
         val intent = i_2.x(getString(R.string.feedback_other_url))
         startActivity(intent)

      } else if (id == R.id.feedback_feedback_help_textview) {
         // ビーコンを付ける
         val data = BeaconData(javaClass)
         // This tap is logged as a page view with its own page id and title instead of an event.
         data.pageId = "06-HON-000-OTHX-0048"
         data.pageTitle = "URLの入力方法について"
         BeaconTracker.trackView(this, data, 0)

         // ポップアップを表示
         val dialog = ConditionSaveDialog()
         // The dialog is shown under the fragment tag "rent_condition_save".
         DialogHelper.showDialog(supportFragmentManager, dialog, "rent_condition_save")
      }
   }

   /**
    * EditTextにフォーカスが当たった場合は、囲み線を付けてスクロールする。
    * @param v フォーカスが変化したView
    * @param hasFocus フォーカスを得たかどうか
    */
   final override fun onFocusChange(v: View, hasFocus: Boolean) {
      // Only the edit text is registered with this listener, and the id guard ignores anything
      // else.
      if (v.id != R.id.feedback_feedback_edittext) return
      if (hasFocus) {
         // 囲み線を追加し、所属するElementが表示されるようスクロールする
         editScrollView.setBackgroundResource(R.drawable.shape_feedback_feedback_focus_edittext)

         // location[1] is the top of the edit box in window coordinates.
         val location = IntArray(2)
         editScrollView.getLocationInWindow(location)
         // The box ends up about 95dp below the window top. For example, a top at 800px with 95dp
         // = 190px at density 2 scrolls down 610px; a box already higher gives a negative distance
         // and scrolls up.
         val scrollByDistance = location[1] - DimensionUtil.dpToPx(editScrollView.context, 95)

         scrollView.smoothScrollBy(0, scrollByDistance)
      }
   }

   final override fun onAlertResult(action: String) {
      // Only the thank-you alert closes the screen; the over-limit alert just dismisses.
      if (ACTION_ALERT_BACK == action) {
         finish()
      }
   }

   final override fun onAlertDismissed(action: String) {}

   final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

   /**
    * The editText content is read directly, so the button state always follows the field's current
    * text.
    */
   final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      sendButtons.setButtonEnabled(
         ButtonsView.ButtonType.other1Tag,
         TextUtil.hasText(editText.text))
   }

   final override fun afterTextChanged(s: Editable) {}

   /**
    * Inner class, so each option holds a reference to the activity; selected starts false and is
    * read when sending.
    */
   inner class TypeOption(var button: CardView, var textView: TextView, var label: String) {
      var selected = false
   }

   companion object {
      private const val ACTION_ALERT = "alert"
      private const val ACTION_ALERT_BACK = "alertBack"
   }
}
