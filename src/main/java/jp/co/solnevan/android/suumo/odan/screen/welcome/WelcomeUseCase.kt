/*
 * Holds the Context that WelcomeActivity uses to read preference flags.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome

import android.content.Context

class WelcomeUseCase(val context: Context) {



}
