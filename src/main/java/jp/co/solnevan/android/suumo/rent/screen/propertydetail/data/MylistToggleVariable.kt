package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * マイリストのトグルにバインドするデータを持ったクラスです
 *
 */
data class MylistToggleVariable(
    val isMylist: Boolean,
    val withAnimation: Boolean
)
