/*
 * Declares an empty Dagger module that contributes no bindings yet.
 */
package jp.co.solnevan.android.suumo.legacy.di.module

import dagger.Module

@Module
abstract class ViewModelFactoryModule {
}
