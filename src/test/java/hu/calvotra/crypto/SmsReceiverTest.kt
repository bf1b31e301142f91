/*
 * Sends SMS_RECEIVED broadcasts built from 3GPP PDUs and checks which system IDs SmsReceiver
 * passes to its two static listeners, and in what order.
 */
package hu.calvotra.crypto

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {

    @After
    fun unregister() {
        // The listeners are static, so they are cleared after each test to keep them from catching
        // later broadcasts.
        SmsReceiver.primaryListener = null
        SmsReceiver.secondaryListener = null
    }

    @Test
    fun systemIdInAnIncomingSmsReachesBothListeners() {
        val got = mutableListOf<String>()
        SmsReceiver.primaryListener = { id, from -> got += "1 $id $from" }
        SmsReceiver.secondaryListener = { id, from -> got += "2 $id $from" }
        val id = "ND-AAAA-BBBB-CCCC-DDDD-EEEE-FFFF-0000-1111"
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(SmsPdu.received("+36301234567", "CALVOTRA $id"))
        app.sendBroadcast(SmsPdu.received("+36301234567", "ND-AAAA-BBBB lowercase nd-aaaa"))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first SMS is reported, to the primary listener before the secondary one. The
        // second SMS holds only a shortened ID and a lowercase one, and it reaches neither
        // listener.
        assertEquals(listOf("1 $id +36301234567", "2 $id +36301234567"), got)
    }
}
