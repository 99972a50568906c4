/*
 * Handles the result of a recommended-property list request. When the response has items, it
 * builds a recommendation record from them, stores it as JSON through NewArrivalDao, and posts a
 * system notification whose tap opens NewArrivalActivity with the stored row id and registration
 * time. When shisakuType is "010", the header is built from a few fields of the first item and
 * every entry is labelled as a requested property. For any other type, the header also copies
 * price, area, address and media flags from the first item. A null response or onError shows the
 * network error. Success and error both then dismiss the "progress" dialog and call
 * activity.scheduleReload; onCancelled does nothing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import android.support.v4.media.StringBuilderFormatter

import androidx.core.app.NotificationCompat

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.ArrayList
import java.util.Objects
import java.util.Random

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto.RecommendProperty
import jp.co.solnevan.android.suumo.legacy.dto.param.newarrival.NewArrivalParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.service.SuumoMessagingService
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import calvizo.core.util.StringUtil

/**
 * おすすめ物件一覧取得のコールバック.
 */
internal class RecommendNotificationCallback(
    /** おすすめ物件タイプ判断用  */
    private val shisakuType: String,
    private val activity: NewArrivalActivity
) : ApiTask.Callback<PropertyListResponseDto> {

    /**
     * A null dto is treated as a failed fetch. An empty item list stores and posts nothing, but it
     * still reaches the dialog dismissal and the reload at the end.
     */
    override fun onSuccess(dto: PropertyListResponseDto?) {
        if (dto != null) {
            if (dto.item.isEmpty()) {
                // おすすめ物件がない場合は通知しない
            } else if ("010" == shisakuType) {
                // おすすめ物件タイプが「010」の場合、資料請求した物件として通知を生成する
                // The list must hold at least one entry: item[0] is read unchecked and becomes the
                // header, so an empty list is skipped above.
                val item: List<PropertyListResponseDto.Item> = dto.item

                // The first item sets the header's type and code, so the header always describes
                // item[0].
                val maedashiPropertyType: String? = item[0].shubetsu

                // おすすめ通知情報を生成
                val recommendProperty: RecommendProperty = RecommendProperty()

                // 前段(先頭)情報を生成
                val maedashi: RecommendProperty.Maedashi = RecommendProperty.Maedashi()
                val recommendList: MutableList<RecommendProperty.Property> =
                    ArrayList<RecommendProperty.Property>()
                maedashi.shubetsu = maedashiPropertyType
                maedashi.code = item[0].projectCd
                // The B image is preferred, and kanigazo is used only when StringUtil.isBlank
                // reports kanigazoB as blank.
                maedashi.kanigazo =
                    if (StringUtil.isBlank(item[0].kanigazoB)
                    ) item[0].kanigazo else item[0].kanigazoB

                // 後段情報を生成
                for (property: PropertyListResponseDto.Item in item) {
                    // Every item, including the first one already used for the header, is added to
                    // the list, so the header property also appears as the list's first entry.
                    val recProperty: RecommendProperty.Property = RecommendProperty.Property()
                    recProperty.shubetsu = property.shubetsu
                    recProperty.code = property.projectCd
                    recProperty.recommendReason = "資料請求した物件"
                    recommendList.add(recProperty)
                }

                // プッシュIDは「1000」と0～99999の乱数から生成する
                recommendProperty.pushId =
                    StringBuilderFormatter
                        .appendNumber(Random().nextInt(100000), "1000")

                // This branch writes its own fixed id, while the other branch writes "0001".
                recommendProperty.shisakuId = "Q0OL"
                recommendProperty.maedashi = maedashi
                recommendProperty.recommendList = recommendList
                // One timestamp is used for both the stored row and the screen parameter, so the
                // opened screen receives exactly the registration time of the row it points to.
                val currentTimevalue: Long = System.currentTimeMillis()

                // おすすめ通知をDBに登録して、おすすめ通知画面起動用のintentを生成する
                val newArrival: NewArrivalDto = NewArrivalDto()
                // The row is stored with category 2, readFlg "0" and an empty title; the payload
                // goes into content.
                newArrival.category = 2L
                newArrival.registDate = currentTimevalue
                newArrival.readFlg = "0"
                newArrival.title = ""
                // With this naming policy, camelCase fields are written with underscores, for
                // example pushId becomes push_id, so any reader of content must parse it with the
                // same policy.
                val gson: Gson = GsonBuilder()
                    .setFieldNamingPolicy(
                        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                    )
                    .create()
                newArrival.content = gson.toJson(recommendProperty)
                newArrival.url = recommendProperty.pushId
                // The row id returned by the insert is what the notification hands to
                // NewArrivalActivity, so the insert must happen before the intent is built.
                val rowId: Long = NewArrivalDao(activity).insert(newArrival)
                val paramDto: NewArrivalParamDto = NewArrivalParamDto()
                paramDto.newArrivalRowId = rowId
                paramDto.newArrivalRegistDate = currentTimevalue
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity, NewArrivalActivity::class.java,
                    paramDto
                )
                // The flags are ORed onto any already set: NEW_TASK and CLEAR_TOP start the screen
                // or bring an existing instance forward, and it stays out of recents without
                // animation.
                intent.setFlags(
                    intent.getFlags() or Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent of
                // this kind, so a tap always carries the newest row id rather than stale extras.
                val contentIntent: PendingIntent = PendingIntent.getActivity(
                    activity, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // 通知のタイトルとメッセージを取得する
                val contentTitle: String = activity.getString(
                    R.string.label_newarrival_newarrival_recommend_title
                )
                val contentText: String = StringUtil.defaultIfEmpty("おすすめ物件", "")
                // The builder's channel id differs from the "recommend" id passed later to
                // createNotificationChannel. That call receives the builder and runs before
                // build(), so anything it sets is included.
                val builder: NotificationCompat.Builder =
                    NotificationCompat.Builder(activity, "jp.co.solnevan.android.suumo.recommend")
                builder.setContentTitle(contentTitle)
                builder.setContentText(contentText)
                builder.setTicker(contentText)

                val bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon)
                builder.setLargeIcon(bitmap)
                // お知らせ[小]アイコンを設定する
                builder.setSmallIcon(R.drawable.ic_suumo_nortify)
                builder.setContentIntent(contentIntent)
                // Auto-cancel removes the notification once the user taps it.
                builder.setAutoCancel(true)
                val highChannelId = "recommend"
                SuumoMessagingService.createNotificationChannel(activity, builder, highChannelId)
                val notificationManager: NotificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // すでに通知がある場合はクリアしてから、通知を行う
                notificationManager.cancel(2)
                // The fixed id 2 means only one recommendation notification is shown at a time; a
                // new one replaces the previous one.
                notificationManager.notify(
                    2,
                    builder.build()
                )
            } else {
                // This branch covers every shisakuType other than "010". item[0] is safe to read
                // because the empty-list case returned earlier.
                val item: List<PropertyListResponseDto.Item> = dto.item

                val maedashiPropertyType: String? = item[0].shubetsu

                // おすすめ通知情報を生成
                val recommendProperty: RecommendProperty = RecommendProperty()

                // 前段(先頭)整備
                val maedashi: RecommendProperty.Maedashi = RecommendProperty.Maedashi()
                val recommendList: MutableList<RecommendProperty.Property> =
                    ArrayList<RecommendProperty.Property>()
                maedashi.shubetsu = maedashiPropertyType
                // Type "040" takes its code from bukkenCd and every other type from projectCd; for
                // example, a first item with shubetsu "040" yields its bukkenCd.
                maedashi.code =
                    if ("040" == maedashiPropertyType
                    ) item[0].bukkenCd else item[0].projectCd
                maedashi.bukkenNm = item[0].bukkenNm
                maedashi.kanigazo =
                    if (StringUtil.isBlank(item[0].kanigazoB)
                    ) item[0].kanigazo else item[0].kanigazoB
                maedashi.kakaku = item[0].kakaku
                maedashi.shikikin = item[0].shikikin
                maedashi.reikin = item[0].reikin
                maedashi.menseki = item[0].menseki
                maedashi.tochiMenseki = item[0].tochiMenseki
                maedashi.madori = item[0].madori
                maedashi.chikugonensu = item[0].chikugonensu
                maedashi.chikunen = item[0].chikunen
                // Objects.toString turns a null prefecture, city or town part into an empty string
                // before the three parts are passed to concat.
                maedashi.jusho =
                    StringBuilderFormatter.concat(
                        Objects.toString(item[0].todofuken, ""),
                        Objects.toString(item[0].shigunku, ""),
                        Objects.toString(item[0].choson, "")
                    )
                maedashi.kotsu = item[0].kotsu
                val panoramaTypeCode: String = "071"
                // The flag is "1" only when the first item's sJoho contains the panorama code; the
                // video flag below follows the same rule with its own code.
                maedashi.panoramaPictFlg =
                    if (item[0].sJoho.contains(panoramaTypeCode)
                    ) "1" else "0"
                val dogaTypeCode: String = "061"
                maedashi.dogaPictFlg =
                    if (item[0].sJoho.contains(dogaTypeCode)
                    ) "1" else "0"
                // The viewing flag is copied unchanged from the item, unlike the two flags above,
                // which are derived.
                maedashi.kengakuPictFlg = item[0].raihouyoyakuDispFlg

                // 後段情報を整備
                for (property: PropertyListResponseDto.Item in item) {
                    val recProperty: RecommendProperty.Property = RecommendProperty.Property()
                    recProperty.shubetsu = property.shubetsu
                    // Each entry's code is chosen from its own type, so a mixed list can contain
                    // both bukkenCd and projectCd values. No recommendReason is set in this
                    // branch.
                    recProperty.code =
                        if ("040" == recProperty.shubetsu
                        ) property.bukkenCd else property.projectCd
                    recommendList.add(recProperty)
                }

                // プッシュIDは「1000」と0～99999の乱数から生成する
                recommendProperty.pushId =
                    StringBuilderFormatter
                        .appendNumber(Random().nextInt(100000), "1000")

                // 試作IDは「0001」固定
                recommendProperty.shisakuId = "0001"
                recommendProperty.maedashi = maedashi
                recommendProperty.recommendList = recommendList
                val currentTimevalue: Long = System.currentTimeMillis()

                // おすすめ通知をDBに登録して、おすすめ通知画面起動用のintentを生成する
                val newArrival: NewArrivalDto = NewArrivalDto()
                newArrival.category = 2L
                newArrival.registDate = currentTimevalue
                newArrival.readFlg = "0"
                newArrival.title = ""
                val gson: Gson = GsonBuilder()
                    .setFieldNamingPolicy(
                        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                    )
                    .create()
                newArrival.content = gson.toJson(recommendProperty)
                newArrival.url = recommendProperty.pushId
                // As in the other branch, the returned row id and the shared timestamp become the
                // parameters of the intent that opens the screen.
                val rowId = NewArrivalDao(activity).insert(newArrival)
                val paramDto = NewArrivalParamDto()
                paramDto.newArrivalRowId = rowId
                paramDto.newArrivalRegistDate = currentTimevalue
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity, NewArrivalActivity::class.java,
                    paramDto
                )
                intent.setFlags(
                    intent.getFlags() or Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
                val contentIntent: PendingIntent = PendingIntent.getActivity(
                    activity, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // 通知のタイトルとメッセージを取得する
                val contentTitle: String = activity.getString(
                    R.string.label_newarrival_newarrival_recommend_title
                )
                val contentText: String = StringUtil.defaultIfEmpty("おすすめ物件", "")
                val builder: NotificationCompat.Builder =
                    NotificationCompat.Builder(activity, "jp.co.solnevan.android.suumo.recommend")
                builder.setContentTitle(contentTitle)
                builder.setContentText(contentText)
                builder.setTicker(contentText)

                val bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon)
                builder.setLargeIcon(bitmap)
                // お知らせ[小]アイコンを設定する
                builder.setSmallIcon(R.drawable.ic_suumo_nortify)
                builder.setContentIntent(contentIntent)
                builder.setAutoCancel(true)
                val highChannelId = "recommend"
                SuumoMessagingService.createNotificationChannel(activity, builder, highChannelId)
                val notificationManager: NotificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // すでに通知がある場合はクリアしてから、通知を行う
                notificationManager.cancel(2)
                // As above, the id 2 slot is cancelled and then reposted, so the newest
                // recommendation replaces any existing one.
                notificationManager.notify(
                    2,
                    builder.build()
                )
            }
        } else {
            // 取得に失敗した場合
            NewArrivalActivity.Companion.showNetworkError(activity)
        }

        // プログレスダイアログの終了
        DialogUtil.dismissDialog(activity.getSupportFragmentManager(), "progress")

        // The reload is scheduled after every onSuccess outcome, including an empty list and a
        // null response.
        activity.scheduleReload()
    }

    /**
     * The error codes are not inspected; every error shows the same network error, dismisses the
     * dialog and schedules a reload, just as a null response does.
     */
    override fun onError(
        code: Int,
        subCode: Int
    ) {
        // 取得に失敗した場合
        NewArrivalActivity.Companion.showNetworkError(activity)

        // プログレスダイアログの終了
        DialogUtil.dismissDialog(activity.getSupportFragmentManager(), "progress")
        activity.scheduleReload()
    }

    /**
     * Cancellation takes no action; neither the dialog dismissal nor the reload performed by the
     * other callbacks happens here.
     */
    override fun onCancelled() {
    }
}
