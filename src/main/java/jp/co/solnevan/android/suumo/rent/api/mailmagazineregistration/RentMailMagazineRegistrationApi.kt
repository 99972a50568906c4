/*
 * Sends a mail magazine registration request. post joins the parameters from ApiUtil.createParams
 * with the request DTO's own parameters. It hands them, with a fresh
 * RentMailMagazineRegistrationParser, to an ApiTask, then enqueues that task with the caller's
 * callback and returns it.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentMailMagazineRegistrationApi @Inject constructor(private val context: Context) {
  private var url: String = context.getString(R.string.mail_magazine_registration_url)

  /**
   * The primary constructor runs first and loads the URL from resources, and this constructor then
   * replaces it with the given one.
   */
  constructor(context: Context, url: String) : this(context) {
    this.url = url
  }

  fun post(
    callback: ApiTask.Callback<RentMailMagazineRegistrationResponseDto>,
    requestDto: RentMailMagazineRegistrationRequestDto
  ): ApiTask<RentMailMagazineRegistrationResponseDto> {
    val url = url
    val params = ApiUtil.createParams(
      R.string.mail_magazine_registration_uid,
      context,
      R.string.mail_magazine_registration_key
    ) + requestDto.toParam()
    val parser = RentMailMagazineRegistrationParser()
    val task = ApiTask("post", url, params, parser)
    task.enqueue(callback)
    return task
  }
}
