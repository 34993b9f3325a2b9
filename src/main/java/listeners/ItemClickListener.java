package listeners;

/** Tap on one item of a list (a reward group, a reward image). */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
