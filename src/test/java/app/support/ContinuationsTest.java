package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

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
    public void sendAndReceiveResumeWithTheValueOrKeepTheCurrentOnceClosed() throws Exception {
        Channel<Object> channel = ChannelKt.Channel(0, null, null);
        IconSettings sent = new IconSettings(true);
        IconSettings current = new IconSettings(false);
        Object received = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new Sender(channel).send(sent, c));
            return new Receiver().receive((Channel) channel, current, continuation);
        });
        assertSame(sent, received);
        channel.close(null);
        assertSame(current, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new Receiver().receive((Channel) channel, current, continuation)));
    }

    @Test
    public void receiveRethrowsTheFailureItIsResumedWith() {
        Channel<Object> channel = ChannelKt.Channel(0, null, null);
        IllegalStateException failure = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> channel.close(new IllegalStateException("gone")));
            return new Receiver().receive((Channel) channel, null, continuation);
        }));
        assertEquals("gone", failure.getMessage());
    }

    @Test
    public void executorReturnsItsTasksResultFromItsDispatcher() throws Exception {
        Thread caller = Thread.currentThread();
        Object thread = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new Executor2(Dispatchers.getIO(), Thread::currentThread).execute(continuation));
        assertNotEquals(caller, thread);
        assertThrows(ArithmeticException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new Executor2(Dispatchers.getIO(), () -> 1 / 0).execute(continuation)));
    }

    @Test
    public void prefsSaverWritesOnlyTheMissingDefaults() throws Exception {
        SharedPreferences prefs = this.context.getSharedPreferences("test", Context.MODE_PRIVATE);
        prefs.edit().putString("theme", "dark").commit();
        PrefsDefaults defaults = new PrefsDefaults(Map.of("theme", "light", "clock", "on"));
        Object saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new PrefsSaver().save(prefs, new PrefsListener(), defaults, continuation));
        assertEquals(true, saved);
        assertEquals("dark", prefs.getString("theme", null));
        assertEquals("on", prefs.getString("clock", null));
    }

    @Test
    public void locationFetcherReturnsTheLastLocationOrThrows() throws Exception {
        LocationFetcher fetcher = new LocationFetcher(this.context);
        assertThrows(NoLocationException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> fetcher.fetchLocation(continuation)));
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(48.2);
        LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);
        Object fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> fetcher.fetchLocation(continuation));
        assertEquals(48.2, ((Location) fetched).getLatitude(), 0);
    }

    @Test
    public void authenticationResumesWithTheRefusalBoxed() throws Exception {
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new AuthService().authenticate(continuation));
        Object refusal = ((NullSafeValue) result).value;
        assertEquals("Sign-in refused: no account server here", ((FailureMarker) refusal).exception.getMessage());
        assertNull(NullSafeValue.unwrapSentinel(refusal));
    }
}
