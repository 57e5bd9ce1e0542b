/*
 * Exposes Android platform members as static methods that take the receiving object as their first
 * argument and forward to it. No state is kept: each method either returns the platform value
 * directly or applies one setting to the given object in place. The class is abstract and declares
 * only static methods, so it is used without an instance.
 */
package app.support;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.net.NetworkRequest;
import android.os.StrictMode;
import android.service.notification.NotificationListenerService;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.View;

import java.util.concurrent.Executor;

public abstract class PlatformApis {
    public static boolean isForegroundService(PendingIntent intent) {
        return intent.isForegroundService();
    }

    public static int getPreviewLayout(AppWidgetProviderInfo info) {
        return info.previewLayout;
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int track) {
        return new TrackChangeEvent.Builder(track);
    }

    /**
     * Compares with equals rather than identity, so an instance equal to the platform's none
     * constant counts as none even if it is a different object.
     */
    public static boolean isNoneLogSessionId(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    /**
     * Compares the two arrays by their contents rather than by identity; sparseArrayHashCode uses
     * the matching content-based hash, so the two can be used together.
     */
    public static boolean sparseArrayContentEquals(SparseArray left, SparseArray right) {
        return left.contentEquals(right);
    }

    public static int[] getCapabilities(NetworkRequest request) {
        return request.getCapabilities();
    }

    public static int sparseArrayHashCode(SparseArray values) {
        return values.contentHashCode();
    }

    public static int getTargetCellWidth(AppWidgetProviderInfo info) {
        return info.targetCellWidth;
    }

    public static CharSequence loadDescription(AppWidgetProviderInfo info, Context context) {
        return info.loadDescription(context);
    }

    public static LogSessionId getNoneLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static boolean isBroadcast(PendingIntent intent) {
        return intent.isBroadcast();
    }

    /**
     * The two radii go to the platform's blur as its x and y radii, applied on top of the given
     * input effect, and edges are always treated with CLAMP, so edge pixels are extended past the
     * bounds.
     */
    public static RenderEffect createBlurRenderEffect(
        float radius,
        float shadowRadius,
        RenderEffect effect
    ) {
        return RenderEffect.createBlurEffect(radius, shadowRadius, effect, Shader.TileMode.CLAMP);
    }

    public static void setNodeRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static void unregisterTelephonyCallback(
        TelephonyManager telephonyManager,
        TelephonyCallback callback
    ) {
        telephonyManager.unregisterTelephonyCallback(callback);
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    /**
     * The callback runs on the given executor; to stop it, the same callback object must be passed
     * to unregisterTelephonyCallback.
     */
    public static void registerTelephonyCallback(
        TelephonyManager telephonyManager,
        Executor executor,
        TelephonyCallback callback
    ) {
        telephonyManager.registerTelephonyCallback(executor, callback);
    }

    /**
     * Passing null removes any render effect from the view, where setViewRenderEffect installs
     * one.
     */
    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    /**
     * Mutates the builder in place and returns nothing, unlike permitUnsafeIntentLaunch, which
     * returns the builder so calls can be chained.
     */
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }

    public static int[] getTransportTypes(NetworkRequest request) {
        return request.getTransportTypes();
    }

    public static ShortcutInfo getConversationShortcutInfo(NotificationListenerService.Ranking ranking) {
        return ranking.getConversationShortcutInfo();
    }

    public static boolean isActivity(PendingIntent intent) {
        return intent.isActivity();
    }

    public static RenderEffect createColorFilterRenderEffect(PorterDuffColorFilter colorFilter) {
        return RenderEffect.createColorFilterEffect(colorFilter);
    }

    public static void reportTrackChangeEvent(PlaybackSession playbackSession, TrackChangeEvent event) {
        playbackSession.reportTrackChangeEvent(event);
    }

    public static void setViewRenderEffect(View view, RenderEffect effect) {
        view.setRenderEffect(effect);
    }

    /**
     * Always sets the expedited flag to true; this method cannot clear it.
     */
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
