// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), which no registry here
// serves: the app only removes it (description = null), so it holds nothing and is not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
