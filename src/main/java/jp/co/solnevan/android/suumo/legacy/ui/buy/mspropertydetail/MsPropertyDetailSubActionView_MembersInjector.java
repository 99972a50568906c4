package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Marked as Dagger-generated, and it injects no members of its own.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
@DaggerGenerated
@QualifierMetadata
public final class MsPropertyDetailSubActionView_MembersInjector implements MembersInjector<MsPropertyDetailSubActionView> {
  @Override
  public void injectMembers(MsPropertyDetailSubActionView instance) {
  }
}
