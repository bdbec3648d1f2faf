// A link of a NodeQueue list: next is the node inserted before it, entry the one inserted after it.
public class Position
{

    public Position next;
    public Position entry;

    // unlinks this node from the one after it
    public final void release()
    {
        // next must be set when this is called, or it throws a NullPointerException. Both sides of
        // the link are cleared.
        next.entry = null;
        next = null;
    }
}
