/*
 * Load state meaning not loading, with two shared instances: end of pagination reached and not
 * reached. Two instances are equal, and hash alike, exactly when that flag matches.
 */
package unnamed;

public final class NotLoadingState extends LoadStateBase {
    public static final NotLoadingState Complete = new NotLoadingState(true);
    public static final NotLoadingState Incomplete = new NotLoadingState(false);

    public NotLoadingState(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance with the same flag equals the shared ones, so comparisons need not rely on
        // identity.
        return (obj instanceof NotLoadingState) && this.endOfPaginationReached == ((NotLoadingState) obj).endOfPaginationReached;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }
}
