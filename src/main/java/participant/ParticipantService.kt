package participant

import feature.FeatureFlag

/** The participant's feature flags, as the last profile answer gave them. */
class ParticipantService {
    @Volatile var flags: Collection<FeatureFlag> = emptySet()

    fun isFeatureEnabled(flag: FeatureFlag) = flag in flags

    fun enabled(flag: FeatureFlag) = isFeatureEnabled(flag)
}
