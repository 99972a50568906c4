/*
 * Bundles the source property items, the RecommendListener, the recommend view and its row list
 * into an object of the type the recommend adapter takes as its action listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter.RecommendListener
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.adapter.NewArrivalRecommendAdapter

class RecommendActionListener(
    val items: List<PropertyListResponseDto.Item>,
    val listener: RecommendListener,
    val view: NewArrivalRecommendView,
    val itemList: ArrayList<NewArrivalRecommendView.ItemVariable>
) : NewArrivalRecommendAdapter.ActionListener
