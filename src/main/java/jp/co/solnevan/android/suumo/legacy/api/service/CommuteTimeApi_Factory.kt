/*
 * Dagger factory that supplies CommuteTimeApi from an application Context provider. It fills in
 * the lateinit url from a string resource, because CommuteTimeApi has no injected constructor.
 */
package jp.co.solnevan.android.suumo.legacy.api.service

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
class CommuteTimeApi_Factory(
    private val contextProvider: AppModule_ProvideContextFactory
) : Factory<CommuteTimeApi> {
    /**
     * Each call builds a new CommuteTimeApi with no caching, reading the Context from the provider
     * every time.
     */
    override fun get(): CommuteTimeApi {
        return newInstance(contextProvider.get())
    }

    companion object {
        fun create(contextProvider: AppModule_ProvideContextFactory): CommuteTimeApi_Factory =
                CommuteTimeApi_Factory(contextProvider)

        /**
         * Assigning url here is the only step that makes the instance usable for
         * createCommuteTimeTask.
         */
        fun newInstance(context: Context): CommuteTimeApi = CommuteTimeApi().apply {
            url = context.getString(R.string.commuting_time_url)
        }
    }
}
