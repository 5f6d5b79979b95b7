// Stand-in for Compose foundation's ContentInViewNode.Request: a bring-into-view request waiting in a queue.
package unnamed;

public final class BringIntoViewRequest {
}
