/*
 * Supplies Context bindings by passing through the object produced by the application factory, so
 * both bindings come from one provider.
 */
package jp.co.solnevan.android.suumo.legacy.di.module

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideContextFactory(
        val module: AppModule,
        val provideApplicationProvider: AppModule_ProvideApplicationFactory) : Factory<Context> {

    /**
     * Each call asks the application factory anew rather than keeping a result.
     */
    override fun get(): Context {
        // The application itself serves as the context
        return provideApplicationProvider.get()
    }
}
