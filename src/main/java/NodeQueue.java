// Lists of positions, newest first; each starts with an empty Position.
public final class NodeQueue
{

    public Position lists[];

    public NodeQueue(int n)
    {
        lists = new Position[n];
        for(int i = 0; i < n; i++)
        {
            lists[i] = new Position();
        }
    }

    public final void insert(Position node, int list)
    {
        node.next = lists[list];
        lists[list].entry = node;
        lists[list] = node;
    }
}
