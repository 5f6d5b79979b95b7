package unnamed;

import android.os.Build;
import android.util.Log;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Item content for a paged list. It records an access to index i on the presenter, then renders
 * the item from the snapshot.
 */
public final class LazyPagerItem implements QuadFunction {
    public final PagingItems pagerState;
    public final Options itemContent;
    public final boolean enabled;

    public LazyPagerItem(PagingItems pagingItems, Options options, boolean z) {
        this.pagerState = pagingItems;
        this.itemContent = options;
        this.enabled = z;
    }

    @Override // unnamed.QuadFunction
    public final Object invoke(Object p, Object p2, Object p3, Object p4) {
        PagingItems page = this.pagerState;
        Options itemContent = this.itemContent;
        boolean enabled = this.enabled;
        LayoutScope scope = (LayoutScope) p;
        int i = (Integer) p2;
        UiComposer composer2 = (UiComposer) p3;
        int i2 = (Integer) p4;
        scope.getClass();
        int i3 = i2;
        // If the caller has not marked the index as known (bits 4 and 5), it is compared here; 32
        // means changed and 16 means unchanged.
        if ((i2 & 48) == 0) {
            i3 |= composer2.changed(i) ? 32 : 16;
        }
        if (composer2.shouldExecute(i3 & 1, (i3 & 145) != 144)) {
            PagingPresenter presenter = page.presenter;
            MutableStateFlow accessing = presenter.accessing;
            // A CAS loop sets the accessing flag while hints and lookups run, and the flag is
            // cleared again below.
            while (true) {
                Object obj = accessing.getValue();
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (accessing.compareAndSet(obj, true)) {
                    break;
                }
            }
            presenter.accessed = true;
            presenter.lastAccessedIndex = i;
            if (Build.ID != null) {
                Log.isLoggable("Paging", 2);
            }
            HintReceiver hintReceiver = presenter.hintReceiver;
            if (hintReceiver != null) {
                hintReceiver.accessHint(presenter.pages.hintFor(i));
            }
            PageStore pages = presenter.pages;
            pages.getClass();
            StringBuilder p5 = null;
            // An out-of-range index is reported and returns null, and in that case the accessing
            // flag is not cleared.
            if (i < 0) {
                p5 = StringBuilders.builderWith("Index: ", i, ", Size: ");
                ErrorLog.reportOutOfRange(pages.size(), p5);
                return null;
            } else if (i >= pages.size()) {
                p5 = StringBuilders.builderWith("Index: ", i, ", Size: ");
                ErrorLog.reportOutOfRange(pages.size(), p5);
                return null;
            } else {
                // Placeholders come before stored items, so the storage index is shifted. Indexes
                // inside a placeholder region are not fetched.
                int i4 = i - pages.placeholdersBefore;
                if (i4 >= 0 && i4 < pages.storageCount) {
                    pages.getFromStorage(i4);
                }
            }
            MutableStateFlow accessing2 = presenter.accessing;
            while (true) {
                Object obj2 = accessing2.getValue();
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                if (accessing2.compareAndSet(obj2, false)) {
                    break;
                }
            }
            // A null item, such as a placeholder, gets an empty group with its own key, which
            // keeps group structure stable between the two states.
            PagedItem c = (PagedItem) ((ItemSnapshot) page.snapshot.getValue()).get(i);
            if (c == null) {
                composer2.startReplaceGroup(-1218696625);
                composer2.endGroup(false);
            } else {
                composer2.startReplaceGroup(-1218696624);
                // The mask 112 passes only the index-changed bits on to renderItem.
                BoxingKt.renderItem(c, i, itemContent, enabled, composer2, i3 & 112);
                composer2.endGroup(false);
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
