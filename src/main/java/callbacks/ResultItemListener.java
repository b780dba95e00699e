/*
 * Callback that receives the adapter position of a tapped results row.
 */
package callbacks;

/**
 * Told which row of the results list was tapped.
 */
public interface ResultItemListener {
    void onItemClick(int position);
}
