/*
 * Holds one styleable attribute array and the position of each named attribute in it, so
 * typed-attribute lookups can read values by index; a static initializer fills the array once.
 */
package android.support.v7.recyclerview;

public final class RecyclerViewStyles {
  public static final class RecyclerViewAttrs {
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;

    /**
     * Array slots must line up with the index constants above; for example RecyclerView_spanCount
     * is 2, so its attribute is stored in attrs[2].
     */
    static
    {
      int[] attrs = new int[5];
      attrs[0] = 16842948;
      attrs[1] = 2130771991;
      attrs[2] = 2130771992;
      attrs[3] = 2130771993;
      attrs[4] = 2130771994;
      RecyclerView = attrs;
    }
  }
}
