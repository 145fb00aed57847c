/*
 * Holds one mutable public int field that starts at zero on each new instance.
 */
package vi.com.gdi.bgl.android.java;

public class a {
    public int a = 0;
}
