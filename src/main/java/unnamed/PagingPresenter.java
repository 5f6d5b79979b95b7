package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Presents the pages of a paged list: the loaded pages, the last index read and whether a read
 * is in progress, and where access hints go.
 */
public final class PagingPresenter {
    /**
     * Starts false: no read is in progress when the presenter is made.
     */
    public final MutableStateFlow<Object> accessing = StateFlowKt.MutableStateFlow(false);
    public boolean accessed;
    /**
     * Holds 0 until the first read; check accessed before relying on it.
     */
    public int lastAccessedIndex;
    public HintReceiver hintReceiver;
    public PageStore pages;

    public PagingPresenter(PageStore pages) {
        this.pages = pages;
    }
}
