package app.support;

/**
 * A task held in a {@link PriorityHeap}, ordered by the time it is due; index is its slot in the
 * heap, -1 when it is in none.
 */
public class HeapNode implements Comparable<HeapNode> {
    public final long nanoTime;
    public int index = -1;
    private TaskHeap heap;

    public HeapNode(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    public TaskHeap getHeap() {
        return this.heap;
    }

    public void setHeap(TaskHeap heap) {
        this.heap = heap;
    }

    @Override
    public int compareTo(HeapNode other) {
        return Long.compare(this.nanoTime, other.nanoTime);
    }
}
