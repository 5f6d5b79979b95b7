/*
 * Three constants whose ordinals 0, 1, 2 follow declaration order.
 */
package unnamed;

public enum EnterExitState {
    PreEnter,
    Visible,
    PostExit
}
