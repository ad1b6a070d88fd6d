package co.cyranex.cyranex.features.inAppPurchaseRevolver.ui
