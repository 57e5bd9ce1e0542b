/*
 * Static wrappers around Android platform APIs with no state of their own. They cover Credential
 * Manager requests, ad-services measurement calls, and a few setters for activity options,
 * StrictMode, job scheduling, device contexts and audio. A credential request is built by calling
 * newGoogleIdOption, then optionally setAllowedProviders or requireSystemProvider, then
 * buildOption. That option is passed to addOption on a builder from newRequestBuilder, and
 * buildRequest finishes the request. Results come back as plain objects: callers cast them with
 * asCredentialResponse or asCredentialException and then read them with getCredential or
 * credentialErrorType.
 */
package app.support;

import android.adservices.measurement.MeasurementManager;
import android.app.ActivityOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.os.StrictMode;
import android.view.InputEvent;

import java.util.Set;
import java.util.concurrent.Executor;

public abstract class PlatformApiHelpers {
    public static Credential getCredential(GetCredentialResponse response) {
        return response.getCredential();
    }

    public static String credentialErrorType(GetCredentialException ex) {
        return ex.getType();
    }

    /**
     * Each as… cast throws ClassCastException when the object is of another type.
     */
    public static CredentialManager asCredentialManager(Object o) {
        return (CredentialManager) o;
    }

    public static GetCredentialResponse asCredentialResponse(Object o) {
        return (GetCredentialResponse) o;
    }

    public static GetCredentialException asCredentialException(Throwable t) {
        return (GetCredentialException) t;
    }

    public static Class measurementManagerClass() {
        return MeasurementManager.class;
    }

    public static MeasurementManager getMeasurementManager(Context ctx) {
        return MeasurementManager.get(ctx);
    }

    public static void noOp() {
    }

    public static void ignore() {
    }

    public static void addOption(GetCredentialRequest.Builder builder, CredentialOption opt) {
        builder.addCredentialOption(opt);
    }

    public static GetCredentialRequest.Builder newRequestBuilder(Bundle args) {
        return new GetCredentialRequest.Builder(args);
    }

    /**
     * The type string selects Google ID token credentials, and both bundles go to the builder
     * unchanged.
     */
    public static CredentialOption.Builder newGoogleIdOption(Bundle requestData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
                requestData, candidateQueryData);
    }

    /**
     * Returns the same builder, so option setters can be chained before buildOption.
     */
    public static CredentialOption.Builder setAllowedProviders(CredentialOption.Builder b, Set providers) {
        return b.setAllowedProviders(providers);
    }

    public static CredentialOption.Builder requireSystemProvider(CredentialOption.Builder b) {
        return b.setIsSystemProviderRequired(true);
    }

    public static CredentialOption buildOption(CredentialOption.Builder b) {
        return b.build();
    }

    public static GetCredentialRequest buildRequest(GetCredentialRequest.Builder b) {
        return b.build();
    }

    /**
     * Lets the pending intent start an activity while the app is in the background, and returns
     * the same options.
     */
    public static ActivityOptions setBackgroundActivityStartMode(ActivityOptions opts) {
        return opts.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void permitExplicitGc(StrictMode.ThreadPolicy.Builder b) {
        b.permitExplicitGc();
    }

    /**
     * Jobs scheduled through the returned scheduler are kept in the named namespace, apart from
     * jobs scheduled without it.
     */
    public static JobScheduler namespacedScheduler(JobScheduler s) {
        return s.forNamespace("androidx.work.systemjobscheduler");
    }

    public static int deviceIdOf(Context ctx) {
        return ctx.getDeviceId();
    }

    /**
     * Returns a context tied to the given device id, for example one read with deviceIdOf.
     */
    public static Context createDeviceContext(Context ctx, int deviceId) {
        return ctx.createDeviceContext(deviceId);
    }

    public static void setAudioContext(AudioTrack.Builder b, Context ctx) {
        b.setContext(ctx);
    }

    public static MeasurementManager asMeasurementManager(Object o) {
        return (MeasurementManager) o;
    }

    /**
     * The status is not returned; it arrives later on cb, which runs on the executor req.
     */
    public static void getMeasurementApiStatus(MeasurementManager mm, Executor req,
            OutcomeReceiver cb) {
        mm.getMeasurementApiStatus(req, cb);
    }

    /**
     * Registers an attribution source at uri, with event as the input event linked to it; the
     * result is reported through cb on req.
     */
    public static void registerSource(MeasurementManager mm, Uri uri, InputEvent event,
            Executor req, OutcomeReceiver cb) {
        mm.registerSource(uri, event, req, cb);
    }

    /**
     * Registers a trigger at uri, with the result reported through cb on req.
     */
    public static void registerTrigger(MeasurementManager mm, Uri uri, Executor req,
            OutcomeReceiver cb) {
        mm.registerTrigger(uri, req, cb);
    }
}
