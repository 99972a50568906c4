package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Marked as Dagger-generated, and it declares no injected members of its own.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
@DaggerGenerated
@QualifierMetadata
public final class MsPropertyDetailSubFooterView_MembersInjector implements MembersInjector<MsPropertyDetailSubFooterView> {
  @Override
  public void injectMembers(MsPropertyDetailSubFooterView instance) {
  }
}
