package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.ArrayAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PlatformApis, PlatformApi and PlatformApiHelpers on the platform itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformApisTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pendingIntentKindsAreToldApart() {
        Intent intent = new Intent("test.ACTION");
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        assertTrue(PlatformApis.isActivity(activity));
        assertFalse(PlatformApis.isBroadcast(activity));
        assertTrue(PlatformApis.isBroadcast(broadcast));
        assertFalse(PlatformApis.isForegroundService(broadcast));
    }

    @Test
    public void sparseArraysWithTheSameContentAreEqualAndHashAlike() {
        SparseArray<String> left = new SparseArray<>();
        SparseArray<String> right = new SparseArray<>();
        left.put(3, "c");
        right.put(3, "c");
        assertTrue(PlatformApis.sparseArrayContentEquals(left, right));
        assertEquals(PlatformApis.sparseArrayHashCode(left), PlatformApis.sparseArrayHashCode(right));
        right.put(4, "d");
        assertFalse(PlatformApis.sparseArrayContentEquals(left, right));
    }

    @Test
    public void expeditedJobAndNamespacedScheduler() {
        JobInfo.Builder builder = new JobInfo.Builder(7, new ComponentName(context, "test.Job"));
        PlatformApis.setExpedited(builder);
        assertTrue(builder.build().isExpedited());
        JobScheduler scheduler = PlatformApiHelpers.namespacedScheduler(context.getSystemService(JobScheduler.class));
        assertEquals("androidx.work.systemjobscheduler", scheduler.getNamespace());
    }

    @Test
    public void calendarRationaleFollowsThePackageManager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(PlatformApi.shouldShowCalendarRationale(activity));
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_CALENDAR", true);
        assertTrue(PlatformApi.shouldShowCalendarRationale(activity));
        assertSame(activity.getSystemService(JobScheduler.class), PlatformApi.getSystemService(activity, JobScheduler.class));
    }

    @Test
    public void threadAndSpinnerChecks() {
        assertTrue(PlatformApi.isCurrentThread(Looper.getMainLooper()));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        assertTrue(PlatformApi.isThemedSpinnerAdapter(adapter));
        assertSame(adapter, PlatformApi.toThemedSpinnerAdapter(adapter));
    }

    @Test
    public void googleIdRequestNeedsASystemProvider() {
        GetCredentialRequest.Builder request = PlatformApiHelpers.newRequestBuilder(new Bundle());
        PlatformApiHelpers.addOption(request, PlatformApiHelpers.buildOption(PlatformApiHelpers.requireSystemProvider(
                PlatformApiHelpers.setAllowedProviders(PlatformApiHelpers.newGoogleIdOption(new Bundle(), new Bundle()),
                        Collections.singleton(new ComponentName("test.provider", "test.provider.Service"))))));
        android.credentials.CredentialOption option = PlatformApiHelpers.buildRequest(request).getCredentialOptions().get(0);
        assertEquals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", option.getType());
        assertTrue(option.isSystemProviderRequired());
        assertEquals(1, option.getAllowedProviders().size());
        ActivityOptions options = PlatformApiHelpers.setBackgroundActivityStartMode(ActivityOptions.makeBasic());
        assertEquals(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED, options.getPendingIntentBackgroundActivityStartMode());
    }
}
