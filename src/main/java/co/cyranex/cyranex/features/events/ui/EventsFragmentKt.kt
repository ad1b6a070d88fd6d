package co.cyranex.cyranex.features.events.ui
