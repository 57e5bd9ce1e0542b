package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PriorityHeapTest {
    private static int size(PriorityHeap heap) {
        return PriorityHeap.sizeUpdater.get(heap);
    }

    /** Every node is no earlier than its parent and knows its own slot. */
    private static void assertOrdered(PriorityHeap heap) {
        for (int i = 0; i < size(heap); i++) {
            assertEquals(i, heap.heap[i].index);
            assertSame(heap, heap.heap[i].getHeap());
            assertTrue(i == 0 || heap.heap[(i - 1) / 2].nanoTime <= heap.heap[i].nanoTime);
        }
    }

    @Test
    public void addKeepsTheEarliestFirstAndRemoveAtTakesThemInOrder() {
        TaskHeap heap = new TaskHeap();
        for (long time : new long[] {50, 20, 40, 10, 30, 60}) {
            heap.add(new HeapNode(time));
            assertOrdered(heap);
        }
        assertEquals(10, heap.heap[0].nanoTime);

        for (long time : new long[] {10, 20, 30, 40, 50, 60}) {
            HeapNode first = heap.removeAt(0);
            assertEquals(time, first.nanoTime);
            assertNull(first.getHeap());
            assertEquals(-1, first.index);
            assertOrdered(heap);
        }
        assertEquals(0, size(heap));
    }

    @Test
    public void removeSiftsTheMovedLastNodeUpAndIgnoresADetachedNode() {
        TaskHeap heap = new TaskHeap();
        HeapNode[] nodes = new HeapNode[7];
        long[] times = {1, 10, 2, 11, 12, 3, 4};
        for (int i = 0; i < times.length; i++) {
            nodes[i] = new HeapNode(times[i]);
            heap.add(nodes[i]);
        }

        // The last node (4) fills slot 3 and is earlier than that slot's parent (10).
        heap.remove(nodes[3]);
        assertSame(nodes[6], heap.heap[1]);
        assertSame(nodes[1], heap.heap[3]);
        assertOrdered(heap);

        heap.remove(nodes[3]);
        assertEquals(6, size(heap));
        assertOrdered(heap);
    }
}
