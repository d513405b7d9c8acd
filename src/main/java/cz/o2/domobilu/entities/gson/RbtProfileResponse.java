/*
 * Wraps a single RbtProfile next to the user passed to CommonResponse; the no-argument constructor
 * leaves the profile null until it is set or deserialized.
 */
package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.entities.User;

public class RbtProfileResponse extends CommonResponse
{
    protected RbtProfile profile;

    public RbtProfileResponse() {}

    public RbtProfileResponse(User user, RbtProfile profile)
    {
        super(user);

        this.profile = profile;
    }

    public RbtProfile getProfile()
    {
        return profile;
    }

    public void setProfile(RbtProfile profile)
    {
        this.profile = profile;
    }
}
