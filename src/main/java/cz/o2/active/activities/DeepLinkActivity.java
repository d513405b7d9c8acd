/*
 * Handles an incoming deep link and then closes itself. With no URI it finishes at once. For
 * subscribed users it first logs an app-open event with the link's campaign parameters to Firebase
 * and Adobe. DeepLinksHandler resolves the URI to a target screen, with HomeActivity as the
 * fallback.
 */
package cz.o2.active.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.domain.session.SessionRepository;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.activities.HomeActivity;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class DeepLinkActivity extends Hilt_DeepLinkActivity {

    @Inject
    AdobeApi adobeApi;
    @Inject
    DeepLinksHandler deepLinksHandler;
    @Inject
    UserRepository userRepository;
    @Inject
    SessionRepository sessionRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        Timber.i("Deep link URI received: %s", uri.toString());
        // Analytics are sent only for subscribed users; everyone else is routed without tracking.
        if (userRepository.isSubscribed()) {
            Bundle params = new Bundle();
            // Absent UTM parameters come back as null from getQueryParameter and are put into the
            // bundle as null.
            params.putString(FirebaseAnalytics.Param.SOURCE, uri.getQueryParameter("utm_source"));
            params.putString(FirebaseAnalytics.Param.MEDIUM, uri.getQueryParameter("utm_medium"));
            params.putString(FirebaseAnalytics.Param.TERM, uri.getQueryParameter("utm_term"));
            params.putString(FirebaseAnalytics.Param.CONTENT, uri.getQueryParameter("utm_content"));
            params.putString(FirebaseAnalytics.Param.CAMPAIGN, uri.getQueryParameter("utm_campaign"));
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
            // The same bundle goes to Adobe, as a first open on the first session and as an app
            // open after that.
            if (sessionRepository.isFirstSession()) {
                adobeApi.trackFirstOpen(params);
            } else {
                adobeApi.trackAppOpen(params);
            }
        }
        // A link the handler cannot resolve still opens the home screen.
        Intent intent = deepLinksHandler.resolveDeepLinkIntent(this, uri, null);
        if (intent == null) {
            intent = new Intent(this, HomeActivity.class);
        }
        // Starts the target in a new task, clearing matching activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishes so this routing screen does not stay on the back stack.
        finish();
    }
}
