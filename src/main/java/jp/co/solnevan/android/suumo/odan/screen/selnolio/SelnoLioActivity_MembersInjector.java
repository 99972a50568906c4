package jp.co.solnevan.android.suumo.odan.screen.selnolio;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SelnoLioActivity_MembersInjector implements MembersInjector<SelnoLioActivity> {
}
