package hu.calvotra.crypto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import android.util.Log

/**
 * Bejövő SMS-ek figyelése — Calvotra rendszer ID felismerés.
 *
 * RECEIVE_SMS engedély szükséges az AndroidManifest.xml-ben.
 * Két listener regisztrálható (primaryListener, secondaryListener); egy felismert ID-ről
 * mindkettő értesül.
 *
 * A felismerés szabálya: az üzenet szövegében bárhol előfordul az `ND-...` minta.
 */
class SmsReceiver : BroadcastReceiver() {

    companion object {
        private val SYSTEM_ID_PATTERN = Regex(
            "ND-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}" +
            "-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}"
        )

        /** A fő listener: (rendszer ID, feladó). */
        @Volatile var primaryListener: ((String, String) -> Unit)? = null

        /**
         * Második listener — a fő listener után, attól függetlenül hívódik.
         */
        @Volatile var secondaryListener: ((String, String) -> Unit)? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return

        val bundle = intent.extras ?: run {
            Log.w("Calvotra/SmsReceiver", "SMS bundle null")
            return
        }

        // An exception in any PDU, including one thrown by a listener, stops the remaining PDUs
        // and is only logged.
        try {
            @Suppress("DEPRECATION")
            val pdus = bundle.get("pdus") as? Array<*> ?: return
            // Without a "format" extra, the PDUs are decoded as 3GPP.
            val format = bundle.getString("format") ?: "3gpp"

            // Each PDU is matched on its own, so an ID split across the parts of a long SMS is not
            // recognized.
            for (pdu in pdus) {
                val sms = SmsMessage.createFromPdu(pdu as ByteArray, format)
                val sender = sms?.displayOriginatingAddress ?: ""
                val body = sms?.displayMessageBody ?: ""
                // Only the first match per PDU is reported. A full ID has 42 characters: "ND-",
                // then eight groups of four uppercase letters or digits joined by seven hyphens.
                // Lowercase letters never match.
                val systemId = SYSTEM_ID_PATTERN.find(body)?.value
                if (systemId != null) {
                    Log.i("Calvotra/SmsReceiver", "Rendszer ID érkezett SMS-ben: $systemId (feladó: $sender)")
                    primaryListener?.invoke(systemId, sender)
                    secondaryListener?.invoke(systemId, sender)
                }
            }
        } catch (e: Exception) {
            Log.e("Calvotra/SmsReceiver", "SMS feldolgozás hiba: ${e.message}")
        }
    }
}
