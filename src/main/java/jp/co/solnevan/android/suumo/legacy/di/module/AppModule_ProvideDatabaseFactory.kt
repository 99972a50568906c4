/*
 * Builds the TeresaDatabase binding from the context factory's output, forming the chain
 * application, context, database.
 */
package jp.co.solnevan.android.suumo.legacy.di.module

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideDatabaseFactory(
        val module: AppModule,
        val provideContextProvider: AppModule_ProvideContextFactory) : Factory<TeresaDatabase> {

    /**
     * Every call fetches a context first, then hands it to the database companion's getInstance;
     * no caching happens in this factory.
     */
    override fun get(): TeresaDatabase {
        return TeresaDatabase.Companion.getInstance(provideContextProvider.get())
    }
}
