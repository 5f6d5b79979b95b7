package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class MaxFloatFinderTest {
    @Test
    public void givesTheLargestScoreOrZeroForNone() {
        // Each char is 7 px wide: the first line's longest word is 21 px and the line 42 px.
        MultiParagraphIntrinsics intrinsics = new MultiParagraphIntrinsics(new AnnotatedString("ab cde\nx"), new TextStyle(14f), Collections.emptyList(), new Density(1f), new FontFamilyResolver());
        // Kind 0 gives the widest single word over all paragraphs and kind 1 the widest whole
        // line; the 7 px "x" wins neither.
        assertEquals(21f, (Float) new MaxFloatFinder(intrinsics, 0).produce(), 0f);
        assertEquals(42f, (Float) new MaxFloatFinder(intrinsics, 1).produce(), 0f);
        // With no paragraphs left there is nothing to compare, and both kinds give 0 rather than
        // failing.
        intrinsics.infoList.clear();
        assertEquals(0f, (Float) new MaxFloatFinder(intrinsics, 0).produce(), 0f);
        assertEquals(0f, (Float) new MaxFloatFinder(intrinsics, 1).produce(), 0f);
    }
}
