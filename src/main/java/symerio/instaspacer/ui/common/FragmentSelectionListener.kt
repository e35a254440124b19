/*
 * Single no-argument callback, onSelect, for implementers to supply.
 */
package symerio.instaspacer.ui.common

interface FragmentSelectionListener {
    fun onSelect()
}
