package co.cyranex.hypui
