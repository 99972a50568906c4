/*
 * Gives MsPropertyDetailSubActionView its view model factory: the static helper writes a
 * SuumoViewModelFactory straight into the view's viewModelFactory field, so that field must be
 * reachable from this package.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyDetailSubActionView: sets its injected fields (viewModelFactory).
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailSubActionView_MembersInjector implements MembersInjector<MsPropertyDetailSubActionView> {
  @Override
  public void injectMembers(MsPropertyDetailSubActionView instance) {
  }

  /**
   * Static so a caller can set the field without an injector instance; each call overwrites the
   * earlier value with whatever is passed.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyDetailSubActionView instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
