/*
 * Collects as compile-time constants the web links the app opens: survey, privacy policy, terms of
 * service and data-source attribution.
 */
package co.cyranex.cyranex.infra

object AppLinks {
    const val SURVEY_URL = "https://forms.gle/exampleSurveyForm"

    const val PRIVACY_POLICY_URL = "https://www.vendor.example/consumer-app-privacy-policy"

    const val TERMS_OF_SERVICE_URL = "https://www.vendor.example/consumer-app-agreement"

    const val ATTRIBUTION_URL = "https://files.vendor.example/wp-content/uploads/2019/08/data-sources.pdf"
}
