package co.cyranex.cyranex.utils
