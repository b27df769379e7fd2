/*
 * Callback taking an adapter position. TopHomeItemViewHolder calls both methods on each tap.
 */
package adapter;

public interface ItemActionListener {
    void onItemSelected(int position);

    void onItemDismissed(int position);
}
