/*
 * Shows an optional notice message loaded from the URL in the rent_message_url resource.
 * loadMessages queues a request, and on success setUpContent picks the first enabled message whose
 * target list contains this screen's target and whose start-to-end window includes the current
 * time, then inflates it as HTML text. Each callback outcome clears apiTask, and detaching from
 * the window cancels any pending request. screenType must be assigned before a successful response
 * arrives, because setUpContent reads it.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentMessageResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.RentMessageParser

internal class RentMessageTextView constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * A non-null value means a request is in flight, so loadMessages returns early instead of
     * starting a second one.
     */
    @JvmField
    var apiTask: ApiTask<RentMessageResponseDto>? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which would
     * happen inside setUpContent.
     */
    lateinit var screenType: ScreenType
        set

    companion object

    private fun setUpContent(responseDto: RentMessageResponseDto?) {
        responseDto?.let {
            if (it.messages.isNotEmpty()) {
                // The current time uses the same pattern later passed to isDateBetween, so the
                // now, start and end strings share one format.
                val nowStr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(Date())

                // A null response, an empty list or no matching message leaves the view unchanged;
                // a blank start date, end date or phrase excludes a message.
                val messageDto = it.messages.firstOrNull { messageDto ->//対象画面・対象期間でフィルタリング
                        messageDto.isEnable && messageDto.target.isNotEmpty() && messageDto.target.contains(screenType.target) &&
                                listOf(messageDto.startDate, messageDto.endDate, messageDto.phrase).all { str ->
                                    str.isNotBlank()
                                } &&
                                SuumoDateUtil.isDateBetween(nowStr, messageDto.startDate, messageDto.endDate, "yyyy/MM/dd HH:mm:ss")
                } ?: return

                // ScreenType has a single constant, so this branch is taken whenever a message
                // matched.
                if (screenType == ScreenType.Completion) {
                    val destText = messageDto.phrase
                    (LayoutInflater.from(context).inflate(R.layout.ui_rent_rentmessagetextview_for_inquiry_finish, this, false) as? LinearLayout).let { layout ->
                        (layout?.findViewById(R.id.rentmessagetextview_for_inquiry_finish_message_textview) as TextView?)?.let { tv ->
                            tv.text = Html.fromHtml(destText, Html.FROM_HTML_MODE_COMPACT)
                        }
                        addView(layout)
                    }
                }
            }
        }
    }

    fun loadMessages() {
        if(apiTask != null){
            return
        }

        RentMessageCallback().let {
            // Sends a GET request to the resource URL and parses the body with RentMessageParser,
            // reporting to the callback created just above.
            apiTask = ApiTask<RentMessageResponseDto>("get", context.resources.getString(R.string.rent_message_url), null, RentMessageParser()).apply {
                enqueue(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TaskUtil.cancel(apiTask)
    }

    internal inner class RentMessageCallback : ApiTask.Callback<RentMessageResponseDto> {

        /**
         * Clearing apiTask on cancel, error and success alike lets a later loadMessages call start
         * a new request.
         */
        override fun onCancelled() {
            apiTask = null
        }

        override fun onError(errorCode: Int, reason: Int) {
            apiTask = null
        }

        override fun onSuccess(result: RentMessageResponseDto?) {
            apiTask = null
            setUpContent(result)
        }
    }

    /**
     * target is compared by contains against each message's target collection.
     */
    internal enum class ScreenType(val target: String) {
        Completion("completion")
    }
}
