package unnamed

// Converts an emitted value according to [kind] and passes the result to [downstream].
class SuspendOperation(val downstream: SuspendFunction, val kind: Int) : SuspendFunction {
    override suspend fun invoke(obj: Any?) {
        when (kind) {
            0 -> downstream.invoke(
                (obj as ItemBatch).items.filterIsInstance<ItemEntry>(),
            )

            1 -> {
                val snapshot = obj as PageSnapshot
                val flow = ContextFlow(
                    StartAction(1, null, snapshot),
                    snapshot.config.context as ContextElement,
                )
                downstream.invoke(
                    PageData(
                        CombinedFlow(0, flow, CompletionAction(snapshot, null)),
                        snapshot.data.receiver,
                        snapshot.data.listener,
                        IndexedAction(19, snapshot),
                    ),
                )
            }

            2 -> {
                val document = (obj as ValuePair).second
                // Pairs whose second value is null are dropped, so downstream never gets null.
                if (document != null) downstream.invoke(document)
            }

            3 -> {
                val state = obj as StoreState
                // Only DataState is passed on; a failed read rethrows its stored error.
                when (state) {
                    is ReadFailedState -> throw state.error
                    is DataState -> downstream.invoke(state.value)
                    is FinalState, is UninitializedState, is LoadingState -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            4 -> downstream.let {
                // Null values are skipped rather than forwarded.
                if (obj != null) it.invoke(obj)
            }

            5 ->
                downstream.invoke(
                    ((obj as PreferenceSnapshot).get(PreferenceKeys.THEME) as String?) ?: "SYSTEM",
                )

            6 -> downstream.let {
                val language = ((obj as PreferenceSnapshot).get(PreferenceKeys.LANGUAGE) as String?) ?: "system"
                it.invoke(language)
            }

            7 -> downstream.let {
                val dictionaries = ((obj as PreferenceSnapshot).get(PreferenceKeys.DICTIONARIES) as Set<*>?) ?: emptySet<Any?>()
                it.invoke(dictionaries)
            }

            8 -> downstream.let {
                val show = ((obj as PreferenceSnapshot).get(PreferenceKeys.SHOW_ENABLED) as Boolean?) ?: false
                it.invoke(show)
            }

            9 -> downstream.let {
                val use = ((obj as PreferenceSnapshot).get(PreferenceKeys.USE_ENABLED) as Boolean?) ?: false
                it.invoke(use)
            }

            10 -> downstream.let {
                // Unlike the other boolean preferences, auto flip defaults to true when unset.
                val autoFlip = ((obj as PreferenceSnapshot).get(PreferenceKeys.AUTO_FLIP) as Boolean?) ?: true
                it.invoke(autoFlip)
            }

            11 -> {
                val groups = obj as List<*>
                downstream.invoke(
                    groups.filter { (it as GroupItem).enabled },
                )
            }

            12 -> {
                val groups = obj as List<*>
                downstream.invoke(
                    groups.filter { (it as GroupItem).let { item -> item.enabled && item.count > 0 } }
                        .map { (it as GroupItem).key },
                )
            }

            else -> downstream.let {
                val name = obj as String
                // Any unknown or malformed name falls back to SYSTEM, so a bad stored value never
                // stops the flow.
                val theme = try {
                    ThemeMode.valueOf(name)
                } catch (e: Exception) {
                    ThemeMode.SYSTEM
                }
                it.invoke(theme)
            }
        }
    }
}
