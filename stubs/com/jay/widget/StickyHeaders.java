// Stand-in for sticky-layoutmanager's StickyHeaders (com.jay.widget), which no registry here serves:
// the adapter tells which positions are headers.
package com.jay.widget;

public interface StickyHeaders {

    boolean isStickyHeader(int position);
}
