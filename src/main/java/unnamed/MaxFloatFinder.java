package unnamed;

import java.util.ArrayList;

/**
 * Returns the largest score among the values in state, or 0 when the list is empty.
 */
public final class MaxFloatFinder implements al0 {
    public final int mode;
    public final MultiParagraphIntrinsics state;

    public MaxFloatFinder(MultiParagraphIntrinsics state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object a() {
        float result = 0;
        Object elem = null;
        int mode = this.mode;
        MultiParagraphIntrinsics state = this.state;
        switch(mode) {
            case 0: {
                ArrayList<yn1> values = (ArrayList<yn1>)state.infoList;
                if(!values.isEmpty()) {
                    elem = values.get(0);
                    float bestScore = ((yn1)elem).a.a();
                    for(int index = 1, last = values.size() - 1; index <= last; ++index) {
                        Object candidate = values.get(index);
                        float candidateScore = ((yn1)candidate).a.a();
                        // Float.compare keeps the first of equal scores and orders NaN above every
                        // other value.
                        if(Float.compare(bestScore, candidateScore) < 0) {
                            elem = candidate;
                            bestScore = candidateScore;
                        }
                    }
                }

                yn1 getter = (yn1)elem;
                // Reads the score again from the chosen element rather than reusing the stored
                // best.
                result = getter != null ? getter.a.a() : result;
                break;
            }

            default: {
                ArrayList<yn1> values = (ArrayList<yn1>)state.infoList;
                if(!values.isEmpty()) {
                    elem = values.get(0);
                    float bestScore = ((yn1)elem).a.n.c();
                    for(int index = 1, last = values.size() - 1; index <= last; ++index) {
                        Object candidate = values.get(index);
                        float candidateScore = ((yn1)candidate).a.n.c();
                        if(Float.compare(bestScore, candidateScore) < 0) {
                            elem = candidate;
                            bestScore = candidateScore;
                        }
                    }
                }

                yn1 getter2 = (yn1)elem;
                result = getter2 == null ? result : getter2.a.n.c();
                break;
            }
        }

        return result;
    }
}
