package jp.co.solnevan.android.suumo.legacy.testing

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * A class which is open for testing, for example to enable mocking.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@OpenClass
annotation class OpenForTesting
