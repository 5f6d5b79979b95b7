// Stand-in for Compose animation's ExitTransition, a type the files only pass along.
package unnamed;

public final class ExitTransition {
}
