/*
 * Maps property list API callbacks onto a LiveData of Resource: a body becomes data, a null body
 * becomes status -3 and an error becomes status -2, while cancellation sets nothing. It differs
 * from getSameJuko's inline callback only in reporting a null body as -3 rather than -2.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

internal class SameJukoCallback(
    private val data: MutableLiveData<Resource<RentPropertyListShopResponseDto>>
) : ApiTask.Callback<RentPropertyListShopResponseDto> {

    override fun onSuccess(dto: RentPropertyListShopResponseDto?) {
        if (dto != null) {
            data.value = Resource.ofData(dto)
        } else {
            data.value = Resource.ofStatus(-3)
        }
    }

    override fun onCancelled() {
    }

    override fun onError(code: Int, detail: Int) {
        data.value = Resource.ofStatus(-2)
    }
}
