package co.cyranex.persistence.dataPersistor
