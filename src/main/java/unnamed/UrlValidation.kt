package unnamed

/** The outcome of [DictionaryUrlUtils.validateUrl]. */
sealed class UrlValidationResult

/** The URL can be downloaded. */
object UrlValid : UrlValidationResult()

/** The URL was refused, for [reason]. */
data class UrlValidationError(val reason: UrlValidationReason) : UrlValidationResult()

/** Why a dictionary URL was refused, in the order the checks run. */
enum class UrlValidationReason {
	/**
	 * A new reason goes where its check runs, so the listed order stays true.
	 */
	EMPTY,
	TOO_LONG,
	INVALID_PROTOCOL,
	INVALID_EXTENSION,
	INVALID_URL_STRUCTURE,
	SUSPICIOUS_CHARACTERS,
}

/** A serializer of a type, as a serializable type hands it out. */
interface TypeSerializer

/** The serializer of [UrlValidationResult]. */
object UrlValidationSerializer : TypeSerializer
