// Stand-in for Play services measurement's connection to its remote service. Analytics is switched
// off: no service is bound, analytics storage consent is not granted and no id is stored.
package app.analytics;

public final class ServiceConnectionManager {
    public MeasurementService service;
    private final Storage storage = new Storage();
    private final Identity identity = new Identity();
    private final MeasurementLog log = new MeasurementLog();
    private final MeasurementUtils utils = new MeasurementUtils();

    public Storage getStorage() {
        return storage;
    }

    public Identity getIdentity() {
        return identity;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    /** No service is bound, so there is no idle timer to restart. */
    public void onServiceCall() {
    }

    /** Consent and the stored app instance id. */
    public static final class Storage {
        public final Pref appInstanceIdPref = new Pref();
        private final Consent consent = new Consent();

        public Consent getConsent() {
            return consent;
        }
    }

    /** Consent settings: nothing is granted while analytics is off. */
    public static final class Consent {
        public boolean isGranted(ConsentType type) {
            return false;
        }
    }

    /** A stored string setting. */
    public static final class Pref {
        public String value;

        public void set(String value) {
            this.value = value;
        }
    }

    /** The cached app instance id. */
    public static final class Identity {
        public String cachedAppInstanceId;

        public void setCachedAppInstanceId(String id) {
            this.cachedAppInstanceId = id;
        }
    }
}
