/*
 * Fetches the matching property list. It resolves the endpoint URL, turns a
 * MatchingPropertyListRequestDto into parameters, and attaches three GRAF headers built from
 * resource values and the request's uuId. It then enqueues an ApiTask parsed by
 * MatchingPropertyListParser. The caller gets the already enqueued task, and the result arrives
 * through the callback.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.api.parser.MatchingPropertyListParser
import javax.inject.Inject

/**
 * マッチング物件一覧をサーバーから取得します。
 */
class MatchingPropertyListApi @Inject constructor(private val context: Context) {

    private var url = DefaultDomainService.getStringResource(R.string.matching_property_list_url, context)

    /**
     * The primary constructor's resource lookup still runs first, and this body then replaces url,
     * for example to point at another endpoint.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * マッチング物件一覧をAPIで取得します。
     *
     * @param callback レスポンス受信時に呼ばれるコールバックです。
     * @param requestDto マッチング物件一覧APIのリクエストパラメータです。
     * @return 生成したApiTaskを返します。
     */
    operator fun get(callback: ApiTask.Callback<MatchingPropertyListResponseDto>,
                     requestDto: MatchingPropertyListRequestDto): ApiTask<MatchingPropertyListResponseDto> {
        val params = requestDto.toParam()

        val uid = DefaultDomainService.MATCHING_PROPERTY_LIST_UID.getDisplayText(context)
        // Only the first two components of the returned value are used, and they become the
        // GRAF-STMP and GRAF-ATT header values.
        val (timestamp, attestation) = ApiUtil.createSignedTriple(DefaultDomainService.MATCHING_PROPERTY_LIST_KEY.getDisplayText(context), requestDto.uuId)

        val task = ApiTask("get", url, params, MatchingPropertyListParser())
        // Headers are added before enqueue so the queued request carries them.
        task.addHeaders(mapOf("GRAF-UID" to uid, "GRAF-STMP" to timestamp, "GRAF-ATT" to attestation))
        task.enqueue(callback)
        return task
    }
}
