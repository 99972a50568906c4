/*
 * Supplies TeresaDao by opening the database through its factory and asking it for its DAO, ending
 * the chain application, context, database, DAO.
 */
package jp.co.solnevan.android.suumo.legacy.di.module

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideTeresaDaoFactory(
        val module: AppModule,
        val provideDatabaseProvider: AppModule_ProvideDatabaseFactory) : Factory<TeresaDao> {

    override fun get(): TeresaDao {
        val dao = provideDatabaseProvider.get().teresaDao()
        // Dagger rejects a null DAO here by throwing, so consumers never receive null from this
        // provider.
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
}
