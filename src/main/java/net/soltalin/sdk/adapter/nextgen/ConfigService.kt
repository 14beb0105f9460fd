package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The SoltaLin config server, whose address is the app's meta-data setting [CONFIG_SERVER_URL].
 */
object ConfigService {
    /** Name of the manifest meta-data entry that holds the config server's base URL. */
    const val CONFIG_SERVER_URL = "net.soltalin.sdk.CONFIG_SERVER_URL"

    /**
     * A SoltaLin ad unit's config. [adUnitId] is the next-gen ad unit id that the SDK request uses.
     */
    class Config(val adUnitId: String)

    object ConfigFetcher {
        /**
         * Asks the server for the config of a SoltaLin ad unit, off the main thread. Any failure (no
         * setting, no answer, an error status, a body without adUnitId) gives null.
         */
        suspend fun fetch(adUnitId: String, context: Context): Config? = withContext(Dispatchers.IO) {
            try {
                val serverUrl = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString(CONFIG_SERVER_URL) ?: return@withContext null
                val connection = URL("$serverUrl/${URLEncoder.encode(adUnitId, "UTF-8")}").openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext null
                    Config(JSONObject(connection.inputStream.bufferedReader().readText()).getString("adUnitId"))
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                SoltaLinNextGenAdapter.logDebug("[Config] Fetch failed for adunit: $adUnitId: $e")
                null
            }
        }
    }
}
