// Stand-in for Compose animation's EnterTransition, a type the files only pass along.
package unnamed;

public final class EnterTransition {
}
