/*
 * Fires a mylist delete request for one bc value without reporting its outcome. post joins the
 * output of ApiUtil.createLowerCaseParams with the DTO's bc parameter, then enqueues an ApiTask
 * with a fresh parser and does not keep the task.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistdelete

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentMylistDeleteApi @Inject constructor(private val context: Context) {

  private var url = context.getString(R.string.rent_mylist_delete_url)

  constructor(context: Context, url: String) : this(context) {
    this.url = url
  }

  fun post(bc: String) {
    val requestDto = RentMylistDeleteRequestDto(bc)
    val params = ApiUtil.createLowerCaseParams(R.string.rent_mylist_delete_uid, context, R.string.rent_mylist_delete_key) + requestDto.toParam()
    val parser = RentMylistDeleteParser()
    val task = ApiTask("post", url, params, parser)
    // All three callbacks are empty, so success, errors and cancellation are ignored, and because
    // the task is not returned, callers cannot cancel it.
    task.enqueue(object : ApiTask.Callback<RentMylistDeleteResponseDto> {
      override fun onSuccess(responseDto: RentMylistDeleteResponseDto?) {
      }

      override fun onError(errorCode: Int, httpStatusCode: Int) {
      }

      override fun onCancelled() {
      }
    })
  }
}
