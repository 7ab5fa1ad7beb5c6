/*
 * Scrambles an int by multiplying, rotating left 15 bits and multiplying again, wrapping on
 * overflow.
 */
package unnamed;

public abstract class HashUtils
{
    public static int mixHash(int h)
    {
        int k = h * -862048943;
        k = Integer.rotateLeft(k, 15);
        long l = k * 461845907;
        return (int) l;
    }
}
