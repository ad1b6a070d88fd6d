// Stand-in for the Places SDK's Place (com.google.android.libraries.places), whose served 6.x
// answers only from Google's servers: a fetched place; each value is null unless its Field was
// asked for and the backend knows it.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field {
        ID, NAME, ADDRESS, ADDRESS_COMPONENTS, LAT_LNG, UTC_OFFSET
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final AddressComponents addressComponents;
    private final Integer utcOffsetMinutes;

    public Place(String id, String name, String address, LatLng latLng,
                 AddressComponents addressComponents, Integer utcOffsetMinutes) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
        this.utcOffsetMinutes = utcOffsetMinutes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public Integer getUtcOffsetMinutes() {
        return utcOffsetMinutes;
    }
}
