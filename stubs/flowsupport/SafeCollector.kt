// Stand-in for kotlinx.coroutines' SafeCollector (renamed): hands values on to the collector from the collecting coroutine until it is released.
package flowsupport

import flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    private val collectContext: CoroutineContext
) : FlowCollector<T> {

    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow emitted after its collect call ended" }
        check(coroutineContext[ContinuationInterceptor] === collectContext[ContinuationInterceptor]) {
            "Flow emitted from another dispatcher than the one collecting it"
        }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
