/*
 * Binds a keyed owner to a registry and a lifecycle at most once until that lifecycle reports
 * ON_DESTROY. attach sets the attached flag, passes itself to lifecycle.a and passes the owner's
 * provider to registry.c under key; a second attach before ON_DESTROY only logs an error.
 * onStateChanged clears the flag on ON_DESTROY, so attach can succeed again after that. close does
 * nothing.
 */
package unnamed;

public final class LifecycleAttacher implements zs0, AutoCloseable {
   public final String key;
   public final tm1 owner;
   public boolean attached;

   public LifecycleAttacher(String key, tm1 owner) {
      super();
      this.key = key;
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(bt0 source, LifecycleEvent event) {
      if (event == LifecycleEvent.ON_DESTROY) {
         this.attached = false;
         source.getLifecycle().b(this);
      }
   }

   public final void attach(Scope registry, ss0 lifecycle) {
      // These calls throw NullPointerException for a null argument before any state changes.
      registry.getClass();
      lifecycle.getClass();
      if (!this.attached) {
         this.attached = true;
         lifecycle.a(this);
         ds provider = (ds)this.owner.a.h;
         registry.c(this.key, provider);
      } else {
         ErrorLog.q("Already attached to lifecycleOwner");
      }
   }

   @Override
   public final void close() {
   }
}
