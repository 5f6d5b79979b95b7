package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.loadArticle: the label it is at and the result it resumed with.
 */
public final class LoadArticleFrame extends ContinuationFrame {
    public Object result;
    public int label;
    private final Delegate owner;

    public LoadArticleFrame(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // loadArticle reads this stored result when it resumes with this frame at its saved label.
        this.result = result;
        // Past label 0 the arguments are not read again.
        return owner.loadArticle("", 0L, 0, this);
    }
}
