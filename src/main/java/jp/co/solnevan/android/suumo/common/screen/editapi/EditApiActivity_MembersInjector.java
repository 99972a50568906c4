package jp.co.solnevan.android.suumo.common.screen.editapi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditApiActivity_MembersInjector implements MembersInjector<EditApiActivity> {
  @Override
  public void injectMembers(EditApiActivity instance) {
  }
}
