/*
 * Supplies a lazily computed value whose kind is chosen by lambdaType, casting owner to the type
 * that each branch needs.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.CalsaDexParamDto

class CalsaDexLazyValue(private val owner: Any, private val lambdaType: Int) : Function0<Any> {
    override fun invoke() = when (lambdaType) {
        0 -> ((owner as CalsaDexViewModel).paramDto as CalsaDexParamDto).companyResponseDto?.tenpoPlusSanFlg
            ?: false
        // True up to ten loops: 10 gives true and 11 gives false.
        1 -> ((owner as CalsaDexViewModel).paramDto as CalsaDexParamDto).detailLoopCount <= 10
        else -> ViewModelProvider(owner as CalsaDexActivity, (owner as CalsaDexActivity).viewModelFactory)[CalsaDexViewModel::class.java]
    }
}
