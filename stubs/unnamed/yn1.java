// Stand-in for Compose ui-text's ParagraphIntrinsicInfo: the intrinsic widths (a) of one paragraph of a text.
package unnamed;

public final class yn1 {
    public final Intrinsics a;

    public yn1(Intrinsics intrinsics) {
        this.a = intrinsics;
    }

    /** A paragraph's intrinsics: a() is its min intrinsic width, n its layout intrinsics. */
    public static final class Intrinsics {
        public final float minWidth;
        public final Layout n;

        public Intrinsics(float minWidth, float maxWidth) {
            this.minWidth = minWidth;
            this.n = new Layout(maxWidth);
        }

        public float a() {
            return minWidth;
        }
    }

    /** A paragraph's layout intrinsics: c() is its max intrinsic width. */
    public static final class Layout {
        public final float maxWidth;

        public Layout(float maxWidth) {
            this.maxWidth = maxWidth;
        }

        public float c() {
            return maxWidth;
        }
    }
}
