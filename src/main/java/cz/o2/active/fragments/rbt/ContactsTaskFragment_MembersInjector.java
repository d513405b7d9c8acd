/*
 * Assigns the package-private mApi field of ContactsTaskFragment from a javax.inject Provider of
 * RbtSelfcareApi.
 */
package cz.o2.active.fragments.rbt;

import cz.o2.domobilu.api.RbtSelfcareApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsTaskFragment_MembersInjector implements MembersInjector<ContactsTaskFragment> {
  private final Provider<RbtSelfcareApi> mApiProvider;

  public ContactsTaskFragment_MembersInjector(Provider<RbtSelfcareApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<ContactsTaskFragment> create(
      Provider<RbtSelfcareApi> mApiProvider) {
    return new ContactsTaskFragment_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(ContactsTaskFragment instance) {
    // get is called once per injected fragment, so whether fragments share one RbtSelfcareApi
    // depends on the binding's scope, not on this class.
    injectMApi(instance, mApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.active.fragments.rbt.ContactsTaskFragment.mApi")
  public static void injectMApi(ContactsTaskFragment instance, RbtSelfcareApi mApi) {
    instance.mApi = mApi;
  }
}
