package jp.co.solnevan.android.suumo.common.screen.editremoteconfig

/**
 * Holds the activity; the ViewModel keeps this object in its router field.
 */
class EditRemoteConfigRouter(
	val activity: EditRemoteConfigActivity,
)
