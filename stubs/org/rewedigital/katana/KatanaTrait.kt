// Stand-in for the Katana DI library (org.rewedigital.katana), which no registry here serves:
// marks a class that has a component to inject from.
package org.rewedigital.katana

interface KatanaTrait {
    val component: Component
}
