// Stand-in for Compose foundation interactions and focus under their short names: the interaction source, two interactions, the focus state and the mutate priority.
package unnamed

typealias cd1 = InteractionSink

/** Emits [interaction] to the source's collectors. */
fun InteractionSink.a(interaction: Any, c: Continuation): Any? = emit(interaction, c)

/** An interaction that starts. */
class bp0

/** An interaction that ends. */
class cp0

typealias qj0 = FocusState

fun FocusState.b(): Boolean = isFocused()

typealias ge1 = MutationRequest
