package jp.co.solnevan.android.suumo.legacy.di

import dagger.MapKey

/**
 * Dagger のマルチバインディング用 Map のキーとして使うアノテーションです。
 */
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey
