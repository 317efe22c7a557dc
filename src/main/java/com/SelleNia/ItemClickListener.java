/*
 * Callback carrying the adapter position of a tapped item.
 */
package com.SelleNia;

public interface ItemClickListener {
	void onItemClick(int position);
}
