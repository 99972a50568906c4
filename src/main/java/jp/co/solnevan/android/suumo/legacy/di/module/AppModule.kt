package jp.co.solnevan.android.suumo.legacy.di.module

import dagger.Module
import jp.co.solnevan.android.suumo.legacy.SuumoApplication

@Module
class AppModule {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var application: SuumoApplication
}
