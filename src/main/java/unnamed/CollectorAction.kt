package unnamed

/** The action a subscribed flow runs on its collector as a subscription starts: (collector, completion). */
typealias CollectorAction = SuspendFunction2
