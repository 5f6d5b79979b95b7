package unnamed

/**
 * What a screen hosts for its content: the import screen's document picker, once its launcher
 * is set up.
 */
class Host {
    @JvmField
    val filePicker = FilePicker()

    /** The picker's launcher; null until the activity has registered it. */
    class FilePicker {
        @JvmField
        var launcher: DocumentLauncher? = null
    }
}
