// Stand-in for Compose foundation interactions: two interactions emitted to an interaction source.
package unnamed

/** An interaction that starts. */
class InteractionStart

/** An interaction that ends. */
class InteractionEnd
