/*
 * Decides from a CacheRecord's token and timestamps whether isValid reports true, reading the
 * device clock directly; getInstance lazily builds one shared validator around the shared
 * TimeProvider, creating that provider first if it is absent.
 */
package cache;

import android.text.TextUtils;

import persistence.CacheRecord;
import time.TimeProvider;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Checks whether a cached record has no token or expires within the buffer time.
 */
public final class CacheValidator {

  public static CacheValidator instance;
  public static final long ttlSeconds = TimeUnit.HOURS.toSeconds(1);
  public static final Pattern idPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

  public final TimeProvider provider;

  public CacheValidator(final TimeProvider provider) {
    this.provider = provider;
  }

  public static CacheValidator getInstance() {
    if (TimeProvider.instance == null) {
      TimeProvider.instance = new TimeProvider(17);
    }
    TimeProvider timeProvider = TimeProvider.instance;
    if (instance == null) {
      instance = new CacheValidator(timeProvider);
    }

    return instance;
  }

  public boolean isValid(final CacheRecord cacheRecord) {
    if (TextUtils.isEmpty(cacheRecord.token)) {
      return true;
    }

    // True when the record's expiry falls before one hour from now: created at 1000 s and lasting
    // 3600 s, it expires at 4600; with now at 1100 the bound is 4700, so the result is true.
    boolean isTtlValid = cacheRecord.creationTimeSeconds + cacheRecord.expiresInSeconds
        < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ttlSeconds;

    return isTtlValid;
  }
}
