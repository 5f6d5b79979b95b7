package unnamed;

/**
 * SuspendState under the name the Java files use.
 */
public final class CoroutineIntrinsics extends SuspendState {
}
