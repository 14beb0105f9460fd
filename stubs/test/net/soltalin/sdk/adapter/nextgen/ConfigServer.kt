// Stand-in for the SoltaLin config server (an ad service, not had here): a JDK HttpServer on the
// port of the app's CONFIG_SERVER_URL setting. GET <that URL>/<SoltaLin ad unit id> answers
// {"adUnitId": ...} for each unit in stubs/test/soltalin-ad-units.properties, and 404 for the rest.
package net.soltalin.sdk.adapter.nextgen

import android.content.Context
import android.content.pm.PackageManager
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.Properties

object ConfigServer {
    fun start(context: Context): HttpServer {
        val units = Properties().apply { File("stubs/test/soltalin-ad-units.properties").reader().use(::load) }
        val url = URL(
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(ConfigService.CONFIG_SERVER_URL)
        )
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), url.port), 0)
        server.createContext(url.path) { exchange ->
            val body = units.getProperty(exchange.requestURI.path.substringAfterLast('/'))
                ?.let { JSONObject().put("adUnitId", it).toString().toByteArray() }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        return server
    }
}
