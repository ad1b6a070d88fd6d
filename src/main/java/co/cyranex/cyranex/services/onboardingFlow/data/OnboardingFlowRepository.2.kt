package co.cyranex.cyranex.services.onboardingFlow.data

/**
 * Stored key names; changing either means values already saved under the old name are no longer
 * found.
 */
private const val ONBOARDING_FLOW_FINISHED_KEY = "OnBoardingFlowFinished"
private const val SHOW_IAP_MODAL_AFTER_ONBOARDING_KEY = "ShowIAPModalAfterOnboarding"
