package co.cyranex.cyranex.features.widgets.cyranexWidget.domain
