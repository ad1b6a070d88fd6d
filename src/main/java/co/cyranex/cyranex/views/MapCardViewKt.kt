package co.cyranex.cyranex.views
