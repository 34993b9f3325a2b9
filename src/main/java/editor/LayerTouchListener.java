package editor;

/**
 * Told by LayerOrderTouchCallback when a dragged row of the layer list passes another one.
 */
public interface LayerTouchListener {
    boolean onItemMove(int fromPosition, int toPosition);
}
