/*
 * Private string and count constants, plus one public spacing value computed from 20 through
 * dpToPx.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.ui

import co.cyranex.core.extensions.dpToPx

private const val MAX_PRODUCTS_ALLOWED = 2
private const val PURCHASE_MODAL_KEY = "InAppPurchaseModal"
private const val IN_APP_PURCHASE_MODAL_DESIGN_KEY = "InAppPurchaseModalDesign"
private const val TAG = "InAppPurchaseModalFragment"
/**
 * Top-level val, so dpToPx runs once when this file's class first loads, not on each read.
 */
val PRODUCT_INTER_SPACE = 20.dpToPx()
