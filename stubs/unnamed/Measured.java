// Stand-in for Compose UI's TextLayoutResult: its layout input, whose text holds the laid-out string.
package unnamed;

public final class Measured {
    public final Input input;

    public Measured(String text) {
        this.input = new Input(new Text(new Source(text)));
    }

    public static final class Input {
        public final Text text;

        Input(Text text) {
            this.text = text;
        }
    }

    public static final class Text {
        public final Source source;

        Text(Source source) {
            this.source = source;
        }
    }

    public static final class Source {
        public final String value;

        Source(String value) {
            this.value = value;
        }
    }
}
