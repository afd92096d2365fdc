/*
 * Marker type for video listeners; it adds nothing to OnADListener.
 */
package com.kwai.allin.ad;

public interface OnADVideoListener extends OnADListener {
}
