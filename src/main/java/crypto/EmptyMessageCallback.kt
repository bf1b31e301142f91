package crypto

import hu.calvotra.data.entity.MessageEntity

/**
 * The message callbacks the group chat leaves empty (1 info, 2 install report, 3 audio): group
 * messages carry none of these.
 */
class EmptyMessageCallback(val kind: Int) : (MessageEntity) -> Unit {
    override fun invoke(message: MessageEntity) {}
}
