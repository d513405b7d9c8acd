package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.Version;

/**
 * Carries one Version read under the field name version; no constructor or setter here sets it.
 */
public class VersionResponse extends CommonResponse
{
    protected Version version;

    public Version getVersion()
    {
        return version;
    }
}
