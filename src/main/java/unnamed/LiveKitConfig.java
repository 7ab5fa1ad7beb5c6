/*
 * Immutable value of a homeserver, two service URLs and a TURN URI list. It has field-wise
 * equality, hashing and text form, plus a static RtcConfigParser descriptor built at class load.
 */
package unnamed;

import java.util.List;

public final class LiveKitConfig
{
    public static final RtcConfigParser descriptor;

    public final String homeserver;

    public final String livekitUrl;

    public final String jwtServiceUrl;

    public final List turnUris;

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // The strings compare with null handled through ObjectUtils.areEqual, but turnUris.equals
        // is called directly, so a null list here throws NullPointerException once the strings
        // match.
        if ((o instanceof LiveKitConfig) && ObjectUtils.areEqual(this.homeserver, ((LiveKitConfig) o).homeserver) && ObjectUtils.areEqual(this.livekitUrl, ((LiveKitConfig) o).livekitUrl) && ObjectUtils.areEqual(this.jwtServiceUrl, ((LiveKitConfig) o).jwtServiceUrl))
        {
            return this.turnUris.equals(((LiveKitConfig) o).turnUris);
        }

        return false;
    }

    @Override
    public final int hashCode()
    {
        String s = this.homeserver;
        int i = 0;
        // Computes ((h1 * 31 + h2) * 31 + h3) * 31 + the list hash, where h1 to h3 are the string
        // hashes in field order and a null string counts as 0.
        int hashCode = (s == null ? 0 : s.hashCode()) * 31;
        String s2 = this.livekitUrl;
        int hashCode2 = s2 == null ? 0 : s2.hashCode();
        int hashCode3 = (hashCode + hashCode2) * 31;
        String s3 = this.jwtServiceUrl;
        if (s3 != null)
        {
            i = s3.hashCode();
        }
        return ((hashCode3 + i) * 31) + this.turnUris.hashCode();
    }

    @Override
    public final String toString()
    {
        return "LiveKitConfig(homeserver=" + this.homeserver + ", livekitUrl=" + this.livekitUrl + ", jwtServiceUrl=" + this.jwtServiceUrl + ", turnUris=" + this.turnUris + ")";
    }

    public LiveKitConfig(String homeserver, String livekitUrl, String jwtServiceUrl, List turnUris)
    {
        this.homeserver = homeserver;
        this.livekitUrl = livekitUrl;
        this.jwtServiceUrl = jwtServiceUrl;
        this.turnUris = turnUris;
    }

    static {
        descriptor = new RtcConfigParser();
    }
}
