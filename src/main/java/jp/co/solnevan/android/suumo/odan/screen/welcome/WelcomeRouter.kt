/*
 * Keeps the FragmentActivity that WelcomeViewModel passes in when it is initialized.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome

import androidx.fragment.app.FragmentActivity

class WelcomeRouter(private val activity: FragmentActivity) {



}
