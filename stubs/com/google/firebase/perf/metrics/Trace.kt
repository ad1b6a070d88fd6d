// Stand-in for Firebase Performance (com.google.firebase.perf.metrics), which no registry here
// serves: a trace that measures and sends nothing.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {

    fun start() {}

    fun stop() {}

    fun putAttribute(attribute: String, value: String) {}
}
