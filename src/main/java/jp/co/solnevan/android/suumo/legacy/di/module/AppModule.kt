package jp.co.solnevan.android.suumo.legacy.di.module

import dagger.Module
import jp.co.solnevan.android.suumo.legacy.SuumoApplication

@Module
class AppModule(
    /**
     * The application that the providers hand out; given when the component is built.
     */
    @JvmField val application: SuumoApplication
)
