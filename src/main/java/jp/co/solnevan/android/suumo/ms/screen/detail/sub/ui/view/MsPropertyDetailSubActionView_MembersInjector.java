package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MsPropertyDetailSubActionView, which has no injected fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyDetailSubActionView_MembersInjector implements MembersInjector<MsPropertyDetailSubActionView> {
  @Override
  public void injectMembers(MsPropertyDetailSubActionView instance) {
  }
}
