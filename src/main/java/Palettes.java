// Kit colours of the two teams (0xRRGGBB); entry k of one team stands for entry k of the other.
public final class Palettes
{

    public static int primary[] = {0x1E3CB4, 0xF0D21E, 0x0A1E64};
    public static int secondary[] = {0xC81E1E, 0xF0F0F0, 0x641414};
}
