/*
 * Marker factory type for building registered-activities view models.
 */
package co.cyranex.cyranex.features.registeredActivities.ui

import androidx.lifecycle.ViewModelProvider

interface IRegisteredActivitiesViewModelFactory : ViewModelProvider.Factory
