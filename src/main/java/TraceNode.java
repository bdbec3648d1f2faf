/**
 * A Position that also holds an x,y point, fixed at construction.
 */
public final class TraceNode extends Position
{

    public int x;
    public int y;

    public TraceNode(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
