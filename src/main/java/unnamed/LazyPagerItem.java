/*
 * Composable item block for a paged lazy list. For an index, it marks the paging presenter as
 * accessed, records the index, sends an access hint and checks the index against the page store.
 * It then reads the item from the current snapshot and renders it with the stored content and
 * enabled flag, or leaves an empty group when the item is null. The accessing flag is set true
 * before the store lookup and false after it.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LazyPagerItem implements QuadFunction {
    public final PagingItems pagerState;
    public final Options itemContent;
    public final boolean enabled;

    public LazyPagerItem(PagingItems pagerState, Options itemContent, boolean enabled) {
        this.pagerState = pagerState;
        this.itemContent = itemContent;
        this.enabled = enabled;
    }

    @Override // unnamed.QuadFunction
    public final Object invoke(Object receiver, Object indexValue, Object composerValue, Object flagsValue) {
        PagingItems page = this.pagerState;
        LayoutScope scope = (LayoutScope) receiver;
        int index = (Integer) indexValue;
        UiComposer composer = (UiComposer) composerValue;
        int changed = (Integer) flagsValue;
        scope.getClass();
        int dirty = changed;
        // If the caller has not reported whether index changed (bits 16 and 32 both clear), the
        // composer is asked: 32 means changed, 16 unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 145 masks bits 1, 16 and 128, and 144 is 16 plus 128. So the block may be skipped only
        // when bit 0 is clear and both the unchanged-index bit and the 128 bit are set.
        if (composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            PagingPresenter presenter = page.presenter;
            MutableStateFlow accessing = presenter.accessing;
            // The compareAndSet loop retries until its own swap succeeds, so a concurrent change
            // to the flag is not overwritten.
            while (true) {
                Object current = accessing.getValue();
                boolean wasAccessing = ((Boolean) current).booleanValue();
                if (accessing.compareAndSet(current, true)) {
                    break;
                }
            }
            presenter.accessed = true;
            presenter.lastAccessedIndex = index;
            if (Build.ID != null) {
                Log.isLoggable("Paging", 2);
            }
            HintReceiver hintReceiver = presenter.hintReceiver;
            if (hintReceiver != null) {
                hintReceiver.accessHint(presenter.pages.hintFor(index));
            }
            PageStore pages = presenter.pages;
            pages.getClass();
            StringBuilder message = null;
            // An index below zero or at or past the store size is reported with that size, and the
            // block returns null without composing anything.
            if (index < 0) {
                message = StringBuilders.builderWith("Index: ", index, ", Size: ");
                ErrorLog.reportOutOfRange(pages.size(), message);
                return null;
            } else if (index >= pages.size()) {
                message = StringBuilders.builderWith("Index: ", index, ", Size: ");
                ErrorLog.reportOutOfRange(pages.size(), message);
                return null;
            } else {
                // Storage is read only for 0 <= index - placeholdersBefore < storageCount; e.g.
                // with 5 leading placeholders, index 7 reads storage slot 2.
                int storageIndex = index - pages.placeholdersBefore;
                if (storageIndex >= 0 && storageIndex < pages.storageCount) {
                    pages.getFromStorage(storageIndex);
                }
            }
            while (true) {
                Object current = accessing.getValue();
                boolean wasAccessing = ((Boolean) current).booleanValue();
                if (accessing.compareAndSet(current, false)) {
                    break;
                }
            }
            PagedItem item = (PagedItem) ((ItemSnapshot) page.snapshot.getValue()).get(index);
            // Both cases open and close a replace group, each with its own key, so a null item
            // still leaves a group in the composition.
            if (item == null) {
                composer.startReplaceGroup(-1218696625);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1218696624);
                // dirty & 112 passes on bits 16 to 64, which include the index change state.
                UiHelpers.renderItem(item, index, itemContent, enabled, composer, dirty & 112);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
