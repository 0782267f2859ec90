// Stand-in for Firebase Installations' registration status (stored by ordinal, so the order is the library's).
package app.install;

public enum RegistrationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
