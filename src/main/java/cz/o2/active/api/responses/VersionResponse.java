/*
 * App version data read from the version key.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Version;

public class VersionResponse extends CommonResponse {

    @SerializedName("version")
    private Version mVersion;

    public Version getVersion() {
        return mVersion;
    }

}
