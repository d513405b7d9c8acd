/*
 * Gson-mapped state of the Rbt service: its status, trial flag and default title. Status starts as
 * inactive, so a response without it reads as inactive, and getStatusStringId turns the status
 * into the matching description string.
 */
package cz.o2.active.entities;

import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RbtService {
    public enum Status {active, inactive}

    @SerializedName("status")
    private Status mStatus = Status.inactive;

    @SerializedName("trial")
    private boolean mTrialClaim;

    @SerializedName("defaultTitle")
    private String mDefaultTitle;

    public String getDefaultTitle() {
        return mDefaultTitle;
    }

    public Status getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusStringId() {
        // A null status gets the inactive text, as does any value other than active.
        if (mStatus == null) {
            return R.string.rbt_services_setup_list_item_desc_inactive;
        }
        switch (mStatus) {
            case active:
                return R.string.rbt_services_setup_list_item_desc_active;
            default:
                return R.string.rbt_services_setup_list_item_desc_inactive;
        }
    }

    public boolean hasTrialClaim() {
        return mTrialClaim;
    }

    public void setDefaultTitle(String defaultTitle) {
        mDefaultTitle = defaultTitle;
    }
}
