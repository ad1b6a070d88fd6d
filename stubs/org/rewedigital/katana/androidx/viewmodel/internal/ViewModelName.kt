// Stand-in for the Katana DI library (org.rewedigital.katana.androidx.viewmodel.internal), which no
// registry here serves: the binding name under which a view model class (and key) is declared.
package org.rewedigital.katana.androidx.viewmodel.internal

fun viewModelName(viewModelClass: Class<*>, key: String?): String =
    if (key == null) viewModelClass.name else "${viewModelClass.name}:$key"
