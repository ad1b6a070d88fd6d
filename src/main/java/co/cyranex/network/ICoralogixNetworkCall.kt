package co.cyranex.network

/**
 * Marker interface for a class which holds some certains abilities marking it is a CoralogixNetworkCall
 */
interface ICoralogixNetworkCall : INetworkCall
