// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the plain value types
// that the SoltaLin adapter hands to its mediation host.
package com.google.android.gms.ads

class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError($code, $message, $domain)"
}

class AdSize(val width: Int, val height: Int)

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {
    override fun toString() = "$majorVersion.$minorVersion.$microVersion"
}
