/*
 * Runs session work on a Focus scope by caseIndex: case 0 runs the session directly, case 1
 * collects through a scoped callback, and other cases track timeouts with start, stop and case
 * callbacks bound to the session.
 */
package unnamed

class ThrottledRunLambda(
    private val caseIndex: Int,
    private val scope: Focus,
    private val session: Session,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> scope.runSession(session)
            1 -> ComposeUtils.collect(
                scope,
                ScopedCallback(1, null, session),
            )
            else -> Timeouts.track(
                scope,
                StartCallback(session, 0),
                StopCallback(session, 0),
                StopCallback(session, 1),
                CaseCallback(13, session),
            )
        }
    }
}
