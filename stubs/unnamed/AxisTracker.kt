// Stand-in for Compose UI's VelocityTracker1D: takes the samples of one axis, computes nothing.
package unnamed

class AxisTracker {
    fun addSample(timeMillis: Long, value: Float) {
    }
}
