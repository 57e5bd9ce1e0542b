package app.support;

import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

public final class CoroutineCalls {
    private CoroutineCalls() {
    }

    /**
     * Runs the block in the context, in the suspend function whose continuation is given.
     */
    public static Object switchContext(CoroutineContext context, Object block, Object continuation) {
        return BuildersKt.withContext(context, (Function2) block, (Continuation) continuation);
    }

    /**
     * The dispatcher that runs on the executor.
     */
    public static CoroutineContext contextOf(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
