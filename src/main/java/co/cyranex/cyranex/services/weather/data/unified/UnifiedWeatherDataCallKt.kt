package co.cyranex.cyranex.services.weather.data.unified
