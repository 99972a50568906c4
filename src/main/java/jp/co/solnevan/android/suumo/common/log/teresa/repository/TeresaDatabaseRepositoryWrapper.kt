/*
 * Runs TeresaDatabaseRepository.insert on the IO dispatcher so callers need not be inside a
 * coroutine. The returned future is discarded, so insert returns at once and callers neither wait
 * for the write nor see its failures.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.repository

import android.content.Context

import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

/**
 * Teresaリポジトリのラッパ
 *
 * リポジトリに対しスレッドを用意する。
 */
class TeresaDatabaseRepositoryWrapper(val context: Context) {

    fun insert(pageId: String, originImpId: String?, eventData: String, eventType: String) {
        CoroutineScope(Dispatchers.IO).future {
            val dao = TeresaDatabase.getInstance(context).teresaDao()
            val repository = TeresaDatabaseRepository(context, dao)
            repository.insert(pageId, originImpId, eventData, eventType)
        }
    }
}
