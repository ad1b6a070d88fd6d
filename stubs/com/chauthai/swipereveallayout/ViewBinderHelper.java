// Stand-in for swipe-reveal-layout's ViewBinderHelper (com.chauthai.swipereveallayout), which no
// registry here serves: keeps each bound item's open or closed state by its id across recycled
// layouts, and with setOpenOnlyOne closes the other layouts when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        Iterator<Map.Entry<String, SwipeRevealLayout>> bound = layouts.entrySet().iterator();
        while (bound.hasNext()) {
            if (bound.next().getValue() == swipeLayout) {
                bound.remove();
            }
        }
        layouts.put(id, swipeLayout);
        swipeLayout.setStateListener(null);
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.setStateListener((layout, opened) -> {
            openStates.put(id, opened);
            if (opened && openOnlyOne) {
                for (SwipeRevealLayout other : layouts.values()) {
                    if (other != layout) {
                        other.close(true);
                    }
                }
            }
        });
    }
}
