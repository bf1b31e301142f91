package app.update

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import org.json.JSONObject
import update.UpdateResult

/**
 * Frissítés-kezelő: letölti a frissítési manifestet és a benne megnevezett APK-t.
 *
 * A frissítési cím alapértelmezése a kódban megnevezett `https://updates.example`; a
 * `calvotra.update.url` rendszertulajdonság egy helyi szerverre irányíthatja
 * (pl. `http://127.0.0.1:8765`, lásd stubs/java/stubs/UpdateServer.java). A kódban nincs aláíró kulcs,
 * ezért az APK-t csak a manifest mérete és SHA-256 ellenőrzőösszege alapján fogadjuk el.
 *
 * [kind]: a hívó adja (a főképernyő 1-et); a kód semmit nem köt hozzá, nem olvassa semmi.
 */
class CalvotraUpdater(val context: Context, val kind: Int) {

    /** A frissítési szerver címe, a manifest és a fájlok útvonalai ehhez fűződnek. */
    val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    companion object {
        const val DEFAULT_BASE_URL = "https://updates.example"
        const val BASE_URL_PROPERTY = "calvotra.update.url"
        const val MANIFEST_PATH = "/manifest.json"

        /** GET a manifestre; nem 200-as válasznál null, hálózati hibánál kivétel. */
        fun fetchManifest(updater: CalvotraUpdater): JSONObject? {
            val conn = URL(updater.baseUrl + MANIFEST_PATH).openConnection() as HttpURLConnection
            try {
                if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
                return JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
            } finally {
                conn.disconnect()
            }
        }

        /**
         * Letölti a teljes APK-t, közben 0-tól 1-ig jelenti a haladást. Null, ha a letöltés
         * nem sikerül, vagy a mérete / SHA-256-ja nem egyezik a manifestben megadottal.
         */
        fun downloadBytes(
            update: UpdateResult.UpdateAvailable,
            updater: CalvotraUpdater,
            onProgress: (Float) -> Unit
        ): ByteArray? {
            val bytes = try {
                val conn = URL(update.apkUrl).openConnection() as HttpURLConnection
                try {
                    if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
                    val total = update.apkSize
                    val out = ByteArrayOutputStream()
                    val buf = ByteArray(8192)
                    onProgress(0f)
                    conn.inputStream.use { input ->
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            if (total > 0) onProgress(minOf(1f, out.size().toFloat() / total))
                        }
                    }
                    onProgress(1f)
                    out.toByteArray()
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                return null
            }
            if (bytes.size.toLong() != update.apkSize) return null
            val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes)
                .joinToString("") { "%02x".format(it) }
            if (!sha256.equals(update.apkSha256, ignoreCase = true)) return null
            return bytes
        }
    }
}
