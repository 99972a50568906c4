package jp.co.solnevan.android.suumo.rent.screen.propertycards.data

import com.google.gson.reflect.TypeToken
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

//* Gson で Item のリストを復元するための型情報
class ItemListTypeToken : TypeToken<List<PropertyListResponseDto.Item>>()
