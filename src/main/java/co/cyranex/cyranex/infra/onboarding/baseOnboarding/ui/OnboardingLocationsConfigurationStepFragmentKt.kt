/*
 * Declares only a private key constant, visible within this file.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

private const val OPENED_FROM_ONBOARDING_KEY = "OpenedFromOnboarding"
