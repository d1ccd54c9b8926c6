package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Suspend body used by collectWithContextUndispatched: hands the collector to the operator's flowCollect.
internal class ChannelFlowOperatorCollectWithContextUndispatched2<S, T>(
    private val flowOperator: ChannelFlowOperator<S, T>
) {
    /**
     * Suspends until flowCollect returns, passing the collector through unwrapped.
     */
    internal suspend operator fun invoke(collector: FlowCollector<T>) {
        return flowOperator.flowCollect(collector)
    }
}
