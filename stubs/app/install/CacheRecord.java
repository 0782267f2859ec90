// Stand-in for Firebase Installations' persisted installation entry.
package app.install;

public class CacheRecord {
    public static final int DEFAULT_CODE = 0;
    public final String fid;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;
    public final long expiresInSecs;
    public final String fisError;

    public CacheRecord(String fid, RegistrationStatus status, String authToken, String refreshToken,
            long tokenCreationEpochInSecs, long expiresInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.expiresInSecs = expiresInSecs;
        this.fisError = fisError;
    }
}
