/*
 * Empty class whose Class object identifies the station list screen's beacon.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutestationlist

class MelmeNiaStationListAnalytics
