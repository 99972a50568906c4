/*
 * Toggles a note section between its collapsed and expanded layouts in the bound view. Mode 0
 * expands it by hiding the closed layout and showing the opened one. Every other mode collapses
 * it, so after a tap exactly one of the two layouts is visible.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail;

import android.view.View;

import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailNoteBinding;

public final class MsPropertyDetailNoteClickListener
  implements View.OnClickListener
{
  public final int mode;
  public final MsPropertyDetailNoteBinding binding;

  public MsPropertyDetailNoteClickListener(MsPropertyDetailNoteBinding binding, int mode)
  {
    this.mode = mode;
    this.binding = binding;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.mode)
    {
    case 0:
      this.binding.closedNoteLayout.setVisibility(View.GONE);
      this.binding.openedNoteLayout.setVisibility(View.VISIBLE);
      return;
    default:
      this.binding.closedNoteLayout.setVisibility(View.VISIBLE);
      this.binding.openedNoteLayout.setVisibility(View.GONE);
      return;
    }
  }
}
