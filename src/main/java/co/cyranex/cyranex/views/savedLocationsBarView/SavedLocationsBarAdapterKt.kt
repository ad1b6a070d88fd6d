package co.cyranex.cyranex.views.savedLocationsBarView
