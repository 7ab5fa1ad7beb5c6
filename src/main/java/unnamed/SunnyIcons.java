/*
 * Builds a 24 by 24 vector icon named "Filled.WbSunny" from one filled path on first request and
 * caches it in a static field for later calls.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class SunnyIcons {
    public static ImageVector wbSunny;

    public static final ImageVector getWbSunny() {
        // A non-null cached value is returned at once, so the path below is built only while
        // wbSunny is null. The field is public, so any value assigned to it from outside is
        // returned as is.
        ImageVector iconCache = wbSunny;
        if (iconCache != null) {
            return iconCache;
        }
        yi0 builder = new yi0("Filled.WbSunny", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int fillType = t82.a;
        iw1 fill = new iw1(xq.b);
        // The path is made of several subpaths, each starting with an i call and ending with b.
        ng0 path = new ng0((byte) 1);
        path.i(6.76f, 4.84f);
        path.h(-1.8f, -1.79f);
        path.h(-1.41f, 1.41f);
        path.h(1.79f, 1.79f);
        path.h(1.42f, -1.41f);
        path.b();
        path.i(4.0f, 10.5f);
        path.g(1.0f, 10.5f);
        path.n(2.0f);
        path.f(3.0f);
        path.n(-2.0f);
        path.b();
        path.i(13.0f, 0.55f);
        path.f(-2.0f);
        path.g(11.0f, 3.5f);
        path.f(2.0f);
        path.g(13.0f, 0.55f);
        path.b();
        path.i(20.45f, 4.46f);
        path.h(-1.41f, -1.41f);
        path.h(-1.79f, 1.79f);
        path.h(1.41f, 1.41f);
        path.h(1.79f, -1.79f);
        path.b();
        path.i(17.24f, 18.16f);
        path.h(1.79f, 1.8f);
        path.h(1.41f, -1.41f);
        path.h(-1.8f, -1.79f);
        path.h(-1.4f, 1.4f);
        path.b();
        path.i(20.0f, 10.5f);
        path.n(2.0f);
        path.f(3.0f);
        path.n(-2.0f);
        path.f(-3.0f);
        path.b();
        path.i(12.0f, 5.5f);
        path.d(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f);
        path.k(2.69f, 6.0f, 6.0f, 6.0f);
        path.k(6.0f, -2.69f, 6.0f, -6.0f);
        path.k(-2.69f, -6.0f, -6.0f, -6.0f);
        path.b();
        path.i(11.0f, 22.45f);
        path.f(2.0f);
        path.g(13.0f, 19.5f);
        path.f(-2.0f);
        path.n(2.95f);
        path.b();
        path.i(3.55f, 18.54f);
        path.h(1.41f, 1.41f);
        path.h(1.79f, -1.8f);
        path.h(-1.41f, -1.41f);
        path.h(-1.79f, 1.8f);
        path.b();
        // The finished path goes into the builder with the xq.b fill before builder.b() produces
        // the ImageVector that is cached and returned.
        yi0.a(builder, path.a, fill);
        ImageVector vectorIcon = builder.b();
        wbSunny = vectorIcon;
        return vectorIcon;
    }
}
