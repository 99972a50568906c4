package jp.co.solnevan.android.suumo.legacy.di

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Dagger のマルチバインディング用 Map のキーとして使うアノテーションです。
 */
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<*>)
