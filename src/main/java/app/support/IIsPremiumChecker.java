package app.support;

/** Tells whether the user holds Pro; the settings screens only hold it. */
public interface IIsPremiumChecker {
}
