// Stand-in for Firebase Installations' persisted entry as cache/CacheValidator reads it (auth token and its times).
package persistence;

public class CacheRecord {
    /**
     * Only the auth token and its two times are kept, as public fields; Firebase's persisted entry
     * reads them through getters and also holds the installation id, refresh token and
     * registration status.
     */
    public String token;
    public long creationTimeSeconds;
    public long expiresInSeconds;
}
