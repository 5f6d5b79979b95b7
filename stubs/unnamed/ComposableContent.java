// Stand-in for composable content the files only pass along: AnimatedEnterExitImpl's content, OneRowSnackbar's text, and the owner a nested-scroll Delegate keeps.
package unnamed;

public interface ComposableContent {
}
