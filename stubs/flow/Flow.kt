// Stand-in for kotlinx.coroutines' Flow (renamed): a cold stream that hands its values to a collector.
package flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
