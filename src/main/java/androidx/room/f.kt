/*
 * Provides one function object whose behaviour is fixed by the integer d given at construction.
 * invoke casts its untyped argument to the type the chosen branch expects and returns that
 * branch's result. The branches step SQLite statements and read rows into a set or into
 * TeresaEntity objects, build a SparseArraySerializer, test and map property-detail surroundings,
 * read view state, format key=value text, and report failed mail-registration results to
 * Crashlytics. Only d is kept between calls, so one instance can be invoked repeatedly. An
 * argument of the wrong type for d throws ClassCastException at the cast.
 */
package androidx.room

import android.content.Intent
import android.view.View

import androidx.room.util.SQLiteStatementUtil
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionResponseDto
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentSurroundingsView

import kotlinx.serialization.KSerializer

// ネストした複数のFunction1を1ファイルで表現するための対応関数.
class f(val d: Int) : Function1<Any, Any?> {
    /**
     * Dispatches on d. Any value outside 0 through 28, negatives included, falls to the else
     * branch, which expects a MsPersonalizeRecommendReportView.CassetteType.
     */
    override fun invoke(_p: Any): Any? {
        when (d) {
            0 -> {
                val p = _p as SQLiteStatement
                // Advances the statement by one row and returns only whether a row was produced,
                // not any column values.
                return p.step()
            }
            1 -> {
                val p = _p as SQLiteStatement
                return buildSet {
                    // Reads column 0 of every row as a Long and narrows it with toInt, so values
                    // beyond Int range wrap. Duplicates collapse because the result is a set, and
                    // a query with no rows yields an empty set.
                    while (p.step()) {
                        add(p.getLong(0).toInt())
                    }
                }
            }
            2 -> {
                val p = _p as List<*>
                // Uses the first list element as the element serializer and ignores any later
                // elements. An empty list makes first() throw NoSuchElementException.
                return SparseArraySerializer(p.first() as KSerializer<Any?>)
            }
            3 -> {
                val p = _p as PropertyDetailResponseDto.Result.ShuhenKankyo
                // True only when the name is non-null and has at least one non-whitespace
                // character. For example, "  " gives false.
                return !p.shuhenKankyoNm.isNullOrBlank()
            }
            4 -> {
                val p = _p as PropertyDetailResponseDto.Result.ShuhenKankyo
                // Copies the code and name onto a fresh Surrounding without checking them, so null
                // values are assigned as they are.
                return RentSurroundingsView.Surrounding().also {
                    it.code = p.shuhenKankyoCd
                    it.text = p.shuhenKankyoNm
                }
            }
            5 -> {
                val p = _p as String
                // Only a zero-length string gives true. A string of spaces such as " " is not
                // empty and gives false.
                return p.isEmpty()
            }
            6 -> {
                val p = _p as String
                // Same test as branch 5.
                return p.isEmpty()
            }
            7 -> {
                val p = _p as JushoMasterDto
                // Maps a master entry to this one name field and passes it through unchanged.
                return p.shikugunKukuri3Nm
            }
            8 -> {
                val p = _p as SQLiteConnection
                val _sql = "SELECT * FROM teresaEntity ORDER BY id"
                // Prepares a query over the whole teresaEntity table, ordered by id, on the
                // connection passed in.
                val _stmt = p.prepare(_sql)
                try {
                    // Column indexes are resolved by name once before the loop, so each row is
                    // then read by position.
                    val _columnIndexOfId = SQLiteStatementUtil.c(_stmt, "id")
                    val _columnIndexOfActionType = SQLiteStatementUtil.c(_stmt, "actionType")
                    val _columnIndexOfTitle = SQLiteStatementUtil.c(_stmt, "title")
                    val _columnIndexOfPageId = SQLiteStatementUtil.c(_stmt, "pageId")
                    val _columnIndexOfTime = SQLiteStatementUtil.c(_stmt, "time")
                    val _columnIndexOfParameters = SQLiteStatementUtil.c(_stmt, "parameters")
                    val _result = mutableListOf<TeresaEntity>()
                    while (_stmt.step()) {
                        val _item: TeresaEntity
                        val _tmpId: Long
                        // id and time are read as longs with no isNull check. The four text
                        // columns instead become null when the stored value is NULL.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpActionType: String?
                        if (_stmt.isNull(_columnIndexOfActionType)) {
                            _tmpActionType = null
                        } else {
                            _tmpActionType = _stmt.getText(_columnIndexOfActionType)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpPageId: String?
                        if (_stmt.isNull(_columnIndexOfPageId)) {
                            _tmpPageId = null
                        } else {
                            _tmpPageId = _stmt.getText(_columnIndexOfPageId)
                        }
                        val _tmpTime: Long
                        _tmpTime = _stmt.getLong(_columnIndexOfTime)
                        val _tmpParameters: String?
                        if (_stmt.isNull(_columnIndexOfParameters)) {
                            _tmpParameters = null
                        } else {
                            _tmpParameters = _stmt.getText(_columnIndexOfParameters)
                        }
                        // The constructor arguments are positional, so their order has to match
                        // TeresaEntity's parameter order.
                        _item = TeresaEntity(_tmpId,_tmpActionType,_tmpTitle,_tmpPageId,_tmpTime,_tmpParameters)
                        _result.add(_item)
                    }
                    // An empty table returns an empty list.
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement even when stepping or
                    // reading a column throws.
                    _stmt.close()
                }
            }
            9 -> {
                val p = _p as Event
                return Unit
            }
            10 -> {
                val p = _p as Pair<String, String>
                // Joins the pair as key=value with no escaping. For example, ("a", "b") gives
                // "a=b", and an '=' inside either part passes through unchanged.
                return "${p.component1()}=${p.component2()}"
            }
            11 -> {
                val p = _p as View
                return p.isSelected
            }
            12 -> {
                val p = _p as View
                // The as? cast yields null when the tag is missing or is not a String, instead of
                // throwing.
                return p.tag as? String
            }
            13 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            14 -> {
                val p = _p as Intent
                return Unit
            }
            15 -> {
                val p = _p as Intent
                return Unit
            }
            16 -> {
                val p = _p as IParam
                // Delegates to the parameter object's own toParams conversion and returns its
                // result unchanged.
                return p.toParams()
            }
            17 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            18 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            19 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            20 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            21 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            22 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            23 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            24 -> {
                val p = _p as PersonalizeRecommendView.CassetteType
                return ""
            }
            25 -> {
                val p = _p as Result<MsPriceMailPermissionResponseDto>
                // A Success with a non-empty error field counts as a failure and logs the returned
                // error type and description. Any result that is not Success is logged as a
                // disconnect.
                when (p) {
                    is Result.Success -> {
                        if (p.data.error.isNotEmpty()) {
                            FirebaseCrashlytics.getInstance().apply {
                                log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = ${p.data.error} / エラー詳細 = ${p.data.errorDescription}")
                                // Recording a new Exception after the log line makes Crashlytics
                                // file a non-fatal report that carries the preceding log.
                                recordException(Exception())
                            }
                        }
                    }
                    else -> FirebaseCrashlytics.getInstance().apply {
                        log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                        recordException(Exception())
                    }
                }
                return Unit
            }
            26 -> {
                val p = _p as Result<MsMailMagazineResponseDto>
                when (p) {
                    is Result.Success -> {
                        if (p.data.error.isNotEmpty()) {
                            // Unlike branches 25 and 27, an error equal to "exist" is not
                            // reported. Only other non-empty error values reach Crashlytics.
                            if ("exist" != p.data.error) {
                                FirebaseCrashlytics.getInstance().apply {
                                    log("HOMEAPPお役立ちメール（MS）の登録に失敗しました。 : エラータイプ = ${p.data.error} / エラー詳細 = ${p.data.errorDescription}")
                                    recordException(Exception())
                                }
                            }
                        }
                    }
                    else -> FirebaseCrashlytics.getInstance().apply {
                        // Any result that is not Success is reported with the fixed disconnect
                        // text, because no server error details are available.
                        log("HOMEAPPお役立ちメール（MS）の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                        recordException(Exception())
                    }
                }
                return Unit
            }
            27 -> {
                // Same handling as branch 25 for the same response type, with identical log
                // messages.
                val p = _p as Result<MsPriceMailPermissionResponseDto>
                when (p) {
                    is Result.Success -> {
                        if (p.data.error.isNotEmpty()) {
                            FirebaseCrashlytics.getInstance().apply {
                                log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = ${p.data.error} / エラー詳細 = ${p.data.errorDescription}")
                                recordException(Exception())
                            }
                        }
                    }
                    else -> FirebaseCrashlytics.getInstance().apply {
                        log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                        recordException(Exception())
                    }
                }
                return Unit
            }
            28 -> {
                val p = _p as PropertyListResponseDto.Item
                // Compares the flag with the string "0" exactly. A null flag or any other value,
                // such as "1", gives false.
                return p.shiryoSanFlg == "0"
            }
            else -> {
                val p = _p as MsPersonalizeRecommendReportView.CassetteType
                // Returns the platform android.util.Pair rather than Kotlin's Pair, filled with
                // two empty strings.
                return android.util.Pair("", "")
            }
        }
    }
}
