/*
 * Static helpers for a launcher app, gathered in one abstract class: link matching, comparator
 * checks, lookup and removal of coroutine context elements, Bundle and Drawable helpers, Play
 * services task completion, Lottie colour filters, listing of running processes, outline paths and
 * parsing of font-family XML resources. Most methods stand alone. parseFontFamily drives
 * skipElement and loadStringArrays, and both Lottie colour helpers go through
 * addColorFilterForKeys. awaitValue claims a reusable state from a DeferredImpl by atomically
 * swapping a pending marker into its state field. Subclasses supply only the reflective factory
 * createInstance.
 */
package app.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.provider.FontRequest;

import dralalio.launcher.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.datetime.DateTimeFormatException;
import kotlinx.datetime.Instant;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The class is abstract only because of createInstance; every other member is static and needs no
 * instance.
 */
public abstract class LauncherUtils {
    // =============================================================================================
    // Constants
    // =============================================================================================

    public static final int[] LAYER_IDS = {0x01, 0x02, 0x03, 0x06};
    public static final int[] SAMPLE_RATES = {0xbb80, 0xac44, 0x7d00};
    public static final int[] CHANNEL_COUNTS = {0x02, 0x01, 0x02, 0x03, 0x03, 0x04, 0x04, 0x05};
    public static final int[] BITRATES = {
            0x20, 0x28, 0x30, 0x38, 0x40, 0x50, 0x60, 0x70, 0x80, 0xa0, 0xc0, 0xe0, 0x100, 0x140,
            0x180, 0x1c0, 0x200, 0x240, 0x280
    };
    /**
     * A shared holder whose three components are all null.
     */
    public static final ResultHolder EMPTY_HOLDER = new ResultHolder(null, null, null);
    /**
     * Keys wrapping the literal names "id" and "type".
     */
    public static final TypeKey ID_KEY = new TypeKey("id");
    public static final TypeKey TYPE_KEY = new TypeKey("type");
    /**
     * Not final and never assigned in this class, so it starts as null.
     */
    public static ResultHolder sharedHolder;

    // =============================================================================================
    // Functions
    // =============================================================================================

    public static boolean isAppLink(Uri uri) {
        // Returns true only for an http or https link on one of two fixed hosts whose path starts
        // with "/app-link/". The match is case-sensitive because ignoreCase is false, so
        // "/App-Link/x" gives false.
        String scheme = uri.getScheme();
        if (Equality.areEqual(scheme, "https") || Equality.areEqual(scheme, "http")) {
            String host = uri.getHost();
            if (Equality.areEqual(host, "vendor-site.example") || Equality.areEqual(host, "vendor-mirror.example")) {
                String path = uri.getPath();
                // A URI without a path component gives false rather than passing null to
                // startsWith.
                if (path == null) return false;
                return StringsKt.startsWith(path, "/app-link/", false);
            }
        }
        return false;
    }

    /**
     * Reports whether the collection is known to be ordered by the given comparator. A SortedSet
     * with natural ordering reports a null comparator, which is replaced by
     * ComparatorHolder.DEFAULT so that a caller passing that default still matches. Any collection
     * that is neither a SortedSet nor a ComparatorCollection gives false.
     */
    public static boolean comparatorsMatch(Comparator comparator, Collection collection) {
        Comparator collectionComparator;
        if (collection instanceof SortedSet) {
            collectionComparator = ((SortedSet) collection).comparator();
            if (collectionComparator == null) {
                collectionComparator = ComparatorHolder.DEFAULT;
            }
        } else {
            if (!(collection instanceof ComparatorCollection)) {
                return false;
            }
            collectionComparator = ((ComparatorSet) ((ComparatorCollection) collection)).comparator;
        }
        // equals is called on the argument, so comparator must be non-null.
        return comparator.equals(collectionComparator);
    }

    /**
     * Acts as a single element's lookup: it returns the element itself when its key equals the
     * requested key, and null otherwise.
     */
    public static CoroutineContext.Element entryWithKey(CoroutineContext.Element entry, CoroutineContext.Key key) {
        if (Equality.areEqual(entry.getKey(), key)) {
            return entry;
        }
        return null;
    }

    /**
     * Concrete classes pass silently. The interface check runs first because an interface's
     * modifiers also carry ABSTRACT, so this order yields the more specific message.
     */
    public static void checkInstantiable(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: ".concat(clazz.getName()));
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: ".concat(clazz.getName()));
        }
    }

    /**
     * Bundle.getBundle returns null both when the key is absent and when the value there is not a
     * Bundle, so both cases end in the IllegalArgumentException.
     */
    public static final Bundle getRequiredBundle(String key, Bundle bundle) {
        Bundle nested = bundle.getBundle(key);
        if (nested != null) {
            return nested;
        }
        throw new IllegalArgumentException(MessageFormatter.format("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * A ColorDrawable becomes a single-colour list. From API 29 a ColorStateListDrawable is
     * converted. Every other drawable, and every drawable on older APIs, gives null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (DrawableChecks.isColorStateListDrawable(drawable)) {
                return ColorStateListConverter.convert((ColorStateListDrawable) drawable);
            }
        }
        return null;
    }

    /**
     * The format yields DateTimeComponents, and its parsed offset turns them into an Instant. An
     * IllegalArgumentException from either step is rethrown as DateTimeFormatException with the
     * input text and the original cause.
     */
    public static final Instant parseInstant(CharSequence charSequence, DateTimeFormat parser) {
        try {
            DateTimeComponents instant = (DateTimeComponents) parser.parse(charSequence);
            return instant.toInstantUsingOffset();
        } catch (IllegalArgumentException e) {
            throw new DateTimeFormatException("Failed to parse an instant from '" + charSequence + '\'', e);
        }
    }

    public static void resolveResult(Status status, Object result, TaskCompletionSource callback) {
        // A status value of zero or below completes the callback with result. A positive value fails
        // the task with an ApiException built from the status.
        if (status.getStatusCode() <= 0) {
            callback.setResult(result);
        } else {
            ApiException exception = ApiExceptionUtil.fromStatus(status);
            callback.setException(exception);
        }
    }

    /**
     * A null drawable gives null. With a tint list, a mutated wrapper tinted with it is returned
     * and the tint mode is set only when it is non-null. Without one, the same drawable comes
     * back, mutated first below API 23.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        boolean needsMutation = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;

        if (drawable == null) return null;

        if (colorStateList != null) {
            // Wrapping and then mutating gives the tint its own drawable state, so the tint does
            // not spread to other drawables that share the original constant state.
            Drawable wrapped = DrawableCompat.wrap(drawable);
            Drawable mutated = wrapped.mutate();

            mutated.setTintList(colorStateList);
            if (mode != null) mutated.setTintMode(mode);

            return mutated;
        }

        if (needsMutation) drawable.mutate();

        return drawable;
    }

    // Skips the current element including all of its nested children.
    public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Depth starts at 1 because the caller is positioned on the start tag being skipped. Trace
        // for <a><b/></a> starting on a: the start of b gives 2, the end of b gives 1 and the end
        // of a gives 0, so the method returns with a's end tag consumed.
        int depth = 1;
        while (true) {
            if (depth <= 0) {
                return;
            }

            int currentType = parser.next();

            if (currentType != XmlPullParser.START_TAG) {
                // Text, comments and other events leave the depth unchanged.
                if (currentType != XmlPullParser.END_TAG) continue;

                depth--;
            } else {
                depth++;
            }
        }
    }

    /**
     * Applies colour color to every layer, because "**" matches the whole composition.
     */
    public static final void addValueCallback(LottieAnimationView view, String key, int color) {
        addColorFilterForKeys(view, color, key, "**");
    }

    /**
     * Returns a list of lists of Base64-decoded byte arrays. A resource id of 0 gives an empty
     * list without touching resources.
     */
    public static List loadStringArrays(Resources resources, int resId) {
        ArrayList arrayList;
        if (resId == 0) return Collections.emptyList();
        TypedArray typedArray = resources.obtainTypedArray(resId);
        try {
            // An empty array still reaches the finally block, so the TypedArray is recycled.
            if (typedArray.length() == 0) return Collections.emptyList();
            arrayList = new ArrayList();
            // The type of the first entry decides the layout for the whole array. If it is a
            // reference, each entry names a separate string array and yields one inner list.
            // Otherwise resId is itself a single string array and yields exactly one inner list.
            if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                int indexCount = typedArray.length();
                for (int index = 0; index < indexCount; index++) {
                    int resourceId = typedArray.getResourceId(index, 0);
                    // Entries that resolve to id 0 are skipped, so the outer list can be shorter
                    // than the typed array.
                    if (resourceId != 0) {
                        String[] stringArray = resources.getStringArray(resourceId);
                        List decoded = new ArrayList();
                        for (String encoded : stringArray) {
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // and that exception propagates out of this method.
                            decoded.add(Base64.decode(encoded, Base64.DEFAULT));
                        }
                        arrayList.add(decoded);
                    }
                }

            } else {
                String[] stringArray = resources.getStringArray(resId);
                List decoded = new ArrayList();
                for (String encoded : stringArray) {
                    decoded.add(Base64.decode(encoded, Base64.DEFAULT));
                }

                arrayList.add(decoded);
            }
        } finally {
            // Recycling in finally releases the TypedArray on early returns and on decode failures
            // alike.
            typedArray.recycle();
        }
        return arrayList;

    }

    public static CoroutineContext entryOrEmpty(CoroutineContext.Element entry, CoroutineContext.Key key) {
        if (Equality.areEqual(entry.getKey(), key)) {
            return EmptyCoroutineContext.INSTANCE;

        } else {
            return entry;
        }
    }

    /**
     * Lists the running processes that share the caller's uid as ProcessInfo records of pid,
     * importance, name and a flag marking the caller's own main process.
     */
    public static ArrayList getProcessesWithSameUid(Context context) {
        List runningAppProcessesList = null;
        int uid = context.getApplicationInfo().uid;
        String appProcessName = context.getApplicationInfo().processName;
        // "activity" is the ActivityManager service name. If the result is not an ActivityManager,
        // the method falls through to an empty list.
        Object activityManager = context.getSystemService("activity");

        if (activityManager instanceof ActivityManager) {
            activityManager = (ActivityManager) activityManager;

        } else {
            activityManager = null;
        }

        if (activityManager != null) {
            runningAppProcessesList = ((ActivityManager) activityManager).getRunningAppProcesses();

        }

        // getRunningAppProcesses can return null, and that case is mapped to an empty list before
        // filtering.
        ArrayList appProcessesList = ListUtils.toArrayList(runningAppProcessesList != null ? runningAppProcessesList : Collections.EMPTY_LIST);

        List filteredProcessList = new ArrayList();

        for (Object process : appProcessesList) {
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                filteredProcessList.add(process);
            }
        }

        // The filtered list is a Collection, so its own size becomes the capacity; 10 is used only
        // for non-collection iterables.
        int capacity = CollectionsKt.collectionSizeOrDefault(filteredProcessList, 10);
        ArrayList processesWithSameUidList = new ArrayList(capacity);

        for (Object item : filteredProcessList) {
            String processName = ((ActivityManager.RunningAppProcessInfo)item).processName;
            int pid = ((ActivityManager.RunningAppProcessInfo)item).pid;
            int importance = ((ActivityManager.RunningAppProcessInfo) item).importance;

            // The flag compares names with the application's default process name. For processes
            // "<name>" and "<name>:service" under one uid, only the first is flagged.
            boolean isSameAsCaller = Equality.areEqual(processName, appProcessName);

            processesWithSameUidList.add(new ProcessInfo(pid, importance, processName, isSameAsCaller));
        }

        return processesWithSameUidList;
    }

    public static final void applyPrimaryColor(LottieAnimationView lottieAnimationView) {
        // Resolves the theme attribute primaryColorThin against the view's context and applies
        // that colour to all layers through the "**" key path.
        addColorFilterForKeys(lottieAnimationView, AttrResolver.resolveAttr(lottieAnimationView.getContext(), R.attr.primaryColorThin, null, 6), "**");
    }

    /**
     * Continuations that are not DeferredImpl always get a new state in mode 1. For a
     * DeferredImpl, the loop claims the current ContinuationState by swapping the pending marker
     * into the state field and reuses it if possible. Otherwise it returns a new state in mode 2.
     */
    public static final ContinuationState awaitValue(Continuation continuation) {
        if (continuation instanceof DeferredImpl) {
            DeferredImpl deferred = (DeferredImpl) continuation;
            EmptyMarker pendingMarker = MarkerHolder.PENDING;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = DeferredImpl.stateUpdater;
            ContinuationState reusedState = null;
            ContinuationState claimedState;
            claimLoop:
            while (true) {
                Object state = atomicReferenceFieldUpdater.get(deferred);
                // An empty field is marked pending, so later calls see the frame as claimed, and
                // nothing is reused.
                if (state == null) {
                    atomicReferenceFieldUpdater.set(deferred, pendingMarker);
                    claimedState = null;
                    break;
                } else if (state instanceof ContinuationState) {
                    // Retry the swap while the state is unchanged; otherwise re-read it.
                    do {
                        if (atomicReferenceFieldUpdater.compareAndSet(deferred, state, pendingMarker)) {
                            claimedState = (ContinuationState) state;
                            break claimLoop;
                        }
                    } while (atomicReferenceFieldUpdater.get(deferred) == state);
                } else if (!(state == pendingMarker) && !(state instanceof Throwable)) {
                    throw new IllegalStateException(("Inconsistent state " + state).toString());
                }
            }
            if (claimedState != null) {
                AtomicReferenceFieldUpdater ownerUpdater = ContinuationState.ownerUpdater;
                Object owner = ownerUpdater.get(claimedState);
                // A claimed state whose owner is a completed continuation holding an idempotent
                // resume cannot be reused, so it is released and a new state is built below.
                if ((owner instanceof CompletedContinuation) && ((CompletedContinuation) owner).idempotentResume != null) {
                    claimedState.release();
                } else {
                    // Resetting the decision and setting the owner back to PendingState prepares
                    // the claimed state for reuse before it is returned.
                    ContinuationState.decisionUpdater.set(claimedState, 536870911);
                    ownerUpdater.set(claimedState, PendingState.INSTANCE);
                    reusedState = claimedState;
                }
                if (reusedState != null) {
                    return reusedState;
                }
            }
            return new ContinuationState(2, continuation);
        }
        return new ContinuationState(1, continuation);
    }


    /**
     * From API 30 the path is always applied. On API 29 an IllegalArgumentException from the
     * setter is swallowed and the outline keeps its previous shape. Below that, only convex paths
     * are applied, and a concave path leaves the outline unchanged.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R) {
            OutlineApi30.set(outline, path);
        } else if (sdk >= Build.VERSION_CODES.Q) {
            try {
                OutlineApi29.set(outline, path);
            } catch (IllegalArgumentException e) {}
        } else if (path.isConvex()) {
            OutlineApi29.set(outline, path);
        }
    }

    public static final void addColorFilterForKeys(LottieAnimationView lottieAnimationView, int color, String... keys) {
        // Arrays.copyOf gives the KeyPath its own array, separate from the caller's varargs array.
        KeyPath keyPath = new KeyPath(Arrays.copyOf(keys, keys.length));
        ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
        ColorTint callback = new ColorTint(color, 6);
        // The ColorTint callback supplies the colour filter for every content the key path
        // matches, so that content draws in the given colour.
        lottieAnimationView.addValueCallback(keyPath, colorFilter, callback);
    }

    public static FamilyResourceEntry parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws IOException, XmlPullParserException {
        // Event type 2 is START_TAG and 1 is END_DOCUMENT, so this advances to the root element or
        // to the end of an empty document.
        while (true) {
            int type = xmlResourceParser.next();
            if (type == 2 || type == 1) break;
        }
        if (xmlResourceParser.getEventType() != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws unless the root start tag is named font-family.
        xmlResourceParser.require(2, null, "font-family");
        if (xmlResourceParser.getName().equals("font-family")) {
            TypedArray familyAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.FontProviderFamily);
            String authority = familyAttributes.getString(R.styleable.FontProviderFamily_fontProviderAuthority);
            String providerPackage = familyAttributes.getString(R.styleable.FontProviderFamily_fontProviderPackage);
            String query = familyAttributes.getString(R.styleable.FontProviderFamily_fontProviderQuery);
            String fallbackQuery = familyAttributes.getString(R.styleable.FontProviderFamily_fontProviderFallbackQuery);
            final FontRequest fallbackRequest;

            // A missing certificates attribute gives id 0, and loadStringArrays then returns an
            // empty list. Fetch strategy defaults to 1 and the timeout to 500.
            int id = familyAttributes.getResourceId(R.styleable.FontProviderFamily_fontProviderCerts, 0);
            int fetchStrategy = familyAttributes.getInteger(R.styleable.FontProviderFamily_fontProviderFetchStrategy, 1);
            int fetchTimeout = familyAttributes.getInteger(R.styleable.FontProviderFamily_fontProviderFetchTimeout, 500);
            String familyName = familyAttributes.getString(R.styleable.FontProviderFamily_fontProviderSystemFontFamily);
            familyAttributes.recycle();
            // A family without a complete provider (authority, package and query) is read as a
            // list of local font files from its <font> children. Type 3 is END_TAG, so the loop
            // stops at the family's closing tag.
            if (authority == null || providerPackage == null || query == null) {
                ArrayList arrayList = new ArrayList();
                while (xmlResourceParser.next() != 3) {
                    if (xmlResourceParser.getEventType() == 2) {
                        if (xmlResourceParser.getName().equals("font")) {
                            TypedArray fontAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.FontFamilyFont);
                            // Each font attribute prefers the app namespace and falls back to the
                            // android one. Weight defaults to 400, and italic is true only when
                            // the style value is 1.
                            int fontWeight = fontAttributes.getInt(fontAttributes.hasValue(R.styleable.FontFamilyFont_fontWeight) ? R.styleable.FontFamilyFont_fontWeight : R.styleable.FontFamilyFont_android_fontWeight, 400);
                            boolean italic = 1 == fontAttributes.getInt(fontAttributes.hasValue(R.styleable.FontFamilyFont_fontStyle) ? R.styleable.FontFamilyFont_fontStyle : R.styleable.FontFamilyFont_android_fontStyle, 0);
                            int ttcIdx = fontAttributes.getInt(fontAttributes.hasValue(R.styleable.FontFamilyFont_ttcIndex) ? R.styleable.FontFamilyFont_ttcIndex : R.styleable.FontFamilyFont_android_ttcIndex, 0);
                            String variationSettings = fontAttributes.getString(fontAttributes.hasValue(R.styleable.FontFamilyFont_fontVariationSettings) ? R.styleable.FontFamilyFont_fontVariationSettings : R.styleable.FontFamilyFont_android_fontVariationSettings);
                            int styleAttr = fontAttributes.hasValue(R.styleable.FontFamilyFont_font) ? R.styleable.FontFamilyFont_font : R.styleable.FontFamilyFont_android_font;
                            int resourceId = fontAttributes.getResourceId(styleAttr, 0);
                            String fileName = fontAttributes.getString(styleAttr);
                            fontAttributes.recycle();
                            // Any nested elements inside a <font> are skipped up to its end tag,
                            // so the outer loop resumes at the next sibling.
                            while (xmlResourceParser.next() != 3) {
                                skipElement(xmlResourceParser);
                            }
                            arrayList.add(new FontFileResourceEntry(fileName, fontWeight, italic, variationSettings, ttcIdx, resourceId));
                        } else {
                            skipElement(xmlResourceParser);
                        }
                    }
                }
                // A family with no <font> children gives null rather than an empty entry.
                if (arrayList.isEmpty()) return null;
                return new FontFamilyFilesResourceEntry((FontFileResourceEntry[]) arrayList.toArray(new FontFileResourceEntry[0]));
            }
            // The children of a provider family are ignored and skipped whole.
            while (xmlResourceParser.next() != 3) {
                skipElement(xmlResourceParser);
            }
            List stringArrays = loadStringArrays(resources, id);
            // The fallback request reuses the authority, package and certificates of the main
            // request and differs only in its query. It exists only when a fallback query is
            // given.
            if (fallbackQuery != null) {
                fallbackRequest = new FontRequest(authority, providerPackage, fallbackQuery, stringArrays);
            } else {
                fallbackRequest = null;
            }
            return new FontFamilyBundle(new FontRequest(authority, providerPackage, query, stringArrays), fallbackRequest, fetchStrategy, fetchTimeout, familyName);
        }
        skipElement(xmlResourceParser);
        return null;
    }

    /**
     * Subclasses create an instance of the given class and may throw the reflection exceptions
     * declared here.
     */
    public abstract Object createInstance(Class clazz) throws IllegalAccessException, InvocationTargetException;
}
