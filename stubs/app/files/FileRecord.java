// Stand-in for two merged crash-report/installation library classes: a file store (payload is its
// directory) and the builder of a persisted installation entry (payload is the auth token).
package app.files;

import app.install.CacheRecord;
import app.install.RegistrationStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileRecord {
    public Object payload;
    public String fid;
    public RegistrationStatus status;
    public String refreshToken;
    public Long tokenCreationEpochInSecs;
    public Long expiresInSecs;
    public String fisError;

    /** The names as a list; a null array gives an empty list. */
    public static List listOf(String[] names) {
        return names == null ? Collections.emptyList() : Arrays.asList(names);
    }

    public void setStatus(RegistrationStatus status) {
        this.status = status;
    }

    public CacheRecord build() {
        return new CacheRecord(fid, status, (String) payload, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
