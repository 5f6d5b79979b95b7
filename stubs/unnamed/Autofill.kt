// Stand-in for Compose UI's Autofill and AutofillTree.
package unnamed

/** Autofill. */
interface Autofill

/** AutofillTree. */
class AutofillTree
