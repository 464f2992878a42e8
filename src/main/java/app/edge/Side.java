/*
 * Maps four edges to fixed integer codes 0 to 3 and back; fromInt checks every constant and
 * returns LEFT for any unknown code.
 */
package app.edge;

public enum Side
{
    LEFT(0),
    RIGHT(1),
    TOP(2),
    BOTTOM(3);

    private int value;

    Side(int value)
    {
        this.value = value;
    }

    public static Side fromInt(int value)
    {
        for (Side side : Side.values())
        {
            if (value == side.getValue())
            {
                return side;
            }
        }

        return LEFT;
    }

    public int getValue()
    {
        return value;
    }
}
