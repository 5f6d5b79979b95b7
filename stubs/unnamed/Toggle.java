// Stand-in for a Compose indication instance: whether the pressed and the focused overlays show.
package unnamed;

public final class Toggle {
    public final MutableState primaryFlag = new MutableState(Boolean.FALSE);
    public final MutableState secondaryFlag = new MutableState(Boolean.FALSE);
}
