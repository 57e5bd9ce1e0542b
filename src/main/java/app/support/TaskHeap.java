package app.support;

/**
 * The heap of due tasks; {@link PriorityHeap#add} files its nodes under this type.
 */
public final class TaskHeap extends PriorityHeap {
}
