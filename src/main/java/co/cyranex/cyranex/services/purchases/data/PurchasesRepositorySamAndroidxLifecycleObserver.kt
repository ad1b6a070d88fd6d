package co.cyranex.cyranex.services.purchases.data
