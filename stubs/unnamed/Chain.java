// Stand-in for Compose foundation's TextLinkScope annotators: the annotator steps and the text they last produced.
package unnamed;

public final class Chain {
    public final SheetState steps = new SheetState();
    public Offset value;

    public Chain(Offset value) {
        this.value = value;
    }
}
