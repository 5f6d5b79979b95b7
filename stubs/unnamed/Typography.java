// Stand-in for Compose UI's Shape of a snackbar, a type the files only pass along.
package unnamed;

public final class Typography {
}
