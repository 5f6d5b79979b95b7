// Stand-in for Compose foundation's TextAnnotatorScope: the annotated text each link annotator rewrites in turn.
package unnamed;

public final class Accumulator {
    public Offset value;

    public Accumulator(Offset value) {
        this.value = value;
    }
}
