package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.util.Xml;
import android.view.ContextThemeWrapper;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import dralalio.launcher.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;
import kotlinx.datetime.DateTimeFormatException;
import kotlinx.datetime.format.DateTimeComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appLinksAreHttpOnTheVendorHostsUnderAppLink() {
        assertTrue(LauncherUtils.isAppLink(Uri.parse("https://vendor-site.example/app-link/open")));
        assertTrue(LauncherUtils.isAppLink(Uri.parse("http://vendor-mirror.example/app-link/")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("https://vendor-site.example/APP-LINK/open")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("https://elsewhere.example/app-link/open")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("ftp://vendor-site.example/app-link/open")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("https://vendor-site.example")));
    }

    @Test
    public void comparatorsMatchTheSetsOrderWithNaturalOrderForNone() {
        Comparator reverse = Collections.reverseOrder();
        assertTrue(LauncherUtils.comparatorsMatch(Comparator.naturalOrder(), new TreeSet()));
        assertFalse(LauncherUtils.comparatorsMatch(reverse, new TreeSet()));
        assertTrue(LauncherUtils.comparatorsMatch(reverse, new TreeSet(reverse)));
        assertTrue(LauncherUtils.comparatorsMatch(reverse, new ComparatorSet(reverse, Arrays.asList(1, 2))));
        assertFalse(LauncherUtils.comparatorsMatch(Comparator.naturalOrder(), new ArrayList()));
    }

    @Test
    public void contextElementsAnswerOnlyTheirOwnKey() {
        CoroutineName name = new CoroutineName("home");
        assertSame(name, LauncherUtils.entryWithKey(name, CoroutineName.Key));
        assertNull(LauncherUtils.entryWithKey(name, Job.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, LauncherUtils.entryOrEmpty(name, CoroutineName.Key));
        assertSame(name, LauncherUtils.entryOrEmpty(name, Job.Key));
    }

    @Test
    public void interfacesAndAbstractClassesAreNotInstantiable() {
        LauncherUtils.checkInstantiable(ArrayList.class);
        assertUnsupported(List.class, "Interface can't be instantiated! Interface name: java.util.List");
        assertUnsupported(LauncherUtils.class, "Abstract class can't be instantiated! Class name: app.support.LauncherUtils");
    }

    @Test
    public void aRequiredBundleMustBeThereAndBeABundle() {
        Bundle saved = new Bundle();
        Bundle nested = new Bundle();
        saved.putBundle("state", nested);
        saved.putString("text", "x");
        assertSame(nested, LauncherUtils.getRequiredBundle("state", saved));
        for (String key : new String[] {"text", "absent"}) {
            try {
                LauncherUtils.getRequiredBundle(key, saved);
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith("No valid saved state was found for the key '" + key + "'. It may"));
            }
        }
    }

    @Test
    public void colourDrawablesGiveTheirColourStateList() {
        assertEquals(Color.RED, LauncherUtils.toColorStateList(new ColorDrawable(Color.RED)).getDefaultColor());
        ColorStateList list = ColorStateList.valueOf(Color.BLUE);
        assertSame(list, LauncherUtils.toColorStateList(new ColorStateListDrawable(list)));
        assertNull(LauncherUtils.toColorStateList(new GradientDrawable()));
    }

    @Test
    public void instantsParseOrFailWithTheText() {
        assertEquals(1704164645L, LauncherUtils.parseInstant("2024-01-02T03:04:05Z",
                DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET()).getEpochSeconds());
        try {
            LauncherUtils.parseInstant("yesterday", DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
            fail();
        } catch (DateTimeFormatException e) {
            assertEquals("Failed to parse an instant from 'yesterday'", e.getMessage());
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void aStatusResolvesTheTaskWithTheResultOrAnApiException() {
        TaskCompletionSource success = new TaskCompletionSource();
        LauncherUtils.resolveResult(new Status(0), "done", success);
        assertEquals("done", success.getTask().getResult());

        TaskCompletionSource failure = new TaskCompletionSource();
        LauncherUtils.resolveResult(new Status(8), "done", failure);
        assertEquals(8, ((ApiException) failure.getTask().getException()).getStatusCode());
    }

    @Test
    public void tintingMutatesAndSetsOnlyAGivenMode() {
        assertNull(LauncherUtils.tintDrawable(null, null, null));
        ColorStateList tint = ColorStateList.valueOf(Color.GREEN);

        RecordingDrawable withMode = new RecordingDrawable();
        assertSame(withMode, LauncherUtils.tintDrawable(withMode, tint, PorterDuff.Mode.SRC_IN));
        assertTrue(withMode.mutated);
        assertEquals(PorterDuff.Mode.SRC_IN, withMode.mode);

        RecordingDrawable withoutMode = new RecordingDrawable();
        LauncherUtils.tintDrawable(withoutMode, tint, null);
        assertTrue(withoutMode.mutated);
        assertNull(withoutMode.mode);

        RecordingDrawable untinted = new RecordingDrawable();
        assertSame(untinted, LauncherUtils.tintDrawable(untinted, null, PorterDuff.Mode.SRC_IN));
        assertFalse(untinted.mutated);
        assertNull(untinted.mode);
    }

    @Test
    public void anyPathBecomesTheOutlineOnNewReleases() {
        Path twoSquares = new Path();
        twoSquares.addRect(0, 0, 10, 10, Path.Direction.CW);
        twoSquares.addRect(20, 20, 30, 30, Path.Direction.CW);
        Outline outline = new Outline();
        LauncherUtils.setOutlinePath(outline, twoSquares);
        assertFalse(outline.isEmpty());
    }

    @Test
    public void skippingAnElementLeavesTheParserOnItsEndTag() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a><b><c><d/></c></b><e/></a>"));
        parser.nextTag();
        parser.nextTag();
        LauncherUtils.skipElement(parser);
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertEquals("b", parser.getName());
        parser.nextTag();
        assertEquals("e", parser.getName());
    }

    @Test
    public void aFontFamilyXmlGivesItsFontFiles() throws Exception {
        FontFamilyFilesResourceEntry family = (FontFamilyFilesResourceEntry) LauncherUtils.parseFontFamily(
                context.getResources().getXml(R.font.josefin_sans_family), context.getResources());
        FontFileResourceEntry[] fonts = family.getEntries();
        assertEquals(3, fonts.length);
        int[] weights = {300, 400, 700};
        int[] files = {R.font.josefin_sans_light, R.font.josefin_sans_regular, R.font.josefin_sans_bold};
        for (int i = 0; i < 3; i++) {
            assertEquals(weights[i], fonts[i].getWeight());
            assertEquals(files[i], fonts[i].getResourceId());
            assertFalse(fonts[i].isItalic());
            assertEquals(0, fonts[i].getTtcIndex());
            assertNull(fonts[i].getVariationSettings());
        }
    }

    @Test
    public void lottieTintsPaintTheLayersInTheColour() {
        Context themed = new ContextThemeWrapper(context, R.style.Theme_Launcher);
        RecordingAnimationView view = new RecordingAnimationView(themed);
        LauncherUtils.addValueCallback(view, "clock", Color.RED);
        assertEquals("[clock, **]", view.keyPath.keysToString());
        assertSame(LottieProperty.COLOR_FILTER, view.property);
        assertEquals(new SimpleColorFilter(Color.RED), view.callback.getValue(null));

        LauncherUtils.applyPrimaryColor(view);
        TypedValue primary = new TypedValue();
        themed.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertTrue(primary.data != 0);
        assertEquals("[**]", view.keyPath.keysToString());
        assertEquals(new SimpleColorFilter(primary.data), view.callback.getValue(null));
    }

    @Test
    public void processesOfTheSameUidAreListedWithTheDefaultMarked() {
        int uid = context.getApplicationInfo().uid;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(manager).setProcesses(Arrays.asList(
                process(context.getApplicationInfo().processName, 11, uid),
                process("dralalio.launcher:widgets", 12, uid),
                process("other.app", 13, uid + 1)));
        List processes = LauncherUtils.getProcessesWithSameUid(context);
        assertEquals(2, processes.size());
        ProcessInfo main = (ProcessInfo) processes.get(0);
        ProcessInfo widgets = (ProcessInfo) processes.get(1);
        assertEquals(11, main.pid);
        assertTrue(main.isDefaultProcess);
        assertEquals("dralalio.launcher:widgets", widgets.processName);
        assertFalse(widgets.isDefaultProcess);
    }

    @Test
    public void aSuspensionReusesTheKeptStateUnlessResumedIdempotently() {
        DeferredImpl deferred = new DeferredImpl(null);
        ContinuationState fresh = LauncherUtils.awaitValue(deferred);
        assertEquals(2, fresh.mode);
        assertSame(MarkerHolder.PENDING, deferred.state);
        Continuation<Object> plain = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        assertEquals(1, LauncherUtils.awaitValue(plain).mode);

        ContinuationState kept = new ContinuationState(2, deferred);
        kept.owner = "resumed";
        kept.decision = 3;
        deferred.state = kept;
        assertSame(kept, LauncherUtils.awaitValue(deferred));
        assertSame(PendingState.INSTANCE, kept.owner);
        assertEquals(536870911, kept.decision);
        assertSame(MarkerHolder.PENDING, deferred.state);

        ContinuationState idempotent = new ContinuationState(2, deferred);
        idempotent.owner = new CompletedContinuation("value", null, null, "token", null);
        boolean[] disposed = {false};
        idempotent.parentHandle = () -> disposed[0] = true;
        deferred.state = idempotent;
        ContinuationState replacement = LauncherUtils.awaitValue(deferred);
        assertNotSame(idempotent, replacement);
        assertEquals(2, replacement.mode);
        assertTrue(disposed[0]);

        deferred.state = "corrupt";
        try {
            LauncherUtils.awaitValue(deferred);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Inconsistent state corrupt", e.getMessage());
        }
    }

    private static void assertUnsupported(Class clazz, String message) {
        try {
            LauncherUtils.checkInstantiable(clazz);
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals(message, e.getMessage());
        }
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, int uid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, null);
        info.uid = uid;
        return info;
    }

    private static final class RecordingDrawable extends ColorDrawable {
        boolean mutated;
        PorterDuff.Mode mode;

        @Override
        public Drawable mutate() {
            mutated = true;
            return this;
        }

        @Override
        public void setTintMode(PorterDuff.Mode tintMode) {
            mode = tintMode;
        }
    }

    private static final class RecordingAnimationView extends LottieAnimationView {
        KeyPath keyPath;
        Object property;
        SimpleLottieValueCallback callback;

        RecordingAnimationView(Context context) {
            super(context);
        }

        @Override
        public <T> void addValueCallback(KeyPath keyPath, T property, SimpleLottieValueCallback<T> callback) {
            this.keyPath = keyPath;
            this.property = property;
            this.callback = callback;
        }
    }
}
