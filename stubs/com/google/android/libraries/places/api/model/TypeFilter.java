// Stand-in for the Places SDK's TypeFilter (com.google.android.libraries.places), which the served
// 6.x lacks: the kind of places autocomplete answers with.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    GEOCODE
}
