/*
 * Static pass-throughs to framework APIs, each forwarding its arguments to one platform method and
 * returning its result: usage event queries, loudness codec control for MediaCodec, job trace
 * tags, archived app state, app market intents and two TextView layout flags. A usage query is
 * built from newUsageEventsQueryBuilder with a begin and end time in milliseconds. setEventTypes
 * and setPackageNames can then narrow it, and buildUsageEventsQuery produces the query that
 * queryEvents runs.
 */
package app.support;

import android.app.job.JobInfo;
import android.app.usage.UsageEvents;
import android.app.usage.UsageEventsQuery;
import android.app.usage.UsageStatsManager;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.UserHandle;
import android.widget.TextView;

public abstract class AndroidApi {
    public static boolean addMediaCodec(LoudnessCodecController loudnessCodecController, MediaCodec mediaCodec) {
        return loudnessCodecController.addMediaCodec(mediaCodec);
    }

    public static UsageEvents queryEvents(UsageStatsManager usageStatsManager, UsageEventsQuery usageEventsQuery) {
        return usageStatsManager.queryEvents(usageEventsQuery);
    }

    public static void detachOutputSurface(MediaCodec mediaCodec) {
        mediaCodec.detachOutputSurface();
    }

    public static void setTraceTag(JobInfo.Builder builder, String traceTag) {
        builder.setTraceTag(traceTag);
    }

    public static boolean isArchived(ApplicationInfo applicationInfo) {
        return applicationInfo.isArchived;
    }

    public static void closeLoudnessController(LoudnessCodecController loudnessCodecController) {
        loudnessCodecController.close();
    }

    public static void removeMediaCodec(LoudnessCodecController loudnessCodecController, MediaCodec mediaCodec) {
        loudnessCodecController.removeMediaCodec(mediaCodec);
    }

    /**
     * The int is passed to LoudnessCodecController.create as the audio session id, and callbacks
     * run on the shared LoudnessExecutor instance.
     */
    public static LoudnessCodecController createLoudnessController(int i, LoudnessCodecCallback loudnessCodecCallback) {
        return LoudnessCodecController.create(i, LoudnessExecutor.INSTANCE, loudnessCodecCallback);
    }

    /**
     * str is passed as the package name, and the user handle selects which user's profile is used.
     */
    public static IntentSender getAppMarketActivityIntent(LauncherApps launcherApps, String str, UserHandle userHandle) {
        return launcherApps.getAppMarketActivityIntent(str, userHandle);
    }

    public static void setEventTypes(UsageEventsQuery.Builder builder, int[] iArr) {
        builder.setEventTypes(iArr);
    }

    /**
     * Both TextView setters always pass true, so they can only turn their behavior on.
     */
    public static void setUseBoundsForWidth(TextView textView) {
        textView.setUseBoundsForWidth(true);
    }

    public static void setShiftDrawingOffsetForStartOverhang(TextView textView) {
        textView.setShiftDrawingOffsetForStartOverhang(true);
    }

    public static UsageEventsQuery buildUsageEventsQuery(UsageEventsQuery.Builder builder) {
        return builder.build();
    }

    public static UsageEventsQuery.Builder newUsageEventsQueryBuilder(long beginTimeMillis, long endTimeMillis) {
        return new UsageEventsQuery.Builder(beginTimeMillis, endTimeMillis);
    }

    public static void setPackageNames(UsageEventsQuery.Builder builder, String[] strArr) {
        builder.setPackageNames(strArr);
    }
}
