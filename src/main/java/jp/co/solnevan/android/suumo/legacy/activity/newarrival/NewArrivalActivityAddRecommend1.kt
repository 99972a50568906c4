/*
 * Handles the result of a property-list API request made for the new-arrival screen. When the type
 * code is "010" and items exist, it builds one recommend-property record, serializes it to JSON
 * and inserts it as a new-arrival row. Any other type hands the items to
 * NewArrivalActivity.saveRecommendNotification instead. A null response is shown as a network
 * error. Both onError and every onSuccess path then close the "progress" dialog and call
 * scheduleReload. onCancelled does neither of these.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import android.support.v4.media.StringBuilderFormatter
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.Random
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import calvizo.core.util.StringUtil

/**
 * [NewArrivalActivity.addRecommend] 内のコールバック
 *
 * @param type     判定用の種別コード
 * @param activity [NewArrivalActivity]
 */
class NewArrivalActivityAddRecommend1(private val type: String, private val activity: NewArrivalActivity) : ApiTask.Callback<PropertyListResponseDto> {
    /** {@inheritDoc}  */
    override fun onCancelled() {
    }

    /** {@inheritDoc}  */
    override fun onError(code: Int, extra: Int) {
        // An error shows the same network error as a null success response, then does the same
        // cleanup as onSuccess.
        NewArrivalActivity.showNetworkError(activity)
        DialogUtil.dismissDialog(activity.supportFragmentManager, "progress")
        activity.scheduleReload()
    }

    /**
     * {@inheritDoc}
     *
     * <P> 取得した物件を新着お知らせとして保存する。 </P>
     */
    override fun onSuccess(response: PropertyListResponseDto?) {
        if (response != null) {
            // An empty list with type "010" saves nothing, but control still falls through to the
            // dialog dismissal and reload below.
            if (type == "010" && response.item.isEmpty()) {
                // No items: there is nothing to build or save.
            } else if (type == "010") {
                val items: List<PropertyListResponseDto.Item> = response.item
                // The header (maedashi) takes its type, code and image from the first item only.
                // An empty item list never reaches this point.
                val firstItem = items[0]
                val recommendProperty = NewArrivalDto.RecommendProperty()
                val maedashi = NewArrivalDto.RecommendProperty.Maedashi()
                val propertyList = ArrayList<NewArrivalDto.RecommendProperty.Property>()
                maedashi.shubetsu = firstItem.shubetsu
                maedashi.code = firstItem.projectCd
                // 大きい画像が無ければ通常の画像を使う
                maedashi.kanigazo = if (StringUtil.isEmpty(firstItem.kanigazoB)) firstItem.kanigazo else firstItem.kanigazoB
                // Every item, the first one included, becomes one Property in response order, so
                // three items give a three-entry recommendList. All entries share the same fixed
                // recommend reason.
                for (apiItem in items) {
                    val property = NewArrivalDto.RecommendProperty.Property()
                    property.shubetsu = apiItem.shubetsu
                    property.code = apiItem.projectCd
                    property.recommendReason = "\u8cc7\u6599\u8acb\u6c42\u3057\u305f\u7269\u4ef6"
                    propertyList.add(property)
                }
                // The pushId is built from a random int in 0..99999. It is also stored as the
                // row's url below, so it links the row to its JSON content.
                recommendProperty.pushId = StringBuilderFormatter.appendNumber(Random().nextInt(100000), "1000")
                recommendProperty.shisakuId = "0001"
                recommendProperty.maedashi = maedashi
                recommendProperty.recommendList = propertyList
                val currentTimeMillis = System.currentTimeMillis()
                val newArrivalDto = NewArrivalDto()
                // Category 2 is the same value the other branch passes to
                // saveRecommendNotification, so both paths store rows under one category.
                newArrivalDto.category = 2L
                newArrivalDto.registDate = currentTimeMillis
                newArrivalDto.readFlg = "0"
                newArrivalDto.title = ""
                // LOWER_CASE_WITH_UNDERSCORES renames fields on output, so pushId is written as
                // push_id and recommendList as recommend_list.
                newArrivalDto.content = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .toJson(recommendProperty)
                newArrivalDto.url = recommendProperty.pushId
                // A row is inserted for each successful "010" response with items, each with its
                // own random pushId.
                NewArrivalDao(activity).insert(newArrivalDto)
            } else {
                val items: List<PropertyListResponseDto.Item> = response.item
                NewArrivalActivity.saveRecommendNotification(activity, items, 2L)
            }
        } else {
            NewArrivalActivity.showNetworkError(activity)
        }
        // This runs after every onSuccess branch, including the empty-list and null cases.
        DialogUtil.dismissDialog(activity.supportFragmentManager, "progress")
        activity.scheduleReload()
    }
}
