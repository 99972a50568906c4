/*
 * Empty class; its Class object is passed to BeaconData to identify this page.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist

class MelmeNiaStationListAnalytics
