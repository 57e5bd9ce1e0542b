package app.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.DateTimeFormatBuilderKt;

/**
 * kotlinx-datetime's format-builder blocks (optional, char, alternativeParsing) for steps given
 * as Invokable: each step runs on the builder the library hands it; and kotlinx.coroutines' launch.
 */
public final class FlowBuilders {
    private FlowBuilders() {
    }

    /**
     * Runs the suspend block on the context and suspends the caller until its result is there.
     */
    public static Object launch(CoroutineContext context, Function2 block, Continuation completion) {
        return BuildersKt.withContext(context, block, completion);
    }

    /** An optional block: left out when all its fields are zero, printing ifZero instead. */
    public static <T extends DateTimeFormatBuilder> void appendText(T builder, String ifZero, Invokable step) {
        DateTimeFormatBuilderKt.optional(builder, ifZero, block(step));
    }

    /** An optional block that prints nothing when all its fields are zero. */
    public static <T extends DateTimeFormatBuilder> void appendAll(T builder, Invokable step) {
        appendText(builder, "", step);
    }

    /** One literal character. */
    public static void appendChar(DateTimeFormatBuilder builder, char c) {
        builder.chars(String.valueOf(c));
    }

    /** The primary block, which formats and parses, and the alternatives, which only parse. */
    @SuppressWarnings("unchecked")
    public static <T extends DateTimeFormatBuilder> void appendGroup(T builder, Invokable[] alternatives, Invokable primary) {
        Function1<T, Unit>[] blocks = new Function1[alternatives.length];
        for (int i = 0; i < alternatives.length; i++) {
            blocks[i] = block(alternatives[i]);
        }
        DateTimeFormatBuilderKt.alternativeParsing(builder, blocks, block(primary));
    }

    /**
     * kotlinx.coroutines' launch: start is a CoroutineStart ordinal, context null the scope's own;
     * defaults is the callers' mask of defaulted arguments.
     */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.values()[start], block);
    }

    /** Gathers in the scope a group of the primary step and the alternatives that are only parsed. */
    public static void register(CollectorScope scope, Invokable[] alternatives, Invokable primary) {
        scope.collector.add((Invokable) builder -> {
            appendGroup((DateTimeFormatBuilder) builder, alternatives, primary);
            return UnitValue.INSTANCE;
        });
    }

    private static <T> Function1<T, Unit> block(Invokable step) {
        return builder -> {
            step.dispatch(builder);
            return Unit.INSTANCE;
        };
    }

    /**
     * kotlinx's async: the block runs in the scope, started as start says; defaults is the
     * callers' mask of defaulted arguments.
     */
    @SuppressWarnings("unchecked")
    public static Deferred<Object> async(CoroutineScope scope, CoroutineStart start, Function2 block, int defaults) {
        // The launcher's suspend lambdas run in a TaskScope.
        return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, start,
                (inner, continuation) -> block.invoke(new CoroutineScopeWrapper(inner.getCoroutineContext()), continuation));
    }

    /**
     * kotlinx's runBlocking: runs the block in the context on this thread and gives its result.
     */
    @SuppressWarnings("unchecked")
    public static Object collectState(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
