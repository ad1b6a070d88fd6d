/*
 * Marks a ViewModelProvider.Factory for add-activities view models; it adds no members.
 */
package co.cyranex.cyranex.features.addActivities.ui

import androidx.lifecycle.ViewModelProvider

interface IAddActivitiesViewModelFactory : ViewModelProvider.Factory
