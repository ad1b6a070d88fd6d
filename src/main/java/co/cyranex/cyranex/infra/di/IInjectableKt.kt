package co.cyranex.cyranex.infra.di
