// Stand-in for the Places SDK's AddressComponent (com.google.android.libraries.places), whose served
// 6.x answers only from Google's servers: one part of an address (a country, a city...), with its
// name, short name (such as a country code) and types (such as "country").
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    public AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
