/*
 * Thin wrappers over the system clock and one shared Random.
 */
import java.util.Random;

public final class Util
{

    private static final Random random = new Random();

    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    public static long elapsedSince(long t)
    {
        return System.currentTimeMillis() - t;
    }

    // lo <= result < hi
    public static int randomInt(int lo, int hi)
    {
        // hi must be greater than lo; for example, randomInt(3, 5) gives 3 or 4.
        return lo + random.nextInt(hi - lo);
    }
}
