/*
 * Implements the maedashi adapter's ActionListener and holds a maedashi view, that view's mutable
 * item list, a list position and a maedashi listener, all private and set only at construction.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import jp.co.solnevan.android.suumo.legacy.activity.mycondition.adapter.MyconditionMaedashiListener
import jp.co.solnevan.android.suumo.legacy.ui.adapter.MyconditionMaedashiAdapter

internal class MaedashiActionListener(
  private val view: MyconditionMaedashiView,
  private val items: MutableList<MyconditionMaedashiView.ItemVariable>,
  private val position: Int,
  private val maedashiListener: MyconditionMaedashiListener
) : MyconditionMaedashiAdapter.ActionListener
