/*
 * Lets Dagger fill the view model factory and jukatsu repository fields of the property detail
 * activity. Each static method assigns one field directly, so the instance must be non-null and
 * the fields must be visible from this package. Each InjectedFieldSignature string must name the
 * field that its method writes.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyDetailActivity: sets its injected fields (viewModelFactory, msJukatsuRepository).
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailActivity_MembersInjector implements MembersInjector<MsPropertyDetailActivity> {
  @Override
  public void injectMembers(MsPropertyDetailActivity instance) {
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyDetailActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity.msJukatsuRepository")
  public static void injectMsJukatsuRepository(MsPropertyDetailActivity instance, MsJukatsuRepository msJukatsuRepository) {
    instance.msJukatsuRepository = msJukatsuRepository;
  }
}
