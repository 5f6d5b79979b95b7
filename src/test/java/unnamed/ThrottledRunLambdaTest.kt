/*
 * Builds a ThrottledRunLambda with case 0, a recording scope and a session whose show returns at
 * once, invokes it, and checks the scope's runSession received exactly that session once.
 */
package unnamed

import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class ThrottledRunLambdaTest {
    @Test
    fun caseZeroRunsTheSessionOnTheScope() = runTest {
        val sessions = ArrayList<Session>()
        val scope = object : Focus {
            override suspend fun runSession(session: Session) {
                sessions.add(session)
            }
        }
        val session = object : Session {
            override fun show(priority: MutatePriority, c: Continuation): Any? = Unit

            override fun isVisible() = false

            override fun dismiss() {}
        }
        ThrottledRunLambda(0, scope, session)()
        assertEquals(listOf(session), sessions)
    }
}
