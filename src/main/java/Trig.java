// 12-bit fixed point trigonometry (4096 = 1.0): CLDC 1.1 has no atan, asin or acos.
public final class Trig
{

    // PI in fixed point
    public static final int angleTable = 12868;

    // a / b in fixed point
    public static int atan2Int(int a, int b)
    {
        // The shift is done in a long so a keeps its full int range. A b of zero throws
        // ArithmeticException.
        return (int)(((long)a << 12) / b);
    }

    // atan of a fixed point value, in fixed point radians
    public static int wrapAngle(int x)
    {
        return (int)(atan(x / 4096D) * 4096D);
    }

    public static int unitScale(int n)
    {
        return n << 12;
    }

    public static int combineAngles(int a, int b)
    {
        // Product of two fixed point values, e.g. 8192 * 6144 >> 12 = 12288, which is 2.0 * 1.5 =
        // 3.0.
        return (int)(((long)a * b) >> 12);
    }

    public static int clampAngle(int x)
    {
        // Truncates toward zero, so -6144 (-1.5) gives -1.
        return x / 4096;
    }

    public static int asinScaled(double v)
    {
        // v must lie strictly between -1 and 1.
        return (int)(atan(v / Math.sqrt(1.0D - v * v)) * 4096D);
    }

    public static int acosScaled(double v)
    {
        return (int)((Math.PI / 2 - atan(v / Math.sqrt(1.0D - v * v))) * 4096D);
    }

    // two half-angle steps bring x below tan(PI / 8), where five terms of the series are enough
    private static double atan(double x)
    {
        for(int i = 0; i < 2; i++)
        {
            x = x / (1.0D + Math.sqrt(1.0D + x * x));
        }
        double x2 = x * x;
        return 4D * x * (1.0D - x2 * (1.0D / 3D - x2 * (1.0D / 5D - x2 * (1.0D / 7D - x2 / 9D))));
    }
}
