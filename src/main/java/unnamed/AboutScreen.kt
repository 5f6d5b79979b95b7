package unnamed

import android.content.Context
import com.example.research.R

/** The about screen: the licences of the libraries the app uses, and the one picked. */
object AboutScreen {
	/** The licences, from the data file shipped with the app (res/raw/licenses.txt). */
	@JvmStatic
	fun licenses(context: Context): List<AboutLicense> =
		context.resources.openRawResource(R.raw.licenses).use { AboutLicense.Companion.serializer().decodeList(it) }

	/** Lists [licenses], a click on one picking it into [selected], then shows the picked one. */
	@JvmStatic
	fun show(licenses: List<AboutLicense>, selected: MutableValue, composer: Composer) {
		// One click handler is shared by every row; each row's TaskDispatcher passes its own
		// licence.
		val onClick = CallbackAdapter(0, selected)
		for (license in licenses) {
			// Rows are keyed by the licence name's hash, not by their position in the list.
			composer.startReplaceGroup(license.name.hashCode())
			composer.record("text", license.name)
			composer.record("click", TaskDispatcher(0, onClick, license))
			composer.endGroup(false)
		}
		// Nothing more is shown until a licence has been picked.
		val picked = selected.value as AboutLicense? ?: return
		for (text in listOf(picked.name, picked.spdxId, picked.url, picked.content)) {
			if (text != null) composer.record("text", text)
		}
	}
}
