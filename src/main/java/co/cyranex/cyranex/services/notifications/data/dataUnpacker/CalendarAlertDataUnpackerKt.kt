package co.cyranex.cyranex.services.notifications.data.dataUnpacker
