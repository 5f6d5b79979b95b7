package unnamed;

/**
 * A lifecycle owner that a task attaches an observer to (savedstate's SavedStateRegistryOwner).
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
}
