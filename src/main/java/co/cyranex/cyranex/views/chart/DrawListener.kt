/*
 * Single-method callback for code that must react once drawing has finished.
 */
package co.cyranex.cyranex.views.chart

interface DrawListener {
    fun onDrawFinished()
}
