package app.channel;

import app.flow.NoValue;
import app.flow.SendResult;
import app.flow.Value;

import Q0.e_2;

import kotlinx.coroutines.channels.N0_2;

public final class ChannelSender {
    public final e_2 filter;
    public final N0_2 channel;

    public ChannelSender(e_2 filter, N0_2 channel) {
        this.filter = filter;
        this.channel = channel;
    }

    /**
     * Emits the filter's a() value when c(value) passes, otherwise NoValue; the trySend outcome is
     * discarded, so a full or closed channel drops it.
     */
    public final void send(Object value) {
        SendResult result;

        // Call the filter's test method, and choose the state based on the result
        if (filter.c(value)) {
            result = new Value(filter.a());
        } else {
            result = NoValue.INSTANCE;
        }

        // Offer the state to the channel without suspending
        ((N0_2) this.channel).getChannel().trySend_JP2dKIU(result);
    }
}
