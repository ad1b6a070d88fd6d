package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

/**
 * Request code for Google sign-in results; keep distinct from others.
 */
private const val GOOGLE_SIGN_IN_REQUEST_CODE = 938103
private const val TAG = "OnboardingVideoCalendarStepFragment"
