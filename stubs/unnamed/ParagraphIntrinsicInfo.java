// Stand-in for Compose ui-text's ParagraphIntrinsicInfo: the intrinsic widths (intrinsics) of one paragraph of a text.
package unnamed;

public final class ParagraphIntrinsicInfo {
    public final Intrinsics intrinsics;

    public ParagraphIntrinsicInfo(Intrinsics intrinsics) {
        this.intrinsics = intrinsics;
    }

    /** A paragraph's intrinsics: its min intrinsic width and its layout intrinsics. */
    public static final class Intrinsics {
        public final float minWidth;
        public final Layout layoutIntrinsics;

        public Intrinsics(float minWidth, float maxWidth) {
            this.minWidth = minWidth;
            this.layoutIntrinsics = new Layout(maxWidth);
        }

        public float getMinIntrinsicWidth() {
            return minWidth;
        }
    }

    /** A paragraph's layout intrinsics: its max intrinsic width. */
    public static final class Layout {
        public final float maxWidth;

        public Layout(float maxWidth) {
            this.maxWidth = maxWidth;
        }

        public float getMaxIntrinsicWidth() {
            return maxWidth;
        }
    }
}
