package co.cyranex.cyranex.services.actionInvoker
