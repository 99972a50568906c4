/*
 * Keeps a reference to the owning activity and declares no methods.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi

class EditApiRouter(val activity: EditApiActivity)
