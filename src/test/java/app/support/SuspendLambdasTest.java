package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.drawable.ColorDrawable;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuspendLambdasTest {
    @Test
    public void pageLoadStartsALoadOrRefreshes() throws Exception {
        AtomicInteger refreshes = new AtomicInteger();
        PageSource source = new PageSource(ExecutorsKt.from((Executor) Runnable::run), () -> List.of("first page"));
        PageLoadOwner owner = new PageLoadOwner(source, new Refresher(refreshes::incrementAndGet));
        CoroutineScopeWrapper scope = new CoroutineScopeWrapper(EmptyCoroutineContext.INSTANCE);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> new PageLoadCoroutine(owner, null, 0).invoke(scope, continuation));
        assertEquals(List.of("first page"), source.pages);
        assertEquals(0, refreshes.get());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> new PageLoadCoroutine(owner, null, 1).invoke(scope, continuation));
        assertEquals(1, refreshes.get());
    }

    @Test
    public void actionFunctionVariantsRunThroughInvoke() throws Exception {
        for (int variant = 0; variant < 3; variant++) {
            int v = variant;
            assertSame(UnitValue.INSTANCE, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> new ActionFunction(3, v, null).invoke(null, null, continuation)));
        }
        Object drawable = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> new ActionFunction(3, 7, null).invoke(null, null, continuation));
        assertEquals(0, ((ColorDrawable) drawable).getColor());
        assertThrows(IllegalStateException.class, () -> new ActionFunction(3, 0, null).invokeSuspend(ResultKt.createFailure(new IllegalStateException())));
    }
}
