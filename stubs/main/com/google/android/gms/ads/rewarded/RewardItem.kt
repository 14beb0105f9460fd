// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the reward that a
// mediation adapter reports to its host.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
