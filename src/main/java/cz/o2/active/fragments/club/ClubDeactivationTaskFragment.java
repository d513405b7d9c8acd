/*
 * Runs the club deactivation request: startTask calls UserApi.deactivateClub for the club id from
 * the arguments and stores either the title and message or the error from the reply.
 * notifyCallbacks then posts a user update event before handing on to the base class. The stored
 * results survive recreation through the saved instance state.
 */
package cz.o2.active.fragments.club;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.o2.active.entities.ErrorResult;
import cz.o2.domobilu.api.UserApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class ClubDeactivationTaskFragment extends Hilt_ClubDeactivationTaskFragment {

    @Inject
    UserApi userApi;

    public String
            clubId;
    public String titleResult;
    public String messageResult;

    public boolean hasError;

    public ErrorResult errorResult;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws if the fragment was created without arguments.
        clubId = requireArguments().getString("clubId");

        // Restores a result that arrived before recreation, using the same keys
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            titleResult = savedInstanceState.getString("title_result");
            messageResult = savedInstanceState.getString("message_result");
            hasError = savedInstanceState.getBoolean("error");
            errorResult = savedInstanceState.getParcelable("error_result");
        }

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title_result", titleResult);
        outState.putString("message_result", messageResult);
        outState.putBoolean("error", hasError);
        outState.putParcelable("error_result", errorResult);
    }

    @Override
    public final void startTask() {
        userApi.deactivateClub(clubId, new UserApi.OnActivateClubListener() {
            @Override
            public void onSuccess(String title, String message) {
                // Success clears any earlier error so the stored result reads as a success.
                titleResult = title;
                messageResult = message;
                hasError = false;
                errorResult = null;
                notifyCallbacks();
            }

            @Override
            public void onError(ErrorResult error) {
                // An error keeps whatever title and message were stored before.
                hasError = true;
                errorResult = error;
                notifyCallbacks();
            }
        });
    }

    @Override
    public final void notifyCallbacks() {
        // The event goes out on the default EventBus before the base callbacks run, on both
        // success and error.
        EventBus.getDefault().post(new UserApi.UserUpdateEvent());
        super.notifyCallbacks();
    }
}
