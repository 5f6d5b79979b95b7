package unnamed;

/**
 * One step of a predictive back gesture (androidx.activity's BackEventCompat); the callbacks here
 * take it without reading it.
 */
public final class DispatchState {
}
