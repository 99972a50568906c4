/*
 * Builds one JSON batch request from stored events and sends it to the Teresa endpoint. post maps
 * each TeresaEntity to a Record that carries fixed schema, template and version constants plus
 * optional beacon user fields. It then serialises the request with toJson and passes it to
 * ApiTask, which uses TeresaParser to read the response.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.repository

import android.content.Context

import java.util.UUID

import jp.co.solnevan.android.suumo.common.log.teresa.api.TeresaApi
import jp.co.solnevan.android.suumo.common.log.teresa.api.TeresaParser
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity
import jp.co.solnevan.android.suumo.common.log.teresa.data.TeresaRequestDto
import jp.co.solnevan.android.suumo.common.log.teresa.data.TeresaResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.FormatUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Teresaリポジトリ.
 */
@OpenForTesting
open class TeresaApiRepository(
    val context: Context,
    val teresaApi: TeresaApi
) {

    /**
     * 保存したイベントをまとめて送信する。呼び出したスレッドで通信を待つ。
     *
     * @param records 送信するイベント
     * @param userData ビーコンのユーザーデータ。無ければwk_a, wk_b, visit_countはnull
     * @return 送信結果。errorCodeが0なら成功
     */
    fun post(records: List<TeresaEntity>, userData: BeaconUserDataDto?): ApiTask.ResultSync<Any> {
        val request = TeresaRequestDto(
            TeresaRequestDto.Data(
                SCHEMA_VERSION,
                records.map {
                    // Each record gets a fresh random UUID on every call, so posting the same
                    // entities twice yields different record ids. When userData is null the three
                    // beacon fields are null, and a visit count that is not an integer string also
                    // becomes null through toIntOrNull. Blank parameters leave only
                    // ACTION_DATE=<timestamp>; otherwise parameters "a=1" give
                    // ACTION_DATE=<timestamp>&a=1.
                    TeresaRequestDto.Record(
                        UUID.randomUUID().toString(),
                        TEMPLATE_ID,
                        userData?.beaconUserUuid,
                        userData?.beaconUserSessionId,
                        userData?.beaconUserVisitCount?.toIntOrNull(),
                        it.actionType,
                        it.title,
                        it.pageId,
                        B_VER,
                        // The action date is the time the event was stored, as the beacon sends it.
                        "ACTION_DATE=" + FormatUtil.formatTimestamp(it.time) +
                            if (it.parameters.isBlank()) "" else "&" + it.parameters
                    )
                }
            )
        )
        // An empty records list still sends a request, with an empty record list.
        return ApiTask<TeresaResponseDto?>(teresaApi.url, request.toJson(), TeresaParser()).executeSync()
    }

    companion object {
        private const val SCHEMA_VERSION = "1"
        private const val TEMPLATE_ID = "SP_ANDROIDAPP"
        private const val B_VER = "0001"
    }
}
