/*
 * Implements collect in two ways picked by index. Index 0 treats sources as a Flow array and hands
 * it, with a SourcesArrayFactory and an ExpiryTimeFilter, to CombineKt.combineInternal. Any other
 * index collects the single source Flow through a ChatStateCollector built around the downstream
 * collector.
 */
package app.flow;

import app.chat.ChatStateCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

/**
 * Flow that either combines an array of flows (index 0) or forwards a single flow
 * through a {@link ChatStateCollector}.
 */
public final class CombinedFlow implements Flow {
    public final int index;
    public final Object sources;

    public CombinedFlow(int index, Object sources) {
        this.index = index;
        this.sources = sources;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, b2.e_2 continuation) {
        Y1.j unit = Y1.j.a;
        switch (index) {
            case 0: {
                Flow[] flows = (Flow[]) sources;
                Object combineInternal = CombineKt.combineInternal(collector, flows, new SourcesArrayFactory(0, flows), new ExpiryTimeFilter(3, null), continuation);
                // Any result other than the suspended marker is replaced by Y1.j.a, so collect
                // returns either COROUTINE_SUSPENDED, which tells the caller to wait, or Y1.j.a
                // once collection has finished.
                if (combineInternal != c2.a_2.COROUTINE_SUSPENDED) {
                    combineInternal = unit;
                }
                return combineInternal == c2.a_2.COROUTINE_SUSPENDED ? combineInternal : unit;
            }
            default: {
                ChatStateCollector chatStateCollector = new ChatStateCollector(5, collector);
                Object objCollect = ((Flow) sources).collect(chatStateCollector, continuation);
                if (objCollect != c2.a_2.COROUTINE_SUSPENDED) {
                    objCollect = unit;
                }
                return objCollect == c2.a_2.COROUTINE_SUSPENDED ? objCollect : unit;
            }
        }
    }
}
