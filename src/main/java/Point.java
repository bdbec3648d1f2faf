/**
 * A Position that also carries integer x and y coordinates.
 */
public final class Point extends Position
{

    public int x;
    public int y;

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
