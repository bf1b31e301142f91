package hu.calvotra.crypto

import android.content.Intent
import java.io.ByteArrayOutputStream

/** An incoming SMS as the radio hands it to the system: a 3GPP SMS-DELIVER PDU in the GSM 7-bit alphabet. */
object SmsPdu {
    fun deliver(from: String, text: String): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(0x00) // no SMSC address
        out.write(0x04) // SMS-DELIVER, no more messages
        val digits = from.removePrefix("+")
        out.write(digits.length)
        out.write(if (from.startsWith("+")) 0x91 else 0x81)
        val padded = if (digits.length % 2 == 1) digits + "F" else digits
        for (i in padded.indices step 2) {
            out.write((Character.digit(padded[i + 1], 16) shl 4) or Character.digit(padded[i], 16))
        }
        out.write(0x00) // protocol id
        out.write(0x00) // GSM 7-bit
        out.write(byteArrayOf(0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00)) // service centre time
        out.write(text.length)
        var acc = 0
        var bits = 0
        for (c in text) { // A-Z, 0-9, space and '-' have their ASCII codes in the GSM alphabet
            acc = acc or (c.code shl bits)
            bits += 7
            while (bits >= 8) {
                out.write(acc and 0xFF)
                acc = acc ushr 8
                bits -= 8
            }
        }
        if (bits > 0) out.write(acc and 0xFF)
        return out.toByteArray()
    }

    /** The SMS_RECEIVED broadcast that carries it. */
    fun received(from: String, text: String): Intent =
        Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", arrayOf<Any>(deliver(from, text)))
            .putExtra("format", "3gpp")
}
