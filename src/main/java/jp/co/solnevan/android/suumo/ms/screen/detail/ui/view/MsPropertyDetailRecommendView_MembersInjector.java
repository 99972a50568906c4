/*
 * Holds the field setter for a recommend view's viewModelFactory. injectMembers leaves the
 * instance unchanged, so the field is set only when the static injectViewModelFactory is called
 * with a factory.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyDetailRecommendView: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailRecommendView_MembersInjector implements MembersInjector<MsPropertyDetailRecommendView> {
  @Override
  public void injectMembers(MsPropertyDetailRecommendView instance) {
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyDetailRecommendView instance, SuumoViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
