package co.cyranex.cyranex.services.ads.domain

private const val TAG = "AdService"
private const val MAX_ADS = 5
