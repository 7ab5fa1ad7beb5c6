/*
 * Process-wide holder that loads drawables through a ResourceManager. initialize must run before
 * getDrawable can be called, because instance stays null until then.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableManagerHolder {
    public static DrawableManagerHolder instance;
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ResourceManager resourceManager;

    /**
     * Class-level synchronization means concurrent first calls create only one holder. Later calls
     * find instance set and do nothing.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DrawableManagerHolder();
            instance.resourceManager = ResourceManager.create();
            ResourceManager manager = instance.resourceManager;
            HttpRequest handler = new HttpRequest();
            // The request handler is assigned while holding the manager's own monitor.
            synchronized (manager) {
                manager.requestHandler = handler;
            }
        }
    }

    /**
     * Synchronized on the holder, so loads through one holder run one at a time.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.resourceManager.load(context, resId);
    }
}
