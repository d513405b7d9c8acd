/*
 * Keeps the local ring-back-tone selfcare data in step with the server endpoints under API_URL,
 * reading and writing the SQLite tables through RbtSelfcareModel, MusicModel and Model.database.
 * The static preload methods pull groups, profiles and purchased tones. On a not-modified response
 * they keep local rows, on success they replace them, and on a not-found response they clear them.
 * The instance methods post changes and touch local rows only after the server accepts them.
 * setRbt may call removeContactsFromGroup and deleteProfiles before it posts its own create
 * request, and deleteContactProfiles calls deleteProfiles once per contact.
 */
package cz.o2.domobilu.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.o2.active.api.responses.GroupsListingResponse;
import cz.o2.active.api.responses.GroupsResultResponse;
import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.api.responses.RbtProfilesResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Contact;
import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.domobilu.R;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.models.UrlModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Tools;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Mutating calls report server errors through a caller-supplied AtomicReference<ErrorResult>.
 * Validation error codes are logged but left out of that reference, so a caller can get false with
 * a null error.
 */
public class RbtSelfcareApi extends Api {

    @NonNull
    public final RbtSelfcareModel rbtSelfcareModel;

    @NonNull
    public final UserManager userManager;

    /**
     * The same instance is handed out for every UnauthorizedException raised by Downloader; it
     * carries code "403" and the localized role message.
     */
    @NonNull
    public final ErrorResult unauthorizedError;

    /**
     * The RbtSelfcareModel built here is the one setRbt uses to look up a caller's contact and
     * group.
     */
    public RbtSelfcareApi(@NonNull Context context, @NonNull UserManager userManager) {
        super();
        this.userManager = userManager;
        rbtSelfcareModel = new RbtSelfcareModel(context);
        unauthorizedError = new ErrorResult("403", context.getText(R.string.category_rbt_role_error));
    }

    /**
     * Returns true when local groups are current, were replaced, or were cleared. It returns false
     * for any other status code or exception. refreshPreferenceFragment may be null and is set
     * only when stored groups changed.
     */
    public static boolean preloadGroups(O2Application application, AtomicReference<Boolean> refreshPreferenceFragment) {
        final RbtSelfcareModel rbtSelfcareModel = new RbtSelfcareModel(application);
        final UrlModel urlModel = new UrlModel(application);
        try {
            final String url = API_URL + "/rbtselfcare/groups";
            final Downloader.ResponseHolder responseHolder = Downloader.fetch(url, null, false);
            final int responseCode = responseHolder.statusCode;
            final String body = responseHolder.body;

            // Not modified: the stored groups stay as they are, and the refresh flag is left
            // untouched.
            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return true;
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final GroupsListingResponse response = Tools.fromJson(body, GroupsListingResponse.class, true);
                final ArrayList<ContactsGroup> groups = response.getItems();

                RbtSelfcareModel.insertGroups(groups, true);
                // A null item list is recorded as 0 results; a list of 12 groups records 12 under
                // this URL.
                int totalResults = 0;
                if (groups != null) {
                    totalResults = groups.size();
                }
                UrlModel.insertPageInfo(url, totalResults, null);
                if (refreshPreferenceFragment != null) {
                    refreshPreferenceFragment.set(true);
                }
                return true;
            } else {
                Timber.e("Response code for url %s: %d", url, responseCode);
                return false;
            }

        } catch (Downloader.NotFoundException e) {
            // Delete all number groups from database
            RbtSelfcareModel.deleteAllGroups();
            // A not-found response is taken to mean the user has no groups: the local groups are
            // wiped and the call still counts as a success.
            if (refreshPreferenceFragment != null) {
                refreshPreferenceFragment.set(true);
            }
            return true;
        } catch (Exception e) {
            // Any other exception, whether from the download, JSON parsing or database writes, is
            // logged and falls through to return false.
            Timber.e(e, "Error pre-loading groups");
        }
        return false;
    }

    /**
     * Uses the same status handling as preloadGroups, but it clears the profiles table directly on
     * Model.database and refills it through MusicModel.insertRbts.
     */
    public static boolean preloadProfiles(O2Application application, AtomicReference<Boolean> refreshPreferenceFragment) {
        final RbtSelfcareModel rbtSelfcareModel = new RbtSelfcareModel(application);
        try {
            final Uri.Builder url = new Uri.Builder();
            url.appendEncodedPath("rbtselfcare/profiles");
            // The encoded path from the builder is appended to API_URL to form the request URL.
            final String finalUrl = API_URL + url.build().toString();
            final Downloader.ResponseHolder responseHolder = Downloader.fetch(finalUrl, null, false);
            final int responseCode = responseHolder.statusCode;
            final String body = responseHolder.body;

            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return true;
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final RbtProfilesResponse response = Tools.fromJson(body, RbtProfilesResponse.class, true);
                final ArrayList<Rbt> rbts = response.getRbts();

                // Everything is cleared before inserting, so profiles gone from the server do not
                // linger. A null or empty rbts list leaves the table empty while still setting the
                // refresh flag.
                Model.database.delete("profiles", null, null);

                final MusicModel musicModel = new MusicModel(application);
                if (rbts != null && !rbts.isEmpty()) {
                    musicModel.insertRbts(rbts, true);
                }
                if (refreshPreferenceFragment != null) {
                    refreshPreferenceFragment.set(true);
                }
                return true;
            } else {
                Timber.e("Response code for url %s: %d", finalUrl, responseCode);
                return false;
            }
        } catch (Downloader.NotFoundException ex) {
            // Delete all profiles from database
            Model.database.delete("profiles", null, null);
            if (refreshPreferenceFragment != null) {
                refreshPreferenceFragment.set(true);
            }
            return true;
        } catch (Exception e) {
            Timber.e(e, "Error pre-loading contacts");
        }
        return false;
    }

    /**
     * Pre-loads the list of purchased RBTs
     */
    public static boolean preloadRbts(O2Application application, AtomicReference<Boolean> refreshPreferenceFragment) {
        // The instance is needed here because insertPurchasedRbts is called on it.
        final RbtSelfcareModel rbtSelfcareModel = new RbtSelfcareModel(application);
        try {
            final Uri.Builder url = new Uri.Builder();
            url.appendEncodedPath("rbtselfcare/list");
            final String finalUrl = API_URL + url.build().toString();

            final Downloader.ResponseHolder responseHolder = Downloader.fetch(finalUrl, null, false);
            final int responseCode = responseHolder.statusCode;
            final String body = responseHolder.body;

            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return true;
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final RbtListingResponse response = Tools.fromJson(body, RbtListingResponse.class, true);
                final ArrayList<Rbt> rbts = response.getItems();

                // Unlike the other preloads, a null or empty list keeps the stored purchased tones
                // and skips the refresh flag. Only a non-empty list replaces them, and the method
                // returns true either way.
                if (rbts != null && !rbts.isEmpty()) {
                    RbtSelfcareModel.deleteAllPurchasedRbts();
                    rbtSelfcareModel.insertPurchasedRbts(rbts);
                    if (refreshPreferenceFragment != null) {
                        refreshPreferenceFragment.set(true);
                    }
                }
                return true;
            } else {
                Timber.e("Response code for url %s: %d", finalUrl, responseCode);
                return false;
            }

        } catch (Downloader.NotFoundException e) {
            // Delete all RBTs from database
            RbtSelfcareModel.deleteAllPurchasedRbts();
            // The purchased tones are cleared, but, unlike preloadGroups and preloadProfiles, the
            // refresh flag is not set on this path.
            return true;
        } catch (Exception e) {
            Timber.e(e, "Error pre-loading RBTs");
            // On this method's exception path the refresh flag is set even though false is
            // returned.
            if (refreshPreferenceFragment != null) {
                refreshPreferenceFragment.set(true);
            }
        }
        return false;
    }

    /**
     * id takes precedence over callerId. An id deletes one profile, while callerId deletes all
     * CONTACT profiles for that number. With both null it returns false and leaves errorResult
     * untouched.
     */
    public final boolean deleteProfiles(@Nullable String id, @Nullable String callerId, AtomicReference<ErrorResult> errorResult) {
        if (id == null && callerId == null) {
            return false;
        }

        // Cleared so the caller sees only this call's error, never one left over from an earlier
        // call.
        errorResult.set(null);

        try {
            final ContentValues parameters = new ContentValues();
            parameters.put("action", "delete");
            if (id != null) {
                Timber.i("Removing profile: %s", id);
                parameters.put("id", id);
            } else {
                Timber.i("Removing profiles of number: %s", callerId);
                parameters.put("callerId", callerId);
            }
            final String url = API_URL + "/rbtselfcare/profiles";
            // The parameters hold action=delete plus either id or callerId, never both.
            final Downloader.ResponseHolder responseHolder = Downloader.fetch(url, parameters, false);
            final int responseCode = responseHolder.statusCode;
            final String body = responseHolder.body;

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final RbtProfilesResponse response = Tools.fromJson(body, RbtProfilesResponse.class, true);
                // The user is refreshed from every 200 response, including ones that carry an
                // error.
                userManager.updateUser(response.getUser());
                final ErrorResult error = response.getErrorResult();
                if (error != null) {
                    Timber.e("Response error: %s", error.getCode());
                    // A missing profile counts as already deleted
                    if (!error.getCode().equals("ERR_RBT_NOT_FOUND")) {
                        // The codes are handled in three ways. ERR_RBT_NOT_FOUND goes on to the
                        // local delete and returns true. ERR_VALIDATION returns false with
                        // errorResult still null. Any other code returns false with the error
                        // published.
                        if (!error.getCode().equals("ERR_VALIDATION")) {
                            errorResult.set(error);
                        }
                        return false;
                    }
                }
            } else {
                Timber.e("Response code for url %s: %d", url, responseCode);
                return false;
            }
        } catch (Downloader.UnauthorizedException e) {
            errorResult.set(unauthorizedError);
            Timber.e("Response error: User not identified");
            return false;
        } catch (Exception e) {
            Timber.e(e, "Error deleting profiles");
            return false;
        }

        // The local delete runs only after the server accepted the request. If Model.database is
        // null, this step is skipped and true is still returned.
        try {
            if (id != null) {
                final SQLiteDatabase database = Model.database;
                if (database != null) {
                    database.delete("profiles", "id = ?", new String[]{id});
                }
            } else {
                final SQLiteDatabase database = Model.database;
                if (database != null) {
                    // Only CONTACT rows for this number are removed, matching the server-side
                    // delete by callerId.
                    database.delete("profiles", "refType = 'CONTACT' AND refId = ?", new String[]{callerId});
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error deleting profiles");
            return false;
        }

        return true;
    }

    /**
     * A null list returns false and an empty list returns true. Each contact's CONTACT profiles
     * are counted locally, and deleteProfiles is called only when the count is above zero, so
     * contacts without profiles cost no request. The loop stops at the first failed delete, and
     * deletions already made are kept.
     */
    public final boolean deleteContactProfiles(ArrayList<Contact> contactsFromGroup, AtomicReference<ErrorResult> errorResult) {
        if (contactsFromGroup == null) {
            return false;
        }
        if (contactsFromGroup.isEmpty()) {
            return true;
        }

        for (Contact contact : contactsFromGroup) {
            final String callerId = contact.getMsisdn();
            // With no database every contact is skipped, so the method returns true without
            // sending any request.
            if (Model.database == null) {
                continue;
            }
            final Cursor cursor = Model.database.rawQuery(
                    "SELECT COUNT(refId) as count FROM profiles WHERE refType = ? AND refId = ?",
                    new String[]{RbtProfile.RefType.CONTACT.toString(), callerId});
            long count = 0L;
            // A COUNT query normally yields one row; the checks keep count at 0 if the row or
            // column is missing.
            if (cursor.getCount() != 0) {
                final int columnIndex = cursor.getColumnIndex("count");
                if (columnIndex >= 0) {
                    cursor.moveToFirst();
                    count = cursor.getLong(columnIndex);
                }
            }
            // The cursor is closed before deleteProfiles runs, so no cursor stays open during the
            // network call and database writes.
            cursor.close();
            if (count > 0 && !deleteProfiles(null, contact.getMsisdn(), errorResult)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A null groupId or list returns false, and an empty list returns true; in both cases
     * errorResult is not cleared. On success the server's updated groups are written back locally.
     */
    public final boolean removeContactsFromGroup(String groupId, ArrayList<Contact> contactsFromGroup, AtomicReference<ErrorResult> errorResult) {
        if (groupId == null || contactsFromGroup == null) {
            return false;
        }
        if (contactsFromGroup.isEmpty()) {
            return true;
        }

        errorResult.set(null);
        Timber.i("Removing contacts from group " + groupId + ": " + contactsFromGroup.size() + " contacts");

        try {
            final ContentValues parameters = new ContentValues();
            parameters.put("action", "deletecontacts");
            parameters.put("id", groupId);
            // One contact is sent as "number", and several are sent as indexed keys. For three
            // contacts that gives number[0], number[1] and number[2], in iteration order.
            if (contactsFromGroup.size() == 1) {
                final Contact firstContact = contactsFromGroup.iterator().next();
                parameters.put("number", firstContact.getMsisdn());
            } else {
                int i = 0;
                for (Contact contact : contactsFromGroup) {
                    parameters.put("number[" + i + "]", contact.getMsisdn());
                    i++;
                }
            }

            final String url = API_URL + "/rbtselfcare/groups";
            final Downloader.ResponseHolder responseHolder = Downloader.fetch(url, parameters, false);
            final int responseCode = responseHolder.statusCode;
            final String body = responseHolder.body;

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final GroupsResultResponse response = Tools.fromJson(body, GroupsResultResponse.class, true);
                userManager.updateUser(response.getUser());
                final ErrorResult error = response.getErrorResult();
                // ERR_CONTACT_NOT_FOUND is treated like success and continues to the group update.
                // ERR_VALIDATION and VALIDATION return false without being published, and any
                // other code is published.
                if (error != null && !error.getCode().equals("ERR_CONTACT_NOT_FOUND")) {
                    Timber.e("Response error: %s", error.getCode());
                    if (!error.getCode().equals("ERR_VALIDATION") && !error.getCode().equals("VALIDATION")) {
                        errorResult.set(error);
                    }
                    return false;
                } else {
                    final ArrayList<ContactsGroup> groups = response.getGroups();
                    // Even an accepted request fails if the response carries no groups, because
                    // the local copy could not be updated.
                    if (groups == null || groups.isEmpty()) {
                        Timber.e("Missing groups results in response");
                        return false;
                    } else {
                        // The second argument is false here, whereas preloadGroups passes true.
                        RbtSelfcareModel.insertGroups(groups, false);
                    }
                }
            } else {
                Timber.e("Response code for url %s: %d", url, responseCode);
                return false;
            }
        } catch (Downloader.UnauthorizedException e) {
            errorResult.set(unauthorizedError);
            Timber.e("Response error: User not identified");
            return false;
        } catch (Exception e) {
            Timber.e(e, "Error removing contacts from group");
            return false;
        }

        return true;
    }

    /**
     * The steps run in a fixed order, and any failed step returns false before the create request
     * is sent. First a contact is taken out of its group. Next an explicit or matching existing
     * profile is deleted. Last the new profile is posted and stored.
     */
    public final boolean setRbt(String id, String callerId, String groupId, @NonNull String melodyId, RbtProfile.TimeSettings timeSettings, AtomicReference<Boolean> createdContactGroup, AtomicReference<ErrorResult> errorResult) {
        errorResult.set(null);

        // Remove contact from group
        if (callerId != null) {
            // If this contact belongs to a group, it is removed from it through
            // removeContactsFromGroup. createdContactGroup is set to true only after that
            // succeeds.
            final Contact contact = rbtSelfcareModel.getContact(callerId);

            if (contact.getContactsGroup() != null) {
                final ArrayList<Contact> contactsFromGroup = new ArrayList<>();
                contactsFromGroup.add(contact);
                if (!removeContactsFromGroup(contact.getContactsGroup().getId(), contactsFromGroup, errorResult)) {
                    return false;
                }
                if (createdContactGroup != null) {
                    createdContactGroup.set(true);
                }
            }
        }

        // Look up an existing profile with the same time settings to replace it
        if (id == null && RbtProfile.isBasicTimeInterval(timeSettings)) {
            if (Model.database == null) {
                id = "";
            } else {
                final Cursor cursor;
                if (callerId != null) {
                    cursor = Model.database.rawQuery(
                            "SELECT id FROM profiles WHERE refType = ? AND refId = ? AND timeSettings = ?",
                            new String[]{RbtProfile.RefType.CONTACT.toString(), callerId, timeSettings.toString()});
                } else if (groupId != null) {
                    cursor = Model.database.rawQuery(
                            "SELECT id FROM profiles WHERE refType = ? AND refId = ? AND timeSettings = ?",
                            new String[]{RbtProfile.RefType.GROUP.toString(), groupId, timeSettings.toString()});
                } else {
                    cursor = Model.database.rawQuery(
                            "SELECT id FROM profiles WHERE refType = ? AND timeSettings = ?",
                            new String[]{RbtProfile.RefType.DEFAULT.toString(), timeSettings.toString()});
                }
                id = Model.getStringColumn(cursor, "id");
            }
        }

        // The existing profile is removed on the server and locally before the new one is created.
        // If the delete fails, nothing is created.
        if (id != null) {
            if (!deleteProfiles(id, null, errorResult)) {
                return false;
            }
        }

        // The target is set by type and callerId. A group sends its groupId as callerId, a contact
        // its number, and the default target sends "all".
        final ContentValues parameters = new ContentValues();
        parameters.put("action", "create");
        parameters.put("melodyId", melodyId);
        if (groupId != null) {
            Timber.i("Setting RBT to group " + groupId + ": " + melodyId);
            parameters.put("type", RbtProfile.RefType.GROUP.toString());
            parameters.put("callerId", groupId);
        } else if (callerId != null) {
            Timber.i("Setting RBT to contact " + callerId + ": " + melodyId);
            parameters.put("type", RbtProfile.RefType.CONTACT.toString());
            parameters.put("callerId", callerId);
        } else {
            Timber.i("Setting default RBT: %s", melodyId);
            parameters.put("type", RbtProfile.RefType.DEFAULT.toString());
            parameters.put("callerId", "all");
        }
        final String weekdays = timeSettings.weekdays;
        // Weekdays take precedence over a date range. If weekdays are null and either date is
        // missing, the block exits early and no time fields are sent at all.
        inner:
        {
            if (weekdays != null) {
                parameters.put("weekdays", weekdays);
            } else {
                final String startDate = timeSettings.startDate;
                final String endDate = timeSettings.endDate;
                if (startDate == null || endDate == null) {
                    break inner;
                }
                parameters.put("startDate", startDate);
                parameters.put("endDate", endDate);
            }
            int timeFrom = timeSettings.fromTime;
            int timeTo = timeSettings.toTime;
            // Hours are sent only when narrower than the full 0–23 day. For example, 8 and 23 send
            // fromTime "8" and toTime "23", while 0 and 23 send neither.
            if (timeFrom > 0 || timeTo < 23) {
                parameters.put("fromTime", Integer.toString(timeFrom));
                parameters.put("toTime", Integer.toString(timeTo));
            }
        }
        try {
            final String url = API_URL + "/rbtselfcare/profiles";
            final Downloader.ResponseHolder responseHolder = Downloader.fetch(url, parameters, false);
            final int responseCode = responseHolder.statusCode;
            final String body = responseHolder.body;

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final RbtProfilesResponse response = Tools.fromJson(body, RbtProfilesResponse.class, true);
                userManager.updateUser(response.getUser());
                // Any server error aborts the call before local data changes. ERR_VALIDATION is
                // logged without being published.
                if (response.getErrorResult() != null) {
                    final ErrorResult error = response.getErrorResult();
                    Timber.e("Response error: %s", error.getCode());
                    if (!error.getCode().equals("ERR_VALIDATION")) {
                        errorResult.set(error);
                    }
                    return false;
                } else {
                    final ArrayList<Rbt> rbts = response.getRbts();
                    if (rbts == null) {
                        Timber.e("Missing RBT profiles in response");
                        return false;
                    } else if (id != null) {
                        final SQLiteDatabase database = Model.database;
                        if (database != null) {
                            database.delete("profiles", "id = ?", new String[]{id});
                        }
                    }
                    // Only the first returned Rbt is used, and its profiles replace the stored
                    // ones for melodyId. An empty list makes get(0) throw, and the generic catch
                    // below turns that into false.
                    final Rbt newRbt = rbts.get(0);
                    RbtSelfcareModel.replaceProfiles(melodyId, newRbt.getProfiles());
                }
            } else {
                Timber.e("Response code for url %s: %d", url, responseCode);
                return false;
            }
        } catch (Downloader.UnauthorizedException e) {
            errorResult.set(unauthorizedError);
            Timber.e("Response error: User not identified");
            return false;
        } catch (Exception e) {
            Timber.e(e, "Error creating RBT profile");
            return false;
        }

        return true;
    }

}
