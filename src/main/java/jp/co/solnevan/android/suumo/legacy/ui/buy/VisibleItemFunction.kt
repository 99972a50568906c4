/*
 * Acts as a two-argument function whose behaviour is fixed by caseIndex at construction. In case
 * 0, item1 is read as a list of nullable strings and item2 as a rectangle in window coordinates.
 * For an index and a view, it returns the index paired with that list entry when the view's
 * on-screen bounds lie wholly inside the rectangle, and null otherwise. Every other case casts its
 * arguments and both items and passes them to CombinedContext.d.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.graphics.Rect
import android.view.View

import java.util.ArrayList

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class VisibleItemFunction(val caseIndex: Int, val item1 : Any, val item2 : Any ) : (Any, Any) -> Any? {
    override fun invoke(p1: Any, p2: Any) : Any? {
        // A null entry at index gives null without measuring. Otherwise the view's window position
        // plus its size forms its bounds. For example, a view at (10, 200) measuring 100x50 gives
        // Rect(10, 200, 110, 250). With item2 = Rect(0, 0, 1080, 1920) this returns index to item,
        // but a bottom edge of 240 gives null.
        fun KrRecommendItem(index: Int, view: View) = item1.let { items ->
            // アイテムが画面内に入っているかの処理
            // アイテムが画面内にある場合、位置と文字列のペアを返す
            // それ以外は null を返す
            items as ArrayList<String?>

            BuyKrRecommendsView.DEFAULT_VALUE.let {
                items[index]?.let { item ->
                    view.let {
                        intArrayOf(0, 0).apply {
                            view.getLocationInWindow(this)
                        }.let { location ->
                            Rect(
                                    location[0],
                                    location[1],
                                    location[0] + view.width,
                                    location[1] + view.height
                            )
                        }
                    }.let {
                        item2 as Rect
                        // Rect.contains(Rect) is true only when the whole view fits, so a partly
                        // visible view counts as not visible.
                        if (item2.contains(it)) {
                            index to item
                        } else {
                            null
                        }
                    }
                }
            }

        }

        // A wrong argument type for the chosen case fails here with ClassCastException.
        return when(caseIndex) {
            0 -> {
                p1 as Int
                p2 as View

                KrRecommendItem(p1,p2)
            }
            else -> {
                // それ以外は CombinedContext の処理に委譲する
                val unit = p1 as Unit

                CombinedContext.d(item1 as Array<CoroutineContext>, item2 as Ref.IntRef, unit, p2 as CoroutineContext.Element)
            }
        }
    }
}
