/*
 * Turns incoming links into Android screen intents for a phone app and its TV mode. openDeepLink
 * drops coupon links and rewrites two http base URLs to the https base. It passes links on the
 * app's own https hosts to resolveDeepLinkIntent and opens any other link with the intent from
 * UriKt.toViewIntent. resolveDeepLinkIntent picks a phone or TV branch from the UI mode and
 * returns the home or TV intro screen whenever foreign mode is on. Otherwise it tests the link
 * path against an ordered chain of regular expressions, where an earlier pattern wins over a later
 * one that also matches. Some paths only start a load on MessagesApi or PairingApi and return
 * null, an intent marked START_FOR_RESULT is started for a result, and trackCampaign separately
 * logs utm parameters to Firebase Analytics for subscribed users.
 */
package cz.o2.active.tools;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import com.gardenex.kit.common.extension.UriKt;

import cz.o2.active.activities.DeprecatedWebViewActivity;
import cz.o2.active.activities.listing.AbstractCollectionActivity;
import cz.o2.active.activities.listing.AudiobookCollectionActivity;
import cz.o2.active.activities.listing.AudiobookSectionActivity;
import cz.o2.active.activities.listing.BookCollectionActivity;
import cz.o2.active.activities.listing.BookSectionActivity;
import cz.o2.active.activities.listing.MagazineCollectionActivity;
import cz.o2.active.activities.listing.MagazineSectionActivity;
import cz.o2.active.activities.listing.RbtCollectionActivity;
import cz.o2.active.activities.listing.RbtSectionActivity;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.clean.presentation.favorites.MyFavoritesActivity;
import cz.o2.active.clean.presentation.help.HelpActivity;
import cz.o2.active.clean.presentation.library.MyLibraryActivity;
import cz.o2.active.clean.presentation.library.model.MyLibraryTab;
import cz.o2.active.clean.presentation.web.WebViewActivity;
import cz.o2.active.clean.tv.presentation.TvIntroActivity;
import cz.o2.domobilu.activities.AudiobookDetailActivity;
import cz.o2.domobilu.activities.AudiobookSearchActivity;
import cz.o2.domobilu.activities.BookDetailActivity;
import cz.o2.domobilu.activities.BookSearchActivity;
import cz.o2.domobilu.activities.HomeActivity;
import cz.o2.domobilu.activities.MagazineDetailActivity;
import cz.o2.domobilu.activities.MagazineSearchActivity;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.activities.RbtDetailActivity;
import cz.o2.domobilu.activities.RbtSearchActivity;
import cz.o2.domobilu.activities.rbtselfcare.GroupDetailActivity;
import cz.o2.domobilu.activities.rbtselfcare.MyRbtServiceActivity;
import cz.o2.domobilu.activities.rbtselfcare.RbtGroupsActivity;
import cz.o2.domobilu.api.MessagesApi;
import cz.o2.domobilu.api.PairingApi;

import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class DeepLinksHandler {

    /**
     * Used only by the /parovani branch, which hands it the pairing code instead of opening a
     * screen.
     */
    @NonNull
    public final PairingApi pairingApi;
    /**
     * Used only by the two /zpravy branches, which load one or all messages and return no intent.
     */
    @NonNull
    public final MessagesApi messagesApi;
    /**
     * Read only for userMsisdn when all messages are loaded for the /zpravy path.
     */
    @NonNull
    public final UserManager userManager;
    /**
     * Consulted only in trackCampaign, so campaign events are logged just for subscribed users.
     */
    @NonNull
    public final UserRepository userRepository;
    /**
     * Checked in both the phone and the TV branch; while foreign mode is on, every path resolves
     * to the plain home or TV intro screen.
     */
    @NonNull
    public final ForeignModeRepository foreignModeRepository;

    public DeepLinksHandler(
            @NonNull PairingApi pairingApi,
            @NonNull MessagesApi messagesApi,
            @NonNull UserManager userManager,
            @NonNull UserRepository userRepository,
            @NonNull ForeignModeRepository foreignModeRepository
    ) {
        this.pairingApi = pairingApi;
        this.messagesApi = messagesApi;
        this.userManager = userManager;
        this.userRepository = userRepository;
        this.foreignModeRepository = foreignModeRepository;
    }

    /**
     * Null, empty and coupon links return at once, and nothing is started for them. For the rest,
     * the two base-URL rewrites must run before isAppWebLink, because only https links on the two
     * known hosts reach the path matching; every other link goes straight to a view intent.
     */
    public final void openDeepLink(FragmentActivity activity, @Nullable String sUrl, @Nullable String action) {
        if (sUrl == null) return;
        if (!isNonCouponLink(sUrl)) return;

        // String.replace is literal and replaces every occurrence, so a link such as one of these
        // http bases followed by /knihy/42 becomes the https base followed by /knihy/42 and then
        // counts as an app link.
        sUrl = sUrl.replace("http://localhost/library-app", "https://www.library.example");
        sUrl = sUrl.replace("http://192.168.1.11/library-app", "https://www.library.example");

        try {
            if (isAppWebLink(Uri.parse(sUrl))) {
                Uri deepLink = Uri.parse(sUrl);
                Intent i = resolveDeepLinkIntent(activity, deepLink, action);
                // A null intent means the path was handled by a background load, such as /zpravy
                // or /parovani, so no screen is started.
                if (i != null) {
                    // Only the web-view branches for /send-to-kindle, /cteni and /vanoce set this
                    // extra, and those screens are started with request code 1.
                    if (i.getBooleanExtra("START_FOR_RESULT", false)) {
                        activity.startActivityForResult(i, 1);
                    } else {
                        activity.startActivity(i);
                    }
                }
            } else
                activity.startActivity(UriKt.toViewIntent(Uri.parse(sUrl)));
        } catch (Exception ex) {
            // Failures from parsing, from resolving and from starting an activity all land here;
            // for example, an ActivityNotFoundException for a view intent with no handler is
            // logged and otherwise ignored.
            Timber.e(ex, "Error handling application link");
        }
    }

    /**
     * Resolves intent from link.
     * On Android TV only a subset of URL paths is supported.
     *
     * @return intent that should be used to open URL, or null if the link was handled without opening a screen.
     */
    @Nullable
    public final Intent resolveDeepLinkIntent(@NonNull Context context, @NonNull Uri deepLink, @Nullable String action) {
        // Decides the whole branch. In television mode only the root paths, /audioknihy and its
        // details, and /moje are recognised, and every result opens TvIntroActivity with extras.
        boolean isTvMode = (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
        // getPath can be null, for example for an opaque URI; a null path takes the same result as
        // foreign mode, the home or TV intro screen.
        String path = deepLink.getPath();

        if (!isTvMode) {

            if (path != null && !foreignModeRepository.getForeignModeState().getValue()) {
                // Remove path of the base URL for specific deep links
                String libraryPath = Uri.parse("https://www.library.example").getPath();

                // The base URL's path prefix is stripped only when it is non-empty, using an
                // anchored regex so that only a leading match is removed. The prefix text itself
                // is used as the regex pattern.
                if (!TextUtils.isEmpty(libraryPath)) {
                    path = path.replaceAll("^" + libraryPath, "");
                }

                // Any exception inside the matching chain, such as a missing query parameter, a
                // non-numeric id or malformed Base64, is logged and turned into the view intent
                // for the original link, not a crash.
                try {
                    // The empty path, "/", /install and /app all open the home screen.
                    if (path.equals("") || path.equals("/") || path.equals("/install") || path.equals("/app")) {
                        return new Intent(context, HomeActivity.class);
                    }

                    // /uvitaci-melodie
                    else if (path.matches("^/(uvitaci-melodie|knihy|magaziny|audioknihy)/?(/kategorie/doporucene)?$")) {
                        final String section = path.split("/")[1];
                        switch (section) {
                            case "uvitaci-melodie":
                                return new Intent(context, RbtSectionActivity.class);
                            case "knihy":
                                return new Intent(context, BookSectionActivity.class);
                            case "magaziny":
                                return new Intent(context, MagazineSectionActivity.class);
                            case "audioknihy":
                                return new Intent(context, AudiobookSectionActivity.class);
                            default:
                                return UriKt.toViewIntent(deepLink);
                        }
                    }

                    // /uvitaci-melodie/kategorie/action
                    else if (path.matches("^/(uvitaci-melodie|knihy|magaziny|audioknihy)/kategorie/[^/]+$")) {
                        String[] parts = path.split("/");
                        final String id = parts[3];
                        switch (parts[1]) {
                            case "uvitaci-melodie": {
                                Intent intent = new Intent(context, RbtCollectionActivity.class);
                                // The number selects the listing kind, used consistently across
                                // sections: 0 kategorie, 1 autor, 2 serie, 3 vydavatel, 4
                                // interpret, 10 periodikum. Note that putCollectionIdExtra takes the
                                // number before the id, while
                                // AudiobookCollectionActivity.createIntent takes it after.
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 0, id);
                                return intent;
                            }
                            case "knihy": {
                                Intent intent = new Intent(context, BookCollectionActivity.class);
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 0, id);
                                return intent;
                            }
                            case "magaziny": {
                                Intent intent = new Intent(context, MagazineCollectionActivity.class);
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 0, id);
                                return intent;
                            }
                            case "audioknihy":
                                return AudiobookCollectionActivity.createIntent(context, id, 0);
                            default:
                                return new Intent(context, HomeActivity.class);
                        }
                    }

                    // /knihy/vydavatel/action
                    else if (path.matches("^/(knihy|magaziny|audioknihy)/vydavatel/[^/]+$")) {
                        String[] parts = path.split("/");
                        final String id = parts[3];
                        switch (parts[1]) {
                            case "knihy": {
                                Intent intent = new Intent(context, BookCollectionActivity.class);
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 3, id);
                                return intent;
                            }
                            case "magaziny":
                                return new Intent(context, MagazineSectionActivity.class);
                            case "audioknihy":
                                return AudiobookCollectionActivity.createIntent(context, id, 3);
                            default:
                                return new Intent(context, HomeActivity.class);
                        }
                    }

                    // /knihy/serie/action
                    else if (path.matches("^/(knihy|audioknihy)/serie/[^/]+$")) {
                        String[] parts = path.split("/");
                        final String id = parts[3];
                        switch (parts[1]) {
                            case "knihy": {
                                Intent intent = new Intent(context, BookCollectionActivity.class);
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 2, id);
                                return intent;
                            }
                            case "audioknihy":
                                return AudiobookCollectionActivity.createIntent(context, id, 2);
                            default:
                                return new Intent(context, HomeActivity.class);
                        }
                    }

                    // /magaziny/periodikum/action
                    else if (path.matches("^/magaziny/periodikum/[^/]+$")) {
                        final String id = path.split("/")[3];
                        Intent intent = new Intent(context, MagazineCollectionActivity.class);
                        AbstractCollectionActivity.putCollectionIdExtra(intent, 10, id);
                        return intent;
                    }

                    // /knihy/autor/action
                    else if (path.matches("^/(uvitaci-melodie|knihy|audioknihy)/autor/[^/]+$")) {
                        String[] parts = path.split("/");
                        final String id = parts[3];
                        switch (parts[1]) {
                            case "uvitaci-melodie": {
                                Intent intent = new Intent(context, RbtCollectionActivity.class);
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 1, id);
                                return intent;
                            }
                            case "knihy": {
                                Intent intent = new Intent(context, BookCollectionActivity.class);
                                AbstractCollectionActivity.putCollectionIdExtra(intent, 1, id);
                                return intent;
                            }
                            case "audioknihy":
                                return AudiobookCollectionActivity.createIntent(context, id, 1);
                            default:
                                return UriKt.toViewIntent(deepLink);
                        }
                    }

                    // /audioknihy/interpret/action
                    else if (path.matches("^/audioknihy/interpret/[^/]+$")) {
                        final String id = path.split("/")[3];
                        return AudiobookCollectionActivity.createIntent(context, id, 4);
                    }

                    // /knihy/hledani?q=query
                    else if (path.matches("^/(uvitaci-melodie|knihy|magaziny|audioknihy)/hledani$")) {
                        String[] parts = path.split("/");
                        String query = deepLink.getQueryParameters("q").get(0);
                        switch (parts[1]) {
                            case "uvitaci-melodie":
                                return RbtSearchActivity.newIntent(context, query);
                            case "knihy":
                                return BookSearchActivity.createIntent(context, query);
                            case "magaziny":
                                return MagazineSearchActivity.createIntent(context, query);
                            case "audioknihy":
                                return AudiobookSearchActivity.createIntent(context, query);
                            default:
                                return UriKt.toViewIntent(deepLink);
                        }
                    }

                    // /uvitaci-melodie/123456 or /knihy/123456
                    else if (path.matches("^/(uvitaci-melodie|knihy|magaziny|audioknihy)/[^/]+(/koupit)?$")) {
                        String[] parts = path.split("/");
                        final String id = parts[2];
                        // URL should be /knihy/ID or /knihy/ID/koupit
                        if ((action == null && parts.length > 3) && parts[3].equals("koupit")) {
                            action = "purchase";
                        }
                        // Check if URL contains campaign ID
                        String campaignId = deepLink.getQueryParameter("campaignId");
                        // Check if URL contains origin value for detail screen
                        String origin = deepLink.getQueryParameter("origin");
                        // Check if URL contains modification value
                        String modification = deepLink.getQueryParameter("modifications");
                        // The modifications value is decoded as URL-safe Base64 into a UTF-8
                        // string before it is passed on. Malformed Base64 throws
                        // IllegalArgumentException, which the surrounding catch turns into the
                        // view intent.
                        if (modification != null) modification = new String(Base64.decode(modification, Base64.URL_SAFE), StandardCharsets.UTF_8);

                        switch (parts[1]) {
                            case "uvitaci-melodie":
                                // The ringtone detail gets the campaign id and the decoded
                                // modifications but not origin or action, unlike the three other
                                // detail screens.
                                return RbtDetailActivity.Companion.createIntentWithExtras(context, id, campaignId, modification);
                            case "knihy":
                                return BookDetailActivity.Companion.createIntentWithExtras(context, id, campaignId, modification, origin, action);
                            case "magaziny":
                                return MagazineDetailActivity.Companion.createIntentWithExtras(context, id, campaignId, modification, origin, action);
                            case "audioknihy":
                                return AudiobookDetailActivity.Companion.createIntentWithExtras(context, id, campaignId, modification, origin, action);
                            default:
                                return UriKt.toViewIntent(deepLink);
                        }
                    }

                    // /moje
                    else if (path.matches("^/moje/?$")) {
                        // CLEAR_TOP with SINGLE_TOP reuses a MyAccountActivity already in the
                        // task, closing the screens above it rather than stacking a second copy.
                        Intent intent = new Intent(context, MyAccountActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        return intent;
                    }

                    // /moje/darkovy-poukaz
                    else if (path.matches("^/moje/darkovy-poukaz$")) {
                        // A link without a code parameter still opens HomeActivity, but with an
                        // empty voucher_code extra rather than no extra.
                        final String voucherCode = deepLink.getQueryParameter("code");
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("voucher_code", voucherCode != null ? voucherCode : "");
                        return intent;
                    }

                    // /knihovna
                    else if (path.matches("^/knihovna/?$")) {
                        return MyLibraryActivity.Companion.createIntent(context);
                    }

                    // /knihovna/knihy
                    // /knihovna/magaziny
                    else if (path.matches("^/knihovna/[^/]+$")) {
                        // Index 2 holds the tab name, as in ["", "knihovna", "knihy"]; a tab name
                        // not listed below falls back to the view intent.
                        final String section = path.split("/")[2];
                        switch (section) {
                            case "knihy":
                                return MyLibraryActivity.createTabIntent(context, MyLibraryTab.BOOKS);
                            case "magaziny":
                                return MyLibraryActivity.createTabIntent(context, MyLibraryTab.MAGAZINES);
                            case "audioknihy":
                                return MyLibraryActivity.createTabIntent(context, MyLibraryTab.AUDIOBOOKS);
                            default:
                                return UriKt.toViewIntent(deepLink);
                        }
                    }

                    // /oblibene
                    else if (path.matches("^/oblibene/?$")) {
                        return new Intent(context, MyFavoritesActivity.class);
                    }

                    // /sprava-melodii
                    else if (path.matches("^/sprava-melodii/?$")) {
                        return new Intent(context, MyRbtServiceActivity.class);
                    }

                    // /sprava-melodii/melodie/ID
                    else if (path.matches("^/sprava-melodii/melodie/[^/]+?$")) {
                        String[] parts = path.split("/");
                        return RbtDetailActivity.Companion.createIntent(context, parts[3]);
                    }

                    // /sprava-melodii/skupiny
                    else if (path.matches("^/sprava-melodii/skupiny/?$")) {
                        return new Intent(context, RbtGroupsActivity.class);
                    }

                    // /sprava-melodii/skupiny/ID
                    else if (path.matches("^/sprava-melodii/skupiny/[^/]+$")) {
                        // The group id at index 3 is passed as a string without parsing.
                        String[] parts = path.split("/");
                        return GroupDetailActivity.createIntent(context, parts[3]);
                    }

                    // /napoveda
                    else if (path.matches("^/napoveda/?$")) {
                        return HelpActivity.createIntent(context);
                    }

                    // /napoveda/ID
                    else if (path.matches("^/napoveda/[^/]+$")) {
                        String[] parts = path.split("/");
                        // The help id must parse as an int. /napoveda/abc throws
                        // NumberFormatException, and the catch returns the view intent.
                        Integer helpId = Integer.parseInt(parts[2]);
                        return HelpActivity.createIntent(context, helpId);
                    }

                    // /zpravy
                    else if (path.matches("^/zpravy/?$")) {
                        // All messages are loaded for the current user's msisdn. Returning null
                        // tells openDeepLink to start no screen.
                        messagesApi.loadMessages(userManager.userMsisdn);
                        return null;
                    }

                    // /zpravy/ID
                    else if (path.matches("^/zpravy/[^/]+$")) {
                        // The message id must be numeric; otherwise the parse fails and the view
                        // intent is returned instead of the load.
                        int messageId = Integer.parseInt(path.split("/")[2]);
                        messagesApi.loadMessage(messageId);
                        return null;
                    }

                    // /parovani/PAIRING_CODE_VALUE
                    else if (path.matches("^/parovani/[^/]+$")) {
                        String[] parts = path.split("/");
                        // The pairing code segment is passed as it is and no screen is opened.
                        pairingApi.loadPairing(parts[2]);
                        return null;
                    }

                    // /send-to-kindle
                    else if (path.startsWith("/send-to-kindle")) {
                        // The whole link, query included, is converted by toHttpsUrl and shown in
                        // DeprecatedWebViewActivity with a resource id. startsWith also accepts
                        // longer paths such as /send-to-kindle/x.
                        Intent i = DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132083687);
                        i.putExtra("START_FOR_RESULT", true);
                        return i;
                    }

                    // /o2podcasty
                    else if (path.startsWith("/o2podcasty")) {
                        // Always opens one fixed audiobook collection with kind 0, whatever
                        // follows the prefix.
                        return AudiobookCollectionActivity.createIntent(context, "ab6-999995", 0);
                    }

                    // /cteni
                    else if (path.startsWith("/cteni")) {
                        // This branch follows the /send-to-kindle pattern and also asks for a
                        // result, so openDeepLink uses startActivityForResult.
                        Intent i = DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132082916);
                        i.putExtra("START_FOR_RESULT", true);
                        return i;
                    }

                    // /vanoce
                    else if (path.startsWith("/vanoce")) {
                        Intent i = DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132082908);
                        i.putExtra("START_FOR_RESULT", true);
                        return i;
                    }

                    // /soutez
                    else if (path.startsWith("/soutez")) {
                        // From here on the web-view branches set no START_FOR_RESULT, so their
                        // screens are started normally.
                        return DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132082948);
                    }

                    // /darek
                    else if (path.startsWith("/darek")) {
                        return DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132083126);
                    }

                    // /moje-odmena
                    else if (path.startsWith("/moje-odmena")) {
                        return DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132083456);
                    }

                    // /blog/article
                    else if (path.matches("^/blog/.+")) {
                        // The pattern requires at least one character after /blog/, so /blog or
                        // /blog/ alone falls through to the view intent.
                        return DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132082774);
                    }

                    // /osobni/kupon
                    else if (path.startsWith("/osobni/kupon")) {
                        return DeprecatedWebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()), 2132083572);
                    }

                    // /platba-kartou
                    else if (path.startsWith("/platba-kartou")) {
                        // Card payment uses the newer WebViewActivity, which takes only the
                        // converted URL and no resource id.
                        return WebViewActivity.createIntent(context, toHttpsUrl(deepLink.toString()));
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "Error handling URL path %s", path);
                    return UriKt.toViewIntent(deepLink);
                }
                // Any path that no branch matched is handed back as the view intent for the
                // original link.
                return UriKt.toViewIntent(deepLink);
            } else {
                // Foreign mode
                return new Intent(context, HomeActivity.class);
            }
        } else {
            // Same guard and base-path stripping as the phone branch; only the list of recognised
            // paths and the target screens differ.
            if (path != null && !foreignModeRepository.getForeignModeState().getValue()) {
                // Remove path of the base URL for specific deep links
                String libraryPath = Uri.parse("https://www.library.example").getPath();

                if (!TextUtils.isEmpty(libraryPath)) {
                    path = path.replaceAll("^" + libraryPath, "");
                }

                try {
                    // Root paths open TvIntroActivity with no extras.
                    if (path.equals("") || path.equals("/") || path.equals("/install") || path.equals("/app")) {
                        return new Intent(context, TvIntroActivity.class);
                    }

                    // /audioknihy/kategorie/doporucene
                    else if (path.matches("^/audioknihy/?(/kategorie/doporucene)?$")) {
                        Intent intent = new Intent(context, TvIntroActivity.class);
                        intent.putExtra("recommended", true);
                        return intent;
                    }

                    // /audioknihy/ID
                    else if (path.matches("^/audioknihy/[^/]+(/koupit)?$")) {

                        // For /audioknihy/7/koupit the parts are ["", "audioknihy", "7",
                        // "koupit"], so itemId is 7 and the action is purchase when none was
                        // given. Modifications and origin are not read on TV.
                        String[] parts = path.split("/");
                        final String id = parts[2];
                        // URL should be /audioknihy/ID or /audioknihy/ID/koupit
                        if ((action == null && parts.length > 3) && parts[3].equals("koupit")) {
                            action = "purchase";
                        }
                        // Check if URL contains campaign ID
                        String campaignId = deepLink.getQueryParameter("campaignId");

                        Intent intent = new Intent(context, TvIntroActivity.class);
                        intent.putExtra("itemId", id);
                        intent.putExtra("campaignId", campaignId);
                        // The action and campaignId extras are put even when null, so the
                        // receiving screen sees the keys with no value.
                        intent.putExtra("action", action);
                        return intent;
                    }

                    // /moje
                    else if (path.matches("^/moje/?$")) {
                        Intent intent = new Intent(context, TvIntroActivity.class);
                        intent.putExtra("myAccount", true);
                        return intent;
                    }
                } catch (Exception ex) {
                    // As on the phone, a failure inside the chain returns the view intent for the
                    // original link.
                    Timber.e(ex, "Error handling URL path %s", path);
                    return UriKt.toViewIntent(deepLink);
                }
                // Unlike the phone branch, an unrecognised TV path opens the intro screen instead
                // of a view intent.
                return new Intent(context, TvIntroActivity.class);
            } else {
                // Foreign mode
                return new Intent(context, TvIntroActivity.class);
            }
        }
    }

    /**
     * Both the scheme and the host are compared ignoring case. The host must equal one of the two
     * names exactly, so a subdomain or an http link is rejected.
     */
    private static boolean isAppWebLink(@NonNull Uri uri) {
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && host != null
                && (host.equalsIgnoreCase("www.library.example") || host.equalsIgnoreCase("www.active.example"));
    }

    /**
     * Null and empty links count as not passing. Any occurrence of the coupon path, including one
     * in the query string, makes the link be ignored.
     */
    public static boolean isNonCouponLink(String link) {
        if (TextUtils.isEmpty(link)) return false;

        // Coupon links are ignored
        boolean isCouponLink = link.contains("/osobni/kupon");
        return !isCouponLink;
    }

    public static String toHttpsUrl(String uri) {
        return uri.replaceFirst("^(o2k|o2k-prod):", "https:");
    }

    public final void trackCampaign(@Nullable FragmentActivity activity, @Nullable String url) {
        // The link must contain a utm_ parameter right after ? or &, and the user must be
        // subscribed. Missing utm values are stored as null entries in the bundle, and the event
        // is logged as campaign_details.
        if (activity != null && url != null && url.matches(".*[?&]utm_.*") && userRepository.isSubscribed()) {
            Uri uri = Uri.parse(url);

            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("source", uri.getQueryParameter("utm_source"));
            analyticsBundle.putString("medium", uri.getQueryParameter("utm_medium"));
            analyticsBundle.putString("term", uri.getQueryParameter("utm_term"));
            analyticsBundle.putString("content", uri.getQueryParameter("utm_content"));
            analyticsBundle.putString("campaign", uri.getQueryParameter("utm_campaign"));

            FirebaseAnalytics.getInstance(activity).logEvent("campaign_details", analyticsBundle);
        }
    }
}
