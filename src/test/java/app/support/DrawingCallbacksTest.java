package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.ShapePath;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.ExecutorsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingCallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static final class TestDrawable extends AnimatedDrawable {
        @Override
        public void draw(Canvas canvas) {
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    @Test
    public void popupDismissalReachesItsHost() {
        int[] dismissed = {0};
        PopupWindow popup = new PopupWindow(new View(context), 10, 10);
        popup.setOnDismissListener(new PopupDismissHandler(() -> dismissed[0]++));
        popup.showAtLocation(new View(context), 0, 0, 0);
        popup.dismiss();
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void hideAnimationEndHidesTheButtonAndCallsBackUnlessCancelled() {
        FloatingActionButton fab = new FloatingActionButton(new android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        AnimationOwner owner = new AnimationOwner(fab);
        List<String> calls = new ArrayList<>();
        Executor2 callback = new Executor2(ExecutorsKt.from(Runnable::run), () -> calls.add("hidden"));
        ViewAnimatorListener listener = new ViewAnimatorListener(owner, true, callback);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        fab.setVisibility(View.INVISIBLE);
        listener.onAnimationStart(animator);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(1, owner.state);
        assertSame(animator, owner.animator);
        listener.onAnimationEnd(animator);
        assertEquals(View.GONE, fab.getVisibility());
        assertEquals(0, owner.state);
        assertNull(owner.animator);
        assertEquals(List.of("hidden"), calls);

        // A cancelled run leaves the view shown and calls nothing; the next start clears the cancel.
        listener.onAnimationStart(animator);
        listener.onAnimationCancel(animator);
        listener.onAnimationEnd(animator);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(0, owner.state);
        assertEquals(1, calls.size());
        new ViewAnimatorListener(owner, false, null).onAnimationEnd(animator);
        assertEquals(View.INVISIBLE, fab.getVisibility());
    }

    @Test
    public void frameTaskAppliesTheNextFrameUnderTheSemaphoreAndRedrawTaskInvalidates() {
        TestDrawable drawable = new TestDrawable();
        List<Float> frames = new ArrayList<>();
        drawable.frameSource = () -> 0.25f;
        new DrawableUpdateTask(drawable, 1).run();
        assertTrue(frames.isEmpty());

        drawable.listener = frame -> {
            assertEquals(0, drawable.semaphore.availablePermits());
            frames.add(frame);
        };
        new DrawableUpdateTask(drawable, 1).run();
        assertEquals(List.of(0.25f), frames);
        assertEquals(1, drawable.semaphore.availablePermits());

        List<Drawable> invalidated = new ArrayList<>();
        new DrawableUpdateTask(drawable, 0).run();
        drawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        new DrawableUpdateTask(drawable, 0).run();
        assertEquals(List.of((Drawable) drawable), invalidated);
    }

    @Test
    public void cornerShadowFadesOutwardOutsideTheArcAndInwardInsideIt() {
        DrawContext shadow = new DrawContext(0xFF000000);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ShapePath.PathArcOperation arc = new ShapePath.PathArcOperation(10f, 10f, 50f, 50f);
        arc.startAngle = 180f;
        arc.sweepAngle = 90f;

        // 40 wide grown by 5 on each side: radius 25, so the shadow starts at 0.8 of it.
        new RadialShadowDrawable(arc).drawShadow(new Matrix(), shadow, 5, canvas);
        assertArrayEquals(new int[] {0, shadow.colorStart, shadow.colorMid, shadow.colorEnd}, DrawContext.colors);
        assertArrayEquals(new float[] {0f, 0.8f, 0.9f, 1f}, DrawContext.positions, 1e-6f);
        assertTrue(shadow.paint.getShader() instanceof RadialGradient);

        arc.sweepAngle = -90f;
        new RadialShadowDrawable(arc).drawShadow(new Matrix(), shadow, 5, canvas);
        assertArrayEquals(new int[] {0, shadow.colorEnd, shadow.colorMid, shadow.colorStart}, DrawContext.colors);
        assertArrayEquals(new float[] {0f, 0.75f, 0.875f, 1f}, DrawContext.positions, 1e-6f);

        // An empty arc draws nothing.
        DrawContext empty = new DrawContext(0xFF000000);
        new RadialShadowDrawable(new ShapePath.PathArcOperation(10f, 10f, 10f, 10f)).drawShadow(new Matrix(), empty, 0, canvas);
        assertNull(empty.paint.getShader());
    }
}
