/*
 * Returns, as a Float, the largest intrinsic width among the paragraphs in the state's infoList.
 * Mode 0 uses each paragraph's min intrinsic width, and any other mode uses its layoutIntrinsics
 * max intrinsic width. An empty list gives 0.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxFloatFinder implements Producer {
    public final int mode;
    public final MultiParagraphIntrinsics state;

    public MaxFloatFinder(MultiParagraphIntrinsics state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object produce() {
        float result = 0;
        Object elem = null;
        int mode = this.mode;
        MultiParagraphIntrinsics state = this.state;
        switch(mode) {
            case 0: {
                ArrayList<ParagraphIntrinsicInfo> values = (ArrayList<ParagraphIntrinsicInfo>)state.infoList;
                // A linear scan keeps the first element with the largest score; the strict
                // less-than keeps the earlier element on ties, so widths 3, 7, 7 select the second
                // entry. Float.compare ranks NaN above every number, so a NaN width wins.
                if(!values.isEmpty()) {
                    elem = values.get(0);
                    float bestScore = ((ParagraphIntrinsicInfo)elem).intrinsics.getMinIntrinsicWidth();
                    for(int index = 1, last = values.size() - 1; index <= last; ++index) {
                        Object candidate = values.get(index);
                        float candidateScore = ((ParagraphIntrinsicInfo)candidate).intrinsics.getMinIntrinsicWidth();
                        if(Float.compare(bestScore, candidateScore) < 0) {
                            elem = candidate;
                            bestScore = candidateScore;
                        }
                    }
                }

                ParagraphIntrinsicInfo getter = (ParagraphIntrinsicInfo)elem;
                // The chosen element's width is read again rather than taken from bestScore; the
                // element is null only when the list was empty.
                result = getter != null ? getter.intrinsics.getMinIntrinsicWidth() : result;
                break;
            }

            default: {
                // Same scan as mode 0, but over layoutIntrinsics.getMaxIntrinsicWidth().
                ArrayList<ParagraphIntrinsicInfo> values = (ArrayList<ParagraphIntrinsicInfo>)state.infoList;
                if(!values.isEmpty()) {
                    elem = values.get(0);
                    float bestScore = ((ParagraphIntrinsicInfo)elem).intrinsics.layoutIntrinsics.getMaxIntrinsicWidth();
                    for(int index = 1, last = values.size() - 1; index <= last; ++index) {
                        Object candidate = values.get(index);
                        float candidateScore = ((ParagraphIntrinsicInfo)candidate).intrinsics.layoutIntrinsics.getMaxIntrinsicWidth();
                        if(Float.compare(bestScore, candidateScore) < 0) {
                            elem = candidate;
                            bestScore = candidateScore;
                        }
                    }
                }

                ParagraphIntrinsicInfo getter2 = (ParagraphIntrinsicInfo)elem;
                result = getter2 == null ? result : getter2.intrinsics.layoutIntrinsics.getMaxIntrinsicWidth();
                break;
            }
        }

        return result;
    }
}
