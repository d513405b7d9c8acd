/*
 * Sets the MagazinesApi field of a MagazineSectionActivity during injection; the field is
 * package-private, so this setter must live in the same package to write it.
 */
package cz.o2.active.activities.listing;

import cz.o2.domobilu.api.MagazinesApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MagazineSectionActivity_MembersInjector {
    @InjectedFieldSignature("cz.o2.active.activities.listing.MagazineSectionActivity.magazinesApi")
    public static void injectMagazinesApi(MagazineSectionActivity instance, MagazinesApi magazinesApi) {
        instance.magazinesApi = magazinesApi;
    }
}
