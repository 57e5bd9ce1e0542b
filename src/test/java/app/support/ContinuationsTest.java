/*
 * Runs two suspend calls from Java through BuildersKt.runBlocking, passing the lambda's
 * continuation straight to the suspend method. LocationFetcher is checked before and after the
 * LocationManager shadow gets a passive last-known location. AuthService's refusal is checked as a
 * returned value rather than a thrown exception.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.niagarald.AuthService;
import dralalio.launcher.weather.location.NoLocationException;

/**
 * Each host suspends in a real coroutine; its continuation resumes it with the value or failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinuationsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void locationFetcherReturnsTheLastLocationOrThrows() throws Exception {
        LocationFetcher fetcher = new LocationFetcher(this.context);
        // With no last-known location the fetch fails with NoLocationException, and runBlocking
        // rethrows it.
        assertThrows(NoLocationException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> fetcher.fetchLocation(continuation)));
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(48.2);
        LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);
        Object fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> fetcher.fetchLocation(continuation));
        // A delta of 0 means the latitude must come back exactly as it was set.
        assertEquals(48.2, ((Location) fetched).getLatitude(), 0);
    }

    @Test
    public void authenticationResumesWithTheRefusalBoxed() throws Exception {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new AuthService().authenticate(continuation));
        // The refusal comes back wrapped: a NullSafeValue whose value is a FailureMarker holding
        // the exception.
        Object refusal = ((NullSafeValue) result).value;
        assertEquals("Sign-in refused: no account server here", ((FailureMarker) refusal).exception.getMessage());
        // unwrapSentinel turns the failure marker into null.
        assertNull(NullSafeValue.unwrapSentinel(refusal));
    }
}
