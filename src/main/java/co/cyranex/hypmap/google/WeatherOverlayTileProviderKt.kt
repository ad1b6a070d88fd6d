package co.cyranex.hypmap.google
