/*
 * Shows a feedback form where the user toggles property-type cards, types free text and submits
 * it, and it also offers links to web pages and a help dialog. onCreate binds the views and makes
 * the activity itself the listener for the send button, the link texts, the edit text's focus and
 * its text changes. Each card keeps its own selected flag in typeViewHolders, and onClick reads
 * those flags only at send time. A send stores a Feedback row in the SDS database, queues a
 * network-bound OpinionWorker and shows a thanks dialog, whose positive button makes
 * onPositiveClick close the screen.
 */
package jp.co.solnevan.android.suumo.legacy.activity.feedback

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.feedback.dialog.FeedbackHelpDialogFragment
import jp.co.solnevan.android.suumo.legacy.getPackageInfoCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.R
import org.apache.commons.lang3.StringUtils
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil
import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.data.Repository
import calvizo.sds.internal.data.persistence.Feedback
import calvizo.sds.internal.data.persistence.SdsDatabase
import calvizo.sds.internal.data.workers.OpinionWorker

/**
 * Acts as its own click, text, focus and dialog listener, so onClick and onPositiveClick tell
 * their callers apart by view tag, view id or dialog tag rather than by separate listener objects.
 */
@SuppressLint("SuumoPrivateFieldVariablePrefix")
class FeedbackActivity : BaseActivity(),
    View.OnClickListener,
    TextWatcher,
    AlertDialogFragment.DialogListener,
    View.OnFocusChangeListener {

    /**
     * These lateinit views are assigned only in onCreate, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scrollView: AutoScrollSwitchScrollView
    lateinit var editScrollView: NestedScrollView
    lateinit var feedbackEditText: EditText
    lateinit var buttonsView: ButtonsView
    /**
     * The insertion order in onCreate (rent, new mansion, used mansion, new house, used house,
     * land, other) is also the order of labels in the joined "type" value sent with the feedback.
     */
    val typeViewHolders = ArrayList<TypeViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 指定されたIDのレイアウトをセットします。
        setTabContentLayout(R.layout.feedback_feedback)

        val toolbar = findViewById<Toolbar>(R.id.feedback_feedback_toolbar).apply {
            setTitle(R.string.label_feedback_feedback_title)
            ToolbarHelper.setUpNavigation(this, this@FeedbackActivity)

            // エッジtoエッジの実装
            run {
                this@FeedbackActivity.enableEdgeToEdge()
                // Only the top padding is replaced, with the status/system bar height, so the
                // toolbar sits below the bar while its other padding stays. The insets are
                // returned unconsumed, so other views still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(this) { insetsView, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    insetsView.setPadding(
                        insetsView.paddingLeft,
                        systemBars.top,
                        insetsView.paddingRight,
                        insetsView.paddingBottom
                    )
                    insets
                }
                val ctrl = WindowInsetsControllerCompat(window, window.decorView)
                // False asks for light status-bar icons over the toolbar, while true for the
                // navigation bar asks for dark icons.
                ctrl.isAppearanceLightStatusBars = false
                ctrl.isAppearanceLightNavigationBars = true
                window.setNavigationBarContrastEnforced(false)
            }
        }

        scrollView = findViewById(R.id.feedback_feedback_scrollview)
        scrollView.setAutoScrollEnabled(false)

        // Html.fromHtml turns the markup in the note string into styled text before it is shown.
        findViewById<TextView>(R.id.feedback_feedback_note).text =
            Html.fromHtml(getString(R.string.label_feedback_feedback_note_text))

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_rent_button),
                findViewById(R.id.feedback_rent_textview),
                getString(R.string.label_feedback_feedback_type_rent)
            )
        )

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_new_mansion_button),
                findViewById(R.id.feedback_new_mansion_textview),
                getString(R.string.label_feedback_feedback_type_new_mansion)
            )
        )

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_used_mansion_button),
                findViewById(R.id.feedback_used_mansion_textview),
                getString(R.string.label_feedback_feedback_type_used_mansion)
            )
        )

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_new_house_button),
                findViewById(R.id.feedback_new_house_textview),
                getString(R.string.label_feedback_feedback_type_new_house)
            )
        )

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_used_house_button),
                findViewById(R.id.feedback_used_house_textview),
                getString(R.string.label_feedback_feedback_type_used_house)
            )
        )

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_land_button),
                findViewById(R.id.feedback_land_textview),
                getString(R.string.label_feedback_feedback_type_land)
            )
        )

        this.typeViewHolders.add(
            TypeViewHolder(
                findViewById(R.id.feedback_other_button),
                findViewById(R.id.feedback_other_textview),
                getString(R.string.label_feedback_feedback_type_other)
            )
        )

        // Every card gets its own listener, but the listener finds its holder by reference
        // identity on the clicked view instead of using the loop variable, and it does nothing if
        // no holder matches.
        typeViewHolders.forEach { holder: TypeViewHolder ->
            holder.cardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val clickedView = view as CardView
                    val viewHolder = typeViewHolders.firstOrNull { it.cardView === clickedView } ?: return

                    // Each tap flips the flag, and the card colour and checkbox icon are then set
                    // from the new value, so the look always follows the selected state.
                    viewHolder.selected = !viewHolder.selected
                    val cardView = viewHolder.cardView
                    val textView = viewHolder.labelView
                    if (viewHolder.selected) {
                        cardView.setCardBackgroundColor(
                            ContextCompat.getColor(
                                this@FeedbackActivity.applicationContext,
                                R.color.gl_green2
                            )
                        )
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_mylist_mylist_checkbox_on,
                            0,
                            0,
                            0
                        )
                    } else {
                        cardView.setCardBackgroundColor(
                            ContextCompat.getColor(
                                this@FeedbackActivity.applicationContext,
                                R.color.white
                            )
                        )
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_mylist_mylist_checkbox_off,
                            0,
                            0,
                            0
                        )
                    }
                }
            })
        }

        editScrollView = findViewById(R.id.feedback_feedback_edit_scrollview)
        feedbackEditText = findViewById(R.id.feedback_feedback_edittext)
        // The activity's onTextChanged runs on every edit to keep the send button's enabled state
        // in step with the text.
        feedbackEditText.addTextChangedListener(this)
        feedbackEditText.onFocusChangeListener = this

        buttonsView = findViewById(R.id.feedback_feedback_buttonsview)
        // The send button is found later in onClick by ButtonsView.Tag.other1Tag, not by id.
        buttonsView.addButtonFromResourceNoWeight(
            R.string.label_feedback_feedback_send_button,
            2,
            ButtonsView.Tag.other1Tag,
            this
        )
        // It starts disabled because the edit text starts empty, and onTextChanged enables it once
        // real text is typed.
        buttonsView.setButtonEnabled(ButtonsView.Tag.other1Tag, false)

        // These four texts share onClick, which matches them by view id.
        findViewById<View>(R.id.feedback_feedback_feedback_contracted_textview).setOnClickListener(this)

        findViewById<View>(R.id.feedback_feedback_feedback_mistake_textview).setOnClickListener(this)

        findViewById<View>(R.id.feedback_feedback_help_textview).setOnClickListener(this)

        findViewById<View>(R.id.feedback_feedback_feedback_other_textview).setOnClickListener(this)

        // ビーコン
        BeaconTracker.trackView(
            this,
            BeaconData(this::class.java),
            DEFAULT_INDEX
        )
    }

    /**
     * ボタンがクリックされた時のイベント
     */
    override fun onClick(view: View) {
        // The tag is checked before any id, so the send button is handled first, and the link
        // texts are matched by id after that.
        val tag = view.tag as String?
        val id = view.id
        when {
            ButtonsView.Tag.other1Tag == tag -> {
                // 入力内容の取得
                val userText = feedbackEditText.text.toString()

                // 文字数チェック
                if (userText.length > 1000) {
                    // The "alert" tag is ignored by onPositiveClick, so after dismissing it the
                    // user stays on the screen and can shorten the text.
                    DialogUtil.showAlertDialog(
                        supportFragmentManager, null, "alert",
                        "",
                        getString(
                            R.string.msg_feedback_feedback_character_limit_over,
                            (userText.length - 1000).toString()
                        )
                    )
                    return
                } else {
                    // ビーコン
                    BeaconTracker.trackEvent(
                        this, "Tap_UnsatisfactoryReport",
                        BeaconData(this::class.java),
                        DEFAULT_INDEX
                    )

                    // Info情報を収集
                    run {
                        // Collects the extra details sent with the feedback: number_starts,
                        // download_date, wka and type.
                        val info: MutableMap<String, String> = HashMap(5)
                        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                        // Stays at 0 if the start count has never been stored.
                        val countStart = preferences
                            .getInt("review_popup_app_start_count", 0)
                        info["number_starts"] = countStart.toString()
                        // If the package name is not found, download_date is left out of the map
                        // and the send still goes ahead.
                        try {
                            val packageInfo =
                                this.packageManager
                                    .getPackageInfoCompat(
                                        getString(R.string.app_package_name)
                                    )
                            val date = Date(packageInfo.firstInstallTime)
                            val dateFormat =
                                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
                            info["download_date"] = dateFormat.format(date)
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        info["wka"] = BeaconManagerX.getUserData(applicationContext).beaconUserUuid
                        val types = ArrayList<String?>()
                        // Only cards whose selected flag is on are kept, in list order.
                        typeViewHolders
                            .filter { it.selected }
                            .mapTo(types) { it.typeLabel }
                        // With rent and land selected, the value is their two labels joined by a
                        // comma. With none selected, the "unselected" label is sent instead.
                        info["type"] =
                            if (types.isEmpty()) getString(R.string.label_feedback_feedback_type_unselected)
                            else StringUtils.join(types, ",")
                        //SDS送信のための処理を開始する
                        application?.applicationContext?.let { context ->
                            // Context初期化処理
                            SdkConfig.init(context)
                            // 初期化処理
                            val repository = Repository(context)
                            // 意見の作成
                            val opinion = Feedback(userText, null, info)
                            //SDS データベースへの反映
                            SdsDatabase.getInstance(context).feedbackDao().insert(opinion)
                            // WorkManagerに意見送信Workerをリクエストする
                            val workRequest = OneTimeWorkRequest.Builder(OpinionWorker::class.java)
                                .setConstraints(
                                    Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                                ).build()

                            // REPLACE means an earlier pending "opinion" request is cancelled and
                            // this one takes its place, so at most one such request waits under
                            // this name. The CONNECTED constraint makes it wait for a network.
                            repository.workManager.enqueueUniqueWork(
                                "opinion",
                                ExistingWorkPolicy.REPLACE,
                                workRequest
                            )
                        }
                        // The "alertBack" tag makes onPositiveClick finish the activity once the
                        // user confirms the thanks message.
                        DialogUtil.showAlertDialog(
                            supportFragmentManager, null, "alertBack",
                            "",
                            getString(R.string.label_feedback_feedback_thanks)
                        )
                    }
                }
            }
            // Each of these link texts logs its own tap event and then opens a URL stored in
            // string resources.
            id == R.id.feedback_feedback_feedback_contracted_textview -> {
                // ビーコン
                BeaconTracker.trackEvent(
                    this, "Tap_MadePromise",
                    BeaconData(this::class.java),
                    DEFAULT_INDEX
                )
                startActivity(IntentUtil.createWebIntent(getString(R.string.feedback_contracted_url)))
            }
            id == R.id.feedback_feedback_feedback_mistake_textview -> {
                // ビーコン
                BeaconTracker.trackEvent(
                    this, "Tap_InformationHasError",
                    BeaconData(this::class.java),
                    DEFAULT_INDEX
                )
                startActivity(IntentUtil.createWebIntent(getString(R.string.feedback_mistake_url)))
            }
            id == R.id.feedback_feedback_feedback_other_textview -> {
                // ビーコン
                BeaconTracker.trackEvent(
                    this, "Tap_OtherThan",
                    BeaconData(this::class.java),
                    DEFAULT_INDEX
                )
                startActivity(IntentUtil.createWebIntent(getString(R.string.feedback_other_url)))
            }
            id == R.id.feedback_feedback_help_textview -> {
                // ビーコン
                val beaconData = BeaconData(this::class.java)
                // Overrides the default page id and name so that the help dialog is logged as a
                // page view of its own.
                beaconData.pageId = "06-HON-000-OTHX-0048"
                beaconData.pageName = "URLの入力方法について"
                BeaconTracker.trackView(
                    this,
                    beaconData,
                    DEFAULT_INDEX
                )

                //  URLの入力方法について
                val dialogFragment = FeedbackHelpDialogFragment()
                // The dialog is added with the "rent_condition_save" tag through DialogUtil.
                DialogUtil.showDialogWithTag(
                    supportFragmentManager,
                    dialogFragment,
                    "rent_condition_save"
                )
            }
        }
    }

    /**
     * Only the feedback edit text's focus gain does anything. On focus loss the focused background
     * is kept and no scroll happens.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view != null && view.id == R.id.feedback_feedback_edittext) {
            if (hasFocus) {
                editScrollView.setBackgroundResource(R.drawable.shape_feedback_feedback_focus_edittext)
                // 移動地目算出
                val currentPoint = IntArray(2)
                // Gets the edit area's top in window pixels, taken in the y element of the array.
                editScrollView.getLocationInWindow(currentPoint)
                val paddingTopPixel = DisplayUtil.dpToPx(95, editScrollView.context)
                // Scrolls so that the edit area ends up the dpToPx(95) offset below the window
                // top. If the area is at y=800 and the offset is 190, the outer view scrolls down
                // by 610.
                val scrollY = currentPoint[1] - paddingTopPixel
                scrollView.smoothScrollBy(0, scrollY)
            }
        }
    }

    /**
     * No dialog cancel needs any handling here.
     */
    override fun onCancelled2(tag: String?) {
        // 処理なし
    }

    /**
     * ダイアログでポジティブボタンが押された時の挙動
     */
    override fun onPositiveClick(tag: String?) {
        // Only the thanks dialog closes the screen, and the over-limit "alert" keeps the user on
        // the form.
        if ("alertBack" == tag) {
            finish()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    /**
     * Reads the field rather than s, which holds the same text. Send is enabled only while
     * StringUtil.isNotBlank is true, so text of only spaces keeps it disabled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        buttonsView.setButtonEnabled(
            ButtonsView.Tag.other1Tag,
            StringUtil.isNotBlank(feedbackEditText.text)
        )
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }

    /**
     * Ties one type card to its label view and the label string that is sent, and holds that
     * card's selection state.
     */
    inner class TypeViewHolder(
        val cardView: CardView,
        val labelView: TextView,
        val typeLabel: String
    ) {
        /**
         * Every card starts unselected and changes only through its click listener.
         */
        var selected = false
    }

    companion object {

        /**
         * Passed as the index in every beacon call on this screen.
         */
        const val DEFAULT_INDEX = 0
    }

}
