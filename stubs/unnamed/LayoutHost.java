// Stand-in for the state a pager composable shows (Compose foundation's PagerState role).
package unnamed;

public final class LayoutHost {
}
