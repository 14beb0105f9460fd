package net.soltalin.sdk.adapter.nextgen

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem as NxRewardItem

/**
 * The next-gen SDK's reward as the mediation callback takes it: the same amount and type.
 */
internal class UserEarnedReward(reward: NxRewardItem) : RewardItem {
    override val amount: Int = reward.amount
    override val type: String = reward.type
}
