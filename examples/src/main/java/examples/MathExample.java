/*
 * Prints one sample from each RandomUtils generator in turn, each labelled with the call that made
 * it, so every run shows different values.
 */
package examples;

import org.apache.commons.lang.math.RandomUtils;

/** Prints one value of each RandomUtils method. */
public class MathExample {
    public static void main(String[] args) {
        System.out.println("nextInt()     = " + RandomUtils.nextInt());
        // The bound is exclusive, so this prints a value from 0 to 9.
        System.out.println("nextInt(10)   = " + RandomUtils.nextInt(10));
        System.out.println("nextLong()    = " + RandomUtils.nextLong());
        System.out.println("nextBoolean() = " + RandomUtils.nextBoolean());
        System.out.println("nextFloat()   = " + RandomUtils.nextFloat());
        System.out.println("nextDouble()  = " + RandomUtils.nextDouble());
    }
}
