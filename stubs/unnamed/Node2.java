// Stand-in for a Compose foundation bring-into-view request waiting in a queue.
package unnamed;

public final class Node2 {
}
