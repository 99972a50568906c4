/*
 * Wraps the screen's activity; the class declares nothing else.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

class SelnoLioRouter(val activity: BaseActivity)
