/*
 * Lists the two steps that PlantDateViewModel can select, starting from PlantDate.
 */
package co.cyranex.cyranex.features.supplantPlot.plantDate.ui

enum class PlantDateStep {
    PlantDate,
    BudBreaking
}
