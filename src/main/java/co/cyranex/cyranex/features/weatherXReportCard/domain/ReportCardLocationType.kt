/*
 * Lists where a report card's location comes from and gives each kind a fixed lowercase analytics
 * label.
 */
package co.cyranex.cyranex.features.weatherXReportCard.domain

enum class ReportCardLocationType {
	Search,
	Saved,
	Current;

	val analyticsString: String
		get() =
			when (this) {
				Search -> "search"
				Saved -> "saved"
				Current -> "current"
			}
}
