/*
 * Wraps one of two MelmeNiaConditionViewModel calls as a Kotlin no-argument function, chosen by
 * kind when built, so one class serves as either callback.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition;

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData;
import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MelmeNiaConditionAction implements Function0<Unit> {
  public MelmeNiaConditionAction(MelmeNiaConditionViewModel viewModel,
      int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Unit invoke() {
    // Only kind 0 posts the current parameter DTO to the condition-change LiveData; every other
    // value, negatives included, reaches default and fetches properties.
    switch(kind) {
    default: {
    this.viewModel.fetchProperties();
    return Unit.INSTANCE;
    }
    case 0: {
    MelmeNiaConditionViewModel viewModel = this.viewModel;
    viewModel.getConditionChangeLiveData().setValue(new Event<>(new TransitionData<>(viewModel.getParamDto())));
    return Unit.INSTANCE;
    }
    }
  }
  // Selects which action invoke() runs.
  public final int kind;
  public final MelmeNiaConditionViewModel viewModel;
}
