/*
 * Lets a FragmentActivity fetch its activity-scoped MainSharedViewModel, either through a property
 * or through a function with a Java-friendly name.
 */
@file:JvmName("MainSharedViewModelKt")

package co.cyranex.cyranex.infra

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Each access goes through ViewModelProvider, so it returns the activity's stored instance and
 * creates it only on the first request.
 */
val FragmentActivity.mainSharedViewModel: MainSharedViewModel
    get() = ViewModelProvider(this).get(MainSharedViewModel::class.java)

@JvmName("mainSharedViewModelOf")
fun FragmentActivity.getMainSharedViewModel(): MainSharedViewModel = mainSharedViewModel
