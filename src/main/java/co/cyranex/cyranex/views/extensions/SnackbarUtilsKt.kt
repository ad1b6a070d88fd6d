package co.cyranex.cyranex.views.extensions
