package dralalio.launcher.backend.account.model;

/**
 * Holds no state yet: the launcher only names this type.
 */
public final class AuthenticationResponse {
}
