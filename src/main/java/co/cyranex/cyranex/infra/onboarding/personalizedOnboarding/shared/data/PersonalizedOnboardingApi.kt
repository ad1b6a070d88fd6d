/*
 * Sends the user's personalized onboarding selections to the weather backend through an
 * authenticated call executor, either to fetch suggested alerts or to finalize onboarding. Each
 * method builds a new network call from the shared base path, the current app context and the
 * selections. It then passes that call to executeForWrappedResponse and returns the typed
 * response.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.data.GetPersonalizedOnboardingAlertsNetworkCall
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.data.GetPersonalizedOnboardingAlertsResponse
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class PersonalizedOnboardingApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider,
) : IPersonalizedOnboardingApi {
    override suspend fun getAlerts(userSelections: PersonalizedOnboardingUserSelections): GetPersonalizedOnboardingAlertsResponse {
        // The call is built inside the lambda, so the app context is read when the executor
        // invokes it, not when this class is constructed.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetPersonalizedOnboardingAlertsNetworkCall(
                weatherBasePath = weatherBasePath,
                context = appContextProvider.appContext,
                userSelections = userSelections,
            )
        }
    }

    /**
     * Takes the same inputs as getAlerts; only the network call class and the response type
     * differ.
     */
    override suspend fun finalizeOnboarding(userSelections: PersonalizedOnboardingUserSelections): FinalizePersonalizedOnboardingResponse {
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            FinalizePersonalizedOnboardingNetworkCall(
                weatherBasePath = weatherBasePath,
                context = appContextProvider.appContext,
                userSelections = userSelections,
            )
        }
    }
}
