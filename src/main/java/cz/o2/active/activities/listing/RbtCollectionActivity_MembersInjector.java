/*
 * Writes the supplied RbtApi into the activity's package-private rbtApi field during injection,
 * which is reachable only because this class is declared in the activity's own package.
 */
package cz.o2.active.activities.listing;

import cz.o2.domobilu.api.RbtApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RbtCollectionActivity_MembersInjector {
    @InjectedFieldSignature("cz.o2.active.activities.listing.RbtCollectionActivity.rbtApi")
    public static void injectRbtApi(RbtCollectionActivity instance, RbtApi rbtApi) {
        instance.rbtApi = rbtApi;
    }
}
