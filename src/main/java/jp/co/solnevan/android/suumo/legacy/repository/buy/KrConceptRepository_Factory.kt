/*
 * Dagger factory for KrConceptRepository. Each get() call builds a new instance with the Context
 * from the app module's context provider, so no instance is shared between calls.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class KrConceptRepository_Factory(private val contextProvider: AppModule_ProvideContextFactory) :
    Factory<KrConceptRepository> {

    override fun get(): KrConceptRepository = KrConceptRepository(contextProvider.get())
}
