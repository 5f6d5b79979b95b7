// Stand-in for Compose UI's VelocityTracker1D: keeps the last samples of one axis, computes nothing.
package unnamed

class AxisTracker {
    private val times = LongArray(20)
    private val values = FloatArray(20)
    private var index = 0

    fun addSample(timeMillis: Long, value: Float) {
        index = (index + 1) % times.size
        times[index] = timeMillis
        values[index] = value
    }
}
