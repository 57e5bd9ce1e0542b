package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;

public class WaiterHandoffTest {
    @Test
    public void screenActionLeavesItsQueueThenResumesTheWaiter() {
        ActionRegistry registry = new ActionRegistry();
        List<Object> seen = new ArrayList<>();
        ScreenAction primary = new ScreenAction(registry, result -> {
            seen.add(result);
            seen.add(registry.primaryQueue.size());
        }, 0);
        BooleanFlag flag = new BooleanFlag(false);
        ScreenAction secondary = new ScreenAction(registry, flag, 1);
        registry.primaryQueue.add(primary);
        registry.secondaryQueue.add(secondary);

        primary.complete();
        assertEquals(List.of(Unit.INSTANCE, 0), seen);
        assertEquals(1, registry.secondaryQueue.size());
        assertFalse(flag.value);

        secondary.complete();
        assertTrue(registry.secondaryQueue.isEmpty());
        assertTrue(flag.value);
    }

    @Test
    public void countedRunnableDeliversOnceTheCountReachesZero() {
        List<Object> delivered = new ArrayList<>();
        RouteSelector selector = new RouteSelector(2, delivered::add);

        new CountedRunnable(selector, "route", 0).run();
        new CountedRunnable(selector, "route", 1).run();
        assertEquals(1, selector.pending);
        assertTrue(delivered.isEmpty());

        new CountedRunnable(selector, "route", 1).run();
        new CountedRunnable(selector, "again", 0).run();
        assertEquals(0, selector.pending);
        assertEquals(List.of("route", "again"), delivered);
    }

    @Test
    public void segmentCreatorLinksTheNextSegmentToThePreviousOnesChannel() {
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        ChannelSegmentNode prev = new ChannelSegmentNode(4, BufferedChannels.NULL_SEGMENT, channel, 2);

        ChannelSegmentNode next = (ChannelSegmentNode) SegmentCreator.createSegment.invoke(5L, prev);

        assertEquals(5, next.id);
        assertSame(prev, next.prev);
        assertSame(channel, next.channel);
        assertEquals(0, next.pointers);
    }

    @Test
    public void atomicReferenceHelperChangesTheFieldsOfItsFuture() {
        AtomicReferenceHelper helper = new AtomicReferenceHelper(
                AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                AtomicReferenceFieldUpdater.newUpdater(Node.class, Waiter.class, "head"),
                AtomicReferenceFieldUpdater.newUpdater(Node.class, ResultNode.class, "result"),
                AtomicReferenceFieldUpdater.newUpdater(Node.class, Object.class, "value"));
        Node future = new Node();
        Waiter waiter = new Waiter();
        Waiter next = new Waiter();
        ResultNode listener = new ResultNode();

        assertTrue(helper.casValue(future, null, "done"));
        assertFalse(helper.casValue(future, null, "other"));
        assertEquals("done", future.value);

        assertTrue(helper.casHead(future, null, waiter));
        assertFalse(helper.casHead(future, null, next));
        helper.setThread(waiter, Thread.currentThread());
        helper.lazySetNext(waiter, next);
        assertSame(Thread.currentThread(), waiter.thread);
        assertSame(next, waiter.next);
        assertSame(waiter, helper.getAndSetHead(future));
        assertSame(Waiter.SENTINEL, future.head);

        assertTrue(helper.casResult(future, null, listener));
        assertSame(listener, helper.getAndSetResult(future));
        assertSame(ResultNode.SENTINEL, helper.getAndSetResult(future));
    }
}
