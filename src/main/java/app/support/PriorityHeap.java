/*
 * A binary min-heap stored in an array and ordered by HeapNode.compareTo. Each node records its
 * slot index and its owning heap, so remove can find its slot directly without searching. add
 * appends a node and sifts it up. removeAt moves the last node into the freed slot, then sifts it
 * up or down. swap keeps every node's index equal to its slot. The node count sits in a volatile
 * field updated through sizeUpdater, and only remove takes the heap's lock.
 */
package app.support;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Array-backed binary min-heap; every node keeps its own slot index.
public class PriorityHeap {

    /**
     * The number of live nodes; slots at this index and beyond hold null.
     */
    private volatile int _size$volatile;

    /**
     * Created with 4 slots by the first add and doubled when full; it never shrinks.
     */
    public HeapNode[] heap;

    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");

    public final HeapNode removeAt(int index) {
        HeapNode[] nodes = this.heap;

        // Decrementing first makes the size point at the last node, which is the one detached at
        // the end of the method.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);

        // When the removed slot was the last one, there is nothing to move, so no sifting is done.
        if (index < sizeUpdater.get(this)) {
            // Move the last node into the freed slot, then sift it up or down.
            swap(index, sizeUpdater.get(this));

            // For example, index 5 has parent 2. The node sifts up only when it is not at the root
            // and is smaller than its parent; otherwise it sifts down.
            int parentIndex = (index - 1) / 2;
            if (index > 0 && nodes[index].compareTo(nodes[parentIndex]) < 0) {
                swap(index, parentIndex);

                int parent = parentIndex;
                while (parent > 0) {
                    int grandParent = (parent - 1) / 2;
                    if (nodes[grandParent].compareTo(nodes[parent]) > 0) {
                        swap(parent, grandParent);
                        parent = grandParent;
                        continue;
                    }

                    break;
                }
            } else {
                int i = index;
                while (true) {
                    // The children of slot i are 2i+1 and 2i+2; for i = 1 they are 3 and 4. The
                    // smaller child is chosen, and sifting stops once the node is no larger than
                    // that child.
                    int child = i * 2 + 1;

                    if (child < sizeUpdater.get(this)) {
                        int middleChild = i * 2 + 2;

                        if (middleChild < sizeUpdater.get(this) && nodes[middleChild].compareTo(nodes[child]) < 0) {
                            child = middleChild;
                        }

                        if (nodes[i].compareTo(nodes[child]) > 0) {
                            swap(i, child);
                            i = child;
                            continue;
                        }
                    }
                    break;
                }
            }
        }

        // After the swap, the node being removed sits at the old last slot. Clearing its heap and
        // setting its index to -1 marks it detached.
        HeapNode node = nodes[sizeUpdater.get(this)];
        node.setHeap(null);
        node.index = -1;
        nodes[sizeUpdater.get(this)] = null;
        return node;
    }

    public final void add(HeapNode item) {
        // The cast means add throws ClassCastException unless this heap is a TaskHeap.
        item.setHeap((TaskHeap) this);
        HeapNode[] nodes = this.heap;
        if (nodes == null) {
            nodes = new HeapNode[4];
            heap = nodes;

        } else if (sizeUpdater.get(this) >= nodes.length) {
            // When the array is full, size equals its length; for example, 4 slots grow to 8.
            nodes = Arrays.copyOf(nodes, sizeUpdater.get(this) * 2);

            heap = nodes;
        }

        int index = sizeUpdater.get(this);
        sizeUpdater.set(this, index + 1);

        nodes[index] = item;

        item.index = index;

        // Sift-up: a node inserted at index 3 is compared with slot 1, then with slot 0, stopping
        // at the first parent that is not larger.
        while (index > 0) {
            int parent = (index - 1) / 2;

            if (nodes[parent].compareTo(nodes[index]) > 0) {
                swap(index, parent);

                index = parent;
                continue;
            }

            break;
        }

    }


    public final void remove(HeapNode item) {
        synchronized (this) {
            // A detached node has a null heap, so removing the same node twice does nothing.
            if (item.getHeap() != null) {
                removeAt(item.index);
            }
        }
    }

    public final void swap(int a, int b) {
        // Updating both index fields keeps each moved node pointing at its new slot.
        HeapNode[] nearby = this.heap;
        HeapNode temp = nearby[b];
        HeapNode other = nearby[a];
        nearby[a] = temp;
        nearby[b] = other;
        temp.index = a;
        other.index = b;
    }
}
